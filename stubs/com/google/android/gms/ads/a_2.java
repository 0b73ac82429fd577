// Stand-in for the ad SDK's ad listener base (the ad service is not rebuilt here).
package com.google.android.gms.ads;

/**
 * Ad events: a() the ad has loaded, b() the ad was closed.
 */
public abstract class a_2 {
    public void a() {
    }

    public void b() {
    }
}

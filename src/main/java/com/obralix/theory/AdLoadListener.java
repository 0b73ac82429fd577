package com.obralix.theory;

import com.google.android.gms.ads.a_2;

/**
 * Ad callback. When showAfterLoad is set, the ad is shown as soon as it loads.
 */
class AdLoadListener extends a_2 {
    final AdManager owner;
    final boolean showAfterLoad;

    AdLoadListener(AdManager paramAdManager, boolean paramBoolean)
    {
        this.owner = paramAdManager;
        this.showAfterLoad = paramBoolean;
    }

    public void a()
    {
        super.a();
        if (this.showAfterLoad)
            this.owner.showAd();
    }

    public void b()
    {
        // When the ad closes, the owner's flag is reset through setShowing and a new ad is requested.
        AdManager.setShowing(this.owner, false);
        this.owner.requestNewAd();
    }
}

package com.obralix.theory;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads and shows interstitial ads for an activity, and shows the promo apps dialog.
 */
public class AdManager implements AdapterView.OnItemClickListener {
    final Activity activity;
    InterstitialAd interstitial;
    // Set while an ad is on screen; AdLoadListener clears it when the ad closes.
    private boolean showing;

    public AdManager(Activity theActivity) {
        this.activity = theActivity;
        // The ad starts loading at construction, so one is often ready by the first showAd.
        requestNewAd();
    }

    /**
     * Package-level access to the private showing flag, for the ad listener.
     */
    static void setShowing(AdManager owner, boolean value) {
        owner.showing = value;
    }

    public void requestNewAd() {
        loadAd(false);
    }

    private void loadAd(boolean showAfterLoad) {
        // Every load makes a new InterstitialAd, so a reference held from before points at the old
        // ad. The tests use this to tell whether a show happened.
        this.interstitial = new InterstitialAd(this.activity);
        this.interstitial.setAdListener(new AdLoadListener(this, showAfterLoad));
        this.interstitial.loadAd();
    }

    // Shows the loaded ad; with none loaded yet, loads one that shows as soon as it loads.
    public void showAd() {
        // While an ad is on screen, a further showAd neither shows it twice nor starts a new load.
        if (!this.interstitial.isLoaded()) {
            loadAd(true);
        } else if (!this.showing) {
            this.showing = true;
            this.interstitial.show();
        }
    }

    public void showPromoDialog() {
        GridView grid = new GridView(this.activity);
        grid.setNumColumns(3);
        grid.setAdapter(new GridAdapter(this.activity, MainActivity.popupImages));
        grid.setOnItemClickListener(this);
        new AlertDialog.Builder(this.activity).setTitle("More apps").setView(grid)
                .setPositiveButton("Exit", new DialogClickListener(this)).show();
    }

    // Tapping a promo app opens its store page.
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        // paramInt indexes popupImages, so the grid adapter must list the same items in the same
        // order.
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + MainActivity.popupImages.get(paramInt).getPackageName())));
    }
}

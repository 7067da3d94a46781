/*
 * Listens to an AdController's banner AdView. On success it shows or hides the banner layout
 * according to the controller's bannerVisible flag. Unless ads are disabled or the full version is
 * owned, it then swaps the AdView into that layout and marks the banner loaded. A failed load
 * before any success asks the controller for a fallback banner, and leaving the app records a
 * click.
 */
package com.obbevel.common.ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.obbevel.common.tracking.ObbevelCBAndTrackActivity;

class AdViewListener extends AdListener {
    final AdController owner;
    final AdView adView;

    AdViewListener( AdController adController, AdView adView ) {

        this.owner = adController;
        this.adView = adView;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (!owner.bannerLoaded) {
            owner.loadFallbackBanner();
        }
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        owner.setAdClicked(true);
    }

    @Override
    public void onAdLoaded() {
        if (!owner.bannerVisible) {
            owner.bannerLayout.setVisibility(View.INVISIBLE);
        }else {
            owner.bannerLayout.setVisibility(View.VISIBLE);
        }
        if (ObbevelCBAndTrackActivity.adsDisabled || owner.preferences.isFullVersion()) {
        } else {
            owner.bannerLoaded = true;
            try {
                owner.bannerLayout.removeAllViews();
                owner.bannerLayout.addView(adView);
            } catch (Exception e) {
            }
        }
    }
}

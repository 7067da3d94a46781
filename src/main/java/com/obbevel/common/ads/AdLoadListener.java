/*
 * Ad listener for a BannerAd that sets the banner's loaded flag when the ad arrives, which
 * isLoaded and shouldShowNative then read. Its other callbacks only log or defer to AdListener.
 */
package com.obbevel.common.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class AdLoadListener extends AdListener {
    final BannerAd banner;

    AdLoadListener( BannerAd bannerAd ) {
        this.banner = bannerAd;
    }

    @Override
    public void onAdFailedToLoad( int errorCode ) {
        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        Log.v("Ads", "not Loaded");
    }

    @Override
    public void onAdLoaded() {
        banner.loaded = true;
        super.onAdLoaded();
        Log.v("Ads", "Loaded");
    }
}

/*
 * Runnable that BannerAd posts to the UI thread to attach a listener to an AdView and start the
 * request.
 */
package com.obbevel.common.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

class AdLoadRunnable implements Runnable {
    final BannerAd holder;
    final AdView adView;
    final AdListener listener;
    final AdRequest request;

    AdLoadRunnable( BannerAd bannerAd, AdView adView, AdListener adListener, AdRequest adRequest ) {

        this.holder = bannerAd;
        this.adView = adView;
        this.listener = adListener;
        this.request = adRequest;
    }

    @Override
    public void run() {
        try {

            // The listener goes on before loadAd so no load callback is missed; any exception from
            // either call is swallowed.
            adView.setAdListener(listener);
            adView.loadAd(request);
        } catch (Exception e) {
        }
    }
}

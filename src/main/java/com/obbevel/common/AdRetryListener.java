/*
 * Ad listener that asks the activity for a new interstitial when an ad is closed, and again 20
 * seconds after a load fails.
 */
package com.obbevel.common;

import android.os.Handler;

import com.google.android.gms.ads.AdListener;

class AdRetryListener extends AdListener {

    final ObbevelActivity activity;

    AdRetryListener(ObbevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        activity.loadInterstitial();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // RetryAdRunnable reaches the activity through this listener and calls loadInterstitial
        // when the delay ends.
        new Handler().postDelayed(new RetryAdRunnable(this), 20000);
    }

}

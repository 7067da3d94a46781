package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads listener of an ad's events; each event does nothing unless
 * overridden.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}

package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

/**
 * Stand-in for an AppLovin MAX rewarded ad: a load succeeds at once; showing shows nothing and
 * plays the video to its end at once, so the listener hears displayed, the reward, then hidden. Once shown or destroyed it is not ready until the next load.
 */
public class MaxRewardedAd implements MaxAd, MaxReward {
    private final String adUnitId;
    private MaxRewardedAdListener listener;
    private boolean ready;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return new MaxRewardedAd(adUnitId);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ready = true;
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        ready = false;
        if (listener != null) {
            listener.onAdDisplayed(this);
            listener.onUserRewarded(this, this);
            listener.onAdHidden(this);
        }
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}

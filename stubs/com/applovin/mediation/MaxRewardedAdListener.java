package com.applovin.mediation;

/**
 * Stand-in for the AppLovin MAX listener of a rewarded ad's events.
 */
public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);
}

/*
 * Receives rewarded ad events that AdManager and RewardedAd forward to the game.
 */
package com.obbevel.common.ads2;

public interface AdCallbacks {
    void onRewardedClosed();
    void onRewardedShown();
    void onRewardedFailed();
    void onRewarded();
}

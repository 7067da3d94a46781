/*
 * Connects rewarded video ad events to the game: most events refresh the video button, a reward
 * adds hints, and closing the ad may spend a hint at once.
 */
package com.obbevel.hexabox;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.obbevel.common.ObbevelActivity;

class RewardedVideoListener implements RewardedVideoAdListener {

    final HexaBox hexaBox;

    RewardedVideoListener(HexaBox hexaBox) {
        this.hexaBox = hexaBox;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        hexaBox.refreshVideoButton();
    }

    @Override
    public void onRewardedVideoAdOpened() {
        hexaBox.refreshVideoButton();
    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        hexaBox.refreshVideoButton();
        // The ad is destroyed both on close and on load failure.
        hexaBox.rewardedVideoAd.destroy(hexaBox);
        // Checked before debugMode is reset below, so a debug session never uses a hint.
        if (hexaBox.preferences.getHints() > 0 && !ObbevelActivity.debugMode) {
            hexaBox.useHint();
        }
        // Reset on every close, so debug mode covers a single video.
        ObbevelActivity.debugMode = false;
    }

    @Override
    public void onRewarded(RewardItem reward) {
        // In debug mode a reward adds 2 hints and refreshes the hint count display; otherwise it
        // adds 1 without refreshing, and onRewardedVideoAdClosed may then use a hint.
        if (ObbevelActivity.debugMode) {
            hexaBox.preferences.setHints(hexaBox.preferences.getHints() + 2);
            hexaBox.updateHintCount();
        } else {
            hexaBox.preferences.setHints(hexaBox.preferences.getHints() + 1);
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        hexaBox.refreshVideoButton();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        hexaBox.refreshVideoButton();
        hexaBox.rewardedVideoAd.destroy(hexaBox);
    }

    @Override
    public void onRewardedVideoCompleted() {

    }
}

package com.obbevel.common;

class ShowRewardedOrInterstitialRunnable implements Runnable {

    final ObbevelActivity activity;

    ShowRewardedOrInterstitialRunnable(ObbevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The rewarded ad needs a running ad front and a unit. Otherwise the interstitial is shown.
        if (activity.adController.isRunning() && activity.adController.getVideoAds().getRewardedUnit() != null) {
            activity.adController.getVideoAds().getRewardedUnit().show();
        } else {
            activity.interstitialAd.show();
        }
    }

}

package com.obbevel.common;

class ShowAdOrDialogRunnable implements Runnable {

    final ObbevelActivity activity;

    ShowAdOrDialogRunnable(ObbevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The rewarded ad needs a ready host and a unit. Otherwise the interstitial is shown.
        if (activity.adHost.isReady() && activity.adHost.getController().getUnit() != null) {
            activity.adHost.getController().showRewarded();
        } else {
            activity.interstitialAd.show();
        }
    }

}

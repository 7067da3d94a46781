package com.obbevel.common;

/**
 * Wraps showRewardedAd so it can be posted and run later.
 */
class CallbackRunnable implements Runnable {

    final ObbevelActivity activity;

    CallbackRunnable(ObbevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showRewardedAd();
    }

}

/*
 * Runnable that calls the activity's showRewardedAd when it runs, so the call can be posted for
 * later.
 */
package com.obbevel.common;

class ShowRewardedAdRunnable implements Runnable {

    final ObbevelActivity activity;

    ShowRewardedAdRunnable(ObbevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showRewardedAd();
    }

}

/*
 * Runnable that refreshes an AdController's banner, its native ad, both or neither, according to
 * two flags fixed at construction; when both are set, the banner goes first.
 */
package com.obbevel.common.ads;

class ConditionalRunnable implements Runnable {
    final AdController owner;
    final boolean runFirstAction;
    final boolean runSecondAction;

    ConditionalRunnable( AdController adController, boolean runFirst, boolean runSecond ) {

        this.owner = adController;
        this.runFirstAction = runFirst;
        this.runSecondAction = runSecond;
    }

    @Override
    public void run() {
        if (runFirstAction) {
            owner.refreshBanner();
        }
        if (runSecondAction) {
            owner.refreshNativeAd();
        }
    }
}

package com.obbevel.common.ads;

class GuardedRunnable implements Runnable {
    final AdController owner;

    GuardedRunnable( AdController adController ) {
        this.owner = adController;
    }

    @Override
    public void run() {
        // Does nothing while no fullscreen ad is held.
        if (owner.fullscreenAd != null) {
            owner.showFullscreenAd();
        }
    }
}

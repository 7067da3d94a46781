/*
 * Runnable posted by AdRetryListener after a failed load; it asks that listener's activity for a
 * new interstitial.
 */
package com.obbevel.common;

class RetryAdRunnable implements Runnable {

    final AdRetryListener outer;

    RetryAdRunnable(AdRetryListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.loadInterstitial();
    }
}

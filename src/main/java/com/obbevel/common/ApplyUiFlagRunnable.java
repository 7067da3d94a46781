/*
 * Runnable that passes the stored flag value to the activity's applyUiFlags when it runs, so the
 * change can be posted for later.
 */
package com.obbevel.common;

/**
 * Applies new UI visibility.
 */
class ApplyUiFlagRunnable implements Runnable {

    final ObbevelActivity activity;
    final int flags;

    ApplyUiFlagRunnable(ObbevelActivity activity, int flags) {
        this.activity = activity;
        this.flags = flags;
    }

    @Override
    public void run() {
        activity.applyUiFlags(flags);
    }
}

/*
 * Runnable posted by QuitClickListener that finishes that listener's activity when it runs.
 */
package com.obbevel.common;

class FinishActivityRunnable implements Runnable {

    final QuitClickListener outer;

    FinishActivityRunnable(QuitClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.finish();
    }
}

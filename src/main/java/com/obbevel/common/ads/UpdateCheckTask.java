/*
 * Runnable that lets UpdateChecker fetch update info on a background thread.
 */
package com.obbevel.common.ads;

class UpdateCheckTask implements Runnable {
    final UpdateChecker owner;

    UpdateCheckTask( UpdateChecker updateChecker ) {

        this.owner = updateChecker;
    }

    @Override
    public void run() {
        owner.fetchUpdateInfo();
    }
}

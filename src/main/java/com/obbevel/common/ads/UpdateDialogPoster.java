/*
 * Runnable that UpdateChecker posts to its Handler so the update dialog is built on that thread,
 * not the download thread.
 */
package com.obbevel.common.ads;

class UpdateDialogPoster implements Runnable {
    final UpdateChecker owner;
    final UpdateInfo info;

    UpdateDialogPoster( UpdateChecker updateChecker, UpdateInfo updateInfo ) {

        this.owner = updateChecker;
        this.info = updateInfo;
    }

    @Override
    public void run() {
        owner.showUpdateDialog(info);
    }
}

/*
 * Download button handler for the update dialog. It stores the current version code as
 * update_accepted, tracks the accept, opens the store URL chosen from the update info and
 * dismisses the dialog.
 */
package com.obbevel.common.ads;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.obbevel.common.tracking.Tracker;

class UpdateAcceptListener implements View.OnClickListener {
    final UpdateChecker owner;
    final UpdateInfo info;
    final Dialog dialog;

    UpdateAcceptListener( UpdateChecker updateChecker, UpdateInfo updateInfo, Dialog dialog ) {

        this.owner = updateChecker;
        this.info = updateInfo;
        this.dialog = dialog;
    }

    @Override
    public void onClick( View view ) {
        try {
            // Matching update_accepted stops maybeCheckUpdate from checking again while this
            // version is installed; a lookup failure is printed and the rest still runs.
            owner.prefs.putInt("update_accepted", owner.getVersionCode());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Tracker.getInstance().trackFeature(Tracker.TrackerFeature.FEATURE, Tracker.TrackerAction.UPDATE, Tracker.TrackerResult.ACCEPT, 0);
        String str = owner.getMarketUrl(info);
        owner.host.getContext().startActivity(
                new Intent("android.intent.action.VIEW", Uri.parse(str)));
        dialog.dismiss();
    }
}

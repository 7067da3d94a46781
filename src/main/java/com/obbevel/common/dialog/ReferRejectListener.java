/*
 * Declines the refer prompt: it logs a rejected REFER feature event with value 0, then dismisses
 * the dialog.
 */
package com.obbevel.common.dialog;

import android.app.Dialog;
import android.view.View;

import com.obbevel.common.tracking.Tracker;

final class ReferRejectListener implements View.OnClickListener {
    final Dialog dialog;

    ReferRejectListener(Dialog d) {
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        // Counterpart of ShareGameListener, which logs the same action as ACCEPT with value 1.
        Tracker.getInstance().trackFeature(Tracker.TrackerFeature.FEATURE, Tracker.TrackerAction.REFER,
                Tracker.TrackerResult.REJECT, 0);
        dialog.dismiss();
    }
}

/*
 * Click listener that cancels its dialog, logs a GlobalScores event and starts the classic variant
 * through startMode, with initial false and duel true.
 */
package com.obbevel.common;

import android.app.Dialog;
import android.view.View;

import com.obbevel.common.tracking.Tracker;

class GlobalScoresClickListener implements View.OnClickListener{

    final ObbevelActivity activity;
    final Dialog dialog;

    GlobalScoresClickListener(ObbevelActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        Tracker.getInstance().trackEvent("GlobalScores");
        activity.startMode("classic", false, true);
    }
}

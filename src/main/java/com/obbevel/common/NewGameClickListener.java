/*
 * Click listener that logs a NewGame event, cancels its dialog and then has the activity start a
 * new game with animation turned on.
 */
package com.obbevel.common;

import android.app.Dialog;
import android.view.View;

import com.obbevel.common.tracking.Tracker;

class NewGameClickListener implements View.OnClickListener {

    final ObbevelActivity activity;
    final Dialog dialog;

    NewGameClickListener(ObbevelActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Tracker.getInstance().trackEvent("NewGame");
        this.dialog.cancel();
        activity.startNewGame(true);
    }

}

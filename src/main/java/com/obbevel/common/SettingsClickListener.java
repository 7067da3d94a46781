/*
 * Click listener that cancels its dialog, logs a Settings event and opens the settings dialog
 * through the activity's highscoreDialogs. It passes the activity and the showAds value fixed when
 * the listener is built.
 */
package com.obbevel.common;

import android.app.Dialog;
import android.view.View;

import com.obbevel.common.tracking.Tracker;

class SettingsClickListener implements View.OnClickListener {

    final ObbevelActivity activity;
    final Dialog dialog;
    final boolean showAds;

    SettingsClickListener(ObbevelActivity activity, Dialog dialog, boolean showAds) {
        this.activity = activity;
        this.dialog = dialog;
        this.showAds = showAds;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();

        Tracker.getInstance().trackEvent("Settings");
        activity.highscoreDialogs.showSettingsDialog(activity, showAds);
    }
}

/*
 * Click listener that cancels its dialog, logs a Help event and opens the scrolling help text with
 * an OK button through DialogHelper. The showAds value, fixed when the listener is built, is
 * passed on unchanged to the new dialog.
 */
package com.obbevel.common;

import android.app.Dialog;
import android.view.View;

import com.obbevel.common.c.DialogHelper;
import com.obbevel.common.tracking.Tracker;

class HelpClickListener implements View.OnClickListener {

    final ObbevelActivity activity;
    final Dialog dialog;
    final boolean showAds;

    HelpClickListener(ObbevelActivity activity, Dialog dialog, boolean showAds) {
        this.activity = activity;
        this.dialog = dialog;
        this.showAds = showAds;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();

        Tracker.getInstance().trackEvent("Help");
        DialogHelper.showMessageDialogWithScroll(R.string.help, R.string.help_content, R.string.dialog_ok, showAds);
    }
}

/*
 * Click listener that cancels its dialog and logs a Share event and an accepted refer feature. It
 * then offers a plain-text share through the system chooser.
 */
package com.obbevel.common;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.obbevel.common.tracking.Tracker;

class ShareClickListener implements View.OnClickListener {

    final ObbevelActivity activity;
    final Dialog dialog;

    ShareClickListener(ObbevelActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        Tracker.getInstance().trackEvent("Share");
        Tracker.getInstance().trackFeature(Tracker.TrackerFeature.FEATURE, Tracker.TrackerAction.REFER, Tracker.TrackerResult.ACCEPT, 1L);

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // send_text is filled with the app name, the total saved score from preferences and the
        // package name, in that order, so its placeholders must match these three.
        sendIntent.putExtra(Intent.EXTRA_TEXT, String.format(activity.getString(R.string.send_text), activity.getText(R.string.app_name), activity.preferences.getTotalSavedScore(), activity.getPackageName()));
        // The empty-string prefix turns the resource text into a String for format, and the
        // subject is filled with the app name only.
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, String.format("" + activity.getText(R.string.send_subj), activity.getText(R.string.app_name)));
        sendIntent.setType("text/plain");
        activity.startActivity(Intent.createChooser(sendIntent, activity.getText(R.string.send_to)));
    }
}

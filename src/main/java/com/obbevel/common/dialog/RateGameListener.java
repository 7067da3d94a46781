/*
 * Handles the rate button of a rating dialog: a top rating on the custom bar marks the game as
 * rated, logs an accepted rate and opens the app's store page, while every tap closes the dialog.
 */
package com.obbevel.common.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obbevel.common.provider.DataProvider;
import com.obbevel.common.storage.GamePreferences;
import com.obbevel.common.tracking.Tracker;
import com.obbevel.common.ui.CustomRatingBar;

final class RateGameListener implements View.OnClickListener {

    final CustomRatingBar ratingBar;

    final GamePreferences profile;

    final DataProvider appHolder;

    final Dialog dialog;

    RateGameListener(CustomRatingBar ratingBar, GamePreferences profile, DataProvider appHolder, Dialog dialog) {
        this.ratingBar = ratingBar;
        this.profile = profile;
        this.appHolder = appHolder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A rating of 4.5 fails this check, so only the dialog closes and the gamerate flag is
        // left unchanged.
        if (ratingBar.getRating() >= 5) {
            profile.putBoolean("gamerate", true);
            Tracker.getInstance().trackFeature(Tracker.TrackerFeature.FEATURE, Tracker.TrackerAction.RATE,
                    Tracker.TrackerResult.ACCEPT, 1);
            // The host context's package name fills the id query, so the link points at whichever
            // app runs this code.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                    + appHolder.getHost().getContext().getPackageName()));
            appHolder.getHost().getContext().startActivity(i);
        }
        dialog.dismiss();
    }
}

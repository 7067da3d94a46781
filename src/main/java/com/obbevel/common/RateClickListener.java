/*
 * Click listener that cancels its dialog and logs a Rate event and an accepted rate feature. It
 * then opens this app's store listing with an ACTION_VIEW intent.
 */
package com.obbevel.common;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obbevel.common.tracking.Tracker;

class RateClickListener implements View.OnClickListener {

    final ObbevelActivity activity;
    final Dialog dialog;

    RateClickListener(ObbevelActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        Tracker.getInstance().trackEvent("Rate");
        Tracker.getInstance().trackFeature(Tracker.TrackerFeature.FEATURE, Tracker.TrackerAction.RATE, Tracker.TrackerResult.ACCEPT, 1L);
        // The package name is appended to the store details query, so each app built on this code
        // opens its own listing.
        final Intent goMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        activity.startActivity(goMarket);
    }

}

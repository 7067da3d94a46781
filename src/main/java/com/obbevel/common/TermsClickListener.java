/*
 * Click listener that cancels its dialog, logs a ToS event and opens the terms web page through an
 * ACTION_VIEW intent. The label passed in turns red only after the activity starts.
 */
package com.obbevel.common;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.obbevel.common.tracking.Tracker;

class TermsClickListener implements View.OnClickListener {

    final ObbevelActivity activity;
    final Dialog dialog;
    final TextView label;

    TermsClickListener(ObbevelActivity activity, Dialog dialog, TextView label) {
        this.activity = activity;
        this.dialog = dialog;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();

        // Any exception from tracking or from starting the activity, such as having no app that
        // can open the page, is caught here. The dialog stays cancelled and the label keeps its
        // colour.
        try {
            Tracker.getInstance().trackEvent("ToS");

            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://games.example/?page_id=991"));
            activity.startActivity(intent);

            label.setTextColor(Color.RED);
        } catch (Exception e) {
            // cant open url
        }
    }
}

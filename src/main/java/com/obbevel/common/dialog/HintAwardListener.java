/*
 * Adds a fixed number of hints when tapped: it logs the award, raises the stored hint count,
 * dismisses the dialog and lets the activity react through onHintsAwarded.
 */
package com.obbevel.common.dialog;

import android.app.Dialog;
import android.view.View;

import com.obbevel.common.ObbevelActivity;
import com.obbevel.common.storage.GamePreferences;
import com.obbevel.common.tracking.Tracker;

final class HintAwardListener implements View.OnClickListener {
    final int awardAmount;
    final GamePreferences profile;
    final Dialog dialog;
    final ObbevelActivity activity;

    HintAwardListener(int amount, GamePreferences profile, Dialog dialog, ObbevelActivity activity) {
        this.awardAmount = amount;
        this.profile = profile;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The hint count is logged before the increase, so the event holds the old total; swapping
        // with the next line would log the new one.
        Tracker.getInstance().trackEvent("HintAward", "" + awardAmount, "" + profile.getHints(), 0);
        profile.setHints(profile.getHints() + awardAmount);
        dialog.dismiss();
        activity.onHintsAwarded();
    }
}

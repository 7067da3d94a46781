/*
 * Grants the daily bonus from its video button: it logs the tap, adds the bonus to the stored hint
 * count, sets the activity's static debugMode flag, cancels the dialog and then calls the
 * activity's trackAndRunOnUi.
 */
package com.obbevel.common.dialog;

import android.app.Dialog;
import android.view.View;

import com.obbevel.common.ObbevelActivity;
import com.obbevel.common.storage.GamePreferences;
import com.obbevel.common.tracking.Tracker;

final class DailyBonusVideoListener implements View.OnClickListener {

    final GamePreferences profile;
    final int bonusAmount;
    final Dialog dialog;
    final ObbevelActivity activity;

    DailyBonusVideoListener(GamePreferences profile, int amount, Dialog dialog, ObbevelActivity activity) {
        this.profile = profile;
        this.bonusAmount = amount;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Tracker.getInstance().trackEvent("DialogTap", "DailyBonus", "Video", 0);
        // A read followed by a write on the stored hints; a negative amount would lower the count.
        profile.setHints(profile.getHints() + bonusAmount);
        ObbevelActivity.debugMode = true;
        dialog.cancel();
        activity.trackAndRunOnUi();
    }
}

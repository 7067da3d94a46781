/*
 * Reveals a button when tapped and counts these taps in the amountDialogRateShowing preference.
 */
package com.obbevel.common.dialog;

import android.view.View;
import android.widget.Button;

import com.obbevel.common.storage.GamePreferences;

final class ShowButtonListener implements android.view.View.OnClickListener {

    final Button button;

    final GamePreferences profile;

    ShowButtonListener(Button button, GamePreferences profile) {
        this.button = button;
        this.profile = profile;
    }

    @Override
    public void onClick(View view) {
        button.setVisibility(View.VISIBLE);
        // A missing key reads as 0, so the first tap stores 1.
        profile.putInt("amountDialogRateShowing", profile.getInt("amountDialogRateShowing", 0) + 1);
    }
}

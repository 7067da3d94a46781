/*
 * Records whether the popup may be shown again. Each change of the checkbox logs a "ShowAgain"
 * event labelled Yes or No and then stores the matching flag.
 */
package com.obbevel.common.dialog;

import android.widget.CompoundButton;

import com.obbevel.common.tracking.Tracker;

class ShowAgainToggleListener implements CompoundButton.OnCheckedChangeListener {
    final HighscoreDialogs owner;

    ShowAgainToggleListener(HighscoreDialogs owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        if (isChecked) {
            // The event is logged before the flag is saved. Its third argument is empty and its
            // value is 0.
            Tracker.getInstance().trackEvent("ShowAgain", "Yes", "", 0L);
            owner.playerData.setCanShowPopup(true);
        } else {
            Tracker.getInstance().trackEvent("ShowAgain", "No", "", 0L);
            owner.playerData.setCanShowPopup(false);
        }
    }
}

/*
 * Stores the vibration checkbox state in the owner's player data under a key shared by all games.
 * It defaults to on when never set.
 */
package com.obbevel.common.dialog;

import android.widget.CompoundButton;

class VibrateToggleListener implements CompoundButton.OnCheckedChangeListener {
    final HighscoreDialogs owner;

    VibrateToggleListener(HighscoreDialogs owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        if (isChecked) {
            owner.playerData.setCanVibrate(true);
        } else {
            owner.playerData.setCanVibrate(false);
        }
    }
}

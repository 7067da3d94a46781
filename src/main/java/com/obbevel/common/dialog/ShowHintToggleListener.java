/*
 * Stores the show-hint checkbox state in the owner's player data. The key is shared across games
 * and reads as false until it is first written.
 */
package com.obbevel.common.dialog;

import android.widget.CompoundButton;

class ShowHintToggleListener implements CompoundButton.OnCheckedChangeListener {
    final HighscoreDialogs owner;

    ShowHintToggleListener(HighscoreDialogs owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        if (isChecked) {
            owner.playerData.setShowHint(true);
        } else {
            owner.playerData.setShowHint(false);
        }
    }

}

/*
 * Writes the sound checkbox state to the owner's player data. The setting is global and not per
 * game, and it defaults to on.
 */
package com.obbevel.common.dialog;

import android.widget.CompoundButton;

class SoundToggleListener implements CompoundButton.OnCheckedChangeListener {
    final HighscoreDialogs owner;

    SoundToggleListener(HighscoreDialogs owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        if (isChecked) {
            owner.playerData.setCanSound(true);
        } else {
            owner.playerData.setCanSound(false);
        }
    }
}

/*
 * Saves the push-notification checkbox state in the owner's player data under a key shared by all
 * games. The stored value defaults to on when it has never been set.
 */
package com.obbevel.common.dialog;

import android.widget.CompoundButton;

class PushNotifToggleListener implements CompoundButton.OnCheckedChangeListener {
    final HighscoreDialogs owner;

    PushNotifToggleListener(HighscoreDialogs owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        // Both branches store isChecked exactly as given.
        if (isChecked) {
            owner.playerData.setPushNotif(true);
        } else {
            owner.playerData.setPushNotif(false);
        }
    }
}

/*
 * Turns background music on or off from a checkbox. Each change stores the choice in the owner's
 * player data and then starts or releases the shared MusicPlayer.
 */
package com.obbevel.common.dialog;

import android.widget.CompoundButton;

import com.obbevel.common.sound.MusicPlayer;

class MusicToggleListener implements CompoundButton.OnCheckedChangeListener {
    final HighscoreDialogs owner;

    MusicToggleListener(HighscoreDialogs owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        // The stored flag is written before the player is touched, so the saved setting follows
        // the box even if play() or release() fails.
        if (isChecked) {
            owner.playerData.setCanPlayMusic(true);
            MusicPlayer.getInstance().play();
        } else {
            owner.playerData.setCanPlayMusic(false);
            // Turning music off releases the player rather than pausing it.
            MusicPlayer.getInstance().release();
        }
    }
}

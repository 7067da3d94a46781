/*
 * Persists the video-offer checkbox state in the owner's player data under a key shared by all
 * games. It reads as false until first written.
 */
package com.obbevel.common.dialog;

import android.widget.CompoundButton;

class VideoOfferToggleListener implements CompoundButton.OnCheckedChangeListener {
    final HighscoreDialogs owner;

    VideoOfferToggleListener(HighscoreDialogs owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        if (isChecked) {
            owner.playerData.setVideoOffer(true);
        } else {
            owner.playerData.setVideoOffer(false);
        }
    }
}

/*
 * Handles a dislike tap by hiding both vote buttons, showing the thank-you, tracking the event and
 * sending a -1 vote for the level data on a new LevelVoteThread.
 */
package com.obbevel.hexabox;

import android.view.View;

import com.obbevel.common.levelshare.LevelVoteThread;
import com.obbevel.common.tracking.Tracker;

class DisLikeLevelClickListener implements View.OnClickListener {

    final HexaBox hexaBox;
    final String levelData;

    DisLikeLevelClickListener(HexaBox hexaBox, String levelData) {
        this.hexaBox = hexaBox;
        this.levelData = levelData;
    }

    @Override
    public void onClick(View v) {
        hexaBox.likeButton.setVisibility(View.INVISIBLE);
        hexaBox.dislikeButton.setVisibility(View.INVISIBLE);
        hexaBox.showThankYou();


        Tracker.getInstance().track("DisLikeLevel", hexaBox.preferences.getString("likeLevelID", null), hexaBox.level.getPieces().size() + "", 0);
        // The reply goes to an EmptyMessageHandler, so the result of a dislike is dropped; the
        // level id comes from the likeLevelID preference and may be null, and hexaBox.level must
        // be set.
        Thread thread = new LevelVoteThread(new EmptyMessageHandler(this), "hexabox", hexaBox.preferences.getScoreName(), levelData, hexaBox.level.getPieces().size(), hexaBox.preferences.getString("likeLevelID", null), -1);

        thread.start();
    }
}

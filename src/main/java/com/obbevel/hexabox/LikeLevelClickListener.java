/*
 * Sends a like vote for the current level and routes the reply to LikeCountHandler, which saves
 * the returned count per piece count.
 */
package com.obbevel.hexabox;

import android.view.View;

import com.obbevel.common.levelshare.LevelVoteThread;
import com.obbevel.common.tracking.Tracker;

class LikeLevelClickListener implements View.OnClickListener {

    final HexaBox hexaBox;
    final String levelData;

    LikeLevelClickListener(HexaBox hexaBox, String levelData) {
        this.hexaBox = hexaBox;
        this.levelData = levelData;
    }

    @Override
    public void onClick(View v) {
        // Hides both vote buttons, then sends a +1 vote for levelData on a background thread.
        hexaBox.likeButton.setVisibility(View.INVISIBLE);
        hexaBox.dislikeButton.setVisibility(View.INVISIBLE);
        hexaBox.showThankYou();


        // The piece count is read once and used as tracking label, vote size and handler key, so
        // all three agree.
        final int size = hexaBox.level.getPieces().size();
        Tracker.getInstance().track("LikeLevel", hexaBox.preferences.getString("likeLevelID", null), size + "", 1);


        // The level id comes from the likeLevelID preference and may be null.
        Thread thread = new LevelVoteThread(new LikeCountHandler(this, size), "hexabox", hexaBox.preferences.getScoreName(), levelData, size, hexaBox.preferences.getString("likeLevelID", null), 1);

        thread.start();
    }
}

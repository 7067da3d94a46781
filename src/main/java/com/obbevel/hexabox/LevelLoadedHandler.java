/*
 * Receives a level fetched for voting, keeps it as pendingLevel and saves its id both per
 * difficulty and as the current likeLevelID.
 */
package com.obbevel.hexabox;

import android.os.Handler;
import android.os.Message;

import com.obbevel.common.tracking.Tracker;
import com.obbevel.hexabox.difficulty.LevelFactory;

class LevelLoadedHandler extends Handler {

    final HexaBox hexaBox;
    final int likeDiff;

    LevelLoadedHandler(HexaBox hexaBox, int likeDiff) {
        this.hexaBox = hexaBox;
        this.likeDiff = likeDiff;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj == null) {
            return;
        }
        try {
            // payload has the form "<levelData>#<levelId>"
            String levelData = ("" + msg.obj).substring(0, ("" + msg.obj).indexOf("#"));
            // For example "abc#42" gives levelData "abc" and id 42; a payload without '#' makes
            // indexOf return -1 so substring throws, and a non-numeric id throws too, both
            // absorbed by the catch.
            int id = Integer.parseInt(("" + msg.obj).substring(("" + msg.obj).indexOf("#") + 1));
            // levelData is parsed first, so a level that fails to parse saves no ids.
            hexaBox.pendingLevel = LevelFactory.deserializeLevel(levelData);
            if (hexaBox.pendingLevel == null) return;
            // The key likeDiffID.<likeDiff> keeps one id per difficulty value.
            hexaBox.preferences.putInt("likeDiffID." + likeDiff, id);
            hexaBox.preferences.putString("likeLevelID", id + "");
            Tracker.getInstance().track("LoadedToLike", id + "", hexaBox.pendingLevel.getPieces().size() + "", 0);
        } catch (Exception ignored) {
        }
    }
}

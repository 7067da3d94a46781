/*
 * Receives the result of loading a shared level by its link code and starts that level, or falls
 * back to loadNextLevel; onCodeReceived ignores its code.
 */
package com.obbevel.hexabox;

import android.view.Gravity;

import com.obbevel.common.c.DialogHelper;
import com.obbevel.common.levelshare.LevelCallback;
import com.obbevel.common.tracking.Tracker;
import com.obbevel.hexabox.difficulty.LevelFactory;

class LevelLinkLoadListener implements LevelCallback {
    final HexaBox hexaBox;
    /**
     * When true, a null result also loads the next level; when false, a null result leaves the
     * current game as it is.
     */
    final boolean callSharedLevelOnError;

    LevelLinkLoadListener(HexaBox hexaBox, boolean callSharedLevelOnError) {
        this.hexaBox = hexaBox;
        this.callSharedLevelOnError = callSharedLevelOnError;
    }

    @Override
    public void onCodeReceived(String levelCode) {

    }

    @Override
    public void onLevelLoaded(Object result, String levelCode) {
        if (result != null) {
            Tracker.getInstance().track("ShareLevel", "LoadLinkLevel", levelCode, 1);
            // The result is turned into text with "" + result and parsed twice, once to test it
            // and once more for the level given to startSharedLevel.
            if (LevelFactory.deserializeLevel("" + result) != null) {
                hexaBox.startSharedLevel(LevelFactory.deserializeLevel("" + result), levelCode);
            } else {
                // Data that cannot be parsed shows a failure dialog naming the level code, then
                // falls back to loadNextLevel.
                DialogHelper.showTextDialog(R.string.level_loading,
                        String.format(hexaBox.getResources().getString(R.string.level_loading_fail), levelCode), R.string.dialog_ok, Gravity.CENTER);
                hexaBox.loadNextLevel(false);
            }
        } else {
            if (callSharedLevelOnError) {
                hexaBox.loadNextLevel(false);
            }
        }
    }
}

/*
 * Runs after a level attempt ends: on completion it grants the reward, moves on and shows one
 * dialog; otherwise it undoes the last placement. Nothing happens if no level is set.
 */
package com.obbevel.hexabox;

import com.obbevel.hexabox.data.GameDataProvider;
import com.obbevel.hexabox.difficulty.Level;
import com.obbevel.hexabox.difficulty.LevelCache;
import com.obbevel.common.dialog.PromptDialogs;

class LevelLoadRunnable implements Runnable {

    final HexaBox hexaBox;

    /**
     * When true, no reward is given and the hint helper is never chosen.
     */
    final boolean replay;
    final boolean levelCompleted;

    LevelLoadRunnable(HexaBox hexaBox, boolean levelCompleted, boolean replay) {
        this.hexaBox = hexaBox;
        this.replay = replay;
        this.levelCompleted = levelCompleted;
    }

    @Override
    public void run() {
        if (hexaBox.level == null) {
            return;
        }
        if (levelCompleted) {
            if (!replay) {
                GameDataProvider.getInstance().addReward(hexaBox.level);
            }
            // Shared levels and a waiting pendingLevel go through loadNextLevel; all other levels
            // come from LevelCache.
            if (hexaBox.sharedLevel || hexaBox.pendingLevel != null) {
                hexaBox.loadNextLevel(false);
            } else {
                hexaBox.startLevel(LevelCache.take(), false);
            }
            // every tenth level shows the hint helper instead of the periodic prompt
            if (!replay && (Level.currentLevelNumber() - 1) % 10 == 0) {
                // For example, currentLevelNumber 11 gives (11 - 1) % 10 = 0 and shows the helper,
                // while 12 gives 1 and shows the periodic prompt.
                hexaBox.hintHelper.show();
            } else {
                PromptDialogs.showPeriodicDialog(hexaBox.preferences, true);
            }
        } else {
            hexaBox.undoLastPlacement();
        }
    }
}

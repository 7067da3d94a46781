/*
 * On click, sets the stored total of saved games to zero and starts a fresh level from LevelCache.
 */
package com.obbevel.hexabox;

import android.view.View;

import com.obbevel.hexabox.difficulty.LevelCache;

class ResetScoreClickListener implements View.OnClickListener {
    final HexaBox box;

    ResetScoreClickListener(HexaBox hexaBox) {
	this.box = hexaBox;
    }

    @Override
    public void onClick(View v) {
	box.preferences.setTotalSavedGames(0);
	box.startLevel(LevelCache.take());
    }
}

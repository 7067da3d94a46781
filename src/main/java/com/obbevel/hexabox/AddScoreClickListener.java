/*
 * On click, raises the stored total of saved games by 100, then starts a fresh level taken from
 * LevelCache.
 */
package com.obbevel.hexabox;

import android.view.View;

import com.obbevel.hexabox.difficulty.LevelCache;

class AddScoreClickListener implements View.OnClickListener {
    final HexaBox box;

    AddScoreClickListener(HexaBox hexaBox) {
	this.box = hexaBox;
    }

    @Override
    public void onClick(View v) {
	box.preferences.setTotalSavedGames(box.preferences.getTotalSavedGames() + 100);
	box.startLevel(LevelCache.take());
    }
}

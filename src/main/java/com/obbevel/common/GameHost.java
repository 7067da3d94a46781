/*
 * Extends AppHost with the game-side callbacks: board and bonus change notices, move and selection
 * rules, game-over checks, score updates, tile drawables and sound resource ids. GameBoard calls
 * several of them.
 */
package com.obbevel.common;

import android.graphics.drawable.Drawable;

import com.obbevel.common.sound.SoundId;
import com.obbevel.common.stub.BaseCounter;
import com.obbevel.common.ui.Cell;
import com.obbevel.common.ui.TileType;

public interface GameHost extends AppHost {

	boolean isGameActive();

	BaseCounter getCounter();

	void refreshBoard();

	void onBoardChanged();

	boolean hasMoves();

	void onBonusActivated(int type);

	boolean checkGameOver(boolean fail);

	boolean canSwap(Cell source, Cell dest);

	boolean canSelect(Cell cell);

	void onScoreChanged(int score);

	Drawable getTileDrawable(TileType type);

	int getSoundResId(SoundId id);

}

/*
 * Robolectric tests for Board and GameBoard that place tiles by hand, then check how the board
 * classifies cells and how a bonus clears tiles.
 */
package com.obbevel.common;

import static org.junit.Assert.*;

import android.content.Context;

import com.obbevel.common.ui.Board;
import com.obbevel.common.ui.BonusTile;
import com.obbevel.common.ui.ElementTile;
import com.obbevel.common.ui.EmptyTile;
import com.obbevel.common.ui.PlacedElementTile;
import com.obbevel.common.ui.TileType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameBoardTest {

	final Context context = RuntimeEnvironment.getApplication();
	/**
	 * The host comes from TestHosts, so every host method but getContext and getSoundResId answers
	 * false, 0 or null.
	 */
	final GameBoard game = new GameBoard(TestHosts.host(context), 0.0);

	/** Only an ElementTile is a free cell: placed pieces and holes are not. */
	@Test
	public void onlyElementTilesAreFree() {
		Board board = new Board(1, 3);
		board.setCell(0, 0, new ElementTile(context, game, 0, 0, TileType.LEVEL_0));
		board.setCell(0, 1, new PlacedElementTile(context, game, 0, 1));
		board.setCell(0, 2, new EmptyTile(context, game, 0, 2));
		assertTrue(board.isFree(0, 0));
		assertFalse(board.isFree(0, 1));
		assertFalse(board.isFree(0, 2));
		assertTrue(board.isEmpty(0, 2));
		// Column 3 is one past the last column of this 1-by-3 board, and the test expects such a
		// cell to count as blocked.
		assertTrue(board.isBlocked(0, 3));
	}

	/** BONUS_1 clears one BALL_0 tile, also when it lands on one. */
	@Test
	public void bonusOneLandingOnABallClearsOneBall() {
		Board board = new Board(3, 4);
		// The board is attached first so that applyBonus acts on it; the bonus tile at 0,0 is
		// never set on the board itself.
		game.attachBoard(board);
		board.setCell(1, 1, new ElementTile(context, game, 1, 1, TileType.BALL_0));
		board.setCell(1, 2, new ElementTile(context, game, 1, 2, TileType.BALL_0));
		game.applyBonus(new BonusTile(context, game, 0, 0, TileType.BONUS_1), board.getCell(1, 1));
		int balls = 0;
		// Of the two balls in row 1, exactly one must still be an ElementTile after the bonus.
		for (int j = 1; j <= 2; j++)
			if (board.getCell(1, j) instanceof ElementTile) balls++;
		assertEquals(1, balls);
	}
}

package com.obbevel.common;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.obbevel.common.ui.Board;
import com.obbevel.common.ui.Cell;
import com.obbevel.common.ui.ElementTile;
import com.obbevel.common.ui.EmptyTile;
import com.obbevel.common.ui.PlacedElementTile;
import com.obbevel.common.ui.TileType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameBoardTest {

	final Context context = RuntimeEnvironment.getApplication();
	final List<String> calls = new ArrayList<>();
	final GameBoard game = new GameBoard(TestHosts.host(context, 0, calls), 0.0);

	/** Runs a view animation started on the cell to its end. */
	static void finish(Cell cell) {
		Animation animation = cell.getAnimation();
		animation.initialize(10, 10, 10, 10);
		animation.getTransformation(0, new Transformation());
		animation.getTransformation(10_000, new Transformation());
	}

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
		assertTrue(board.isBlocked(0, 3));
	}

	/** Cleared cells become EmptyTiles and the host hears once per batch, batch after batch. */
	@Test
	public void fadeOutEmptiesCellsAndReportsOncePerBatch() {
		Board board = new Board(1, 2);
		game.attachBoard(board);
		for (int batch = 0; batch < 2; batch++) {
			ArrayList<Cell> cells = new ArrayList<>();
			for (int col = 0; col < 2; col++) {
				Cell cell = new ElementTile(context, game, 0, col, TileType.BALL_1);
				board.setCell(0, col, cell);
				cells.add(cell);
			}
			game.fadeOut(cells);
			assertTrue(game.isBusy());
			for (Cell cell : cells) {
				finish(cell);
			}
			assertTrue(board.getCell(0, 0) instanceof EmptyTile);
			assertTrue(board.getCell(0, 1) instanceof EmptyTile);
			assertEquals(batch + 1, Collections.frequency(calls, "onBoardChanged"));
			assertEquals(batch + 1, Collections.frequency(calls, "onScoreChanged[0]"));
		}
	}

	/** A move puts the source's element on the destination and reports the move finished. */
	@Test
	public void moveReportsToTheHost() {
		Board board = new Board(1, 2);
		game.attachBoard(board);
		Cell source = new ElementTile(context, game, 0, 0, TileType.BALL_2);
		board.setCell(0, 0, source);
		board.setCell(0, 1, new EmptyTile(context, game, 0, 1));
		game.moveRight(source);
		Cell moved = board.getCell(0, 1);
		assertEquals(TileType.BALL_2, moved.getElementType());
		finish(moved);
		assertTrue(calls.contains("checkGameOver[true]"));
	}
}

package com.obbevel.common.ui;

import android.content.Context;

import com.obbevel.common.GameBoard;

/**
 * A cell taken by a placed piece. It is no ElementTile: it no longer counts as free. It shows the
 * background image and element type that the game sets on it.
 */
public class PlacedElementTile extends Cell {

	public PlacedElementTile(Context context, GameBoard board, int row, int col) {
		super(context, board, row, col);
	}
}

package com.obbevel.common.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.obbevel.common.GameBoard;

/**
 * A cell with nothing in it: a hole in the board or a cleared cell. It draws the drawable it was
 * given, or nothing.
 */
public class EmptyTile extends Cell {

	private Drawable drawable;

	public EmptyTile(Context context, GameBoard board, int row, int col) {
		super(context, board, row, col);
		this.elementType = TileType.EMPTY;
	}

	public EmptyTile(Context context, GameBoard board, int row, int col, Drawable drawable) {
		this(context, board, row, col);
		this.drawable = drawable;
	}

	@Override
	protected Drawable getTileDrawable() {
		return drawable;
	}
}

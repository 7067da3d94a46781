package com.obbevel.common.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.obbevel.common.GameBoard;

/**
 * A cell holding an element of the given type, drawn with the host's drawable for that type. On a
 * puzzle board the free cells are ElementTiles, so a level is full when none is left.
 */
public class ElementTile extends Cell {

	public ElementTile(Context context, GameBoard board, int row, int col, TileType type) {
		super(context, board, row, col);
		this.elementType = type;
	}

	/**
	 * Alpha (0 to 255) of the image drawn over the tile.
	 */
	public void setCustomAlpha(int alpha) {
		imageAlpha = alpha;
		invalidate();
	}

	@Override
	public boolean isElement() {
		return true;
	}

	@Override
	protected Drawable getTileDrawable() {
		return board.getTileDrawable(elementType);
	}
}

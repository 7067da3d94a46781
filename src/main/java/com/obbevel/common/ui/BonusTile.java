package com.obbevel.common.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.obbevel.common.GameBoard;

/**
 * A cell holding a bonus of one of the BONUS_n types, drawn with the host's drawable for it.
 */
public class BonusTile extends Cell {

	public BonusTile(Context context, GameBoard board, int row, int col, TileType type) {
		super(context, board, row, col);
		this.elementType = type;
	}

	public TileType getType() {
		return elementType;
	}

	@Override
	protected Drawable getTileDrawable() {
		return board.getTileDrawable(elementType);
	}
}

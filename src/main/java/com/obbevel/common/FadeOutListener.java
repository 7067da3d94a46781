package com.obbevel.common;

import android.view.animation.Animation;

import com.obbevel.common.ui.Cell;
import com.obbevel.common.ui.EmptyTile;

import java.util.ArrayList;

class FadeOutListener implements Animation.AnimationListener
{
	final GameBoard board;
	final Cell cell;
	final ArrayList cells;
	final int size;
	
	FadeOutListener(GameBoard board, Cell cell, ArrayList cells, int size)
	{
		this.board = board;
		this.cell = cell;
		this.cells = cells;
		this.size = size;
	}

	@Override
	public void onAnimationEnd(Animation animation) 
	{
		int row = cell.getRow();
		int col = cell.getCol();
		// One counter is shared by every listener in a batch. It must start at zero per batch, or
		// the equality check can be skipped past.
		board.pendingAnimations ++;
		
		// Each animated cell is replaced by an EmptyTile at its own row and column before the
		// check, so refresh sees them all emptied.
		EmptyTile et = new EmptyTile(board.context, board, row, col);
		board.board.setCell(row, col, et);

		// Once every cell's animation has ended, the board is updated
		if (board.pendingAnimations == cells.size())
		{
			board.refresh();
			board.host.onScoreChanged(size);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) 
	{
	}
	
	@Override
	public void onAnimationStart(Animation animation) 
	{
	}
}

/*
 * Handles the end of a swap animation. If the first cell is a BonusTile, it calls the board's
 * applyBonus with the second cell as the target, and in every case it then asks the host to check
 * for game over.
 */
package com.obbevel.common;

import android.view.animation.Animation;

import com.obbevel.common.ui.BonusTile;
import com.obbevel.common.ui.Cell;

class SwapAnimationListener implements Animation.AnimationListener
{
	final GameBoard board;
	final Cell first;
	final Cell second;
	
	SwapAnimationListener(GameBoard board, Cell first, Cell second)
	{
		this.board = board;
		this.first = first;
		this.second = second;
	}

	@Override
	public void onAnimationEnd(android.view.animation.Animation animation) 
	{
		if (first instanceof BonusTile)
		{
			board.applyBonus((BonusTile)first, second);
		}
		
		// This runs after any bonus is applied, so the check sees the board as the bonus left it.
		board.host.checkGameOver(true);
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

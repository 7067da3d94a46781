/*
 * Hands out game levels and keeps one pre-generated level ready on a background thread. getLevel
 * generates on the calling thread when nothing is buffered or the level number is below 4;
 * otherwise it takes the buffered level. Either way it then starts a new background generation.
 * Each background thread generates a level and checks it with verifyLevel, which searches by
 * backtracking for a way to place every figure so that exactly the LEVEL_0 cells are covered. A
 * level that passes goes into the shared volatile field; a level that fails is tracked and
 * generation is retried.
 */
package com.obbevel.hexabox.levels;

import com.obbevel.common.tracking.EventTracker;
import com.obbevel.common.ui.Type;
import com.obbevel.common.util.Point;
import com.obbevel.hexabox.figures.Figure;
import com.obbevel.hexabox.util.GameData;

import java.util.ArrayList;
import java.util.Vector;

public class LevelThread {
	
	/**
	 * Last background level that passed verifyLevel; null until one finishes and again right after
	 * getLevel takes it. It is volatile so the generator thread's write is seen by the caller.
	 */
	private static volatile Level generatedLevel;
	
	public static Level getLevel() {
		Level retLevel = null;
		if (generatedLevel==null || GameData.getInstance().getLevelNumber()<4) {
			try {
				retLevel = Generator.generateNewLevel();
			}finally {
				// In a finally block, so background generation still starts if generateNewLevel
				// throws.
				startGeneration();	
			}
			return retLevel;
		}
		else {
			synchronized (generatedLevel) {
				try {					
					retLevel = generatedLevel;
				}finally {
					// Clearing the buffer before regenerating stops the same level from being
					// handed out twice; until the new thread stores a level, callers generate
					// synchronously.
					generatedLevel = null;
					startGeneration();	
				}				
				return retLevel;
			}
		}
	}
	
	public static void startGeneration (){
			startThread();
	}
	
	/**
	 * Each call starts a new thread; a failed level makes that thread call startGeneration again,
	 * so retries continue until a level verifies.
	 */
	public static void startThread () {
		Thread tr = new Thread (new Runnable() {
			
			@Override
			public void run() {
				Level retLevel = null;			
				retLevel = Generator.generateNewLevel();
				if (verifyLevel(retLevel))
					LevelThread.generatedLevel = retLevel;
				else {
					EventTracker.getInstance().trackEvent("LevelGen", "Failed",retLevel.getUIName() + "" , 0);
					startGeneration();
				}				   
			} 
		});
		tr.start();
	}

	
	protected static boolean verifyLevel(Level generatedLevel) {
		 // The board uses 1 for a LEVEL_0 cell that still has to be covered and 0 for every other
		 // type, SHADOW included.
		 ArrayList<Figure> figures=generatedLevel.getFigures();
			ArrayList<ArrayList<Type>> types=generatedLevel.getTypes();
			Integer[][] board = new Integer[generatedLevel.getRows()][generatedLevel.getCols()];
			
			for(int r = 0; r < generatedLevel.getRows(); r++){
				ArrayList<Type> curLine = types.get(r);
				for(int c = 0; c < generatedLevel.getCols(); c++){
					board[r][c] = curLine.get(c) == Type.LEVEL_0 ? 1 : 0;				
					
				}
				
			}

			Vector<Figure> availableFigures = new Vector<Figure>();
			availableFigures.addAll(figures);
			return solveBoard(availableFigures, board);
	}

	/**
	 * Backtracking: take the last figure, try it at every anchor cell, and recurse with the
	 * remaining figures on each board where it fits. It succeeds only when the figures run out and
	 * no 1 is left, so leftover cells or unplaced figures both fail.
	 */
	private static boolean solveBoard(Vector<Figure> f,Integer[][] board) {
		
		boolean isboardempty = isEmptyBoard(board);
		
		if (f.size()==0 && isboardempty)
			return true;
		
		if (f.size()==0)
			return false;
		
		Figure curFigure = f.lastElement();
		
		for (int row = 0; row < board.length; row++) {
			for (int col=0; col<board[0].length;col++) {
				Integer[][] nboard = addToBoardAt(curFigure, board, row,  col);
				if (nboard != null) {
					// Works on a copy without the placed figure, so later anchors in this loop
					// still see the full list f.
					Vector<Figure>removed = new Vector<Figure>();
					removed.addAll(f);
					removed.remove(curFigure);
					if (LevelThread.solveBoard(removed, nboard))
						return true;
				}
			}
		}
		
		return false;
	}

	private static Integer[][] addToBoardAt(Figure curFigure, Integer[][] board,
			int row, int col) {
		// A fresh copy per attempt leaves the caller's board unchanged when a placement is
		// rejected.
		Integer[][] nboard = new Integer[board.length][board[0].length];
		for (int r=0;r<nboard.length;r++){
			for (int c=0;c<nboard[0].length;c++){
				nboard[r][c] = board[r][c];					
			}
		}
		
		// Which point set is used depends on column parity. A non-alternative figure uses
		// getAlterDrawPoints at odd columns, e.g. col 1 gives (1+1)%2==0. An alternative figure
		// uses them at even columns, e.g. col 0.
		Vector<Point> points = ((col+1)%2==0 &&!curFigure.isAlterNative() || (col+0)%2==0 && curFigure.isAlterNative())  ? curFigure.getAlterDrawPoints() : curFigure.getPoints();
		for (Point pt : points) {	
			// Any point falling off the grid rejects the whole placement.
			if (pt.getRow() + row<0 || pt.getCol()+col<0 || pt.getRow() + row>=nboard.length || pt.getCol()+col>=nboard[0].length)
				return null;						
			// A point on a cell that is already 0 rejects the placement, so figures never overlap
			// or cover non-LEVEL_0 cells.
			if (nboard[pt.getRow() + row][pt.getCol()+col]==1)
				nboard[pt.getRow() + row][pt.getCol()+col] = 0;
			else 
				return null;
		}
		return nboard;
	}

	private static boolean isEmptyBoard(Integer[][] board) {
		for (int r = 0; r<board.length; r++)
			for (int c = 0; c<board[r].length; c++)
				if (board[r][c].intValue() == 1)
					return false;
		return true;
	}

	
	
}

/*
 * Turns a level's type grid into board cells and deals the level's figures one at a time.
 * fillBoard inserts a cell for every grid position, replaces the shared static deck with a copy of
 * the level's figures, and records whether the level's list is a StrictList. getNextRandomFigure
 * gives back a figure passed to returnFigure first. Otherwise it takes the next figure in list
 * order for a StrictList, or a random one, until the deck is empty. All state is static and shared
 * by every caller.
 */
package com.obbevel.hexabox.levels;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.obbevel.common.Game;
import com.obbevel.common.ui.Board;
import com.obbevel.common.ui.Cell;
import com.obbevel.common.ui.CellElem;
import com.obbevel.common.ui.CellShadow;
import com.obbevel.common.ui.Type;
import com.obbevel.hexabox.figures.Figure;

import java.util.ArrayList;
import java.util.Random;

public class LevelsUtil {

	static Random random = new Random();
	static ArrayList<Figure> figures = new ArrayList<Figure>(); 
	static boolean strictArray = false;
	static Figure returned = null;
	
	public static void fillBoard (Context context,Game g,Board board, Level level){

		ArrayList<ArrayList<Type>> types=level.getTypes();
		
		
 		for(int r = 0; r < level.getRows(); r++){
			ArrayList<Type> curLine = types.get(r);			
			for(int c = 0; c < level.getCols(); c++){
				Cell newCell = LevelsUtil.buildCell(curLine.get(c), context, g, r, c, null);
				board.insert(r, c, newCell);	
			}
		}
 		
 		// Copying keeps removals from the deck out of the level's own figure list.
 		figures = makeArrayCopy(level.getFigures());
 		// Strictness is read from the level's list, since the copy is always a plain ArrayList.
 		strictArray = level.getFigures() instanceof StrictList;
	}

	
	public static Figure getNextRandomFigure(){
		// There is one return slot, so a second returnFigure before this call overwrites the
		// first.
		if (returned != null){
			Figure temp = returned;
			returned = null;
			return temp;
		}
 		// Null means no figures are left to deal.
 		if (figures.size() == 0)
 			return null;

 		if (strictArray)
 			return figures.remove(0);
 		int n = random.nextInt(figures.size());
 		return figures.remove(n);
 	}
	
	public static int getFiguresCount(){
		// A figure waiting in the return slot is counted as still to be dealt.
		return figures.size() + (returned != null ? 1 : 0);
	}
	
	
	public static ArrayList<Figure> getFigures (){
		// Returns the live deck, not a copy, so changes to it change what is dealt.
		return figures;
	}
	
	private static ArrayList<Figure> makeArrayCopy(ArrayList<Figure> array) {
		ArrayList<Figure> nw = new ArrayList<Figure>(array.size());
		
		for (Figure fi: array){
			nw.add(fi);
		}
		return nw;
	}
	
	
	public static Cell buildCell(Type type,Context context, Game g, int row, int col, Drawable d) {
		Cell newCell = (Cell) createCell(type, context, g, row, col,d);				
		newCell.setPadding(0);
		newCell.setPaddingProc(0);
		return newCell;
	}

	private static Cell createCell(Type cur, Context context, Game g, int row, int col, Drawable d) {

		// SHADOW and EMPTY both become CellShadow, using the drawable d when one is given; every
		// other type becomes a CellElem of that type.
		switch (cur) {
		case SHADOW:
			if (d != null)
				return new CellShadow(context, g, row, col,d); 
			return new CellShadow(context, g, row, col);

		case EMPTY:
			if (d != null)
				return new CellShadow(context, g, row, col,d); 
			return new CellShadow(context, g, row, col);

		default:	
			return new CellElem(context, g, row, col,cur);

		}
	}


	public static void returnFigure(Figure unit) {
		returned = unit;		
	}


	public static void cleanReturn() {		
		returned = null;
	}
	
	
}

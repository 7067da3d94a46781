/*
 * Holds one puzzle: the cell Types as a list of rows, the figures the player gets and the hints
 * giving where each was placed. getCols reads the first row, so it needs at least one row.
 */
package com.obbevel.hexabox.levels;

import com.obbevel.common.ui.Type;
import com.obbevel.hexabox.figures.Figure;
import com.obbevel.hexabox.util.GameData;

import java.util.ArrayList;

public class Level {

    ArrayList<ArrayList<Type>> types; //массив массивов! размер - высота поля
    ArrayList<Figure> figures;
    ArrayList<Hint> hints;

    public Level(ArrayList<ArrayList<Type>> types, ArrayList<Figure> figures, ArrayList<Hint> hints) {
    	this.types = types;
    	this.figures = figures;
    	this.hints = hints;
    }
    
    public ArrayList<ArrayList<Type>> getTypes() {
		return types;
	}


	public ArrayList<Figure> getFigures() {
		return figures;
	}

	public ArrayList<Hint> getHints() {
		return hints;
	}
	
	public int getRows() {
		return types.size();
	}
	
	public int getCols() {
		return types.get(0).size();
	}
	
	/**
	 * Static and 1-based: level number 0 is shown as level 1, and getUIName returns the same value
	 * as text.
	 */
	public static int getLevel() {
		return GameData.getInstance().getLevelNumber() + 1;
	}
	
	public int getScore() {
		return getScoreByFiguresNum();
	}
	
	/**
	 * Score by figure count: 3 or fewer give 1, then 4→3, 5→7, 6→15, 7→35, 8→80, 9→180, 10→400,
	 * and 11 or more give 100.
	 */
	private int getScoreByFiguresNum() {
		if (figures.size() <= 3) {
			return 1;
		} else if (figures.size() < 5) {
			return 3;
		} else if (figures.size() < 6) {
			return 7;
		} else if (figures.size() < 7) {
			return 15;
		} else if (figures.size() < 8) {
			return 35;
		} else if (figures.size() < 9) {
			return 80;
		} else if (figures.size() < 10) {
			return 180;
		} else if (figures.size() < 11) {
			return 400;
		}
		
		return 100;
	}

    public String getUIName() {
    	return "" + getLevel();
    }
	
}

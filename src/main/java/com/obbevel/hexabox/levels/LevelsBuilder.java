/*
 * Builds the three fixed opening levels and saves and restores a level through a SavesHandler.
 * levelToString writes a level as one comma-separated string under STRING_LEVEL, and
 * restoreLevelFromString reads the fields back in the same order. restoreLevel prefers that
 * string. Without it, restoreLevel falls back to a per-key layout under PREFIX. If neither is
 * present, it asks LevelThread for a fresh level. Levels rebuilt from saved data always use
 * RandomFigure.
 */
package com.obbevel.hexabox.levels;

import com.obbevel.common.saves.SavesHandler;
import com.obbevel.common.ui.Type;
import com.obbevel.common.util.Point;
import com.obbevel.hexabox.figures.Figure;
import com.obbevel.hexabox.figures.RandomFigure;

import java.util.ArrayList;
import java.util.Random;
import java.util.Vector;

public class LevelsBuilder {

	
	private static final String PREFIX = "HexaBlocks.";
	/**
	 * Single key holding the whole serialized level; the per-key layout in restoreLevel uses other
	 * keys under the same PREFIX.
	 */
	private static final String STRING_LEVEL = PREFIX + "LevelString";

	/**
	 * A 3x3 grid with a SHADOW centre leaves 8 LEVEL_0 cells, which the two 4-point figures cover
	 * exactly (4 + 4 = 8); the hints give one position for each figure.
	 */
	public static Level initLevel1() {
		
		ArrayList<ArrayList<Type>> types = new ArrayList<ArrayList<Type>>();
		ArrayList<Type> array = new ArrayList<Type>();
		array.add(Type.LEVEL_0);
		array.add(Type.LEVEL_0);
		array.add(Type.LEVEL_0);
		types.add(array);
		
		array= new ArrayList<Type>();
		array.add(Type.LEVEL_0);
		array.add(Type.SHADOW);
		array.add(Type.LEVEL_0);
		types.add(array);
		
		// The clone gives the third row its own list, equal to the first, so the two rows are not
		// shared; a shallow copy is enough for enum elements.
		types.add((ArrayList<Type>)types.get(0).clone());				
		

		
		ArrayList<Figure> figures = new ArrayList<Figure>();
		
		RandomFigure figure2 = new RandomFigure();
		Vector<Point>points = new Vector<Point>();
		points.add(new Point(0, 0));
		points.add(new Point(0, 1));
		points.add(new Point(1, 1));
		points.add(new Point(2, 1));
		figure2.setPoints(points);
		
		
		RandomFigure figure = new RandomFigure();
		points = new Vector<Point>();
		points.add(new Point(0, 0));
		points.add(new Point(1, 0));
		points.add(new Point(2, 0));
		points.add(new Point(2, 1));
		figure.setPoints(points);
				
		figure2.setAlterNative();
		
		figures.add(figure);
		figures.add(figure2);
		ArrayList<Hint> hints = new ArrayList<Hint>();
		hints.add(new Hint(figure, new Generator.Pos(0, 0)));
		hints.add(new Hint(figure2, new Generator.Pos(0, 1)));
		
		
			// Each pick is removed from a copy of Generator.typesSupported, so the two figures
			// never get the same spec type. At least two supported types are needed, or nextInt(0)
			// throws IllegalArgumentException.
			Vector<Type> specTypes = new Vector<Type>();
			specTypes.addAll(Generator.typesSupported);
			Random rnd = new Random();
			figure2.setSpecType(specTypes.remove(rnd.nextInt(specTypes .size())));
			figure.setSpecType(specTypes.remove(rnd.nextInt(specTypes .size())));
			
					
					
		
		return new Level(types, figures, hints);
	}

	/**
	 * A 3x3 grid with one SHADOW corner leaves 8 LEVEL_0 cells for two 4-point figures; figure2 is
	 * marked alternative, so solving and drawing use its other point set by column parity.
	 */
	public static Level initLevel2() {
		
		ArrayList<ArrayList<Type>> types = new ArrayList<ArrayList<Type>>();
		ArrayList<Type> array = new ArrayList<Type>();
		array.add(Type.LEVEL_0);
		array.add(Type.LEVEL_0);
		array.add(Type.SHADOW);
		types.add(array);
		
		array= new ArrayList<Type>();
		array.add(Type.LEVEL_0);
		array.add(Type.LEVEL_0);
		array.add(Type.LEVEL_0);		
		types.add(array);
		
		// The third row is a separate copy of the second.
		types.add((ArrayList<Type>)types.get(1).clone());				
		

		
		ArrayList<Figure> figures = new ArrayList<Figure>();
		
		RandomFigure figure = new RandomFigure();
		Vector<Point>points = new Vector<Point>();
		points.add(new Point(0, 0));
		points.add(new Point(0, 1));
		points.add(new Point(1, 0));
		points.add(new Point(2, 0));
		figure.setPoints(points);		
		
		
		figures.add(figure);
		
		RandomFigure figure2 = new RandomFigure();
		points = new Vector<Point>();
		points.add(new Point(1, 0));
		points.add(new Point(0, 0));
		points.add(new Point(1, 1));
		points.add(new Point(0, 1));
		figure2.setPoints(points);	
					
		
		figure2.setAlterNative();
		
		figures.add(figure2);		
		
		// Types are drawn without repeats, as in initLevel1.
		Vector<Type> types2 = new Vector<Type>();
		types2.addAll(Generator.typesSupported);
		Random rand = new Random();
		
		figure.setSpecType(types2.remove(rand.nextInt(types2.size())));
		figure2.setSpecType(types2.remove(rand.nextInt(types2.size())));

		ArrayList<Hint> hints = new ArrayList<Hint>();
		hints.add(new Hint(figure, new Generator.Pos(0, 0)));
		hints.add(new Hint(figure2, new Generator.Pos(1, 1)));
		
		return new Level(types, figures, hints);
	}
	/**
	 * A 3x4 grid of 12 LEVEL_0 cells for three 4-point figures; drawing three distinct spec types
	 * needs at least three supported types.
	 */
	public static Level initLevel3() {
		
		ArrayList<ArrayList<Type>> types = new ArrayList<ArrayList<Type>>();
		ArrayList<Type> array = new ArrayList<Type>();
		array.add(Type.LEVEL_0);
		array.add(Type.LEVEL_0);		
		array.add(Type.LEVEL_0);		
		array.add(Type.LEVEL_0);
		types.add(array);
		
		// Each row is its own clone of the first list, so the rows share no list.
		types.add((ArrayList<Type>)array.clone());	
		types.add((ArrayList<Type>)array.clone());				
		

		
		ArrayList<Figure> figures = new ArrayList<Figure>();
		
		RandomFigure figure = new RandomFigure();
		Vector<Point>points = new Vector<Point>();
		points.add(new Point(0, 0));
		points.add(new Point(0, 1));
		points.add(new Point(0, 2));
		points.add(new Point(0, 3));
		figure.setPoints(points);			
		figures.add(figure);
				
		RandomFigure figure2 = new RandomFigure();
		points = new Vector<Point>();
		points.add(new Point(1, 0));
		points.add(new Point(0, 0));
		points.add(new Point(1, 1));
		points.add(new Point(0, 1));
		figure2.setPoints(points);							
		figures.add(figure2);		
		
		RandomFigure figure3 = new RandomFigure();
		points = new Vector<Point>();
		points.add(new Point(1, 0));
		points.add(new Point(0, 0));
		points.add(new Point(1, 1));
		points.add(new Point(0, 1));
		figure3.setPoints(points);			
		
		figures.add(figure3);
		
		Vector<Type> types2 = new Vector<Type>();
		types2.addAll(Generator.typesSupported);
		Random rand = new Random();
		
		figure.setSpecType(types2.remove(rand.nextInt(types2.size())));
		figure2.setSpecType(types2.remove(rand.nextInt(types2.size())));
		figure3.setSpecType(types2.remove(rand.nextInt(types2.size())));
		

		ArrayList<Hint> hints = new ArrayList<Hint>();
		hints.add(new Hint(figure, new Generator.Pos(0, 0)));
		hints.add(new Hint(figure2, new Generator.Pos(1, 2)));
		hints.add(new Hint(figure3, new Generator.Pos(1, 0)));
		
		return new Level(types, figures, hints);
	}
	public static void storeLevel(SavesHandler sh, Level level) {
		
		sh.setStringParam(STRING_LEVEL, levelToString(level));
	}
	
	/**
	 * Stores an already serialized string as-is, under the same key as the Level overload.
	 */
	public static void storeLevel(SavesHandler sh, String level) {
		
		sh.setStringParam(STRING_LEVEL, level);
	}
	
	public static String getStoredLevel(SavesHandler sh) {
		// Returns null when no level string has been saved.
		return sh.getStringParam(STRING_LEVEL, null);
	}
	

	public static Level restoreLevel(SavesHandler sh) {
		
		// A malformed string makes restoreLevelFromString return null, and that null is passed
		// straight back without trying the per-key layout.
		if (sh.getStringParam(STRING_LEVEL, null) != null)
			return restoreLevelFromString(sh.getStringParam(STRING_LEVEL, null));
		
		// In the per-key layout, x holds rows, y holds cols and c holds the figure count; -1 means
		// the key is absent.
		int rows = sh.getIntParam(PREFIX + "x", -1); 
		int cols = sh.getIntParam(PREFIX + "y", -1); 
		int figuresSize = sh.getIntParam(PREFIX + "c", -1);
		
		
		
		// Only rows is tested. With no saved data, LevelThread.getLevel supplies a level and also
		// starts background generation.
		if (rows == -1) {
			return LevelThread.getLevel();
		}	
		
		ArrayList<ArrayList<Type>> types = new ArrayList<ArrayList<Type>>();
		ArrayList<Figure> figures = new ArrayList<Figure>();
		for (int r = 0; r < rows; r++) {
			ArrayList<Type> ts = new ArrayList<Type>(cols);
			for (int c = 0; c < cols; c++) {
				String str = sh.getStringParam(PREFIX + "type." + r + "." + c, null);
				ts.add(Type.getTypeByName(str));
			}
			types.add(ts);
		}
		for (int i = 0; i < figuresSize; i++) {
			RandomFigure f = new RandomFigure();
			Vector<Point> pts = new Vector<Point>();
			String str = sh.getStringParam(PREFIX + "figure." + i + ".type", null);
			f.setSpecType(Type.getTypeByName(str));
			// A missing point count defaults to 0, leaving the figure with no points.
			int ptsSize = sh.getIntParam(PREFIX + "figure." + i + ".pointssize", 0);
			for (int j = 0; j < ptsSize; j++) {
				int row = sh.getIntParam(PREFIX + "figure." + i + ".points." + j + ".row", 0);
				int col = sh.getIntParam(PREFIX + "figure." + i + ".points." + j + ".col", 0);
				pts.add(new Point(row, col));
			}
			f.setPoints(pts);
			Boolean alter = sh.getBooleanParam(PREFIX + "figure." + i + ".alter", false);
			
			//read alternating property
			if (Boolean.valueOf(alter)) {
				f.setAlterNative();
			}
			
			figures.add(f);
		}

		// The per-key layout stores no hints, so the level gets an empty hint list rather than
		// null.
		return new Level(types, figures, new ArrayList<Hint>());
	}
	
	/**
	 * Field order: rows, cols, figure count, each cell's type name row by row, then for each
	 * figure its spec type, point count, alternative flag and row,col pairs, then the hint count
	 * and each hint. Example: a 1x2 LEVEL_0 level with one non-alternative figure of spec type
	 * TYPE at point (0,0) and an empty hint list gives
	 * "1,2,1,LEVEL_0,LEVEL_0,TYPE,1,false,0,0,0,".
	 */
	public static String levelToString(Level level){
		ArrayList<ArrayList<Type>> types = level.getTypes();
		ArrayList<Figure> figures = level.getFigures();
		int rows = types.size();
		// The column count comes from the first row, so the grid must be rectangular and have at
		// least one row.
		int cols = types.get(0).size();
		int elemsSize = figures.size();
		String layoutStr =  "";
		layoutStr += rows + ",";
		layoutStr += cols + ",";
		layoutStr += elemsSize + ",";
		
		for (int i = 0; i < rows; i++)
			for (int j = 0; j < cols; j++) {
				layoutStr += types.get(i).get(j).name() + ",";
			}
		for (int i = 0; i < elemsSize; i++){
			Figure curElem = figures.get(i);
			Vector<Point> curPoints = curElem.getPoints();
			layoutStr+= curElem.getSpecType().name() + ",";
			layoutStr+= curPoints.size() + ",";
			// A boolean appends "true" or "false", which Boolean.parseBoolean reads back.
			layoutStr+= curElem.isAlterNative() + ",";
			for(int j=0; j<curPoints.size(); j++){
				layoutStr+= curPoints.get(j).getRow() + ",";
				layoutStr+= curPoints.get(j).getCol() + ",";			
				}			
			}
		// With null hints the section is left out entirely; restoreLevelFromString then finds no
		// comma left and keeps hints null.
		if (level.getHints() != null) {
			layoutStr+= level.getHints().size() + ",";
			for (int i = 0; i < level.getHints().size(); i++)
				layoutStr+= level.getHints().get(i).toSaveString() + "^";
		}
		return layoutStr;
	}
	
	public static Level restoreLevelFromString(String savedLevel){	
		try {
			// Each field is parsed up to the next comma, then the string is cut past it. A missing
			// comma makes indexOf return -1, substring throws, and the outer catch returns null.
			int rows = Integer.parseInt(savedLevel.substring(0,	savedLevel.indexOf(",")));			
			savedLevel = savedLevel.substring(savedLevel.indexOf(",") + 1);
			int cols = Integer.parseInt(savedLevel.substring(0,savedLevel.indexOf(",")));			
			savedLevel = savedLevel.substring(savedLevel.indexOf(",") + 1);
			int figuresSize = Integer.parseInt(savedLevel.substring(0,	savedLevel.indexOf(",")));
			savedLevel = savedLevel.substring(savedLevel.indexOf(",") + 1);
			
			// -1 rows means no level, matching the absent marker of the per-key layout.
			if (rows==-1){
				return null;
			}
			
			ArrayList<ArrayList<Type>> types = new ArrayList<ArrayList<Type>>();
			ArrayList<Figure> figures = new ArrayList<Figure>();
			for (int r = 0; r < rows; r++) {
				ArrayList<Type> ts = new ArrayList<Type>(cols);
				for (int c = 0; c < cols; c++) {				
					Type type = Type.getTypeByName(savedLevel.substring(0, savedLevel.indexOf(",")));
					savedLevel = savedLevel.substring(savedLevel.indexOf(",") + 1);
					
					ts.add(type);
				}
				types.add(ts);
			}
			for (int i = 0; i < figuresSize; i++) {
				RandomFigure f = new RandomFigure();
				Vector<Point> pts = new Vector<Point>();
				Type specType = Type.getTypeByName(savedLevel.substring(0, savedLevel.indexOf(",")));
				savedLevel = savedLevel.substring(savedLevel.indexOf(",") + 1);
				
				f.setSpecType(specType);
				int ptsSize = Integer.parseInt(savedLevel.substring(0,savedLevel.indexOf(",")));
				savedLevel = savedLevel.substring(savedLevel.indexOf(",") + 1);
				
				// Spec type, point count, then alternative flag: the same order levelToString
				// writes.
				Boolean isAlter = Boolean.parseBoolean(savedLevel.substring(0,savedLevel.indexOf(",")));
				savedLevel = savedLevel.substring(savedLevel.indexOf(",") + 1);
				for (int j = 0; j < ptsSize; j++) {
					int row = Integer.parseInt(savedLevel.substring(0, savedLevel.indexOf(",")));
					savedLevel = savedLevel.substring(savedLevel.indexOf(",") + 1);
					int col = Integer.parseInt(savedLevel.substring(0,savedLevel.indexOf(",")));
					savedLevel = savedLevel.substring(savedLevel.indexOf(",") + 1);

					pts.add(new Point(row, col));
				}
				f.setPoints(pts);
				if (isAlter)
					f.setAlterNative();
				figures.add(f);
			}
			ArrayList<Hint> hints = null;
			// The hint section is optional; when no comma remains, hints stays null.
			if (savedLevel.indexOf(",") != -1){
				try {
					int hintSize = Integer.parseInt(savedLevel.substring(0, savedLevel.indexOf(",")));
					savedLevel = savedLevel.substring(savedLevel.indexOf(",") + 1);
					hints = new ArrayList<Hint>();
					for (int i = 0; i < hintSize; i++) {
						String curHintStr = savedLevel.substring(0, savedLevel.indexOf("^"));
						savedLevel = savedLevel.substring(savedLevel.indexOf("^") + 1);
						Hint hint = Hint.fromSaveString(curHintStr);
						hints.add(hint);
					}
				} catch (Exception e) {
					// A broken hint section drops only the hints; the level is still returned with
					// null hints.
					e.printStackTrace();
					hints = null;
				}
			}
		return new Level(types, figures, hints);
		} catch (Exception e) {
			// Any parse failure in the grid or figures makes the whole restore return null.
			return null;
		}
	}
}

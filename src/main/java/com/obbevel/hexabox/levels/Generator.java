/*
 * Builds a Level: a stored level from a JSON asset or a built-in one when the current level number
 * has one, otherwise a generated puzzle packed from random figures on an int grid. Each grid cell
 * counts the figures covering it; generateField puts the first figure at the centre and each later
 * one where it touches the most occupied cells, recording a Hint per placement. convertField then
 * crops the grid into rows of Types, calls setAlterNative on figures by column parity and moves
 * the hints into cropped coordinates. The JSON map is cached in a static field after the first
 * successful load.
 */
package com.obbevel.hexabox.levels;

import com.google.gson.Gson;
import com.obbevel.common.activity.DataProvider;
import com.obbevel.common.ui.Type;
import com.obbevel.common.util.Point;
import com.obbevel.hexabox.RetrieveAndSaveJSONDataFromFile;
import com.obbevel.hexabox.figures.Figure;
import com.obbevel.hexabox.figures.RandomFigure;
import com.obbevel.hexabox.util.GameData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.Vector;

public class Generator {

	/**
	 * Level number to stored level string; once loaded, even as an empty map, the asset is not
	 * read again.
	 */
	private static HashMap<Integer, String> jsonLevels; 
	
	/**
	 * Pool of special types that genFigures draws from without replacement, so its seven entries
	 * cap a level at seven figures; drawing more would make Random.nextInt(0) throw.
	 */
	public static Set<Type> typesSupported = new HashSet<Type>();
	
	static {
		typesSupported.add(Type.BALL_1);
		typesSupported.add(Type.BALL_2);
		typesSupported.add(Type.BALL_3);
		typesSupported.add(Type.BALL_4);
		typesSupported.add(Type.BALL_5);
		typesSupported.add(Type.BONUS_0);
		typesSupported.add(Type.BONUS_1);
	}
	
	public static Level generateNewLevel() {
		try {
			
			if (jsonLevels == null) {
				String jsonStringJSON = RetrieveAndSaveJSONDataFromFile.loadJSONFromAsset(DataProvider.getInstance().getCommonHandler().getContext());
				JsonLevels jsonLevelsInternal;
				try {
				// A null, empty or unparsable asset yields an empty map, so levels fall through to
				// the built-ins or to generation.
				if (jsonStringJSON != null && !jsonStringJSON.isEmpty()) {
					Gson gson = new Gson();
					jsonLevelsInternal = gson.fromJson(jsonStringJSON, JsonLevels.class);
				} else  {
					jsonLevelsInternal = new JsonLevels();
				}
				} catch(Exception e) {
					jsonLevelsInternal = new JsonLevels();
				}
				jsonLevels = jsonLevelsInternal.jsonLevelsToMap();
		    }
			
			// A stored entry wins over the built-in levels, even for level numbers 0..2.
			if (jsonLevels != null && jsonLevels.size() > 0 && jsonLevels.containsKey(GameData.getInstance().getLevelNumber()) ) {
				System.out.println("TestLevels load from json");
				return LevelsBuilder.restoreLevelFromString(jsonLevels.get(GameData.getInstance().getLevelNumber()));
			} else {
				System.out.println("TestLevels level not contains in json or empty");
				if (GameData.getInstance().getLevelNumber() == 0) {
					return LevelsBuilder.initLevel1();
				} else if (GameData.getInstance().getLevelNumber() == 1) {
					return LevelsBuilder.initLevel2();
				} else if (GameData.getInstance().getLevelNumber() == 2) {
					return LevelsBuilder.initLevel3();
				}
			} 
			return genLevelByData();
		} catch (Exception e) {
			System.out.println("TestLevels exception");
			e.printStackTrace();
			// A stored or built-in level that fails gives way to a generated one with fresh figures.
			return genLevelByData();
			
		}
	}

	/**
	 * Generation runs in three stages. First, up to 100 tries on a field sized by the figure
	 * count. Then 10 tries on a 7x7 field with fewer figures. Finally, one try with fewer still,
	 * which is returned with only the figures that it placed.
	 */
	private static Level genLevelByData() {
		int figuresNum = DifficultyProcessor.getFiguresNum();
		int maxSize = getMaxFieldSize(figuresNum);
		
		ArrayList<Figure> figures = new ArrayList<Figure>();
		ArrayList<Hint> hints = new ArrayList<Hint>();
		ArrayList<Figure> restFigures = new ArrayList<Figure>();
		int cycles = 0;
		
		while (true) {
			// generateField removes each figure it places, so an empty list means all fit;
			// restFigures is a copy taken beforehand holding the full set for the Level.
			figures = genFigures(figuresNum);
			restFigures = (ArrayList<Figure>) figures.clone();
			int[][] field = new int[maxSize][maxSize];
			hints = new ArrayList<Hint>();
			HashMap<Figure, Integer> alterPoses = generateField(field, figures, false, hints);
			if (figures.size() == 0) {
				return new Level(convertField(field, alterPoses, hints), restFigures, hints);
			} else {
				cycles++;
			}
			
			if (figures.size() > 0 && cycles < 100) {
				
			} else {
				break;
			}
		}
		
		// DifficultyProcessor caps the count at 7, so this stage normally tries one figure fewer,
		// for example 7 becomes 6, on a 7x7 field.
		if (figuresNum > 7) {
			figuresNum = figuresNum - 3;
		} else {
			figuresNum = figuresNum - 1;
		}
		
		cycles = 0;
		while (true) {
			figures = genFigures(figuresNum);
			restFigures = (ArrayList<Figure>) figures.clone();
			int[][] field = new int[7][7];
			hints = new ArrayList<Hint>();
			HashMap<Figure, Integer> alterPoses = generateField(field, figures, false, hints);
			if (figures.size() == 0) {
				return new Level(convertField(field, alterPoses, hints), restFigures, hints);
			} else {
				cycles++;
			}
			
			if (figures.size() > 0 && cycles < 10) {
				
			} else {
				break;
			}
		}
		
		// Success returns from the loop, so figures here holds the figures left unplaced by the
		// last second-stage try.
		if (figures.size() > 0) {
			if (figuresNum > 6) {
				figuresNum = figuresNum - 2;
			} else {
				figuresNum = figuresNum - 1;
			}
			
			figures = genFigures(figuresNum);
			restFigures = (ArrayList<Figure>) figures.clone();
			int[][] field = new int[7][7];
			hints = new ArrayList<Hint>();
			HashMap<Figure, Integer> alterPoses = generateField(field, figures, false, hints);
			// removeAll keeps only the figures generateField placed, so the level offers exactly
			// the figures drawn in its field.
			restFigures.removeAll(figures);
			return new Level(convertField(field, alterPoses, hints), restFigures, hints);
		}
		

		
		throw new IllegalStateException("Can't gen level");

	}
	
	/**
	 * Returns each placed figure's x anchor, which convertField uses for the alternative-form
	 * parity. The rest go from the end of the list backward, and placement stops at the first
	 * figure with no spot, leaving it and every lower-indexed figure in the list. Every caller
	 * here passes canStackMore as false, so figures never overlap.
	 */
	private static HashMap<Figure, Integer> generateField(int[][] field,
			ArrayList<Figure> figures, boolean canStackMore, ArrayList<Hint> hints) {
		Pos pos;
		HashMap<Figure, Integer> alterPos = new HashMap<Figure, Integer>();
		pos = getInitPos(field, figures.get(0));
		// A negative centre means the first figure is wider than the field; nothing is placed and
		// the caller sees a failed try.
		if (pos.x < 0 || pos.y < 0) return alterPos;
		addFigure(field, figures.get(0), pos);
		hints.add(new Hint(figures.get(0), pos));
		alterPos.put(figures.get(0), pos.x);
		figures.remove(0);
		int i;
		// Walking backward keeps remove(i) from shifting entries still to be visited.
		for (i = figures.size() - 1; i >= 0; i--) {

			pos = getBestPos(field, figures.get(i), canStackMore);

			if (pos == null || pos.x < 0 || pos.y < 0) {
				break;
			}

			addFigure(field, figures.get(i), pos);
			hints.add(new Hint(figures.get(i), pos));
			alterPos.put(figures.get(i), pos.x);
			figures.remove(i);
		}

		return alterPos;
	}

	/**
	 * Tries every cell as anchor, keeps the anchors tied for the highest positive contact score
	 * and picks one at random; anchors scoring 0 are never chosen, so each figure touches one
	 * already placed, and null means none fits that way.
	 */
	private static Pos getBestPos(int[][] field, Figure figure, boolean canStackMore) {
		int best = -1;
		Vector<Pos> dif = new Vector<Pos>();
		int canFit = -1;

		for (int i = 0; i < field.length; i++) {
			for (int j = 0; j < field[i].length; j++) {
				canFit = isCanFit(field, i, j, figure, canStackMore);
				if (canFit > 0 && (canFit > best || best == -1)) {
					best = canFit;
					dif.removeAllElements();
					dif.add(new Pos(i, j));
				} else if (canFit != -1 && canFit == best) {
					dif.add(new Pos(i, j));
				}
			}
		}

		if (dif.size() == 0) {
			return null;
		}
		int rand = (int) (dif.size() * Math.random());
		return dif.get(rand);
	}

	/**
	 * Returns -1 if any cell of the figure at anchor (x, y) leaves the square field or is taken
	 * (with canStackMore, holds more than 4); otherwise the sum of occupied neighbours over its
	 * cells, e.g. two cells each touching one occupied cell give 2.
	 */
	private static int isCanFit(int[][] field, int x, int y, Figure figure, boolean canStackMore) {
		int score = 0;
		int fieldSize = field.length;
		for (Point p : figure.getPoints()) {
			if (p.getCol() + x >= fieldSize) {
				return -1;
			}
			
			if (p.getRow() + y >= fieldSize) {
				return -1;
			}

			if (canStackMore) {
				if (field[p.getCol() + x][p.getRow() + y] > 4) {
					return -1;
				}
			} else {
				if (field[p.getCol() + x][p.getRow() + y] > 0) {
					return -1;
				}
			}
			
			score = score + getScoreFor(field, p.getCol() + x, p.getRow() + y);
		}
		return score;
	}

	/**
	 * Counts occupied orthogonal neighbours, 0..4; field.length bounds both axes, which relies on
	 * the square fields genLevelByData builds.
	 */
	private static int getScoreFor(int[][] field, int x, int y) {
		int result = 0;
		if (x - 1 >= 0) {
			result = result + (field[x - 1][y] > 0 ? 1 : 0);
		}
		if (y - 1 >= 0) {
			result = result + (field[x][y - 1] > 0 ? 1 : 0);
		}
		if (x + 1 < field.length) {
			result = result + (field[x + 1][y] > 0 ? 1 : 0);
		}
		if (y + 1 < field.length) {
			result = result + (field[x][y + 1] > 0 ? 1 : 0);
		}
		return result;
	}

	/**
	 * Increments instead of setting, so a cell's value is how many figures cover it, which
	 * convertField maps to LEVEL_0..LEVEL_4.
	 */
	private static void addFigure(int[][] field, Figure figure, Pos pos) {
		for (Point p : figure.getPoints()) {
			field[pos.x + p.getCol()][pos.y + p.getRow()]++;
		}
	}

	/**
	 * Example: on a 7-wide field a figure with largest column offset 2 gets x = (7-2)/2 = 2,
	 * spanning columns 2..4.
	 */
	private static Pos getInitPos(int[][] field, Figure figure) {
		Pos figureSize = getFigureMaxX(figure);
		int centerX = (field.length - figureSize.x) / 2;
		int centerY = (field[0].length - figureSize.y) / 2;
		return new Pos(centerX, centerY);
	}

	/**
	 * Largest column and row offsets among the points, starting from 0, not the width and height.
	 */
	private static Pos getFigureMaxX(Figure figure) {
		int x = 0, y = 0;
		for (Point p : figure.getPoints()) {
			if (p.getCol() > x) {
				x = p.getCol();
			}
			if (p.getRow() > y) {
				y = p.getRow();
			}
		}
		return new Pos(x, y);
	}

	/**
	 * Reads field[column][row] while building rows, so the result is transposed from the int grid:
	 * counts 1..5 become LEVEL_0..LEVEL_4 and anything else SHADOW.
	 */
	private static ArrayList<ArrayList<Type>> convertField(int[][] field, HashMap<Figure, Integer> alterPos, ArrayList<Hint> hints) {
		ArrayList<ArrayList<Type>> res = new ArrayList<ArrayList<Type>>();
		boolean emptyLine = true;
		boolean fulLegde = true;
		int countleadingAllEmptyLinesCount = 0;
		int countLeadingNoSadowColumns = 0;

		for (int i = 0; i < field.length; i++) {

			ArrayList<Type> line = new ArrayList<Type>();
			emptyLine = true;
			for (int j = 0; j < field[i].length; j++) {

				if (field[j][i] == 1) {
					line.add(Type.LEVEL_0);
				} else if (field[j][i] == 2) {
					line.add(Type.LEVEL_1);
				} else if (field[j][i] == 3) {
					line.add(Type.LEVEL_2);
				} else if (field[j][i] == 4) {
					line.add(Type.LEVEL_3);
				} else if (field[j][i] == 5) {
					line.add(Type.LEVEL_4);
				} else {
					line.add(Type.SHADOW);
				}
				if (field[j][i] > 0) {
					emptyLine = false;
					fulLegde = false;
				}
			}

			// Every row with no occupied cell is dropped, but only those before the first occupied
			// row are counted, since fulLegde turns false at the first occupied cell.
			if (!emptyLine) {
				res.add(line);
			} else {
				if (fulLegde) {
					countleadingAllEmptyLinesCount++;
				}
			}

		}

		for (int i = 0; i < res.get(0).size(); i++) {

			boolean noNonShadow = true;
			for (int j = 0; j < res.size(); j++) {
				if (res.get(j).get(i) != Type.SHADOW) {
					noNonShadow = false;
					break;
				}
			}
			if (noNonShadow) {
				countLeadingNoSadowColumns++;
			} else {
				break;
			}
		}

		// A figure is flagged when its anchor column, measured from the first occupied column, is
		// odd: anchor 3 with 2 empty leading columns gives 3-2+1 = 2, which is even, so it is
		// flagged.
		for (Figure fig : alterPos.keySet()) {
			if ((alterPos.get(fig) - countLeadingNoSadowColumns + 1) % 2 == 0) {
				for (Hint hint : hints) {
					if (hint.getFig().equals(fig)) {
						hint.getFig().setAlterNative();
					}
				}
				fig.setAlterNative();
			}
		}

		//убираем пустые колонки, проходя справа налево
		int countReversRight = 0;
		boolean startCutting = true;
		if (res.size() > 0) {
			// Going right to left keeps removals from shifting columns not yet checked; only
			// columns removed after the first occupied one is met, those left of it, are counted,
			// as they are the ones that shift hint columns.
			for (int i = res.get(0).size() - 1; i > -1; i--) {
				
				boolean noNonShadow = true;
				for (int j = 0; j < res.size(); j++) {
					if (res.get(j).get(i) != Type.SHADOW) {
						noNonShadow = false;
						startCutting = false;
						break;
					}
				}
				
				if (noNonShadow) {
					for (int j = 0; j < res.size(); j++) {
						res.get(j).remove(i);
					}
					if (!startCutting) {
						countReversRight++;
					}
				}
				
			}
		}
		
		// Hints were stored as (column, row); the swap makes x the row and y the column to match
		// res.
		for (Hint hint : hints) {
		      int oldX = hint.getPos().x;
		      hint.getPos().setX(hint.getPos().y);
		      hint.getPos().setY(oldX);
		}
		
		// Example: a hint at row 3, column 4 with one leading empty row and two columns cut on the
		// left ends at (2, 2).
		for (Hint hint : hints) {
		      hint.getPos().setX(hint.getPos().x - countleadingAllEmptyLinesCount);
		      hint.getPos().setY(hint.getPos().y - countReversRight);
		}
		
		return res;
	}

	/**
	 * Each figure gets a random shape from Figure.genRandomFigure and a distinct special type
	 * taken from a copy of typesSupported.
	 */
	private static ArrayList<Figure> genFigures(int number) {
		Vector<Type> types = new Vector<Type>();
		types.addAll(typesSupported);
		ArrayList<Figure> res = new ArrayList<Figure>(number);
		Random rand = new Random();
		for (int i = 0; i < number; i++) {
			RandomFigure fig = new RandomFigure();
			Figure baseFigure = Figure.genRandomFigure();
			fig.setPoints(baseFigure.getPoints());
			fig.setSpecType(types.remove(rand.nextInt(types.size())));
			res.add(fig);
		}
		return res;
	}

	/**
	 * Field edge by figure count: 3 or fewer give 7, then 9, 10, 11, 12, 13 for 4..8, and 15 above
	 * that.
	 */
	private static int getMaxFieldSize(int number) {
		
		Math.random();
		if (number <= 3) {
			return 7;
		} else if (number == 4) {
			return 9;
		} else if (number == 5) {
			return 10;
		} else if (number == 6) {
			return 11;
		} else if (number == 7) {
			return 12;
		} else if (number == 8) {
			return 13;
		}
		

		return 15;
	}
	
	
	/**
	 * Mutable grid coordinate; the -1 field defaults are always overwritten by the only
	 * constructor.
	 */
	public static class Pos {
		public Pos(int x, int y) {
			this.x = x;
			this.y = y;
		}
		public int x = -1;
		public int y = -1;
		
		void setX(int value) {
	    	this.x = value;
	    }
	    
	    void setY(int value) {
	    	this.y = value;
	    }
	    
	    @Override
		public String toString() {
			return "X=" + x + ",Y=" + y;
		}

		/**
		 * Saved as "x.y"; fromSaveString splits at the first dot, so "-1.2" reads back as x -1, y
		 * 2.
		 */
		public String toSaveString() {
			return x + "." + y;
		}
		
		public static Pos fromSaveString(String s) {
			int left = Integer.parseInt(s.substring(0, s.indexOf(".")));
			int right = Integer.parseInt(s.substring(s.indexOf(".") + 1));
			return new Pos(left, right);
		}
		
	}
}

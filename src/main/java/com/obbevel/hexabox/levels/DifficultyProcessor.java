/*
 * Chooses how many figures a new level gets: a random default that widens with levels completed,
 * then nudged by a weighted score of errors on the last five levels, kept in saves under proc.0 to
 * proc.-4, and clamped to 3..7. setLastLevelErrors records the newest count, and each
 * getFiguresNum call ages the history by one slot whether or not a new count was recorded.
 */
package com.obbevel.hexabox.levels;

import com.obbevel.common.saves.SavesHandler;
import com.obbevel.hexabox.util.GameData;

import java.util.Random;

//процессит сложность, используя информацию с сейвов
public class DifficultyProcessor {
	private static final int MIN_FIGURES = 3;
	private static final int MAX_FIGURES = 7;
	private static final Random rand = new Random();
	
	public static int getFiguresNum() {
		int defValue = getDefaultFiguresNum();
		int newValue = 0;
		SavesHandler saves = GameData.getInstance().getSaves();
		int hardLevels = 0;
		// A missing count reads as 2, so a fresh save scores 10+8+6+4+2 = 30, the hardest band,
		// which means two figures fewer once adjustment applies.
		int lastLevelErrors = saves.getIntParam("proc.0", 2);
		int lastMissed3 = saves.getIntParam("proc.-1", 2);
		int lastMissed2 = saves.getIntParam("proc.-2", 2);
		int lastMissed1 = saves.getIntParam("proc.-3", 2);
		int lastMissed0 = saves.getIntParam("proc.-4", 2);
		
		//кладем сюда ошибки с последних 5ти уровней
		if( lastLevelErrors > 1) {
			hardLevels += 10;
		} else if( lastLevelErrors > 0) {
			hardLevels += 5;
		}
		if( lastMissed3 > 1) {
			hardLevels += 8;
		} else if( lastMissed3 > 0) {
			hardLevels += 4;
		}
		if( lastMissed2 > 1) {
			hardLevels += 6;
		} else if( lastMissed2 > 0) {
			hardLevels += 3;
		}
		if( lastMissed1 > 1) {
			hardLevels += 4;
		} else if( lastMissed1 > 0) {
			hardLevels += 2;
		}
		if( lastMissed0 > 1) {
			hardLevels += 2;
		} else if( lastMissed0 > 0) {
			hardLevels += 1;
		}
		
		// With errors 1,0,0,0,0 the score is 5, which adds a figure. With 2,1,0,0,0 it is 14,
		// which removes one. A score of 8..13 keeps the default.
		if( hardLevels < 8) {
			newValue += 1;
		}
		if( hardLevels >= 14 && hardLevels < 22) {
			newValue += -1;
		}
		if( hardLevels >= 22) {
			newValue += -2;
		}
		
		// History shifts before the early return, so it ages on every call; the old proc.-4 value
		// is dropped and proc.0 is read again next time unless setLastLevelErrors overwrites it.
		saves.setIntParam("proc.-1", lastLevelErrors);
		saves.setIntParam("proc.-2", lastMissed3);
		saves.setIntParam("proc.-3", lastMissed2);
		saves.setIntParam("proc.-4", lastMissed1);
		
		if( GameData.getInstance().getLevelNumber() < 6) {
			//первые 6 уровней не процессим
			return defValue;
		}
		
		// Example: default 4 with score 30 gives 2, raised to 3; default 7 with score 0 gives 8,
		// cut to 7.
		newValue = defValue + newValue;
		if (newValue < MIN_FIGURES) {
			newValue = MIN_FIGURES;
		}
		
		if (newValue > MAX_FIGURES) {
			newValue = MAX_FIGURES;
		}
		
		return (int)newValue;
	}
	
	/**
	 * Ranges by levels completed: 3 below 5, 3..4 below 40, 3..5 below 100, 3..6 below 250, 4..6
	 * below 500, and 4..7 from there on.
	 */
	private static int getDefaultFiguresNum() {
		//первые 5 уровней
		if (GameData.getInstance().getLevelsCompleted() < 5) {
			return 3;
		}
		
		//до 40го уровня
		if (GameData.getInstance().getLevelsCompleted() < 40) {
			return 3 + rand.nextInt(2);
		}
		
		//до 100го уровня
		if (GameData.getInstance().getLevelsCompleted() < 100) {
			return 3 + rand.nextInt(3);
		}
		
		//до 250го уровня
		if (GameData.getInstance().getLevelsCompleted() < 250) {
			return 3 + rand.nextInt(4);
		}
		
		//до 500го уровня
		if (GameData.getInstance().getLevelsCompleted() < 500) {
			return 4 + rand.nextInt(3);
		}
		
		//до 1000го уровня
		if (GameData.getInstance().getLevelsCompleted() < 1000) {
			return 4 + rand.nextInt(4);
		}
		
		return 4 + rand.nextInt(4);
		
	}
	
	/**
	 * Writes the slot getFiguresNum treats as the most recent level; any exception from the save
	 * store is swallowed.
	 */
	public static void setLastLevelErrors(int lastLevelErrors) {
		try {
			GameData.getInstance().getSaves().setIntParam("proc.0", lastLevelErrors);
		} catch (Exception e) {
			
		}
	}
}

/*
 * Turns a score into a bonus by counting the stored thresholds, in order, that the score reaches.
 */
package com.obbevel.common.highscore;

import java.util.Vector;

public class ScoreBonus {
	
	private static Vector<Integer> scores;
	
	static {
		scores = new Vector<Integer>();
	}
	
	public static int getBonus(int score) {
		
		if (scores.size() == 0 || score == 0) {
			return 0;
		}
		
		// Starts one above the threshold count and drops one per leading threshold reached; e.g.
		// thresholds 10, 20, 30 with score 25 give 4, 3, 2.
		int bonus = scores.size() + 1;
		for (int i = 0; i < scores.size(); i++) {
			if (score >= scores.get(i)) {
				bonus--;
			} else {
				break;
			}
		}
		
		return mapBonusCode(bonus);
	}

	private static int mapBonusCode(int bonus) {
		int ret = bonus;
		
		// Only 101 to 109 are remapped; every other value is returned unchanged.
		switch (bonus) {
		case 0: break;
		case 101: ret = 200; break;
		case 102: ret = 500; break;
		case 103: ret = 1000; break;
		case 104: ret = 10000; break;
		case 105: ret = 100000; break;
		case 106: ret = 1000000; break;
		case 107: ret = 10000000; break;
		case 108: ret = 100000000; break;
		case 109: ret = 1000000000; break;
		}
		
		return ret;
	}
	
	
}

package com.obbevel.hexabox.difficulty;

import com.obbevel.common.storage.GamePreferences;
import com.obbevel.hexabox.data.GameDataProvider;

import java.util.Random;

/**
 * Picks a piece count from the move-count tier, then nudges it by a weighted history of recent
 * values.
 */
public class PieceCountPicker {

    private static final Random random = new Random();

    public static int pickCount() {
        int newCount = baseCount();

        GamePreferences pref = GameDataProvider.getInstance().getStorage();
        // proc.0 holds the latest stored value and proc.-4 the oldest. Missing keys read as 2, so
        // fresh storage sums to 30 and lowers the count by 2.
        int last4 = pref.getInt("proc.0", 2);
        int last3 = pref.getInt("proc.-1", 2);
        int last2 = pref.getInt("proc.-2", 2);
        int last1 = pref.getInt("proc.-3", 2);
        int last0 = pref.getInt("proc.-4", 2);

        int adjust = 0;
        // Weights fall with age. A value above 1 adds 10, 8, 6, 4 or 2, a value of exactly 1 adds
        // half of that, and 0 or less adds nothing.
        int total = 0;

        // Check statistics from most recent
        if (last4 > 1) {
            total += 10;
        } else if (last4 > 0) {
            total += 5;
        }

        if (last3 > 1) {
            total += 8;
        } else if (last3 > 0) {
            total += 4;
        }

        if (last2 > 1) {
            total += 6;
        } else if (last2 > 0) {
            total += 3;
        }

        if (last1 > 1) {
            total += 4;
        } else if (last1 > 0) {
            total += 2;
        }

        if (last0 > 1) {
            total += 2;
        } else if (last0 > 0) {
            total += 1;
        }

        // E.g. all five at 1 sum to 15, which gives -1. Totals of 8..13 leave the count
        // unchanged.
        if (total < 8) adjust = 1;

        // Higher recent totals lower the count
        if (total >= 14 && total < 22) adjust = -1;

        // Very high recent totals lower it further
        if (total >= 22) adjust = -2;

        // Shift the stored history by one step
        pref.putInt("proc.-1", last4);
        // proc.0 is not cleared here. storeCount overwrites it; without that call the same value
        // enters the history again on the next pick.
        pref.putInt("proc.-2", last3);
        pref.putInt("proc.-3", last2);
        pref.putInt("proc.-4", last1);

        // The history shifts even on the first five levels, where the base count is returned
        // without adjustment.
        if (GameDataProvider.getInstance().getLevelCount() < 6) return newCount;

        // The base count is at most 7 and adjust spans -2..+1, so the value is 1..8 before
        // clamping.
        newCount += adjust;

        // Not allowing less than 3 and more than 7
        if (newCount < 3) newCount = 3;
        if (newCount > 7) newCount = 7;

        return newCount;
    }

    private static int baseCount() {
        // First moves must be 3
        if (GameDataProvider.getInstance().getMoveCount() < 5) {
            return 3;
        } else if (GameDataProvider.getInstance().getMoveCount() < 40 ) {
            // Ranges by tier are 3..4, then 3..5, 3..6, 4..6, and 4..7 from 500 moves on.
            return 3 + random.nextInt(2);
        } else if (GameDataProvider.getInstance().getMoveCount() < 100) {
            return 3 + random.nextInt(3);
        } else if (GameDataProvider.getInstance().getMoveCount() < 250) {
            return 3 + random.nextInt(4);
        } else if (GameDataProvider.getInstance().getMoveCount() < 500) {
            return 4 + random.nextInt(3);
        } else if (GameDataProvider.getInstance().getMoveCount() < 1000) {
            return 4 + random.nextInt(4);
        } else {
            return 4 + random.nextInt(4);
        }
    }

    /**
     * Stores the latest value used by the next pick
     */
    public static void storeCount(int newCount) {
        // A failed write leaves the previous proc.0 in place for the next pick.
        try {
            GameDataProvider.getInstance().getStorage().putInt("proc.0", newCount);
        } catch (Exception e) {
            // Storage errors are ignored
        }
    }
}

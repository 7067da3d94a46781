package com.obbevel.hexabox.difficulty;

/**
 * The game's entry to the difficulty history that PieceCountPicker keeps in the preferences.
 */
public class DifficultyManager {

    /**
     * Stores a solved level's failure count as the newest history value ("proc.0"), which the
     * next pick weighs first.
     */
    public static void recordFailures(int failures) {
        PieceCountPicker.storeCount(failures);
    }

    /**
     * The piece count for a level at the player's current difficulty; the history shifts as on
     * every pick.
     */
    public static int getDifficulty() {
        return PieceCountPicker.pickCount();
    }
}

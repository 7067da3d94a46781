/*
 * Keeps one process-wide GamePreferences and Context behind a static instance. initInstance must
 * run before getInstance, which otherwise throws IllegalStateException. Coins are kept in the
 * preferences' saved-score slot, and a reward adds the level's difficulty to them.
 */
package com.obbevel.hexabox.data;

import android.content.Context;

import com.obbevel.common.storage.GamePreferences;
import com.obbevel.hexabox.difficulty.Level;

public class GameDataProvider {

    GamePreferences storage;
    /**
     * Replaced by every initInstance call, and null until the first one.
     */
    static GameDataProvider instance;
    Context context;

    private GameDataProvider(GamePreferences storage, Context context) {
        this.storage = storage;
        this.context = context;

    }

    public static void initInstance(GamePreferences storage, Context context) {
        instance = new GameDataProvider(storage, context);
    }

    public static GameDataProvider getInstance() {
        if (instance != null) {
            return instance;
        } else {
            throw new IllegalStateException("Data provider not instanciated. Call initInstance from your main activity.");
        }
    }

    public int getLevelCount() {
        return storage.getTotalSavedGames();
    };

    public int getMoveCount() {
        return storage.getTotalSavedGames();
    };

    public GamePreferences getStorage() {
        return this.storage;
    }

    /**
     * Adds coins equal to the level's difficulty, so difficulty 3 raises 10 coins to 13, and
     * returns false in every case.
     */
    public boolean addReward(Level level) {
        final int difficulty = level.getDifficulty();
        addCoins(difficulty);
        return false;
    }

    /**
     * Reads the stored score and writes it back, so a negative amount lowers the total.
     */
    public void addCoins(int amount) {
        storage.setTotalSavedScore(getCoins() + amount);
    }

    public int getCoins() {
        return storage.getTotalSavedScore();
    }

}

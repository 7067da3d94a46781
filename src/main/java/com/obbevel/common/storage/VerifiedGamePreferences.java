/*
 * Stores the saved and total scores each beside a hash of the value and returns 0 when the two no
 * longer agree. An optional construction step moves plain scores into this hashed form.
 */
package com.obbevel.common.storage;

import android.content.Context;

import com.obbevel.common.util.Hashing;

import java.security.NoSuchAlgorithmException;

public class VerifiedGamePreferences extends GamePreferences {

    /**
     * Moves each plain score that is present (0 or more) through the overridden setter, then
     * deletes the plain key so it moves only once. Example: a plain savedScore of 80 becomes
     * .saveds = 80 with its hash stored under sh.
     */
    private void verifySavedScores() {

        int currSavedScore = storage.getInt("obbevel." + gameId + ".savedScore", -1);
        if (currSavedScore >= 0) {
            setSavedScore(currSavedScore);
            storage.remove("obbevel." + gameId + ".savedScore");
        }

        int currTotalSavedScore = storage.getInt("obbevel." + gameId + ".total.savedScore", -1);
        if (currTotalSavedScore >= 0) {
            setTotalSavedScore(currTotalSavedScore);
            storage.remove("obbevel." + gameId + ".total.savedScore");
        }
    }

    public VerifiedGamePreferences(Context context, String gameId, boolean verifyScore) {
        // Passing false keeps the base-class migration, which itself builds a
        // VerifiedGamePreferences, from running here.
        super(context, gameId, false);
        if (verifyScore) {
            verifySavedScores();
        }
    }

    private String getTotalScoreHash() {
        // The hashes are stored through the prefixing getString, so they live under
        // obbevel.<gameId>.sth and obbevel.<gameId>.sh, and read null when never written.
        return getString("sth", null);
    }

    private String getSavedScoreHash() {
        return getString("sh", null);
    }

    @Override
    public int getSavedScore() {
        int savedsInt = storage.getInt("obbevel." + gameId + ".saveds", 0);
        // A zero, negative or absent value returns 0 without any hashing.
        if (savedsInt > 0) {
            try {
                String hash = Hashing.signature("", "", savedsInt, "");
                // A missing hash, or one that differs from the one computed now, makes the result
                // 0. For example, editing the .saveds int alone gives 0.
                if (!hash.equals(getSavedScoreHash())) {
                    savedsInt = 0;
                }
            } catch (Exception e) {
                // something goes wrong...
            }
            return savedsInt;
        }
        return 0;
    }

    @Override
    public void setSavedScore(int score) {
        // The value is written first, then its hash. getSavedScore returns the value only while
        // both agree.
        storage.putInt("obbevel." + gameId + ".saveds", score);
        try {
            this.putString("sh", Hashing.signature("", "", score, ""));
        } catch (NoSuchAlgorithmException e) {
            // something goes wrong...
            e.printStackTrace();
        }
    }

    @Override
    public int getTotalSavedScore() {
        // Same check as getSavedScore, using the .total.savedts key and the sth hash.
        int savedsInt = storage.getInt("obbevel." + gameId + ".total.savedts", 0);
        if (savedsInt > 0) {
            try {
                String hash = Hashing.signature("", "", savedsInt, "");
                if (!hash.equals(getTotalScoreHash())) {
                    savedsInt = 0;
                }
            } catch (Exception e) {
                // something goes wrong...
            }
            return savedsInt;
        }
        return 0;
    }

    @Override
    public void setTotalSavedScore(int score) {
        storage.putInt("obbevel." + gameId + ".total.savedts", score);
        try {
            this.putString("sth", Hashing.signature("", "", score, ""));
        } catch (NoSuchAlgorithmException e) {
            // something goes wrong...
            e.printStackTrace();
        }
    }
}

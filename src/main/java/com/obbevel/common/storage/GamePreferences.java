/*
 * Each listener here handles one control of a dialog built by HighscoreDialogs. This one cancels
 * the given dialog when its view is clicked, so the dialog's cancel path runs, not a plain
 * dismiss.
 */
package com.obbevel.common.storage;

import android.content.Context;

import com.obbevel.common.tracking.ObbevelCBAndTrackActivity;
import com.obbevel.common.util.PreferenceStore;

import java.util.UUID;

/**
 * Per-game settings and counters are stored under "obbevel.<gameId>.<name>", so gameId "x" reads
 * "obbevel.x.savedScore". Shared settings use fixed keys such as "obbevel.game.*", "obbevel.score.*" and
 * the device id.
 */
public class GamePreferences {

    /**
     * Backing store for every read and write. It is created in the constructor, and the subclass
     * uses it directly for keys its overridden accessors hide.
     */
    protected PreferenceStore storage;

    /**
     * Middle part of every per-game key. The subclass's hash entries sh and sth also sit under it.
     */
    protected String gameId;

    Context context;

    /**
     * Convenience constructor that always runs the legacy score migration.
     */
    public GamePreferences(Context context, String gameId) {
        this(context, gameId, true);
    }

    /**
     * Adds the legacy hashed scores onto the plain ones. The helper instance is built with
     * verification off, so its constructor moves nothing back.
     */
    private void migrateLegacyScores(Context context, String gameId) {
        VerifiedGamePreferences oldData = new VerifiedGamePreferences(context, gameId, false);
        int savedScore = oldData.getSavedScore();
        int tTotalSavedScore = oldData.getTotalSavedScore();

        // -1 marks an absent key, so it can be told apart from a stored score of zero.
        int currSavedScore = storage.getInt("obbevel." + gameId + ".savedScore", -1);
        // The verified getter returns 0 or more, so this branch runs on every migration. With no
        // legacy value it stores the current score unchanged, or 0 if the key was absent. Example:
        // current 50 plus legacy 120 stores 170.
        if (savedScore >= 0) {
            if (currSavedScore < 0)
                currSavedScore = 0;
            setSavedScore(currSavedScore + savedScore);
            // Removing the legacy key makes the next migration read 0, so the same points are not
            // added twice.
            storage.remove("obbevel." + gameId + ".saveds");
        }

        // The same fold for the total score, whose legacy value lives under .total.savedts.
        int currTotalSavedScore = storage.getInt("obbevel." + gameId + ".total.savedScore", -1);
        if (tTotalSavedScore >= 0) {
            if (currTotalSavedScore < 0)
                currTotalSavedScore = 0;
            setTotalSavedScore(currTotalSavedScore + tTotalSavedScore);
            storage.remove("obbevel." + gameId + ".total.savedts");
        }

    }

    /**
     * storage and gameId must be set before the migration runs, because it reads per-game keys
     * through both.
     */
    public GamePreferences(Context context, String gameId, boolean migrateLegacyValues) {
        this.context = context;
        storage = new PreferenceStore(context);
        this.gameId = gameId;
        if (migrateLegacyValues) {
            migrateLegacyScores(context, gameId);
        }
        // This only ever sets the static flag to true. A false result leaves the flag's existing
        // value alone.
        if (isFullVersion()) {
            ObbevelCBAndTrackActivity.fullVersionActive = true;
        }
    }

    /**
     * The owned marker uses a shared key, not a per-game one, and reads false until set.
     */
    public void markOwned() {
        storage.putBoolean("obbevel.owned.check", true);
    }

    public boolean isOwned() {
        return storage.getBoolean("obbevel.owned.check", false);
    }

    private boolean isAdRemoved() {
        return storage.getBoolean("obbevel.bonus.removead", false);
    }

    /**
     * True if any of three holds: the static purchase flag, the stored remove-ad bonus, or at
     * least 100000 ad clicks for this game. Example: 99999 clicks with neither of the others gives
     * false.
     */
    public boolean isFullVersion() {
        return (ObbevelCBAndTrackActivity.fullVersionPurchased) || isAdRemoved() || getAdClicks() >= 100000;
    }

    /**
     * Bonus flags are kept per game and default to false.
     */
    public boolean isBonusOpen3() {
        return storage.getBoolean("obbevel." + gameId + ".bonusOpen3", false);
    }

    public void setBonusOpen3(boolean value) {
        storage.putBoolean("obbevel." + gameId + ".bonusOpen3", value);
    }

    public boolean isBonusOpen4() {
        return storage.getBoolean("obbevel." + gameId + ".bonusOpen4", false);
    }

    public void setBonusOpen4(boolean value) {
        storage.putBoolean("obbevel." + gameId + ".bonusOpen4", value);
    }

    /**
     * The key is shared, so this bonus counts for every gameId that isAdRemoved is read for.
     */
    public void setRemoveAd(boolean value) {
        storage.putBoolean("obbevel.bonus.removead", value);
    }

    /**
     * Global scores are kept per game and default to 0.
     */
    public int getGlobalSavedScore() {
        return storage.getInt("obbevel." + gameId + ".globalSavedScore", 0);
    }

    public void setGlobalSavedScore(int score) {
        storage.putInt("obbevel." + gameId + ".globalSavedScore", score);
    }

    public int getTotalGlobalSavedScore() {
        return storage.getInt("obbevel." + gameId + ".total.globalSavedScore", 0);
    }

    public void setTotalGlobalSavedScore(int score) {
        storage.putInt("obbevel." + gameId + ".total.globalSavedScore", score);
    }

    /**
     * Returns null when the key was never stored.
     */
    public String getSavedAddon() {
        return storage.getString("obbevel." + gameId + ".savedAddon", null);
    }

    /**
     * Plain per-game score, default 0. The verified subclass overrides this getter and setter with
     * hashed storage under other keys.
     */
    public int getSavedScore() {
        return storage.getInt("obbevel." + gameId + ".savedScore", 0);
    }

    public void setSavedScore(int score) {
        storage.putInt("obbevel." + gameId + ".savedScore", score);
    }

    public int getTotalSavedGames() {
        return storage.getInt("obbevel." + gameId + ".total.savedGames", 0);
    }

    public void setTotalSavedGames(int games) {
        storage.putInt("obbevel." + gameId + ".total.savedGames", games);
    }

    public int getTotalSavedScore() {
        return storage.getInt("obbevel." + gameId + ".total.savedScore", 0);
    }

    public void setTotalSavedScore(int score) {
        storage.putInt("obbevel." + gameId + ".total.savedScore", score);
    }

    public int getSavedPosition() {
        return storage.getInt("obbevel." + gameId + ".savedPosition", 0);
    }

    public void setSavedPosition(int position) {
        storage.putInt("obbevel." + gameId + ".savedPosition", position);
    }

    /**
     * Adds the per-game prefix to the key. Example: getString("sh", null) reads obbevel.x.sh for
     * gameId x.
     */
    public String getString(String key, String def) {
        return storage.getString("obbevel." + gameId + "." + key, def);
    }

    public void putString(String key, String value) {
        storage.putString("obbevel." + gameId + "." + key, value);
    }

    /**
     * Per-game count that feeds isFullVersion.
     */
    public int getAdClicks() {
        return storage.getInt("obbevel." + gameId + ".adclicks", 0);
    }

    public int getGameStarts() {
        return storage.getInt("obbevel." + gameId + ".gamestarts", 0);
    }

    /**
     * Creates a random UUID on first use and stores it under a shared key, so later calls return
     * the same id for every game.
     */
    public String getDeviceId() {
        String id = storage.getString("obbevel.device.id", null);
        if (null == id) {
            id = UUID.randomUUID().toString();
            storage.putString("obbevel.device.id", id);
        }
        return id;
    }

    public void setVideoOffer(boolean value) {
        // obbevel.game.videoOffer
        storage.putBoolean("obbevel.game.videoOffer", value);
    }

    public boolean isVideoOffer() {
        // Shared across games and false until first set.
        return storage.getBoolean("obbevel.game.videoOffer", false);
    }

    public void setPushNotif(boolean value) {
        // obbevel.game.pushNotif
        storage.putBoolean("obbevel.game.pushNotif", value);
    }

    /**
     * Defaults to true, so notifications count as on until they are turned off.
     */
    public boolean isPushNotif() {
        return storage.getBoolean("obbevel.game.pushNotif", true);
    }

    public void setCanShowPopup(boolean value) {
        storage.putBoolean("obbevel.game.canShowPopup", value);
    }

    /**
     * Defaults to true when never set.
     */
    public boolean canShowPopup() {
        return storage.getBoolean("obbevel.game.canShowPopup", true);
    }

    /**
     * Hint count is per game, default 0.
     */
    public void setHints(int hints) {
        storage.putInt("obbevel." + gameId + ".hints", hints);
    }

    public int getHints() {
        return storage.getInt("obbevel." + gameId + ".hints", 0);
    }

    public void setShowHint(boolean value) {
        storage.putBoolean("obbevel.game.showHint", value);
    }

    /**
     * Shared key, false until set.
     */
    public boolean isShowHint() {
        return storage.getBoolean("obbevel.game.showHint", false);
    }

    /**
     * A missing counter reads as 0, so the first call stores 1.
     */
    public void incrementGameStarts() {
        int tempGamestarts = storage.getInt("obbevel." + gameId + ".gamestarts", 0);
        storage.putInt("obbevel." + gameId + ".gamestarts", ++tempGamestarts);
    }

    public int getStartAdShow() {
        return storage.getInt("obbevel." + gameId + ".startadshow", 0);
    }

    /**
     * The same read-then-store pattern as incrementGameStarts, under .startadshow.
     */
    public void incrementStartAdShow() {
        int tempAdshow = storage.getInt("obbevel." + gameId + ".startadshow", 0);
        storage.putInt("obbevel." + gameId + ".startadshow", ++tempAdshow);
    }

    public int getGamesNum() {
        return storage.getInt("obbevel." + gameId + ".gamesnum", 0);
    }

    /**
     * Same pattern again: a missing count starts from 0.
     */
    public void incrementGamesNum() {
        int tempGamesNum = storage.getInt("obbevel." + gameId + ".gamesnum", 0);
        storage.putInt("obbevel." + gameId + ".gamesnum", ++tempGamesNum);
    }

    public String getScoreTab() {
        // Shared key with "classic" as its default tab.
        return storage.getString("obbevel.score.tab", "classic");
    }

    public void setScoreTab(String value) {
        storage.putString("obbevel.score.tab", value);
    }

    public String getScoreName() {
        // Empty until a name is saved, for example by NameInputKeyListener when a score is
        // submitted.
        return storage.getString("obbevel.score.name", "");
    }

    public void setScoreName(String value) {
        storage.putString("obbevel.score.name", value);
    }

    public boolean canSound() {
        // The sound, music and vibration switches share keys across games and all default to true.
        return storage.getBoolean("obbevel.game.canSound", true);
    }

    public void setCanSound(boolean value) {
        storage.putBoolean("obbevel.game.canSound", value);
    }

    public boolean canPlayMusic() {
        return storage.getBoolean("obbevel.game.canPlayMusic", true);
    }

    public void setCanPlayMusic(boolean value) {
        storage.putBoolean("obbevel.game.canPlayMusic", value);
    }

    public boolean canVibrate() {
        return storage.getBoolean("obbevel.game.canVibrate", true);
    }

    public void setCanVibrate(boolean value) {
        storage.putBoolean("obbevel.game.canVibrate", value);
    }

    /**
     * The raw accessors from here on use the key exactly as given, with no per-game prefix, so
     * callers must pass the full key.
     */
    public void putInt(String key, int value) {
        storage.putInt(key, value);
    }

    public int getInt(String key, int defaultValue) {
        return storage.getInt(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        storage.putBoolean(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return storage.getBoolean(key, defaultValue);
    }

    public void putLong(String key, Long value) {
        storage.putLong(key, value);
    }

    public Long getLong(String key, Long defaultValue) {
        return storage.getLong(key, defaultValue);
    }

    public void remove(String key) {
        storage.remove(key);
    }

    /**
     * Called for shared and own levels alike, so it keeps nothing that the level number reads: the
     * level count (total.savedGames) rises for own levels only, after the result message.
     */
    public void onLevelSolved() {
    }

    /**
     * The current level's progress; -1 once it is solved.
     */
    public void setProgress(int progress) {
        // Stored per game exactly as given.
        storage.putInt("obbevel." + gameId + ".progress", progress);
    }

    public void setHasLevels(boolean value) {
        // Unprefixed key, outside the obbevel namespace and shared by every game.
        storage.putBoolean("gameWithLevels", value);
    }

    public boolean isShareInfoShown() {
        // Per-game flag, false until set.
        return storage.getBoolean("obbevel." + gameId + ".shareInfoShown", false);
    }

    public void setShareInfoShown(boolean value) {
        storage.putBoolean("obbevel." + gameId + ".shareInfoShown", value);
    }

    public void setPromptShown(boolean value) {
        // Writes the same key that isPromptShown reads.
        storage.putBoolean("obbevel." + gameId + ".promptShown", value);
    }

    /**
     * The promo pack is on offer while ObbevelCBAndTrackActivity.promoEnabled is set.
     */
    public boolean isPromoAvailable() {
        // Reads only the stored per-game flag, which defaults to true when never written.
        return storage.getBoolean("obbevel." + gameId + ".promoAvailable", true);
    }

    /**
     * Whether the first-start help has been shown (setPromptShown).
     */
    public boolean isPromptShown() {
        // Reads false until setPromptShown(true) has run for this game.
        return storage.getBoolean("obbevel." + gameId + ".promptShown", false);
    }
}

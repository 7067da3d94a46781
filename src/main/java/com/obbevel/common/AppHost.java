package com.obbevel.common;

import android.content.Context;
import android.graphics.Typeface;

import com.obbevel.common.ads.AdController;

/**
 * What the app shell gives shared code: context, ads, typeface and mode switching.
 */
public interface AppHost {
    Context getContext();

    AdController getAdController();

    boolean isBoldTypeface();

    Typeface getTypeface();

    boolean isDebugMode();

    void startMode(String variant, boolean initial, boolean duel);

    void startNewGame(boolean animate);

    boolean isFullscreen();

    boolean isAnimationsEnabled();

    /**
     * Called once a score record is stored: gameId is the record's game ("total" for the total),
     * showPages whether the ad views go above the scores shown next.
     */
    void onScoreSubmitted(String gameId, boolean newHighscore, boolean showPages);

    /** Called after the connection-error dialog of a score submission is closed. */
    void onErrorDialogClosed(boolean closed);

    /** Which optional rows the settings dialog shows. */
    boolean isAdsOptionShown();

    boolean isNotificationsOptionShown();

    boolean isHintsOptionShown();

    boolean isStatsOptionShown();
}

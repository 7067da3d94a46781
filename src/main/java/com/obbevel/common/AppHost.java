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
}

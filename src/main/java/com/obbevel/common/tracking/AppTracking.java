/*
 * Counts app starts and logs start and help events through Tracker, with the stored start count as
 * the value.
 */
package com.obbevel.common.tracking;

import com.obbevel.common.storage.GamePreferences;

/**
 * The app's start and help events, counted in its preferences.
 */
public final class AppTracking {
    private AppTracking() {
    }

    public static void trackStart(GamePreferences preferences) {
        // The count is raised before it is read, so the logged value includes this start.
        preferences.incrementGameStarts();
        Tracker.getInstance().track("App", "Start", "", preferences.getGameStarts());
    }

    public static void trackHelpShown(GamePreferences preferences) {
        Tracker.getInstance().track("App", "Help", "", preferences.getGameStarts());
    }
}

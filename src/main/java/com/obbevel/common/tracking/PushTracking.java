package com.obbevel.common.tracking;

/**
 * The reminder notifications shown, recorded on the device through Tracker.
 */
public final class PushTracking {
    private PushTracking() {
    }

    public static void logPush(Tracker.TrackerResult result) {
        Tracker.getInstance().track("Push", "Shown", result.name(), 1L);
    }
}

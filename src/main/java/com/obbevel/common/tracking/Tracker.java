/*
 * Keeps one lazily created Tracker. Each of its track calls writes a single info line to the
 * Android log, tagged Tracker, in the form category/action/label/value, and the other methods all
 * pass through track.
 */
package com.obbevel.common.tracking;

import android.content.Context;
import android.util.Log;

/**
 * Records the app's events on the device, in its log; nothing is sent anywhere.
 */
public class Tracker {

    public enum TrackerFeature { FEATURE }

    public enum TrackerAction { REFER, RATE, UPDATE }

    public enum TrackerResult { ACCEPT, REJECT, RECORD, INFO }

    private static Tracker instance;

    /**
     * The context is not used; this only creates the instance ahead of its first use.
     */
    public static void init(Context context) {
        getInstance();
    }

    public static synchronized Tracker getInstance() {
        if (instance == null) {
            instance = new Tracker();
        }
        return instance;
    }

    public void track(String category, String action, Object label, long value) {
        Log.i("Tracker", category + "/" + action + "/" + label + "/" + value);
    }

    public void trackEvent(String category, String action, String label, long value) {
        track(category, action, label, value);
    }

    public void trackEvent(String category) {
        track(category, "", "", 0);
    }

    public void trackFeature(TrackerFeature feature, TrackerAction action, TrackerResult result, long value) {
        // Enum names become the logged strings, so FEATURE, RATE, ACCEPT and 1 log as
        // FEATURE/RATE/ACCEPT/1.
        track(feature.name(), action.name(), result.name(), value);
    }
}

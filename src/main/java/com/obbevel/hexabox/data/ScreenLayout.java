/*
 * Holds the display metrics and a bottom inset in a static instance set by initInstance, and
 * derives from them a cell size and a horizontal centering offset; getInstance throws
 * IllegalStateException before initInstance has run.
 */
package com.obbevel.hexabox.data;

import android.util.DisplayMetrics;

public class ScreenLayout {

    private DisplayMetrics metrics;
    private int bottomInset;

    static ScreenLayout instance;

    private ScreenLayout(DisplayMetrics metrics, int bottomInset) {
        this.metrics = metrics;
        this.bottomInset = bottomInset;
    }

    public static void initInstance(DisplayMetrics metrics, int bottomInset) {
        instance = new ScreenLayout(metrics, bottomInset);
    }

    public static ScreenLayout getInstance() {
        if (instance != null) {
            return instance;
        } else {
            throw new IllegalStateException("Data provider not instanciated. Call initInstance from your main activity.");
        }
    }

    /**
     * Integer division splits the width into seven columns, so 1080 px gives 154.
     */
    public int getTileSize() {
        return (metrics.widthPixels / 7);
    }

    public int getCellSize() {
        return (metrics.widthPixels / 7);
    }
    public int getLeftOffset(int topInset) {
        // Height left after both insets and one cell row. If it is wider than the screen the
        // offset is zero, otherwise it is half the difference: width 1080 and usable 900 give 90.
        final int usableHeight = metrics.heightPixels - topInset - bottomInset - getCellSize();
    return usableHeight > metrics.widthPixels ? 0 : (metrics.widthPixels - usableHeight) / 2;
    }


}

/*
 * Screen helpers: a tablet has a smallest width of at least 600dp; dp values are scaled by
 * density.
 */
package com.applovin.sdk;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Stand-in for the AppLovin SDK's screen helpers.
 */
public class AppLovinSdkUtils {
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}

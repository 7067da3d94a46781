package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Facebook Audience Network entry point (no ad network here): initializing does
 * nothing.
 */
public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}

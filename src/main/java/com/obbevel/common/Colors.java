package com.obbevel.common;

/**
 * Holds the colour resource numbers that common code uses, as Ids.java holds the view ids. Each is
 * a compile-time constant, pinned to its number in res/values/public_ads.xml.
 */
public final class Colors {
    public static final int banner_background_color = 2130968576;
}

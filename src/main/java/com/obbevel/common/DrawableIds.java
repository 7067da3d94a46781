package com.obbevel.common;

/**
 * The drawables that common code names by number.
 */
public final class DrawableIds {
    public static final int push_icon = R.drawable.push_icon;
}

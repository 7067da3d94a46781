package com.obbevel.common;

/**
 * Same kind of holder as Ids: a compile-time copy of the R.style number that shared code uses,
 * pinned to its style by res/values/public_dialogs.xml.
 */
public final class StyleIds {
    public static final int AnimationPopup = 2131493120;
}

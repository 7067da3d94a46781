package com.obbevel.common;

/**
 * Same kind of holder as Ids: compile-time int constants, copies of R.drawable numbers that shared
 * code uses. res/values/public_dialogs.xml pins each of these numbers to its drawable.
 */
public final class Drawables {
    public static final int b_menu_fill2 = 2131099904;
    public static final int b_menu_fill3_camera = 2131099905;
    public static final int bg_header_menu1x = 2131099906;
    public static final int edittext_border = 2131099907;
    public static final int hint_on = 2131099908;
}

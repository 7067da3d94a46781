/*
 * Gives names to a second set of fixed int constants in the same way as Ids, with values from
 * 2131296256 to 2131296334 and no methods. The fields are compile-time constants, so their numbers
 * are copied into referring classes when those compile, and changing one here requires recompiling
 * every user.
 */
package com.obbevel.common;

/**
 * Nine field names here, such as menu, share and submit_score, also exist in Ids with different
 * numbers; the qualifier Layouts. decides which value is read.
 */
public final class Layouts {
    /**
     * The first 28 fields share the abc_ prefix and take the consecutive values 2131296256 to
     * 2131296283; names are in character-code order, with values rising alongside.
     */
    public static final int abc_action_bar_title_item = 2131296256;
    public static final int abc_action_bar_up_container = 2131296257;
    public static final int abc_action_menu_item_layout = 2131296258;
    public static final int abc_action_menu_layout = 2131296259;
    public static final int abc_action_mode_bar = 2131296260;
    public static final int abc_action_mode_close_item_material = 2131296261;
    public static final int abc_activity_chooser_view = 2131296262;
    public static final int abc_activity_chooser_view_list_item = 2131296263;
    public static final int abc_alert_dialog_button_bar_material = 2131296264;
    public static final int abc_alert_dialog_material = 2131296265;
    public static final int abc_alert_dialog_title_material = 2131296266;
    public static final int abc_cascading_menu_item_layout = 2131296267;
    public static final int abc_dialog_title_material = 2131296268;
    public static final int abc_expanded_menu_layout = 2131296269;
    public static final int abc_list_menu_item_checkbox = 2131296270;
    public static final int abc_list_menu_item_icon = 2131296271;
    public static final int abc_list_menu_item_layout = 2131296272;
    public static final int abc_list_menu_item_radio = 2131296273;
    public static final int abc_popup_menu_header_item_layout = 2131296274;
    public static final int abc_popup_menu_item_layout = 2131296275;
    public static final int abc_screen_content_include = 2131296276;
    public static final int abc_screen_simple = 2131296277;
    public static final int abc_screen_simple_overlay_action_mode = 2131296278;
    public static final int abc_screen_toolbar = 2131296279;
    public static final int abc_search_dropdown_item_icons_2line = 2131296280;
    public static final int abc_search_view = 2131296281;
    public static final int abc_select_dialog_material = 2131296282;
    public static final int abc_tooltip = 2131296283;
    public static final int about = 2131296284;
    /**
     * ad_unified sorts before adoffer because the underscore has a lower code than lowercase o.
     */
    public static final int ad_unified = 2131296285;
    public static final int adoffer = 2131296286;
    public static final int browser_actions_context_menu_page = 2131296287;
    public static final int browser_actions_context_menu_row = 2131296288;
    public static final int connecterror = 2131296289;
    public static final int dialog = 2131296290;
    /**
     * Gaps begin here: 2131296291 is skipped before duel_start, 2131296294 before finishgame, and
     * 2131296296 and 2131296297 before highscores.
     */
    public static final int duel_start = 2131296292;
    public static final int endgame = 2131296293;
    public static final int finishgame = 2131296295;
    public static final int highscores = 2131296298;
    public static final int list_item_detail = 2131296299;
    public static final int list_item_right_detail = 2131296300;
    public static final int list_section = 2131296301;
    /**
     * 2131296302, skipped just before mediation_debugger_activity, is the last gap in this class.
     */
    public static final int mediation_debugger_activity = 2131296303;
    public static final int mediation_debugger_detail_activity = 2131296304;
    public static final int menu = 2131296305;
    public static final int menu_new = 2131296306;
    public static final int new_dialog = 2131296307;
    public static final int notification_action = 2131296308;
    public static final int notification_action_tombstone = 2131296309;
    public static final int notification_template_custom_big = 2131296310;
    public static final int notification_template_icon_group = 2131296311;
    public static final int notification_template_part_chronometer = 2131296312;
    public static final int notification_template_part_time = 2131296313;
    public static final int rate = 2131296314;
    public static final int rate_dialog = 2131296315;
    public static final int reward = 2131296316;
    public static final int rewardvideo = 2131296317;
    /**
     * score_submit precedes scores, since the underscore has a lower code than s, even though
     * scores is the shorter name.
     */
    public static final int score_submit = 2131296318;
    public static final int scores = 2131296319;
    public static final int scores_with_tabs = 2131296320;
    public static final int select_dialog_item_material = 2131296321;
    public static final int select_dialog_multichoice_material = 2131296322;
    public static final int select_dialog_singlechoice_material = 2131296323;
    public static final int settings = 2131296324;
    public static final int settings2 = 2131296325;
    public static final int share = 2131296326;
    public static final int share_data_dialog = 2131296327;
    public static final int showhighscores = 2131296328;
    public static final int showvideo = 2131296329;
    public static final int startad = 2131296330;
    public static final int startup = 2131296331;
    public static final int statgame = 2131296332;
    public static final int submit_score = 2131296333;
    /**
     * support_simple_spinner_dropdown_item ends the table at 2131296334, giving 79 possible values
     * from the first field and 74 fields, which leaves the five unassigned values listed above.
     */
    public static final int support_simple_spinner_dropdown_item = 2131296334;
}

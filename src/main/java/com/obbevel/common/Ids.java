/*
 * Holds a flat table of named int constants with no behavior: code elsewhere reads a field by name
 * and gets a fixed number back. Each field is public static final and set from a literal, so javac
 * treats it as a constant variable and copies the value into every class that references it.
 * Editing a number here takes effect in those classes only after they are recompiled. The
 * constants are also legal as case labels in a switch. The class has no methods, so there is no
 * shared state and no call order.
 */
package com.obbevel.common;

/**
 * Declared final, and its fields are reached as Ids.name. Values in this class lie between
 * 2131165190 and 2131165476, a range that does not overlap the one used in Layouts, so an Ids
 * value compared with a Layouts value is never equal, even where the two classes use the same
 * field name.
 */
public final class Ids {
    /**
     * Declarations are sorted by name in character-code order, so uppercase letters come before
     * lowercase and digits before letters, and the values climb in the same order: ScrollView01,
     * 02 and 03 take the consecutive values 2131165190 to 2131165192, ahead of action_bar at
     * 2131165193.
     */
    public static final int ScrollView01 = 2131165190;
    public static final int ScrollView02 = 2131165191;
    public static final int ScrollView03 = 2131165192;
    public static final int action_bar = 2131165193;
    public static final int action_bar_activity_content = 2131165194;
    public static final int action_bar_container = 2131165195;
    public static final int action_bar_root = 2131165196;
    public static final int action_bar_spinner = 2131165197;
    public static final int action_bar_subtitle = 2131165198;
    public static final int action_bar_title = 2131165199;
    public static final int action_container = 2131165200;
    public static final int action_context_bar = 2131165201;
    public static final int action_divider = 2131165202;
    public static final int action_image = 2131165203;
    public static final int action_menu_divider = 2131165204;
    public static final int action_menu_presenter = 2131165205;
    public static final int action_mode_bar = 2131165206;
    public static final int action_mode_bar_stub = 2131165207;
    public static final int action_mode_close_button = 2131165208;
    public static final int action_text = 2131165209;
    public static final int actions = 2131165210;
    public static final int activity_chooser_view_content = 2131165211;
    public static final int adLayout = 2131165212;
    public static final int ad_app_icon = 2131165213;
    public static final int ad_body = 2131165214;
    public static final int ad_call_to_action = 2131165215;
    public static final int ad_headline = 2131165216;
    public static final int ad_image = 2131165217;
    public static final int ad_media = 2131165218;
    public static final int add = 2131165219;
    public static final int adjust_height = 2131165220;
    public static final int adjust_width = 2131165221;
    public static final int adoffer = 2131165222;
    public static final int alertTitle = 2131165223;
    /**
     * The sequence is not dense: alertTitle is 2131165223 and async jumps to 2131165226, leaving
     * 2131165224 and 2131165225 unassigned in this class, so a field cannot be derived from its
     * neighbor by adding one.
     */
    public static final int async = 2131165226;
    public static final int auto = 2131165227;
    public static final int bestResult = 2131165229;
    public static final int blocking = 2131165230;
    public static final int bottom = 2131165231;
    public static final int browser_actions_header_text = 2131165232;
    public static final int browser_actions_menu_item_icon = 2131165233;
    public static final int browser_actions_menu_item_text = 2131165234;
    public static final int browser_actions_menu_items = 2131165235;
    public static final int browser_actions_menu_view = 2131165236;
    public static final int buttonPanel = 2131165238;
    public static final int buttons = 2131165239;
    public static final int cancel_rate_dialog = 2131165240;
    public static final int center = 2131165241;
    /**
     * The character-code ordering shows here: checkBox_ads (2131165244) sorts before checkbox
     * (2131165252) because uppercase B has a lower code than lowercase b.
     */
    public static final int checkBox_ads = 2131165244;
    public static final int checkBox_hint = 2131165245;
    public static final int checkBox_music = 2131165246;
    public static final int checkBox_notif = 2131165247;
    public static final int checkBox_noview = 2131165248;
    public static final int checkBox_sound = 2131165249;
    public static final int checkBox_stats = 2131165250;
    public static final int checkBox_vibro = 2131165251;
    public static final int checkbox = 2131165252;
    public static final int chronometer = 2131165253;
    public static final int connect_error = 2131165257;
    public static final int content = 2131165258;
    public static final int contentPanel = 2131165259;
    public static final int custom = 2131165260;
    public static final int customPanel = 2131165261;
    public static final int dark = 2131165262;
    public static final int decor_content_parent = 2131165263;
    public static final int default_activity_button = 2131165264;
    /**
     * duel_start is also a field name in Layouts, with the value 2131296292 there against
     * 2131165268 here; the name alone does not pick the number, so references need the class
     * qualifier, and static imports of both classes would make the bare name ambiguous.
     */
    public static final int duel_cancel = 2131165266;
    public static final int duel_ok = 2131165267;
    public static final int duel_start = 2131165268;
    public static final int duel_text = 2131165269;
    public static final int duel_title = 2131165270;
    public static final int edit_query = 2131165271;
    public static final int end = 2131165272;
    public static final int enddialog = 2131165273;
    public static final int endgame_title = 2131165274;
    public static final int error_close = 2131165276;
    public static final int error_text = 2131165277;
    public static final int error_title = 2131165278;
    public static final int exit = 2131165279;
    public static final int expand_activities_button = 2131165280;
    public static final int expanded_menu = 2131165281;
    /**
     * finish_game starts at 2131165286 after expanded_menu at 2131165281, so four values,
     * 2131165282 through 2131165285, are skipped at this point.
     */
    public static final int finish_game = 2131165286;
    public static final int finishgame_best = 2131165287;
    public static final int finishgame_ok = 2131165288;
    public static final int finishgame_send = 2131165289;
    public static final int finishgame_title = 2131165290;
    public static final int forever = 2131165291;
    public static final int group_divider = 2131165293;
    public static final int header = 2131165294;
    public static final int highscore_back = 2131165295;
    /**
     * highscores repeats a Layouts field name as well: 2131165296 here, 2131296298 there.
     */
    public static final int highscores = 2131165296;
    public static final int highscores_layout = 2131165297;
    public static final int highscores_ok = 2131165298;
    public static final int highscores_send = 2131165299;
    public static final int highscores_title = 2131165300;
    public static final int home = 2131165301;
    public static final int icon = 2131165303;
    public static final int icon_group = 2131165304;
    public static final int icon_only = 2131165305;
    public static final int image = 2131165307;
    public static final int imageView = 2131165308;
    public static final int info = 2131165310;
    public static final int italic = 2131165311;
    public static final int item_touch_helper_previous_elevation = 2131165312;
    /**
     * l2 sorts before lamp_layout because the digit 2 has a lower character code than the letter
     * a.
     */
    public static final int l2 = 2131165313;
    public static final int lamp_layout = 2131165314;
    public static final int layout_root = 2131165315;
    public static final int left = 2131165316;
    public static final int level_share = 2131165317;
    public static final int light = 2131165318;
    public static final int line1 = 2131165319;
    public static final int line2 = 2131165320;
    public static final int line3 = 2131165321;
    public static final int linearLayout1 = 2131165322;
    public static final int linearLayout2 = 2131165323;
    public static final int linearLayout3 = 2131165324;
    public static final int listMode = 2131165325;
    public static final int listView = 2131165326;
    public static final int list_item = 2131165327;
    public static final int mainMenu = 2131165329;
    /**
     * menu is 2131165330 here and 2131296305 in Layouts; the same split applies to adoffer, rate,
     * reward, rewardvideo, share and submit_score, which appear in both classes with different
     * values.
     */
    public static final int menu = 2131165330;
    public static final int menu_about_noads = 2131165331;
    public static final int menu_allgames = 2131165332;
    public static final int menu_exit = 2131165333;
    public static final int menu_global = 2131165334;
    public static final int menu_help = 2131165335;
    public static final int menu_newgame = 2131165336;
    public static final int menu_play = 2131165337;
    public static final int menu_privacy = 2131165338;
    public static final int menu_rate = 2131165339;
    public static final int menu_record = 2131165340;
    public static final int menu_settings = 2131165341;
    public static final int menu_share = 2131165342;
    public static final int menu_title = 2131165343;
    public static final int menu_tos = 2131165344;
    /**
     * message at 2131165346 is followed by multiply at 2131165348 and name at 2131165350, so a
     * single value is skipped between each pair.
     */
    public static final int message = 2131165346;
    public static final int multiply = 2131165348;
    public static final int name = 2131165350;
    public static final int new_close = 2131165353;
    public static final int new_ok = 2131165354;
    public static final int new_text = 2131165355;
    public static final int new_title = 2131165356;
    public static final int none = 2131165357;
    /**
     * none, normal, notification_background and noview are ordered by their third letter: n, r, t,
     * v.
     */
    public static final int normal = 2131165358;
    public static final int notification_background = 2131165359;
    public static final int notification_main_column = 2131165360;
    public static final int notification_main_column_container = 2131165361;
    public static final int noview = 2131165362;
    public static final int offer_text = 2131165363;
    public static final int offer_title = 2131165364;
    public static final int parentPanel = 2131165365;
    public static final int progress_circular = 2131165366;
    public static final int progress_horizontal = 2131165367;
    public static final int radio = 2131165368;
    public static final int rate = 2131165369;
    public static final int rate_button = 2131165370;
    public static final int rate_close = 2131165371;
    public static final int rate_ok = 2131165372;
    public static final int rate_text = 2131165373;
    public static final int rate_title = 2131165374;
    public static final int ratedialog = 2131165375;
    public static final int rating_bar = 2131165376;
    public static final int record = 2131165377;
    public static final int reward = 2131165378;
    public static final int reward_close = 2131165379;
    public static final int reward_ok = 2131165380;
    public static final int reward_text = 2131165381;
    public static final int reward_title = 2131165382;
    public static final int rewardvideo = 2131165383;
    public static final int right = 2131165384;
    public static final int right_icon = 2131165385;
    public static final int right_side = 2131165386;
    public static final int screen = 2131165387;
    /**
     * scrollIndicatorDown, scrollIndicatorUp, scrollView and scroll_linear are ordered by the
     * character after the shared prefix: I, then V, then the underscore, whose code is higher than
     * any uppercase letter.
     */
    public static final int scrollIndicatorDown = 2131165388;
    public static final int scrollIndicatorUp = 2131165389;
    public static final int scrollView = 2131165390;
    public static final int scroll_linear = 2131165391;
    public static final int search_badge = 2131165392;
    public static final int search_bar = 2131165393;
    public static final int search_button = 2131165394;
    public static final int search_close_btn = 2131165395;
    public static final int search_edit_frame = 2131165396;
    public static final int search_go_btn = 2131165397;
    public static final int search_mag_icon = 2131165398;
    public static final int search_plate = 2131165399;
    public static final int search_src_text = 2131165400;
    public static final int search_voice_btn = 2131165401;
    public static final int select_dialog_listview = 2131165402;
    public static final int setting_close = 2131165403;
    public static final int setting_layout = 2131165404;
    public static final int setting_title = 2131165405;
    public static final int settings_more = 2131165406;
    public static final int share = 2131165407;
    public static final int share_close = 2131165408;
    public static final int share_level_text = 2131165409;
    public static final int share_level_title = 2131165410;
    public static final int share_main = 2131165411;
    public static final int share_ok = 2131165412;
    public static final int share_text = 2131165413;
    public static final int share_title = 2131165414;
    /**
     * shortcut is 2131165418 after share_title at 2131165414, and spacer is 2131165422, so
     * 2131165415 to 2131165417 and 2131165419 to 2131165421 are both unassigned runs of three.
     */
    public static final int shortcut = 2131165418;
    public static final int spacer = 2131165422;
    public static final int splash = 2131165423;
    public static final int split_action_bar = 2131165424;
    public static final int sponsored_close = 2131165425;
    public static final int src_atop = 2131165426;
    public static final int src_in = 2131165427;
    public static final int src_over = 2131165428;
    public static final int standard = 2131165430;
    public static final int start = 2131165431;
    public static final int startdialog = 2131165432;
    public static final int submenuarrow = 2131165433;
    public static final int submit_area = 2131165434;
    public static final int submit_score = 2131165435;
    public static final int submit_score_cancel = 2131165436;
    public static final int submit_score_edit = 2131165437;
    public static final int submit_score_name = 2131165438;
    public static final int submit_score_ok = 2131165439;
    public static final int submit_score_title = 2131165440;
    /**
     * tabMode precedes tabhost because uppercase M sorts below lowercase h.
     */
    public static final int tabMode = 2131165441;
    public static final int tabhost = 2131165442;
    public static final int tag_transition_group = 2131165443;
    public static final int tag_unhandled_key_event_manager = 2131165444;
    public static final int tag_unhandled_key_listeners = 2131165445;
    /**
     * text, text2, textClooner and the textSpacer and textView_ groups follow the same rule: the
     * bare name first, then the digit, then uppercase continuations in letter order.
     */
    public static final int text = 2131165446;
    public static final int text2 = 2131165447;
    public static final int textClooner = 2131165448;
    public static final int textSpacerNoButtons = 2131165449;
    public static final int textSpacerNoTitle = 2131165450;
    public static final int textView_ads = 2131165451;
    public static final int textView_hint = 2131165452;
    public static final int textView_music = 2131165453;
    public static final int textView_music_notice = 2131165454;
    public static final int textView_notif = 2131165455;
    public static final int textView_noview = 2131165456;
    public static final int textView_sound = 2131165457;
    public static final int textView_sound_notice = 2131165458;
    public static final int textView_stats = 2131165459;
    public static final int textView_vibro = 2131165460;
    public static final int textView_vibro_notice = 2131165461;
    public static final int textView_volume = 2131165462;
    public static final int time = 2131165463;
    /**
     * title comes before titleDividerNoCustom and title_layout because a name that is a prefix of
     * another sorts first, as menu does before menu_about_noads.
     */
    public static final int title = 2131165464;
    public static final int titleDividerNoCustom = 2131165465;
    public static final int title_layout = 2131165466;
    public static final int title_template = 2131165467;
    public static final int top = 2131165468;
    public static final int topPanel = 2131165469;
    public static final int uniform = 2131165470;
    public static final int up = 2131165471;
    /**
     * volume_seekBar at 2131165473 follows up at 2131165471, and wrap_content at 2131165476
     * follows wide at 2131165474, so 2131165472 and 2131165475 are gaps near the end.
     */
    public static final int volume_seekBar = 2131165473;
    public static final int wide = 2131165474;
    /**
     * wrap_content closes the table at 2131165476; across the span from 2131165190 there are 287
     * possible values and 253 fields, so 34 values in the range are unused.
     */
    public static final int wrap_content = 2131165476;
}

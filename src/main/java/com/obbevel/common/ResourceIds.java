/*
 * Maps each name to a fixed int constant, with no methods or state. All values fall between
 * 2131427328 and 2131427603 and no two names share a value. The constants are listed by name, but
 * their values rise in a different order: the abc_ group holds the lowest numbers, then the about
 * group, then every entry from ads_option down to the end of the class in strictly ascending
 * order. Because each field is a static final int set from a literal, Java treats it as a
 * compile-time constant.
 */
package com.obbevel.common;

/**
 * The class declares no constructor, so Java supplies a default public one, but an instance would
 * carry no fields of its own. Callers only read the static constants. They copy each value into
 * their own compiled code, so changing a number here without recompiling those callers leaves them
 * holding the old value.
 */
public final class ResourceIds {
    /**
     * The about group uses 2131427367, 2131427368 and then 2131427370 to 2131427372. The value
     * 2131427369 between about_developed_by and about_obbevel is left unused.
     */
    public static final int about = 2131427367;
    public static final int about_developed_by = 2131427368;
    public static final int about_obbevel = 2131427370;
    public static final int about_sasha = 2131427371;
    public static final int about_vadim = 2131427372;
    /**
     * The 39 abc_ constants from here through abc_toolbar_collapse_description form an unbroken
     * run from 2131427328 to 2131427366. They are the lowest values in the class even though they
     * are listed after the about group.
     */
    public static final int abc_action_bar_home_description = 2131427328;
    public static final int abc_action_bar_up_description = 2131427329;
    public static final int abc_action_menu_overflow_description = 2131427330;
    public static final int abc_action_mode_done = 2131427331;
    public static final int abc_activity_chooser_view_see_all = 2131427332;
    public static final int abc_activitychooserview_choose_application = 2131427333;
    public static final int abc_capital_off = 2131427334;
    public static final int abc_capital_on = 2131427335;
    public static final int abc_font_family_body_1_material = 2131427336;
    public static final int abc_font_family_body_2_material = 2131427337;
    public static final int abc_font_family_button_material = 2131427338;
    public static final int abc_font_family_caption_material = 2131427339;
    public static final int abc_font_family_display_1_material = 2131427340;
    public static final int abc_font_family_display_2_material = 2131427341;
    public static final int abc_font_family_display_3_material = 2131427342;
    public static final int abc_font_family_display_4_material = 2131427343;
    public static final int abc_font_family_headline_material = 2131427344;
    public static final int abc_font_family_menu_material = 2131427345;
    public static final int abc_font_family_subhead_material = 2131427346;
    public static final int abc_font_family_title_material = 2131427347;
    public static final int abc_menu_alt_shortcut_label = 2131427348;
    public static final int abc_menu_ctrl_shortcut_label = 2131427349;
    public static final int abc_menu_delete_shortcut_label = 2131427350;
    public static final int abc_menu_enter_shortcut_label = 2131427351;
    public static final int abc_menu_function_shortcut_label = 2131427352;
    public static final int abc_menu_meta_shortcut_label = 2131427353;
    public static final int abc_menu_shift_shortcut_label = 2131427354;
    public static final int abc_menu_space_shortcut_label = 2131427355;
    public static final int abc_menu_sym_shortcut_label = 2131427356;
    public static final int abc_prepend_shortcut_label = 2131427357;
    public static final int abc_search_hint = 2131427358;
    public static final int abc_searchview_description_clear = 2131427359;
    public static final int abc_searchview_description_query = 2131427360;
    public static final int abc_searchview_description_search = 2131427361;
    public static final int abc_searchview_description_submit = 2131427362;
    public static final int abc_searchview_description_voice = 2131427363;
    public static final int abc_shareactionprovider_share_with = 2131427364;
    public static final int abc_shareactionprovider_share_with_application = 2131427365;
    public static final int abc_toolbar_collapse_description = 2131427366;
    /**
     * From here to the last field, values climb with the listing order, starting at 2131427373,
     * one above about_vadim, so this entry picks up where the about group ends.
     */
    public static final int ads_option = 2131427373;
    public static final int app_name = 2131427374;
    public static final int applovin_instructions_dialog_title = 2131427375;
    public static final int applovin_list_item_image_description = 2131427376;
    public static final int best_in_the_world = 2131427377;
    public static final int best_result = 2131427378;
    public static final int bonus1 = 2131427379;
    public static final int bonus2 = 2131427380;
    public static final int bonus4 = 2131427381;
    public static final int bonus_discovery = 2131427382;
    public static final int classic_text = 2131427383;
    public static final int combo = 2131427384;
    /**
     * The common_ group runs consecutively from 2131427385 to 2131427402, with the 4 common_signin
     * and common_open_on_phone entries following on directly after the longer names.
     */
    public static final int common_google_play_services_enable_button = 2131427385;
    public static final int common_google_play_services_enable_text = 2131427386;
    public static final int common_google_play_services_enable_title = 2131427387;
    public static final int common_google_play_services_install_button = 2131427388;
    public static final int common_google_play_services_install_text = 2131427389;
    public static final int common_google_play_services_install_title = 2131427390;
    public static final int common_google_play_services_notification_channel_name = 2131427391;
    public static final int common_google_play_services_notification_ticker = 2131427392;
    public static final int common_google_play_services_unknown_issue = 2131427393;
    public static final int common_google_play_services_unsupported_text = 2131427394;
    public static final int common_google_play_services_update_button = 2131427395;
    public static final int common_google_play_services_update_text = 2131427396;
    public static final int common_google_play_services_update_title = 2131427397;
    public static final int common_google_play_services_updating_text = 2131427398;
    public static final int common_google_play_services_wear_update_text = 2131427399;
    public static final int common_open_on_phone = 2131427400;
    public static final int common_signin_button_text = 2131427401;
    public static final int common_signin_button_text_long = 2131427402;
    public static final int conn_to_globalscores_failed = 2131427403;
    public static final int could_not_retrieve_scores = 2131427404;
    public static final int crash_header = 2131427405;
    public static final int crash_subject = 2131427406;
    public static final int dialog_back = 2131427407;
    public static final int dialog_cancel = 2131427408;
    public static final int dialog_close = 2131427409;
    public static final int dialog_confirm = 2131427410;
    public static final int dialog_confirm_message = 2131427411;
    public static final int dialog_confirm_title = 2131427412;
    public static final int dialog_continue = 2131427413;
    public static final int dialog_name_field = 2131427414;
    public static final int dialog_ok = 2131427415;
    public static final int dialog_rate = 2131427416;
    public static final int dialog_rate_message = 2131427417;
    public static final int dialog_rate_title = 2131427418;
    public static final int dialog_record_name_title = 2131427419;
    public static final int dialog_reward_text = 2131427420;
    public static final int dialog_reward_title = 2131427421;
    public static final int dialog_share = 2131427422;
    public static final int dialog_share_message = 2131427423;
    public static final int dialog_share_title = 2131427424;
    public static final int dialog_try_again = 2131427425;
    public static final int do_you_like = 2131427426;
    /**
     * The 21 duel_ constants occupy the unbroken range 2131427427 to 2131427447.
     */
    public static final int duel_cancel_button = 2131427427;
    public static final int duel_desc = 2131427428;
    public static final int duel_dialog_info_title = 2131427429;
    public static final int duel_dialog_text = 2131427430;
    public static final int duel_finish_opponent_text = 2131427431;
    public static final int duel_finish_text = 2131427432;
    public static final int duel_finish_title_text = 2131427433;
    public static final int duel_loose = 2131427434;
    public static final int duel_menu_item = 2131427435;
    public static final int duel_ok_button = 2131427436;
    public static final int duel_result_title = 2131427437;
    public static final int duel_results_loaded_text = 2131427438;
    public static final int duel_results_loaded_title_text = 2131427439;
    public static final int duel_tab = 2131427440;
    public static final int duel_text = 2131427441;
    public static final int duel_tie = 2131427442;
    public static final int duel_title_text = 2131427443;
    public static final int duel_vs_text = 2131427444;
    public static final int duel_wait_popup = 2131427445;
    public static final int duel_wait_result = 2131427446;
    public static final int duel_win = 2131427447;
    public static final int error_confirm = 2131427448;
    public static final int error_send = 2131427449;
    public static final int exitGame_text = 2131427450;
    public static final int field_size = 2131427451;
    public static final int figures_desc = 2131427452;
    public static final int figures_no = 2131427453;
    /**
     * 2131427454 and 2131427455 are skipped after figures_no, so game_over starts at 2131427456.
     */
    public static final int game_over = 2131427456;
    public static final int game_over_moves = 2131427457;
    public static final int game_over_time = 2131427458;
    /**
     * 2131427459 is skipped after game_over_time.
     */
    public static final int gamehelper_app_misconfigured = 2131427460;
    public static final int gamehelper_license_failed = 2131427461;
    public static final int gamehelper_sign_in_failed = 2131427462;
    public static final int gamehelper_unknown_error = 2131427463;
    public static final int get = 2131427464;
    public static final int help = 2131427465;
    public static final int help_content = 2131427466;
    public static final int highscores = 2131427467;
    public static final int hint = 2131427468;
    public static final int hint_text = 2131427469;
    public static final int hint_title = 2131427470;
    /**
     * This entry sits out of name order, before level, yet its value 2131427472 still falls
     * between hint_title at 2131427470 and level at 2131427473. 2131427471 is skipped.
     */
    public static final int obbevel_default_ad = 2131427472;
    public static final int level = 2131427473;
    public static final int level_desc = 2131427474;
    /**
     * 2131427475 and 2131427476 are skipped after level_desc.
     */
    public static final int level_loading = 2131427477;
    public static final int level_loading_fail = 2131427478;
    public static final int level_share_button = 2131427479;
    public static final int level_share_failed = 2131427480;
    public static final int level_share_text1 = 2131427481;
    public static final int level_share_text2 = 2131427482;
    public static final int link_text_obbevel = 2131427483;
    public static final int loading = 2131427484;
    /**
     * The menu_ entries are consecutive from 2131427485 to 2131427494.
     */
    public static final int menu_about = 2131427485;
    public static final int menu_exit = 2131427486;
    public static final int menu_global_scores = 2131427487;
    public static final int menu_help = 2131427488;
    public static final int menu_highscores = 2131427489;
    public static final int menu_more_games = 2131427490;
    public static final int menu_new = 2131427491;
    public static final int menu_no_ads = 2131427492;
    public static final int menu_settings = 2131427493;
    public static final int menu_title = 2131427494;
    public static final int more_item_label = 2131427495;
    public static final int moves_no = 2131427496;
    public static final int music = 2131427497;
    public static final int music_summary = 2131427498;
    public static final int name_error = 2131427499;
    public static final int new_game = 2131427500;
    public static final int new_highscore = 2131427501;
    public static final int next = 2131427502;
    public static final int no = 2131427503;
    public static final int noAds = 2131427504;
    public static final int no_connection_text = 2131427505;
    public static final int no_connection_title = 2131427506;
    public static final int no_hints = 2131427507;
    public static final int no_records_yet = 2131427508;
    public static final int notif = 2131427509;
    public static final int noview = 2131427510;
    public static final int obstacle_discovery = 2131427511;
    public static final int offer_but_cancel = 2131427512;
    public static final int offer_but_download = 2131427513;
    public static final int offer_text = 2131427514;
    public static final int offer_title = 2131427515;
    public static final int ok = 2131427516;
    public static final int players_ahead = 2131427517;
    public static final int players_outperformed = 2131427518;
    /**
     * Three values, 2131427519 to 2131427521, are skipped after players_outperformed.
     */
    public static final int popup_text = 2131427522;
    public static final int price0_99 = 2131427523;
    public static final int price1_99 = 2131427524;
    public static final int price2_99 = 2131427525;
    public static final int price3_99 = 2131427526;
    public static final int push_record_text = 2131427527;
    public static final int push_text = 2131427528;
    /**
     * 2131427529 and 2131427530 are skipped after push_text.
     */
    public static final int quit = 2131427531;
    public static final int quit_subgame = 2131427532;
    public static final int rank = 2131427533;
    public static final int rate_dialog_text = 2131427534;
    public static final int really_quit = 2131427535;
    public static final int really_quit_subgame = 2131427536;
    public static final int remove_add_note = 2131427537;
    public static final int reward_gift_text = 2131427538;
    public static final int reward_gift_title = 2131427539;
    public static final int reward_title = 2131427540;
    public static final int rows_desc = 2131427541;
    public static final int rows_no = 2131427542;
    /**
     * s1 to s7 take the seven consecutive values 2131427543 to 2131427549, in the same order as
     * their digits.
     */
    public static final int s1 = 2131427543;
    public static final int s2 = 2131427544;
    public static final int s3 = 2131427545;
    public static final int s4 = 2131427546;
    public static final int s5 = 2131427547;
    public static final int s6 = 2131427548;
    public static final int s7 = 2131427549;
    public static final int score = 2131427550;
    public static final int score2 = 2131427551;
    public static final int search_menu_title = 2131427552;
    public static final int send_subj = 2131427553;
    public static final int send_text = 2131427554;
    public static final int send_to = 2131427555;
    public static final int settings = 2131427556;
    public static final int share_info = 2131427557;
    public static final int share_level_title = 2131427558;
    public static final int share_load_button = 2131427559;
    public static final int share_load_text = 2131427560;
    public static final int share_send_subj = 2131427561;
    public static final int share_send_text = 2131427562;
    /**
     * 2131427563 is skipped after share_send_text.
     */
    public static final int sound = 2131427564;
    public static final int soundNote = 2131427565;
    public static final int sound_summary = 2131427566;
    /**
     * 2131427567 and 2131427568 are skipped after sound_summary.
     */
    public static final int status_bar_notification_info_overflow = 2131427569;
    public static final int submit_high_score = 2131427570;
    public static final int submit_score_error = 2131427571;
    public static final int support_email = 2131427572;
    public static final int thank_you = 2131427573;
    public static final int top_players = 2131427574;
    public static final int top_ten = 2131427575;
    public static final int total_desc = 2131427576;
    public static final int total_score = 2131427577;
    public static final int total_score_all = 2131427578;
    public static final int total_score_game = 2131427579;
    public static final int total_tab = 2131427580;
    public static final int update_but_download = 2131427581;
    public static final int update_but_ignore = 2131427582;
    public static final int update_text = 2131427583;
    public static final int update_text_extension = 2131427584;
    public static final int update_title = 2131427585;
    public static final int vibration = 2131427586;
    public static final int vibration_summary = 2131427587;
    public static final int vibroNote = 2131427588;
    public static final int wait_for_service_reply = 2131427589;
    public static final int welcome = 2131427590;
    public static final int words_desc = 2131427591;
    public static final int world_na = 2131427592;
    public static final int worlds_no = 2131427593;
    public static final int worlds_rank = 2131427594;
    public static final int worlds_top = 2131427595;
    public static final int worlds_top_final = 2131427596;
    /**
     * 2131427597 is skipped after worlds_top_final, so x10 takes 2131427598.
     */
    public static final int x10 = 2131427598;
    public static final int x20 = 2131427599;
    public static final int x25 = 2131427600;
    public static final int yes = 2131427601;
    public static final int your_new_record = 2131427602;
    /**
     * This is the highest value in the class. Any name added after it in this ascending run would
     * need a larger unused number to keep every value distinct.
     */
    public static final int your_scores = 2131427603;
}

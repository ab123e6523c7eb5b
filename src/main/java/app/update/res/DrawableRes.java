/*
 * Holds one static final int per drawable name, for code that selects images and backgrounds by
 * number. Nothing here runs: every field is a compile-time constant from a literal, so each reader
 * gets a copy baked in when it compiles, and no instance is needed. The 89 values are all distinct
 * within the class and lie between 2130837504 and 2130837855.
 */
package app.update.res;

/**
 * Suppresses all compiler warnings for the class body without affecting any value.
 */
@SuppressWarnings("all")
public final class DrawableRes {
    /**
     * Public constructor of a class whose fields are all static; an instance holds nothing useful.
     */
    public DrawableRes() {
    }

    /**
     * Starts a run of 59 consecutive values. This entry is 2130837504, and each following abc_
     * entry adds one, ending with abc_textfield_search_material at 2130837504 + 58 = 2130837562.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2130837504;
    public static final int abc_btn_borderless_material = 2130837505;
    public static final int abc_btn_check_material = 2130837506;
    public static final int abc_btn_check_to_on_mtrl_000 = 2130837507;
    public static final int abc_btn_check_to_on_mtrl_015 = 2130837508;
    public static final int abc_btn_default_mtrl_shape = 2130837509;
    public static final int abc_btn_radio_material = 2130837510;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2130837511;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2130837512;
    public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837513;
    public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837514;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837515;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837516;
    public static final int abc_cab_background_internal_bg = 2130837517;
    public static final int abc_cab_background_top_material = 2130837518;
    public static final int abc_cab_background_top_mtrl_alpha = 2130837519;
    public static final int abc_dialog_material_background_dark = 2130837520;
    public static final int abc_dialog_material_background_light = 2130837521;
    public static final int abc_edit_text_material = 2130837522;
    public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837523;
    public static final int abc_ic_clear_mtrl_alpha = 2130837524;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837525;
    public static final int abc_ic_go_search_api_mtrl_alpha = 2130837526;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837527;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2130837528;
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837529;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837530;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837531;
    public static final int abc_ic_menu_share_mtrl_alpha = 2130837532;
    public static final int abc_ic_search_api_mtrl_alpha = 2130837533;
    public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837534;
    public static final int abc_item_background_holo_dark = 2130837535;
    public static final int abc_item_background_holo_light = 2130837536;
    public static final int abc_list_divider_mtrl_alpha = 2130837537;
    public static final int abc_list_focused_holo = 2130837538;
    public static final int abc_list_longpressed_holo = 2130837539;
    public static final int abc_list_pressed_holo_dark = 2130837540;
    public static final int abc_list_pressed_holo_light = 2130837541;
    public static final int abc_list_selector_background_transition_holo_dark = 2130837542;
    public static final int abc_list_selector_background_transition_holo_light = 2130837543;
    public static final int abc_list_selector_disabled_holo_dark = 2130837544;
    public static final int abc_list_selector_disabled_holo_light = 2130837545;
    public static final int abc_list_selector_holo_dark = 2130837546;
    public static final int abc_list_selector_holo_light = 2130837547;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837548;
    public static final int abc_popup_background_mtrl_mult = 2130837549;
    public static final int abc_ratingbar_full_material = 2130837550;
    public static final int abc_spinner_mtrl_am_alpha = 2130837551;
    public static final int abc_spinner_textfield_background_material = 2130837552;
    public static final int abc_switch_thumb_material = 2130837553;
    public static final int abc_switch_track_mtrl_alpha = 2130837554;
    public static final int abc_tab_indicator_material = 2130837555;
    public static final int abc_tab_indicator_mtrl_alpha = 2130837556;
    public static final int abc_text_cursor_mtrl_alpha = 2130837557;
    public static final int abc_textfield_activated_mtrl_alpha = 2130837558;
    public static final int abc_textfield_default_mtrl_alpha = 2130837559;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2130837560;
    public static final int abc_textfield_search_default_mtrl_alpha = 2130837561;
    public static final int abc_textfield_search_material = 2130837562;
    /**
     * After the abc_ run the numbering jumps from 2130837562 to 2130837596. A value here cannot be
     * worked out by counting from its neighbour in the list.
     */
    public static final int btn_check_normal = 2130837596;
    public static final int btn_check_selected = 2130837597;
    public static final int button_selector = 2130837624;
    public static final int button_upgrade_background = 2130837626;
    public static final int checkbox_selector = 2130837640;
    public static final int common_dialog_bg = 2130837654;
    /**
     * notification_template_icon_bg, at 2130837855, is the largest value even though it sits
     * mid-list; small_icon below drops back to 2130837784.
     */
    public static final int notification_template_icon_bg = 2130837855;
    public static final int small_icon = 2130837784;
    /**
     * update_logo (2130837826) is followed by a consecutive run of 21 upgrade_ entries, 2130837827
     * through 2130837847, one per line in declaration order.
     */
    public static final int update_logo = 2130837826;
    public static final int upgrade_dialog_button_bg_left_focused = 2130837827;
    public static final int upgrade_dialog_button_bg_left_normal = 2130837828;
    public static final int upgrade_dialog_button_bg_ok_focus = 2130837829;
    public static final int upgrade_dialog_button_bg_ok_normal = 2130837830;
    public static final int upgrade_dialog_button_bg_ok_selector = 2130837831;
    public static final int upgrade_dialog_button_bg_right_focus = 2130837832;
    public static final int upgrade_dialog_button_bg_right_normal = 2130837833;
    /**
     * Callers reference fields such as upgrade_dialog_button_left_selecotor by their exact
     * spelling, so renaming a field here breaks every reference to it.
     */
    public static final int upgrade_dialog_button_left_selecotor = 2130837834;
    public static final int upgrade_dialog_button_right_selecotor = 2130837835;
    public static final int upgrade_update_button_cancel_bg_focused = 2130837836;
    public static final int upgrade_update_button_cancel_bg_normal = 2130837837;
    public static final int upgrade_update_button_cancel_bg_selector = 2130837838;
    public static final int upgrade_update_button_cancel_bg_tap = 2130837839;
    public static final int upgrade_update_button_check_selector = 2130837840;
    public static final int upgrade_update_button_close_bg_selector = 2130837841;
    public static final int upgrade_update_button_ok_bg_focused = 2130837842;
    public static final int upgrade_update_button_ok_bg_normal = 2130837843;
    public static final int upgrade_update_button_ok_bg_selector = 2130837844;
    public static final int upgrade_update_button_ok_bg_tap = 2130837845;
    public static final int upgrade_update_dialog_bg = 2130837846;
    /**
     * This is the last and highest entry of the upgrade_ run. The class does nothing to detect a
     * repeated number, so a new constant needs a value not already used here.
     */
    public static final int upgrade_update_dialog_header_bg = 2130837847;
}

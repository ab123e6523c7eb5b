/*
 * Maps each text name to a static final int constant, for code that fetches strings by number. The
 * class has no state or behaviour, and its 32 values are compile-time constants inlined wherever
 * they are used.
 */
package app.update.res;

@SuppressWarnings("all")
public final class StringRes {
    public StringRes() {
    }

    /**
     * The abc_ values are interleaved. Most lie between 2131034112 and 2131034124.
     * abc_action_bar_home_description_format, its subtitle variant, abc_search_hint and
     * abc_toolbar_collapse_description take 2131034154 to 2131034157.
     */
    public static final int abc_action_bar_home_description = 2131034112;
    public static final int abc_action_bar_home_description_format = 2131034154;
    public static final int abc_action_bar_home_subtitle_description_format = 2131034155;
    public static final int abc_action_bar_up_description = 2131034113;
    public static final int abc_action_menu_overflow_description = 2131034114;
    public static final int abc_action_mode_done = 2131034115;
    public static final int abc_activity_chooser_view_see_all = 2131034116;
    public static final int abc_activitychooserview_choose_application = 2131034117;
    public static final int abc_search_hint = 2131034156;
    public static final int abc_searchview_description_clear = 2131034118;
    public static final int abc_searchview_description_query = 2131034119;
    public static final int abc_searchview_description_search = 2131034120;
    public static final int abc_searchview_description_submit = 2131034121;
    public static final int abc_searchview_description_voice = 2131034122;
    public static final int abc_shareactionprovider_share_with = 2131034123;
    public static final int abc_shareactionprovider_share_with_application = 2131034124;
    public static final int abc_toolbar_collapse_description = 2131034157;
    public static final int app_name = 2131034186;
    public static final int cancel_str = 2131034214;
    public static final int cancel_version = 2131034215;
    public static final int check_wifi_str = 2131034242;
    public static final int data_error = 2131034265;
    public static final int download_fail = 2131034302;
    public static final int download_progress = 2131034303;
    public static final int download_success = 2131034304;
    public static final int downloading_alliance = 2131034305;
    public static final int ensure_str = 2131034307;
    public static final int ignore_version = 2131034326;
    public static final int pause_download_str = 2131034701;
    public static final int status_bar_notification_info_overflow = 2131034766;
    /**
     * update_version and upgrade_no_update hold the consecutive values 2131034777 and 2131034778,
     * the two highest in the class.
     */
    public static final int update_version = 2131034777;
    public static final int upgrade_no_update = 2131034778;
}

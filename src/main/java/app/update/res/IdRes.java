/*
 * Gives each view or option name a fixed int constant, for code that finds or compares elements by
 * number. Each field is a static final int set from a literal. That makes it usable as a switch
 * case label, and javac copies it into the calling class at compile time. The class has no state
 * or behaviour. Values run from 2131427328 up to 2131427901.
 */
package app.update.res;

/**
 * Turns off compiler warnings for the whole class; no runtime effect.
 */
@SuppressWarnings("all")
public final class IdRes {
    /**
     * Public constructor exists, but all members are static, so callers never need an instance.
     */
    public IdRes() {
    }

    /**
     * action0, cancel_action, status_bar_latest_event_content and media_actions hold the
     * consecutive values 2131427800 to 2131427803. They are separate from the action_bar group
     * near 2131427430.
     */
    public static final int action0 = 2131427800;
    public static final int action_bar = 2131427430;
    /**
     * This is the lowest value in the class, 2131427328, although it is not the first name in the
     * list.
     */
    public static final int action_bar_activity_content = 2131427328;
    public static final int action_bar_container = 2131427429;
    public static final int action_bar_root = 2131427425;
    public static final int action_bar_spinner = 2131427329;
    public static final int action_bar_subtitle = 2131427402;
    public static final int action_bar_title = 2131427401;
    public static final int action_context_bar = 2131427431;
    public static final int action_divider = 2131427804;
    public static final int action_menu_divider = 2131427330;
    public static final int action_menu_presenter = 2131427331;
    public static final int action_mode_bar = 2131427427;
    public static final int action_mode_bar_stub = 2131427426;
    public static final int action_mode_close_button = 2131427403;
    public static final int activity_chooser_view_content = 2131427404;
    public static final int alertTitle = 2131427414;
    public static final int always = 2131427374;
    public static final int beginning = 2131427372;
    /**
     * The three btn_update_id_* constants are 2131427899 (cancel), 2131427900 (ok) and 2131427901
     * (force). Number order differs from name order, so callers must compare against the named
     * field, not a computed offset.
     */
    public static final int btn_update_id_cancel = 2131427899;
    public static final int btn_update_id_force = 2131427901;
    public static final int btn_update_id_ok = 2131427900;
    public static final int buttonPanel = 2131427420;
    public static final int cancel_action = 2131427801;
    /**
     * ColorRes also has a field named checkbox, with 2131361824, so both classes can be used side
     * by side only when the field is qualified by its class.
     */
    public static final int checkbox = 2131427422;
    public static final int chronometer = 2131427806;
    public static final int collapseActionView = 2131427375;
    public static final int contentPanel = 2131427415;
    public static final int custom = 2131427419;
    public static final int customPanel = 2131427418;
    public static final int decor_content_parent = 2131427428;
    public static final int default_activity_button = 2131427407;
    public static final int dialog = 2131427388;
    public static final int disableHome = 2131427344;
    public static final int dropdown = 2131427389;
    public static final int edit_query = 2131427432;
    public static final int end = 2131427363;
    public static final int end_padder = 2131427810;
    public static final int expand_activities_button = 2131427405;
    public static final int expanded_menu = 2131427421;
    public static final int home = 2131427333;
    public static final int homeAsUp = 2131427345;
    public static final int icon = 2131427409;
    public static final int ifRoom = 2131427376;
    public static final int image = 2131427406;
    public static final int info = 2131427809;
    /**
     * ll_update_frame (2131427895), iv_update_logo (2131427896), tv_update_content (2131427897)
     * and tv_ignore (2131427898) are numbered consecutively. They lead straight into the
     * btn_update_id_* values, forming one block from 2131427895 to 2131427901.
     */
    public static final int iv_update_logo = 2131427896;
    public static final int line = 2131427709;
    public static final int line1 = 2131427805;
    public static final int line3 = 2131427808;
    public static final int listMode = 2131427341;
    public static final int list_item = 2131427408;
    public static final int ll_close = 2131427710;
    public static final int ll_update_frame = 2131427895;
    public static final int media_actions = 2131427803;
    public static final int middle = 2131427373;
    public static final int multiply = 2131427393;
    public static final int never = 2131427377;
    public static final int none = 2131427346;
    public static final int normal = 2131427342;
    public static final int parentPanel = 2131427411;
    public static final int progress_circular = 2131427334;
    public static final int progress_horizontal = 2131427335;
    public static final int radio = 2131427424;
    public static final int screen = 2131427394;
    public static final int scrollView = 2131427416;
    public static final int search_badge = 2131427434;
    public static final int search_bar = 2131427433;
    public static final int search_button = 2131427435;
    public static final int search_close_btn = 2131427440;
    public static final int search_edit_frame = 2131427436;
    public static final int search_go_btn = 2131427442;
    public static final int search_mag_icon = 2131427437;
    public static final int search_plate = 2131427438;
    public static final int search_src_text = 2131427439;
    public static final int search_voice_btn = 2131427443;
    public static final int select_dialog_listview = 2131427444;
    public static final int shortcut = 2131427423;
    public static final int showCustom = 2131427347;
    public static final int showHome = 2131427348;
    public static final int showTitle = 2131427349;
    public static final int split_action_bar = 2131427337;
    public static final int src_atop = 2131427395;
    public static final int src_in = 2131427396;
    public static final int src_over = 2131427397;
    public static final int status_bar_latest_event_content = 2131427802;
    public static final int submit_area = 2131427441;
    public static final int tabMode = 2131427343;
    public static final int text = 2131427399;
    public static final int text2 = 2131427807;
    public static final int textSpacerNoButtons = 2131427417;
    public static final int time = 2131427745;
    public static final int title = 2131427410;
    public static final int title_template = 2131427413;
    public static final int topPanel = 2131427412;
    public static final int tv_cancel = 2131427718;
    /**
     * tv_content (2131427708), line (2131427709) and ll_close (2131427710) form one consecutive
     * block. tv_cancel, verticleline and tv_ensure form another, at 2131427718 to 2131427720.
     */
    public static final int tv_content = 2131427708;
    public static final int tv_ensure = 2131427720;
    public static final int tv_ignore = 2131427898;
    public static final int tv_update_content = 2131427897;
    public static final int up = 2131427338;
    public static final int useLogo = 2131427350;
    public static final int verticleline = 2131427719;
    public static final int withText = 2131427378;
    /**
     * As with every constant here, a changed value reaches callers only after they are recompiled,
     * because it is inlined into them.
     */
    public static final int wrap_content = 2131427392;
}

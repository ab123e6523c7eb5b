/*
 * Assigns each layout name a static final int constant that callers pass when they need a specific
 * layout. The class has no logic or state. All 40 values are compile-time constants that javac
 * copies into each reader when it compiles.
 */
package app.update.res;

@SuppressWarnings("all")
public final class LayoutRes {
    /**
     * Public constructor, though nothing in the class depends on an instance.
     */
    public LayoutRes() {
    }

    /**
     * The 25 abc_ entries take consecutive values 2130903040 to 2130903064, one per line in
     * declaration order.
     */
    public static final int abc_action_bar_title_item = 2130903040;
    public static final int abc_action_bar_up_container = 2130903041;
    public static final int abc_action_bar_view_list_nav_layout = 2130903042;
    public static final int abc_action_menu_item_layout = 2130903043;
    public static final int abc_action_menu_layout = 2130903044;
    public static final int abc_action_mode_bar = 2130903045;
    public static final int abc_action_mode_close_item_material = 2130903046;
    public static final int abc_activity_chooser_view = 2130903047;
    public static final int abc_activity_chooser_view_list_item = 2130903048;
    public static final int abc_alert_dialog_material = 2130903049;
    public static final int abc_dialog_title_material = 2130903050;
    public static final int abc_expanded_menu_layout = 2130903051;
    public static final int abc_list_menu_item_checkbox = 2130903052;
    public static final int abc_list_menu_item_icon = 2130903053;
    public static final int abc_list_menu_item_layout = 2130903054;
    public static final int abc_list_menu_item_radio = 2130903055;
    public static final int abc_popup_menu_item_layout = 2130903056;
    public static final int abc_screen_content_include = 2130903057;
    public static final int abc_screen_simple = 2130903058;
    public static final int abc_screen_simple_overlay_action_mode = 2130903059;
    public static final int abc_screen_toolbar = 2130903060;
    public static final int abc_search_dropdown_item_icons_2line = 2130903061;
    public static final int abc_search_view = 2130903062;
    public static final int abc_select_dialog_material = 2130903063;
    public static final int abc_simple_dropdown_hint = 2130903064;
    /**
     * After the abc_ run the numbers jump to 2130903103, so a value cannot be derived from its
     * neighbour's.
     */
    public static final int activity_main = 2130903103;
    public static final int download_window = 2130903163;
    /**
     * The eight notification_ entries again run consecutively, from 2130903208 to 2130903215.
     */
    public static final int notification_media_action = 2130903208;
    public static final int notification_media_cancel_action = 2130903209;
    public static final int notification_template_big_media = 2130903210;
    public static final int notification_template_big_media_narrow = 2130903211;
    public static final int notification_template_lines = 2130903212;
    public static final int notification_template_media = 2130903213;
    public static final int notification_template_part_chronometer = 2130903214;
    public static final int notification_template_part_time = 2130903215;
    public static final int select_dialog_item_material = 2130903236;
    public static final int select_dialog_multichoice_material = 2130903237;
    public static final int select_dialog_singlechoice_material = 2130903238;
    public static final int support_simple_spinner_dropdown_item = 2130903241;
    /**
     * upgrade_update_dialog holds the highest value in the class, 2130903247.
     */
    public static final int upgrade_update_dialog = 2130903247;
}

/*
 * Holds int identifiers for layouts as public static final fields that other code reads by name;
 * the class has no methods. Most values are written inline, which makes them compile-time
 * constants that the Java compiler copies into each class that uses them. The three loading-layout
 * fields are blank finals filled by the static initializer instead.
 */
package app.resource;

public final class LayoutIds {

    public static final int select_dialog_multichoice_material = 2131427444;

    public static final int select_dialog_singlechoice_material = 2131427445;

    public static final int support_simple_spinner_dropdown_item = 2131427458;

    public static final int abc_popup_menu_item_layout = 2131427350;

    public static final int notification_template_part_time = 2131427442;

    public static final int abc_action_mode_close_item_material = 2131427336;

    /**
     * Blank final: the compiler requires exactly one assignment, which the static block at the end
     * provides. Reading it from another class first initializes this class, so the caller sees the
     * value set there rather than a copy inlined at compile time.
     */
    public static final int _loading_layout_empty;

    public static final int custom_dialog = 2131427371;

    public static final int abc_action_bar_up_container = 2131427332;

    public static final int select_dialog_item_material = 2131427443;

    public static final int abc_alert_dialog_title_material = 2131427341;

    public static final int abc_alert_dialog_button_bar_material = 2131427339;

    public static final int abc_screen_toolbar = 2131427354;

    public static final int abc_select_dialog_material = 2131427357;

    public static final int abc_activity_chooser_view_list_item = 2131427338;

    public static final int notification_action = 2131427428;

    public static final int abc_list_menu_item_layout = 2131427347;

    public static final int abc_action_mode_bar = 2131427335;

    public static final int notification_template_custom_big = 2131427436;

    public static final int abc_popup_menu_header_item_layout = 2131427349;

    public static final int notification_template_icon_group = 2131427437;

    public static final int abc_dialog_title_material = 2131427343;

    public static final int abc_list_menu_item_checkbox = 2131427345;

    public static final int notification_action_tombstone = 2131427429;

    /**
     * Same pattern as the empty-state layout: set once in the static initializer and read at run
     * time, not inlined.
     */
    public static final int _loading_layout_error;

    public static final int abc_cascading_menu_item_layout = 2131427342;

    public static final int abc_screen_simple_overlay_action_mode = 2131427353;

    /**
     * Also a blank final, so it cannot serve as a switch case label, unlike the inline fields.
     */
    public static final int _loading_layout_loading;

    public static final int abc_screen_simple = 2131427352;

    public static final int abc_search_view = 2131427356;

    public static final int abc_action_menu_layout = 2131427334;

    public static final int abc_action_menu_item_layout = 2131427333;

    public static final int abc_activity_chooser_view = 2131427337;

    public static final int abc_alert_dialog_material = 2131427340;

    public static final int abc_expanded_menu_layout = 2131427344;

    public static final int abc_list_menu_item_icon = 2131427346;

    public static final int abc_search_dropdown_item_icons_2line = 2131427355;

    public static final int abc_action_bar_title_item = 2131427331;

    public static final int abc_tooltip = 2131427358;

    public static final int abc_screen_content_include = 2131427351;

    public static final int abc_list_menu_item_radio = 2131427348;

    public static final int notification_template_part_chronometer = 2131427441;

    // Assigned here rather than inline, so these are not compile-time constants.
    static {
        // Each blank final must be assigned exactly once here; dropping or repeating a line is a
        // compile error.
        _loading_layout_empty = 2131427328;
        _loading_layout_error = 2131427329;
        _loading_layout_loading = 2131427330;
    }
}

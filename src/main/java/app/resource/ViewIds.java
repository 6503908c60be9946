/*
 * Holds int identifiers for views and view tags as public static final fields that other code
 * reads by name; the class has no methods. Most fields carry their value inline, which makes them
 * compile-time constants. Four fields, tvNoDataText, ivNoDataIcon, tvLoading and btn_retry, are
 * blank finals set in the static initializer at the end. Fields are not sorted by name or by
 * value, so find an entry by name rather than by position.
 */
package app.resource;

/**
 * The Java compiler copies an inline value such as scrollIndicatorUp's into every class that reads
 * it. A changed number here therefore reaches those classes only once they are recompiled as well.
 * The four blank finals are read from this class at run time instead.
 */
public final class ViewIds {

    public static final int scrollIndicatorUp = 2131231032;

    public static final int checkbox = 2131230830;

    public static final int scrollView = 2131231033;

    public static final int line1 = 2131230942;

    public static final int message = 2131230953;

    public static final int customPanel = 2131230850;

    public static final int split_action_bar = 2131231080;

    public static final int textSpacerNoTitle = 2131231108;

    public static final int tabMode = 2131231093;

    public static final int progress_horizontal = 2131231016;

    public static final int multiply = 2131230988;

    public static final int tag_unhandled_key_listeners = 2131231101;

    public static final int search_badge = 2131231035;

    public static final int action_text = 2131230784;

    public static final int alertTitle = 2131230788;

    public static final int src_in = 2131231084;

    public static final int progress_circular = 2131231015;

    public static final int contentPanel = 2131230845;

    public static final int submenuarrow = 2131231090;

    public static final int search_voice_btn = 2131231046;

    public static final int select_dialog_listview = 2131231047;

    public static final int tag_accessibility_clickable_spans = 2131231095;

    /**
     * The accessibility_custom_action fields form a series of 32, suffixed 0 to 31 and declared
     * out of order. Their values rise with the suffix read as text, not as a number, so an id
     * cannot be found by adding an index to _0. For example, _0 is 2131230732, _1 is 2131230733
     * and _10 is 2131230734, yet _2 is 2131230744, just after _19 at 2131230743.
     */
    public static final int accessibility_custom_action_9 = 2131230763;

    public static final int accessibility_custom_action_8 = 2131230762;

    public static final int accessibility_custom_action_5 = 2131230759;

    public static final int accessibility_custom_action_4 = 2131230758;

    public static final int accessibility_custom_action_7 = 2131230761;

    public static final int accessibility_custom_action_6 = 2131230760;

    public static final int accessibility_custom_action_1 = 2131230733;

    public static final int accessibility_custom_action_0 = 2131230732;

    public static final int accessibility_custom_action_3 = 2131230755;

    public static final int accessibility_custom_action_2 = 2131230744;

    /**
     * Continuing that text order, _29 at 2131230754 is followed by _3 at 2131230755, then _30 and
     * _31 at 2131230756 and 2131230757, and _4 resumes at 2131230758.
     */
    public static final int accessibility_custom_action_31 = 2131230757;

    public static final int accessibility_custom_action_30 = 2131230756;

    public static final int accessibility_custom_action_10 = 2131230734;

    public static final int accessibility_custom_action_29 = 2131230754;

    public static final int accessibility_custom_action_11 = 2131230735;

    public static final int accessibility_custom_action_26 = 2131230751;

    public static final int accessibility_custom_action_25 = 2131230750;

    public static final int accessibility_custom_action_28 = 2131230753;

    public static final int accessibility_custom_action_27 = 2131230752;

    public static final int accessibility_custom_action_22 = 2131230747;

    public static final int accessibility_custom_action_21 = 2131230746;

    public static final int accessibility_custom_action_24 = 2131230749;

    public static final int accessibility_custom_action_23 = 2131230748;

    public static final int accessibility_custom_action_18 = 2131230742;

    public static final int accessibility_custom_action_17 = 2131230741;

    public static final int accessibility_custom_action_20 = 2131230745;

    public static final int accessibility_custom_action_19 = 2131230743;

    public static final int accessibility_custom_action_14 = 2131230738;

    public static final int accessibility_custom_action_13 = 2131230737;

    public static final int accessibility_custom_action_16 = 2131230740;

    public static final int accessibility_custom_action_15 = 2131230739;

    public static final int accessibility_custom_action_12 = 2131230736;

    public static final int action_image = 2131230777;

    public static final int action_menu_divider = 2131230779;

    public static final int info = 2131230927;

    public static final int edit_query = 2131230865;

    public static final int async = 2131230795;

    public static final int right_icon = 2131231020;

    public static final int uniform = 2131231148;

    public static final int spacer = 2131231078;

    public static final int action_divider = 2131230776;

    public static final int tag_unhandled_key_event_manager = 2131231100;

    public static final int text2 = 2131231105;

    public static final int action_mode_bar_stub = 2131230782;

    public static final int blocking = 2131230802;

    public static final int shortcut = 2131231049;

    public static final int src_over = 2131231085;

    public static final int wrap_content = 2131231164;

    public static final int forever = 2131230910;

    public static final int line3 = 2131230943;

    /**
     * Blank final with no value here: the static block assigns it once, when the class is
     * initialized. Because it is not a constant variable, other classes read it from this class at
     * run time and see the value set there. For the same reason it cannot serve as a switch case
     * label.
     */
    public static final int tvNoDataText;

    public static final int time = 2131231116;

    public static final int action_bar_title = 2131230773;

    /**
     * Blank final like tvNoDataText, assigned in the static block; reading it from another class
     * first initializes this class.
     */
    public static final int ivNoDataIcon;

    public static final int custom = 2131230849;

    public static final int action_menu_presenter = 2131230780;

    public static final int tag_accessibility_actions = 2131231094;

    public static final int text = 2131231104;

    public static final int chronometer = 2131230834;

    public static final int tag_screen_reader_focusable = 2131231098;

    public static final int titleDividerNoCustom = 2131231118;

    public static final int add = 2131230787;

    public static final int group_divider = 2131230916;

    public static final int search_plate = 2131231042;

    public static final int up = 2131231150;

    public static final int accessibility_action_clickable_span = 2131230731;

    public static final int tag_accessibility_pane_title = 2131231097;

    /**
     * Also a blank final set by the static block, so the same run-time read and the same ban on
     * use as a case label apply.
     */
    public static final int tvLoading;

    public static final int tag_transition_group = 2131231099;

    public static final int buttonPanel = 2131230823;

    public static final int normal = 2131230993;

    public static final int dialog_button = 2131230860;

    public static final int topPanel = 2131231125;

    /**
     * Last of the four blank finals; like the others, the Java compiler rejects any path that
     * leaves it unassigned or assigns it twice.
     */
    public static final int btn_retry;

    public static final int actions = 2131230785;

    public static final int expand_activities_button = 2131230895;

    public static final int image = 2131230926;

    public static final int default_activity_button = 2131230854;

    public static final int icon = 2131230923;

    public static final int action_bar = 2131230767;

    public static final int expanded_menu = 2131230896;

    public static final int action_bar_subtitle = 2131230772;

    public static final int none = 2131230992;

    public static final int scrollIndicatorDown = 2131231031;

    public static final int screen = 2131231029;

    public static final int src_atop = 2131231083;

    public static final int on = 2131230999;

    public static final int unchecked = 2131231147;

    public static final int search_src_text = 2131231043;

    public static final int textSpacerNoButtons = 2131231107;

    public static final int checked = 2131230831;

    public static final int home = 2131230919;

    public static final int tag_accessibility_heading = 2131231096;

    public static final int right_side = 2131231021;

    public static final int title_template = 2131231119;

    public static final int parentPanel = 2131231005;

    public static final int listMode = 2131230945;

    public static final int activity_chooser_view_content = 2131230786;

    public static final int off = 2131230998;

    public static final int action_context_bar = 2131230775;

    public static final int list_item = 2131230946;

    public static final int submit_area = 2131231091;

    public static final int icon_group = 2131230924;

    public static final int content = 2131230844;

    public static final int action_bar_activity_content = 2131230768;

    public static final int action_bar_container = 2131230769;

    public static final int action_bar_root = 2131230770;

    public static final int action_bar_spinner = 2131230771;

    public static final int action_container = 2131230774;

    public static final int action_mode_bar = 2131230781;

    public static final int action_mode_close_button = 2131230783;

    public static final int decor_content_parent = 2131230853;

    public static final int italic = 2131230929;

    public static final int notification_background = 2131230994;

    public static final int notification_main_column = 2131230995;

    public static final int notification_main_column_container = 2131230996;

    public static final int radio = 2131231018;

    public static final int search_bar = 2131231036;

    public static final int search_button = 2131231037;

    public static final int search_close_btn = 2131231038;

    public static final int search_edit_frame = 2131231039;

    public static final int search_go_btn = 2131231040;

    public static final int search_mag_icon = 2131231041;

    /**
     * Last inline field; inline fields like this one can be used as case labels, unlike the four
     * blank finals above.
     */
    public static final int title = 2131231117;

    // Assigned here rather than inline, so these are not compile-time constants.
    static {
        // Each line gives one blank final its single allowed assignment. The block runs once, when
        // the class is first initialized, before any outside code can read these four fields.
        btn_retry = 2131230821;
        ivNoDataIcon = 2131230931;
        tvLoading = 2131231133;
        tvNoDataText = 2131231134;
    }
}

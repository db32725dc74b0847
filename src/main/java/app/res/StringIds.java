/*
 * Holds int identifiers for string resources as public static final fields, most set to constants
 * at their declaration and the rest assigned in the static initializer. The constants are inlined
 * into callers at compile time, while the blank finals are read from this class at run time and
 * cannot be used as switch case labels. Values run without a repeat from 2131558400 through
 * 2131558426, then jump to 2131558471 and 2131558473.
 */
package app.res;

public final class StringIds {
    public static final int abc_action_bar_home_description = 2131558400;
    public static final int abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description = 2131558402;
    public static final int abc_action_mode_done = 2131558403;
    public static final int abc_activity_chooser_view_see_all = 2131558404;
    public static final int abc_activitychooserview_choose_application = 2131558405;
    public static final int abc_capital_off = 2131558406;
    public static final int abc_capital_on = 2131558407;
    /**
     * The ten shortcut-label fields from here to abc_prepend_shortcut_label take ten consecutive
     * values, 2131558408 to 2131558417, all from the static block.
     */
    public static final int abc_menu_alt_shortcut_label;
    public static final int abc_menu_ctrl_shortcut_label;
    public static final int abc_menu_delete_shortcut_label;
    public static final int abc_menu_enter_shortcut_label;
    public static final int abc_menu_function_shortcut_label;
    public static final int abc_menu_meta_shortcut_label;
    public static final int abc_menu_shift_shortcut_label;
    public static final int abc_menu_space_shortcut_label;
    public static final int abc_menu_sym_shortcut_label;
    public static final int abc_prepend_shortcut_label;
    public static final int abc_search_hint = 2131558418;
    public static final int abc_searchview_description_clear = 2131558419;
    public static final int abc_searchview_description_query = 2131558420;
    public static final int abc_searchview_description_search;
    public static final int abc_searchview_description_submit = 2131558422;
    public static final int abc_searchview_description_voice = 2131558423;
    public static final int abc_shareactionprovider_share_with = 2131558424;
    public static final int abc_shareactionprovider_share_with_application = 2131558425;
    public static final int abc_toolbar_collapse_description = 2131558426;
    /**
     * After 2131558426 the values skip to 2131558471, and 2131558472 is also left out before the
     * last field.
     */
    public static final int search_menu_title = 2131558471;
    public static final int status_bar_notification_info_overflow = 2131558473;
    
    static {
        abc_action_bar_up_description = 2131558401;
        abc_menu_alt_shortcut_label = 2131558408;
        abc_menu_ctrl_shortcut_label = 2131558409;
        abc_menu_delete_shortcut_label = 2131558410;
        abc_menu_enter_shortcut_label = 2131558411;
        abc_menu_function_shortcut_label = 2131558412;
        abc_menu_meta_shortcut_label = 2131558413;
        abc_menu_shift_shortcut_label = 2131558414;
        abc_menu_space_shortcut_label = 2131558415;
        abc_menu_sym_shortcut_label = 2131558416;
        abc_prepend_shortcut_label = 2131558417;
        // Fills 2131558421, the one hole between the constants abc_searchview_description_query
        // and abc_searchview_description_submit.
        abc_searchview_description_search = 2131558421;
    }
}

/*
 * Holds integer identifiers for layout resources as static constants, so code can read them by
 * name instead of as literal numbers. Some fields get their value in the declaration and the rest
 * in the static initializer; both kinds are fixed once the class is loaded.
 */
package unnamed;

/**
 * Layout resource identifiers.
 */
public final class LayoutIds {
    /**
     * A field without an initializer is a blank final and must be assigned exactly once in the
     * static block below, or the class does not compile.
     */
    public final static int abc_action_bar_title_item;
    /**
     * A final static int with a constant initializer is a compile-time constant: the compiler
     * copies its value into code that reads it, and it can serve as a switch case label, which the
     * block-assigned fields cannot.
     */
    public final static int abc_action_bar_up_container = 2131558401;
    public final static int abc_action_menu_item_layout;
    public final static int abc_action_menu_layout;
    public final static int abc_action_mode_bar = 2131558404;
    public final static int abc_action_mode_close_item_material;
    public final static int abc_activity_chooser_view = 2131558406;
    public final static int abc_activity_chooser_view_list_item = 2131558407;
    public final static int abc_alert_dialog_button_bar_material = 2131558408;
    public final static int abc_alert_dialog_material = 2131558409;
    public final static int abc_alert_dialog_title_material = 2131558410;
    public final static int abc_cascading_menu_item_layout;
    public final static int abc_dialog_title_material;
    public final static int abc_expanded_menu_layout;
    public final static int abc_list_menu_item_checkbox;
    public final static int abc_list_menu_item_icon;
    public final static int abc_list_menu_item_layout;
    public final static int abc_list_menu_item_radio;
    public final static int abc_popup_menu_header_item_layout;
    public final static int abc_popup_menu_item_layout;
    public final static int abc_screen_content_include = 2131558420;
    public final static int abc_screen_simple;
    public final static int abc_screen_simple_overlay_action_mode;
    public final static int abc_screen_toolbar;
    public final static int abc_search_dropdown_item_icons_2line;
    public final static int abc_search_view;
    public final static int abc_select_dialog_material = 2131558426;
    public final static int abc_tooltip;
    /**
     * Values rise by one in declaration order, 2131558400 through 2131558427 for the abc_ fields,
     * then continue at 2131558625 through 2131558628 for these last four, so each value sits
     * between those of its neighbours.
     */
    public final static int select_dialog_item_material = 2131558625;
    public final static int select_dialog_multichoice_material = 2131558626;
    public final static int select_dialog_singlechoice_material = 2131558627;
    public final static int support_simple_spinner_dropdown_item;

    static {
        abc_action_bar_title_item = 2131558400;
        abc_action_menu_item_layout = 2131558402;
        abc_action_menu_layout = 2131558403;
        abc_action_mode_close_item_material = 2131558405;
        abc_cascading_menu_item_layout = 2131558411;
        abc_dialog_title_material = 2131558412;
        abc_expanded_menu_layout = 2131558413;
        abc_list_menu_item_checkbox = 2131558414;
        abc_list_menu_item_icon = 2131558415;
        abc_list_menu_item_layout = 2131558416;
        abc_list_menu_item_radio = 2131558417;
        abc_popup_menu_header_item_layout = 2131558418;
        abc_popup_menu_item_layout = 2131558419;
        abc_screen_simple = 2131558421;
        abc_screen_simple_overlay_action_mode = 2131558422;
        abc_screen_toolbar = 2131558423;
        abc_search_dropdown_item_icons_2line = 2131558424;
        abc_search_view = 2131558425;
        abc_tooltip = 2131558427;
        support_simple_spinner_dropdown_item = 2131558628;
    }
}

/*
 * Holds int identifiers for drawable resources as public static final fields, read by other code
 * wherever a drawable id is needed. Fields given a value at their declaration are compile-time
 * constants, which javac copies into each class that reads them. The blank finals get their value
 * in the static initializer at the end of the class, so reading one triggers initialization of
 * this class and the read happens at run time. Taken together the values count up by one in
 * declaration order from 2131099649 through 2131099734 without a repeat, then continue in separate
 * runs with gaps. With no methods and no mutable state, there is no call order to keep.
 */
package app.res;

/**
 * Declared final so it cannot be subclassed; since no constructor is written, Java supplies a
 * public no-argument one, though every member is static.
 */
public final class DrawableIds {
    /**
     * Blank final, so it is not a constant expression: it cannot serve as a case label in a switch
     * or as an annotation value, unlike abc_action_bar_item_background_material on the next line,
     * and its value 2131099649 comes from the static block.
     */
    public static final int abc_ab_share_pack_mtrl_alpha;
    /**
     * Compile-time constant: classes compiled against this one hold 2131099650 inline, so changing
     * it here has no effect on them until they are recompiled.
     */
    public static final int abc_action_bar_item_background_material = 2131099650;
    public static final int abc_btn_borderless_material;
    public static final int abc_btn_check_material;
    public static final int abc_btn_check_material_anim;
    /**
     * The constant and blank-final fields interleave, yet the numbers stay in step: 2131099653
     * goes to abc_btn_check_material_anim in the static block and this field takes the next value,
     * 2131099654.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131099654;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131099655;
    public static final int abc_btn_colored_material;
    public static final int abc_btn_default_mtrl_shape;
    public static final int abc_btn_radio_material;
    public static final int abc_btn_radio_material_anim;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131099660;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131099661;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131099662;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131099663;
    public static final int abc_cab_background_internal_bg;
    public static final int abc_cab_background_top_material;
    public static final int abc_cab_background_top_mtrl_alpha;
    public static final int abc_control_background_material = 2131099667;
    public static final int abc_dialog_material_background;
    public static final int abc_edit_text_material;
    public static final int abc_ic_ab_back_material;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131099671;
    public static final int abc_ic_clear_material = 2131099672;
    public static final int abc_ic_commit_search_api_mtrl_alpha;
    public static final int abc_ic_go_search_api_material = 2131099674;
    public static final int abc_ic_menu_copy_mtrl_am_alpha;
    public static final int abc_ic_menu_cut_mtrl_alpha;
    public static final int abc_ic_menu_overflow_material = 2131099677;
    public static final int abc_ic_menu_paste_mtrl_am_alpha;
    public static final int abc_ic_menu_selectall_mtrl_alpha;
    public static final int abc_ic_menu_share_mtrl_alpha;
    public static final int abc_ic_search_api_material = 2131099681;
    public static final int abc_ic_star_black_16dp = 2131099682;
    public static final int abc_ic_star_black_36dp = 2131099683;
    public static final int abc_ic_star_black_48dp = 2131099684;
    public static final int abc_ic_star_half_black_16dp = 2131099685;
    public static final int abc_ic_star_half_black_36dp = 2131099686;
    public static final int abc_ic_star_half_black_48dp = 2131099687;
    public static final int abc_ic_voice_search_api_material = 2131099688;
    public static final int abc_item_background_holo_dark = 2131099689;
    public static final int abc_item_background_holo_light = 2131099690;
    public static final int abc_list_divider_material = 2131099691;
    /**
     * Its value 2131099692, set in the static block, fills the single hole in the run of constants
     * from 2131099681 to 2131099702 around it; every number from 2131099649 to 2131099734 is
     * already taken, so a new id placed in that stretch would collide.
     */
    public static final int abc_list_divider_mtrl_alpha;
    public static final int abc_list_focused_holo = 2131099693;
    public static final int abc_list_longpressed_holo = 2131099694;
    public static final int abc_list_pressed_holo_dark = 2131099695;
    public static final int abc_list_pressed_holo_light = 2131099696;
    public static final int abc_list_selector_background_transition_holo_dark = 2131099697;
    public static final int abc_list_selector_background_transition_holo_light = 2131099698;
    public static final int abc_list_selector_disabled_holo_dark = 2131099699;
    public static final int abc_list_selector_disabled_holo_light = 2131099700;
    public static final int abc_list_selector_holo_dark = 2131099701;
    public static final int abc_list_selector_holo_light = 2131099702;
    public static final int abc_menu_hardkey_panel_mtrl_mult;
    public static final int abc_popup_background_mtrl_mult;
    public static final int abc_ratingbar_indicator_material;
    public static final int abc_ratingbar_material;
    public static final int abc_ratingbar_small_material;
    /**
     * Five constants in a row, 2131099708 through 2131099712; the ratingbar fields before them
     * take 2131099705 to 2131099707 and the seekbar fields after them start at 2131099713, both
     * sets from the static block.
     */
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131099708;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131099709;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131099710;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131099711;
    public static final int abc_scrubber_track_mtrl_alpha = 2131099712;
    public static final int abc_seekbar_thumb_material;
    public static final int abc_seekbar_tick_mark_material;
    public static final int abc_seekbar_track_material;
    public static final int abc_spinner_mtrl_am_alpha;
    public static final int abc_spinner_textfield_background_material;
    public static final int abc_switch_thumb_material;
    public static final int abc_switch_track_mtrl_alpha;
    public static final int abc_tab_indicator_material;
    public static final int abc_tab_indicator_mtrl_alpha = 2131099721;
    public static final int abc_text_cursor_material;
    public static final int abc_text_select_handle_left_mtrl_dark;
    public static final int abc_text_select_handle_left_mtrl_light;
    public static final int abc_text_select_handle_middle_mtrl_dark;
    public static final int abc_text_select_handle_middle_mtrl_light;
    public static final int abc_text_select_handle_right_mtrl_dark;
    public static final int abc_text_select_handle_right_mtrl_light;
    public static final int abc_textfield_activated_mtrl_alpha;
    public static final int abc_textfield_default_mtrl_alpha;
    public static final int abc_textfield_search_activated_mtrl_alpha;
    public static final int abc_textfield_search_default_mtrl_alpha;
    public static final int abc_textfield_search_material;
    /**
     * 2131099734 closes the contiguous run; 2131099735 is assigned to no field, so the checkbox id
     * below starts at 2131099736.
     */
    public static final int abc_vector_test = 2131099734;
    public static final int btn_checkbox_checked_mtrl = 2131099736;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131099737;
    public static final int btn_checkbox_unchecked_mtrl = 2131099738;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131099739;
    public static final int btn_radio_off_mtrl = 2131099740;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131099741;
    public static final int btn_radio_on_mtrl = 2131099742;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131099743;
    /**
     * After btn_radio_on_to_off_mtrl_animation at 2131099743 the values skip to 2131099790; none
     * of 2131099744 through 2131099789 appears in this class.
     */
    public static final int notification_action_background = 2131099790;
    public static final int notification_bg = 2131099791;
    public static final int notification_bg_low = 2131099792;
    public static final int notification_bg_low_normal = 2131099793;
    public static final int notification_bg_low_pressed = 2131099794;
    public static final int notification_bg_normal = 2131099795;
    public static final int notification_bg_normal_pressed = 2131099796;
    public static final int notification_icon_background = 2131099797;
    public static final int notification_template_icon_bg = 2131099798;
    public static final int notification_template_icon_low_bg = 2131099799;
    public static final int notification_tile_bg = 2131099800;
    public static final int notify_panel_notification_icon_bg = 2131099801;
    /**
     * The last jump, from 2131099801 to 2131099807, leaves five values unused; these two tooltip
     * ids are the highest in the class.
     */
    public static final int tooltip_frame_dark = 2131099807;
    public static final int tooltip_frame_light = 2131099808;
    
    static {
        // This runs once, on the class's first active use. Java requires each blank final above to
        // be assigned exactly once here, and a missing assignment fails to compile. Each value
        // must also stay clear of the constant ids: this one fills entry 1, just below the
        // 2131099650 of abc_action_bar_item_background_material.
        abc_ab_share_pack_mtrl_alpha = 2131099649;
        // No statement in this block reads another field, so the assignments may be reordered
        // without changing any value.
        abc_btn_borderless_material = 2131099651;
        abc_btn_check_material = 2131099652;
        abc_btn_check_material_anim = 2131099653;
        abc_btn_colored_material = 2131099656;
        abc_btn_default_mtrl_shape = 2131099657;
        abc_btn_radio_material = 2131099658;
        abc_btn_radio_material_anim = 2131099659;
        abc_cab_background_internal_bg = 2131099664;
        abc_cab_background_top_material = 2131099665;
        abc_cab_background_top_mtrl_alpha = 2131099666;
        abc_dialog_material_background = 2131099668;
        abc_edit_text_material = 2131099669;
        abc_ic_ab_back_material = 2131099670;
        abc_ic_commit_search_api_mtrl_alpha = 2131099673;
        abc_ic_menu_copy_mtrl_am_alpha = 2131099675;
        abc_ic_menu_cut_mtrl_alpha = 2131099676;
        abc_ic_menu_paste_mtrl_am_alpha = 2131099678;
        abc_ic_menu_selectall_mtrl_alpha = 2131099679;
        abc_ic_menu_share_mtrl_alpha = 2131099680;
        abc_list_divider_mtrl_alpha = 2131099692;
        // Five consecutive values, 2131099703 to 2131099707, close the gap between
        // abc_list_selector_holo_light at 2131099702 and the scrubber constants that start at
        // 2131099708.
        abc_menu_hardkey_panel_mtrl_mult = 2131099703;
        abc_popup_background_mtrl_mult = 2131099704;
        abc_ratingbar_indicator_material = 2131099705;
        abc_ratingbar_material = 2131099706;
        abc_ratingbar_small_material = 2131099707;
        // Eight values from 2131099713 to 2131099720 run unbroken up to the constant
        // abc_tab_indicator_mtrl_alpha at 2131099721.
        abc_seekbar_thumb_material = 2131099713;
        abc_seekbar_tick_mark_material = 2131099714;
        abc_seekbar_track_material = 2131099715;
        abc_spinner_mtrl_am_alpha = 2131099716;
        abc_spinner_textfield_background_material = 2131099717;
        abc_switch_thumb_material = 2131099718;
        abc_switch_track_mtrl_alpha = 2131099719;
        abc_tab_indicator_material = 2131099720;
        // The last twelve assignments, 2131099722 to 2131099733, stop just below the constant
        // abc_vector_test at 2131099734.
        abc_text_cursor_material = 2131099722;
        abc_text_select_handle_left_mtrl_dark = 2131099723;
        abc_text_select_handle_left_mtrl_light = 2131099724;
        abc_text_select_handle_middle_mtrl_dark = 2131099725;
        abc_text_select_handle_middle_mtrl_light = 2131099726;
        abc_text_select_handle_right_mtrl_dark = 2131099727;
        abc_text_select_handle_right_mtrl_light = 2131099728;
        abc_textfield_activated_mtrl_alpha = 2131099729;
        abc_textfield_default_mtrl_alpha = 2131099730;
        abc_textfield_search_activated_mtrl_alpha = 2131099731;
        abc_textfield_search_default_mtrl_alpha = 2131099732;
        abc_textfield_search_material = 2131099733;
    }
}

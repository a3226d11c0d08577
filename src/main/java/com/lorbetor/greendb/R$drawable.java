/*
 * Gives each drawable resource a named int constant, so code can pass a field such as
 * lorbetor_drawable_ic_logo wherever an Android API expects a drawable ID. There are no methods
 * and no state beyond these constants: a caller reads a field and hands the number to a resource
 * lookup. Values rise strictly from the first field to the last. They fall into contiguous runs
 * separated by jumps, and within a run a field's place follows the text of its name, character by
 * character, never any number written inside that name.
 */
package com.lorbetor.greendb;

/**
 * Holds only compile-time constants, so javac copies each value into every class that names it.
 * After a value here changes, classes compiled against the old value keep the old number until
 * they are rebuilt. Because each field is a constant expression, it can also serve as a case label
 * in a switch over an int ID. The class is final and has no instance members, so nothing here
 * depends on an object.
 */
public final class R$drawable {
    /**
     * First contiguous run: the 79 fields from here to abc_vector_test take every value from
     * 2131230790 to 2131230868 with no break, each one more than the field above; 2131230790 + 78
     * = 2131230868. Inside a run, one ID minus another gives the number of fields between them,
     * and this holds only while both fields stay in the same run.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230790;
    public static final int abc_action_bar_item_background_material = 2131230791;
    public static final int abc_btn_borderless_material = 2131230792;
    public static final int abc_btn_check_material = 2131230793;
    public static final int abc_btn_check_material_anim = 2131230794;
    /**
     * abc_btn_check_to_on_mtrl_000 and abc_btn_check_to_on_mtrl_015 sit on adjacent values,
     * 2131230795 and 2131230796, even though their suffixes differ by 15. A numeric suffix is just
     * part of the name, never an offset to add to a base ID.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230795;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230796;
    public static final int abc_btn_colored_material = 2131230797;
    public static final int abc_btn_default_mtrl_shape = 2131230798;
    public static final int abc_btn_radio_material = 2131230799;
    public static final int abc_btn_radio_material_anim = 2131230800;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230801;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230802;
    /**
     * The switch pair follows the same rule: suffixes 00001 and 00012 map to 2131230803 and
     * 2131230804. Zero padding makes text order match numeric order here, but the IDs still step
     * by 1, not by the suffix difference of 11.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230803;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230804;
    public static final int abc_cab_background_internal_bg = 2131230805;
    public static final int abc_cab_background_top_material = 2131230806;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230807;
    public static final int abc_control_background_material = 2131230808;
    public static final int abc_dialog_material_background = 2131230809;
    public static final int abc_edit_text_material = 2131230810;
    public static final int abc_ic_ab_back_material = 2131230811;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230812;
    public static final int abc_ic_clear_material = 2131230813;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230814;
    public static final int abc_ic_go_search_api_material = 2131230815;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230816;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230817;
    public static final int abc_ic_menu_overflow_material = 2131230818;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230819;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230820;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230821;
    public static final int abc_ic_search_api_material = 2131230822;
    public static final int abc_ic_voice_search_api_material = 2131230823;
    public static final int abc_item_background_holo_dark = 2131230824;
    public static final int abc_item_background_holo_light = 2131230825;
    public static final int abc_list_divider_material = 2131230826;
    public static final int abc_list_divider_mtrl_alpha = 2131230827;
    public static final int abc_list_focused_holo = 2131230828;
    public static final int abc_list_longpressed_holo = 2131230829;
    public static final int abc_list_pressed_holo_dark = 2131230830;
    public static final int abc_list_pressed_holo_light = 2131230831;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230832;
    public static final int abc_list_selector_background_transition_holo_light = 2131230833;
    public static final int abc_list_selector_disabled_holo_dark = 2131230834;
    public static final int abc_list_selector_disabled_holo_light = 2131230835;
    public static final int abc_list_selector_holo_dark = 2131230836;
    public static final int abc_list_selector_holo_light = 2131230837;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230838;
    public static final int abc_popup_background_mtrl_mult = 2131230839;
    public static final int abc_ratingbar_indicator_material = 2131230840;
    public static final int abc_ratingbar_material = 2131230841;
    public static final int abc_ratingbar_small_material = 2131230842;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230843;
    /**
     * The scrubber pair _000 and _005 likewise take neighbouring values, 2131230844 and
     * 2131230845, so the suffix gap of 5 never shows up in the IDs.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230844;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230845;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230846;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230847;
    public static final int abc_seekbar_thumb_material = 2131230848;
    public static final int abc_seekbar_tick_mark_material = 2131230849;
    public static final int abc_seekbar_track_material = 2131230850;
    public static final int abc_spinner_mtrl_am_alpha = 2131230851;
    public static final int abc_spinner_textfield_background_material = 2131230852;
    public static final int abc_star_black_48dp = 2131230853;
    public static final int abc_star_half_black_48dp = 2131230854;
    public static final int abc_switch_thumb_material = 2131230855;
    public static final int abc_switch_track_mtrl_alpha = 2131230856;
    public static final int abc_tab_indicator_material = 2131230857;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230858;
    public static final int abc_text_cursor_material = 2131230859;
    public static final int abc_text_select_handle_left_mtrl = 2131230860;
    public static final int abc_text_select_handle_middle_mtrl = 2131230861;
    public static final int abc_text_select_handle_right_mtrl = 2131230862;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230863;
    public static final int abc_textfield_default_mtrl_alpha = 2131230864;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230865;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230866;
    public static final int abc_textfield_search_material = 2131230867;
    /**
     * Last field of the first run. The next field, app_dialog_loading_bg, holds 2131231078, which
     * is 210 above 2131230868. Stepping one past this value therefore reaches no field in this
     * class, so code that walks IDs by adding 1 must stop at the end of a run.
     */
    public static final int abc_vector_test = 2131230868;
    /**
     * Opens a short run of three values, 2131231078 to 2131231080, covering app_dialog_loading_bg,
     * avd_hide_password and avd_show_password. As everywhere in this class, a field's place in the
     * file matches its value, so reading down the file always gives rising IDs.
     */
    public static final int app_dialog_loading_bg = 2131231078;
    /**
     * avd_hide_password (2131231079) and m3_avd_hide_password (2131233035) share a suffix but are
     * separate fields, 1956 apart. Choosing one over the other changes which drawable is used. The
     * same holds for avd_show_password against m3_avd_show_password.
     */
    public static final int avd_hide_password = 2131231079;
    public static final int avd_show_password = 2131231080;
    /**
     * The value 2131231081 belongs to no field in this class, so btn_checkbox_checked_mtrl starts
     * a new run at 2131231082. That run reaches btn_radio_on_to_off_mtrl_animation at 2131231089,
     * eight fields in all.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231082;
    /**
     * The animation fields name both ends of a transition: checked_to_unchecked here and
     * unchecked_to_checked two lines down. They have different values (2131231083 and 2131231085),
     * so swapping the words in a name selects the opposite transition.
     */
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231083;
    public static final int btn_checkbox_unchecked_mtrl = 2131231084;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231085;
    /**
     * Radio fields follow name order rather than grouping by state: btn_radio_off_mtrl 2131231086,
     * its off_to_on animation 2131231087, btn_radio_on_mtrl 2131231088 and the on_to_off animation
     * 2131231089.
     */
    public static final int btn_radio_off_mtrl = 2131231086;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231087;
    public static final int btn_radio_on_mtrl = 2131231088;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231089;
    /**
     * design_fab_background opens a five-field run, 2131231134 to 2131231138, which begins 45
     * above the previous field's 2131231089.
     */
    public static final int design_fab_background = 2131231134;
    public static final int design_ic_visibility = 2131231135;
    public static final int design_ic_visibility_off = 2131231136;
    /**
     * design_password_eye (2131231137) and m3_password_eye (2131233037) are two distinct constants
     * exactly 1900 apart. Nothing in this class ties them together beyond the shared suffix.
     */
    public static final int design_password_eye = 2131231137;
    /**
     * Last design_ field, at 2131231138. The next run starts 28 higher at 2131231166 with
     * lorbetor_dra_award_progress.
     */
    public static final int design_snackbar_background = 2131231138;
    /**
     * The lorbetor_ names begin here. They use three distinct prefixes, lorbetor_dra_, lorbetor_drawable_
     * and lorbetor_svg_, and these are not interchangeable. A lookup by name string must use the
     * exact prefix the field has.
     */
    public static final int lorbetor_dra_award_progress = 2131231166;
    /**
     * From lorbetor_dra_award_progress at 2131231166 to lorbetor_svg_popup_bottom_arrow at
     * 2131231839 there is one unbroken run of 674 fields; 2131231166 + 673 = 2131231839. The
     * dgres_dra_ fields below sit inside this same run, which makes it the longest block of
     * consecutive IDs in the class.
     */
    public static final int lorbetor_dra_award_progress_bar = 2131231167;
    /**
     * The four alertbutton variants run bottom, left, none, right from 2131231168 to 2131231171
     * purely by text order. Choosing one from a position code therefore needs an explicit mapping;
     * no arithmetic on the words yields these values.
     */
    public static final int lorbetor_dra_bg_alertbutton_bottom = 2131231168;
    public static final int lorbetor_dra_bg_alertbutton_left = 2131231169;
    public static final int lorbetor_dra_bg_alertbutton_none = 2131231170;
    public static final int lorbetor_dra_bg_alertbutton_right = 2131231171;
    public static final int lorbetor_dra_bg_alertview_alert = 2131231172;
    public static final int lorbetor_dra_bg_anchor = 2131231173;
    public static final int lorbetor_dra_bg_circle_884dff_20p = 2131231174;
    public static final int lorbetor_dra_bg_circle_black_40p = 2131231175;
    public static final int lorbetor_dra_bg_circle_ff008e = 2131231176;
    public static final int lorbetor_dra_bg_circle_ff4d4d = 2131231177;
    public static final int lorbetor_dra_bg_circle_white = 2131231178;
    public static final int lorbetor_dra_bg_circle_white_10p = 2131231179;
    public static final int lorbetor_dra_bg_circle_white_20p = 2131231180;
    public static final int lorbetor_dra_bg_circle_white_40p = 2131231181;
    public static final int lorbetor_dra_bg_video_play_btm = 2131231182;
    public static final int lorbetor_dra_bg_video_play_top = 2131231183;
    public static final int lorbetor_dra_btm_btn_bg = 2131231184;
    public static final int lorbetor_dra_btn_disable_select = 2131231185;
    public static final int lorbetor_dra_btn_enable_select = 2131231186;
    /**
     * lorbetor_dra_btn_lottery_start (2131231187) is separate from
     * lorbetor_drawable_lottery_start_normle (2131231689) and
     * lorbetor_drawable_lottery_start_pressed (2131231690). Both the prefix and the word order
     * differ, so each must be named exactly as declared.
     */
    public static final int lorbetor_dra_btn_lottery_start = 2131231187;
    public static final int lorbetor_dra_btn_select = 2131231188;
    public static final int lorbetor_dra_btn_send_msg = 2131231189;
    /**
     * lorbetor_dra_chat_call_pick_up_animation is one constant, 2131231190. The seventeen
     * lorbetor_drawable_pick_up_NN fields further down hold their own values from 2131231708 to
     * 2131231724, and nothing in this class links this field to those numbers.
     */
    public static final int lorbetor_dra_chat_call_pick_up_animation = 2131231190;
    /**
     * lorbetor_dra_chat_emoji_icon (2131231191) and lorbetor_drawable_chat_emoji_icon (2131231497)
     * differ only in prefix but are two separate drawables with two IDs. Changing the prefix in a
     * reference changes which image is loaded.
     */
    public static final int lorbetor_dra_chat_emoji_icon = 2131231191;
    /**
     * The two voice animation fields take 2131231192 and 2131231193, with the _other variant one
     * above the base. The lorbetor_svg_chat_voice_play_ fields near the end of the run are
     * separate values with their own order.
     */
    public static final int lorbetor_dra_chat_play_voice_animation = 2131231192;
    public static final int lorbetor_dra_chat_play_voice_animation_other = 2131231193;
    public static final int lorbetor_dra_check_box_pay = 2131231194;
    public static final int lorbetor_dra_check_box_remind = 2131231195;
    public static final int lorbetor_dra_circle_progressbar = 2131231196;
    public static final int lorbetor_dra_coin_best_value_bg = 2131231197;
    public static final int lorbetor_dra_common_btn = 2131231198;
    /**
     * lorbetor_dra_common_btn_disablel, spelled as shown, is the name a string lookup has to use.
     * It sits between lorbetor_dra_common_btn (2131231198) and lorbetor_dra_common_btn_normal
     * (2131231200) because names compare character by character and common_btn is a prefix of
     * both.
     */
    public static final int lorbetor_dra_common_btn_disablel = 2131231199;
    public static final int lorbetor_dra_common_btn_normal = 2131231200;
    public static final int lorbetor_dra_common_btn_selected = 2131231201;
    public static final int lorbetor_dra_common_button_effect = 2131231202;
    /**
     * The first dgres_dra_ field. Its value 2131231203 follows lorbetor_dra_common_button_effect
     * (2131231202) and precedes lorbetor_dra_corners10dp_ff387d (2131231205). So dgres_dra_ and
     * lorbetor_dra_ fields share one numbered sequence ordered by the text after dra_:
     * corners10dp_3aebff_00ccff, corners10dp_f6f6fa, corners10dp_ff387d, corners10dp_ff4d4d and
     * corners10dp_graditen come in that order whatever their leading prefix.
     */
    public static final int dgres_dra_corners10dp_3aebff_00ccff = 2131231203;
    public static final int dgres_dra_corners10dp_f6f6fa = 2131231204;
    public static final int lorbetor_dra_corners10dp_ff387d = 2131231205;
    /**
     * Because the two prefixes interleave, code that takes only lorbetor_dra_ names misses most
     * corners fields. Here corners10dp has five fields, 2131231203 to 2131231207, and only
     * 2131231205 carries the lorbetor_dra_ prefix.
     */
    public static final int dgres_dra_corners10dp_ff4d4d = 2131231206;
    public static final int dgres_dra_corners10dp_graditen_ff4d4d_ff4dfb = 2131231207;
    /**
     * The corners12dp block runs from 2131231208 to 2131231241, 34 fields mixing both prefixes.
     * Plain, _bottom, graded and stroke_ variants sort by text, so a _bottom field directly
     * follows its plain partner only where no other name falls between them. An example is 5a5ada
     * at 2131231212 and 5a5ada_bottom at 2131231213.
     */
    public static final int lorbetor_dra_corners12dp_0dcc85 = 2131231208;
    public static final int lorbetor_dra_corners12dp_303035 = 2131231209;
    public static final int dgres_dra_corners12dp_3e3e4a_bottom = 2131231210;
    public static final int dgres_dra_corners12dp_3f3f4b = 2131231211;
    public static final int dgres_dra_corners12dp_5a5ada = 2131231212;
    public static final int dgres_dra_corners12dp_5a5ada_bottom = 2131231213;
    public static final int lorbetor_dra_corners12dp_884dff = 2131231214;
    public static final int lorbetor_dra_corners12dp_884dff_bottom = 2131231215;
    public static final int lorbetor_dra_corners12dp_black40 = 2131231216;
    public static final int lorbetor_dra_corners12dp_black80p = 2131231217;
    public static final int lorbetor_dra_corners12dp_common_shape = 2131231218;
    public static final int dgres_dra_corners12dp_f4b53f = 2131231219;
    public static final int dgres_dra_corners12dp_f6f6f6_bottom = 2131231220;
    public static final int dgres_dra_corners12dp_f6f6fa_bottom = 2131231221;
    public static final int dgres_dra_corners12dp_ff3b7d = 2131231222;
    public static final int lorbetor_dra_corners12dp_ff4dfb_bottom = 2131231223;
    public static final int lorbetor_dra_corners12dp_ff5500 = 2131231224;
    public static final int lorbetor_dra_corners12dp_ff5500_bottom = 2131231225;
    public static final int lorbetor_dra_corners12dp_ffa900 = 2131231226;
    public static final int lorbetor_dra_corners12dp_fff4dc = 2131231227;
    public static final int dgres_dra_corners12dp_graded_de3ef7_0e74ef = 2131231228;
    public static final int dgres_dra_corners12dp_stroke_1dp_5a5ada = 2131231229;
    public static final int dgres_dra_corners12dp_stroke_1dp_f6f6fa = 2131231230;
    /**
     * Widths inside stroke_ names sort as text. stroke_1dp, stroke_2dp, stroke_3dp and stroke_4dp
     * appear in rising width here only because each width is a single digit.
     */
    public static final int lorbetor_dra_corners12dp_stroke_2dp_white = 2131231231;
    public static final int dgres_dra_corners12dp_stroke_3dp_09d2d3 = 2131231232;
    public static final int dgres_dra_corners12dp_stroke_4dp_3e3e4a = 2131231233;
    public static final int dgres_dra_corners12dp_stroke_4dp_884dff = 2131231234;
    public static final int dgres_dra_corners12dp_stroke_4dp_f6f6fa = 2131231235;
    public static final int dgres_dra_corners12dp_stroke_4dp_f6f6fa_white = 2131231236;
    public static final int dgres_dra_corners12dp_stroke_4dp_ff4d5b = 2131231237;
    public static final int lorbetor_dra_corners12dp_stroke_4dp_ff5500 = 2131231238;
    public static final int lorbetor_dra_corners12dp_top_white = 2131231239;
    public static final int lorbetor_dra_corners12dp_white = 2131231240;
    public static final int lorbetor_dra_corners12dp_white10p = 2131231241;
    /**
     * corners13dp follows corners12dp at 2131231242 because '3' sorts after '2'. The same
     * character rule puts corners3dp much further down, after corners36dp.
     */
    public static final int lorbetor_dra_corners13dp_0dcc85 = 2131231242;
    public static final int lorbetor_dra_corners13dp_back_40p = 2131231243;
    public static final int lorbetor_dra_corners13dp_ffa900 = 2131231244;
    public static final int lorbetor_dra_corners14dp_0dcccc = 2131231245;
    public static final int lorbetor_dra_corners14dp_141419 = 2131231246;
    public static final int lorbetor_dra_corners14dp_black40p = 2131231247;
    public static final int lorbetor_dra_corners14dp_common_shape = 2131231248;
    public static final int dgres_dra_corners14dp_f1f1f7 = 2131231249;
    public static final int lorbetor_dra_corners14dp_ffa900 = 2131231250;
    public static final int lorbetor_dra_corners14dp_white_20p = 2131231251;
    public static final int lorbetor_dra_corners15dp_black80 = 2131231252;
    public static final int lorbetor_dra_corners16dp_161419 = 2131231253;
    public static final int dgres_dra_corners16dp_1f1f24 = 2131231254;
    public static final int dgres_dra_corners16dp_1f1f24_stroke_4dp_white = 2131231255;
    public static final int lorbetor_dra_corners16dp_29292f = 2131231256;
    public static final int dgres_dra_corners16dp_884dff_60p = 2131231257;
    public static final int lorbetor_dra_corners16dp_black20p = 2131231258;
    public static final int lorbetor_dra_corners16dp_black60p = 2131231259;
    public static final int lorbetor_dra_corners16dp_black80p = 2131231260;
    public static final int lorbetor_dra_corners16dp_common_shape = 2131231261;
    public static final int lorbetor_dra_corners16dp_ef255f_bottom = 2131231262;
    public static final int dgres_dra_corners16dp_f2f2f2 = 2131231263;
    public static final int dgres_dra_corners16dp_f6f6f6 = 2131231264;
    public static final int dgres_dra_corners16dp_ff3b7d = 2131231265;
    public static final int dgres_dra_corners16dp_ff4d4d = 2131231266;
    public static final int dgres_dra_corners16dp_ff4d80_bottom = 2131231267;
    public static final int lorbetor_dra_corners16dp_ff5500 = 2131231268;
    public static final int dgres_dra_corners16dp_graded_e4274e_df27e4 = 2131231269;
    public static final int dgres_dra_corners16dp_graded_ff4d4d_ff4dfb = 2131231270;
    public static final int lorbetor_dra_corners16dp_graditen_884dff = 2131231271;
    public static final int dgres_dra_corners16dp_stroke_1dp_f2ecff = 2131231272;
    public static final int dgres_dra_corners16dp_stroke_2dp_f6f6fa = 2131231273;
    public static final int dgres_dra_corners16dp_stroke_2dp_ff4d5b = 2131231274;
    public static final int lorbetor_dra_corners16dp_stroke_2dp_white = 2131231275;
    public static final int dgres_dra_corners16dp_stroke_4dp_f6f6fa = 2131231276;
    public static final int dgres_dra_corners16dp_stroke_4dp_ff4d5b = 2131231277;
    public static final int lorbetor_dra_corners16dp_white = 2131231278;
    public static final int lorbetor_dra_corners16dp_white_10p = 2131231279;
    public static final int lorbetor_dra_corners16dp_white_20p = 2131231280;
    public static final int dgres_dra_corners18dp_111120_20p = 2131231281;
    public static final int lorbetor_dra_corners18dp_5050d5 = 2131231282;
    public static final int lorbetor_dra_corners18dp_884dff = 2131231283;
    public static final int lorbetor_dra_corners18dp_black20p = 2131231284;
    public static final int lorbetor_dra_corners18dp_black40p = 2131231285;
    public static final int lorbetor_dra_corners18dp_black60p = 2131231286;
    public static final int dgres_dra_corners18dp_f6f6f6 = 2131231287;
    public static final int dgres_dra_corners18dp_f6f6fa = 2131231288;
    public static final int dgres_dra_corners18dp_stroke_1dp_c7c7c7 = 2131231289;
    public static final int dgres_dra_corners18dp_stroke_half1dp_c7c7c7 = 2131231290;
    public static final int lorbetor_dra_corners18dp_white_10p = 2131231291;
    public static final int lorbetor_dra_corners20dp_00ccff_left = 2131231292;
    public static final int lorbetor_dra_corners20dp_00ccff_right = 2131231293;
    public static final int dgres_dra_corners20dp_1f1f24 = 2131231294;
    public static final int lorbetor_dra_corners20dp_7904ff = 2131231295;
    public static final int lorbetor_dra_corners20dp_f6_except_left_bottom = 2131231296;
    public static final int lorbetor_dra_corners20dp_f6_except_left_top = 2131231297;
    public static final int lorbetor_dra_corners20dp_ffcf23_except_right_bottom = 2131231298;
    public static final int lorbetor_dra_corners20dp_white10p = 2131231299;
    public static final int lorbetor_dra_corners20dp_white20p = 2131231300;
    public static final int lorbetor_dra_corners20dp_white_except_left_bottom_stroke_6d = 2131231301;
    public static final int lorbetor_dra_corners20dp_white_except_right_bottom_stroke_6d = 2131231302;
    public static final int lorbetor_dra_corners22dp_884dff = 2131231303;
    public static final int lorbetor_dra_corners22dp_black20p = 2131231304;
    public static final int lorbetor_dra_corners22dp_white = 2131231305;
    public static final int lorbetor_dra_corners22dp_white10p = 2131231306;
    public static final int lorbetor_dra_corners24dp_141419 = 2131231307;
    public static final int dgres_dra_corners24dp_141419_stroke_2dp_white40p = 2131231308;
    public static final int lorbetor_dra_corners24dp_29292f = 2131231309;
    public static final int dgres_dra_corners24dp_5a5ada = 2131231310;
    public static final int lorbetor_dra_corners24dp_60cfd1 = 2131231311;
    public static final int lorbetor_dra_corners24dp_884dff = 2131231312;
    public static final int lorbetor_dra_corners24dp_black = 2131231313;
    public static final int lorbetor_dra_corners24dp_black20p = 2131231314;
    public static final int lorbetor_dra_corners24dp_black40p = 2131231315;
    public static final int lorbetor_dra_corners24dp_black_stoke = 2131231316;
    public static final int lorbetor_dra_corners24dp_common_shape = 2131231317;
    public static final int dgres_dra_corners24dp_f6f6fa = 2131231318;
    public static final int dgres_dra_corners24dp_fa2a4b = 2131231319;
    public static final int dgres_dra_corners24dp_ffd422_ff9b12 = 2131231320;
    public static final int lorbetor_dra_corners24dp_followed_shape = 2131231321;
    public static final int dgres_dra_corners24dp_graditen_7a5ada_5a5da = 2131231322;
    public static final int dgres_dra_corners24dp_graditen_ff4d4d_ff4dfb = 2131231323;
    public static final int dgres_dra_corners24dp_graditen_ffe6c1_fdc47d = 2131231324;
    public static final int lorbetor_dra_corners24dp_profile_call_shape = 2131231325;
    public static final int dgres_dra_corners24dp_stroke_1dp_white20p = 2131231326;
    public static final int dgres_dra_corners24dp_stroke_2dp_white40p = 2131231327;
    public static final int lorbetor_dra_corners24dp_white = 2131231328;
    public static final int lorbetor_dra_corners24dp_white20p = 2131231329;
    public static final int lorbetor_dra_corners24dp_white5p = 2131231330;
    public static final int lorbetor_dra_corners25dp_6c = 2131231331;
    public static final int lorbetor_dra_corners28dp_00ccff = 2131231332;
    public static final int dgres_dra_corners28dp_5a5ada = 2131231333;
    public static final int dgres_dra_corners28dp_7a5ada_5a5ada = 2131231334;
    public static final int dgres_dra_corners28dp_ff4d4d = 2131231335;
    public static final int lorbetor_dra_corners28dp_ff4d80 = 2131231336;
    public static final int lorbetor_dra_corners28dp_ffe1a3 = 2131231337;
    public static final int lorbetor_dra_corners28dp_ffed80 = 2131231338;
    public static final int lorbetor_dra_corners28dp_stroke_2dp_efeff4 = 2131231339;
    public static final int lorbetor_dra_corners28dp_stroke_2dp_ff5500 = 2131231340;
    public static final int lorbetor_dra_corners28dp_white = 2131231341;
    public static final int dgres_dra_corners30dp_5a5ada = 2131231342;
    public static final int dgres_dra_corners30dp_5a5ada10_stroke_1dp_5a5ada = 2131231343;
    public static final int dgres_dra_corners30dp_stroke_1dp_5a5ada = 2131231344;
    public static final int lorbetor_dra_corners32dp_884dff = 2131231345;
    public static final int lorbetor_dra_corners32dp_black60 = 2131231346;
    public static final int dgres_dra_corners32dp_f6f6fa = 2131231347;
    public static final int lorbetor_dra_corners32dp_followed_shape = 2131231348;
    public static final int dgres_dra_corners32dp_graditen_7a5ada_5a5da = 2131231349;
    public static final int lorbetor_dra_corners34dp_black20p = 2131231350;
    public static final int lorbetor_dra_corners36dp_ffe7aa = 2131231351;
    public static final int dgres_dra_corners36dp_graditen_ffd422_ff9b12 = 2131231352;
    /**
     * lorbetor_dra_corners3dp_black20 holds 2131231353, after both corners36dp fields (2131231351
     * and 2131231352). Comparing corners3dp with corners36dp reaches 'd' (0x64) against '6'
     * (0x36), and the digit sorts first. Radius order and value order therefore differ: 3dp is
     * numbered above 36dp.
     */
    public static final int lorbetor_dra_corners3dp_black20 = 2131231353;
    /**
     * corners44dp comes before corners4dp for the same reason: after corners4, '4' (0x34) sorts
     * before 'd' (0x64). So the two corners44dp fields take 2131231354 and 2131231355, and the
     * corners4dp fields follow at 2131231356 to 2131231359.
     */
    public static final int lorbetor_dra_corners44dp_black60p = 2131231354;
    public static final int lorbetor_dra_corners44dp_white10p = 2131231355;
    public static final int dgres_dra_corners4dp_5a5ada = 2131231356;
    public static final int lorbetor_dra_corners4dp_black40p = 2131231357;
    public static final int lorbetor_dra_corners4dp_e4_stroke = 2131231358;
    public static final int lorbetor_dra_corners4dp_end_white_20p = 2131231359;
    /**
     * corners6dp and corners8dp close the corners family at 2131231360 to 2131231367. A one-digit
     * radius always sorts after every two-digit radius that begins with the same digit, so a
     * field's position can't be found by sorting radii as numbers.
     */
    public static final int dgres_dra_corners6dp_f6f6f6 = 2131231360;
    public static final int dgres_dra_corners6dp_stroke_1dp_f1c893 = 2131231361;
    public static final int lorbetor_dra_corners8dp_black80p = 2131231362;
    public static final int dgres_dra_corners8dp_f6f6f6 = 2131231363;
    public static final int dgres_dra_corners8dp_f6f6fa = 2131231364;
    public static final int lorbetor_dra_corners8dp_ff5500 = 2131231365;
    public static final int lorbetor_dra_corners8dp_white10p = 2131231366;
    public static final int lorbetor_dra_corners8dp_white80p = 2131231367;
    /**
     * lorbetor_dra_cursor_primary_color (2131231368) and material_cursor_drawable (2131233045) are
     * unrelated constants. Only the field actually named reaches its drawable.
     */
    public static final int lorbetor_dra_cursor_primary_color = 2131231368;
    /**
     * lorbetor_dra_dialog_vip_price_bg_selector (2131231369) and
     * lorbetor_dra_vip_price_bg_selector (2131231442) are two fields 73 apart. The dialog_ word is
     * part of the name, so dropping it selects the other drawable.
     */
    public static final int lorbetor_dra_dialog_vip_price_bg_selector = 2131231369;
    public static final int lorbetor_dra_divider_4dp = 2131231370;
    public static final int lorbetor_dra_divider_5dp = 2131231371;
    public static final int lorbetor_dra_dot_white = 2131231372;
    /**
     * The fill_gender fields use the spelling seletor. A string lookup written with selector
     * matches none of these four fields, 2131231373 to 2131231376.
     */
    public static final int lorbetor_dra_fill_gender_female_background_seletor = 2131231373;
    public static final int lorbetor_dra_fill_gender_female_seletor = 2131231374;
    public static final int lorbetor_dra_fill_gender_male_background_seletor = 2131231375;
    public static final int lorbetor_dra_fill_gender_male_seletor = 2131231376;
    public static final int lorbetor_dra_getmembers_dialog_main_round_selector = 2131231377;
    public static final int lorbetor_dra_getmembers_dialog_super_round_selector = 2131231378;
    public static final int lorbetor_dra_getmembers_main_round_selector = 2131231379;
    public static final int lorbetor_dra_getmembers_round_bottom_selector = 2131231380;
    public static final int lorbetor_dra_getmembers_round_selector = 2131231381;
    public static final int lorbetor_dra_getmembers_super_round_selector = 2131231382;
    public static final int lorbetor_dra_getmembers_title_round_selector = 2131231383;
    /**
     * The gradient fields spell the word conners, so a text search for corners finds none of them.
     * Their radii here are all two digits (12, 14, 16, 18, 20, 24, 28, 32, 36), which keeps text
     * order and numeric order the same for the common_bg fields from 2131231384 to 2131231401.
     */
    public static final int lorbetor_dra_gradient_conners12dp_common_bg = 2131231384;
    public static final int lorbetor_dra_gradient_conners14dp_common_bg = 2131231385;
    public static final int lorbetor_dra_gradient_conners16dp_common_bg = 2131231386;
    public static final int lorbetor_dra_gradient_conners18dp_common_bg = 2131231387;
    public static final int dgres_dra_gradient_conners18dp_ff4d4d_ff4dfb = 2131231388;
    public static final int lorbetor_dra_gradient_conners20dp_common_bg = 2131231389;
    public static final int dgres_dra_gradient_conners24dp_ce66ff_4e52ff = 2131231390;
    public static final int lorbetor_dra_gradient_conners24dp_common_bg = 2131231391;
    public static final int dgres_dra_gradient_conners24dp_common_bg_stroke_4dp_ffe4af = 2131231392;
    public static final int lorbetor_dra_gradient_conners24dp_vip_bg = 2131231393;
    public static final int lorbetor_dra_gradient_conners28dp_common_bg = 2131231394;
    public static final int dgres_dra_gradient_conners28dp_dc31ff_6510ff = 2131231395;
    public static final int dgres_dra_gradient_conners28dp_ff4d4d_ff4dfb = 2131231396;
    public static final int dgres_dra_gradient_conners28dp_ffc091_ffe9d9 = 2131231397;
    public static final int dgres_dra_gradient_conners28dp_ffdd8b_fff1bf = 2131231398;
    public static final int lorbetor_dra_gradient_conners32dp_common_bg = 2131231399;
    public static final int lorbetor_dra_gradient_conners32dp_vip_bg = 2131231400;
    public static final int lorbetor_dra_gradient_conners36dp_common_bg = 2131231401;
    /**
     * gradient_fed745_f2acff_89ecff at 2131231402 follows every conners field because 'c' sorts
     * before 'f'. The gender and profile gradients after it follow by the same character
     * comparison.
     */
    public static final int dgres_dra_gradient_fed745_f2acff_89ecff = 2131231402;
    public static final int dgres_dra_gradient_ff4d4d_ff4dfb = 2131231403;
    public static final int lorbetor_dra_gradient_gender_female = 2131231404;
    public static final int lorbetor_dra_gradient_gender_male = 2131231405;
    public static final int lorbetor_dra_gradient_profile_video_call = 2131231406;
    /**
     * gradient_vip_bgN and gradient_vip_bgN_c12dp alternate. For N from 1 to 4 the plain field is
     * 2131231407 + 2(N-1) and the _c12dp field is one above it; for N = 3 that gives 2131231411
     * and 2131231412, matching the fields below.
     */
    public static final int lorbetor_dra_gradient_vip_bg1 = 2131231407;
    public static final int lorbetor_dra_gradient_vip_bg1_c12dp = 2131231408;
    public static final int lorbetor_dra_gradient_vip_bg2 = 2131231409;
    public static final int lorbetor_dra_gradient_vip_bg2_c12dp = 2131231410;
    public static final int lorbetor_dra_gradient_vip_bg3 = 2131231411;
    public static final int lorbetor_dra_gradient_vip_bg3_c12dp = 2131231412;
    public static final int lorbetor_dra_gradient_vip_bg4 = 2131231413;
    public static final int lorbetor_dra_gradient_vip_bg4_c12dp = 2131231414;
    /**
     * The four _bar_selector fields (home, match, msg, profile) are scattered by text order at
     * 2131231415, 2131231423, 2131231424 and 2131231428. A table indexed by tab position has to
     * list each constant.
     */
    public static final int lorbetor_dra_home_bar_selector = 2131231415;
    public static final int lorbetor_dra_ic_camera_flash = 2131231416;
    public static final int lorbetor_dra_ic_phone_call_interval = 2131231417;
    /**
     * The socket icons take connected 2131231418, connecting 2131231419 and disconnected
     * 2131231420, which is text order and not the order a connection passes through. A
     * state-to-icon choice must therefore name each constant.
     */
    public static final int lorbetor_dra_icon_socket_connected = 2131231418;
    public static final int lorbetor_dra_icon_socket_connecting = 2131231419;
    public static final int lorbetor_dra_icon_socket_disconnected = 2131231420;
    public static final int lorbetor_dra_image_preview_selected = 2131231421;
    /**
     * lorbetor_dra_layer_list_rating_bar (2131231422) is its own constant. The star fields
     * lorbetor_drawable_ic_rating_star_background and _progress sit at 2131231633 and 2131231634.
     */
    public static final int lorbetor_dra_layer_list_rating_bar = 2131231422;
    public static final int lorbetor_dra_match_bar_selector = 2131231423;
    public static final int lorbetor_dra_msg_bar_selector = 2131231424;
    public static final int lorbetor_dra_next_seletor = 2131231425;
    public static final int lorbetor_dra_panel_bg_white = 2131231426;
    public static final int lorbetor_dra_panel_gift_bg = 2131231427;
    public static final int lorbetor_dra_profile_bar_selector = 2131231428;
    public static final int lorbetor_dra_profile_tips_bg = 2131231429;
    public static final int lorbetor_dra_quick_login_view_bg = 2131231430;
    public static final int lorbetor_dra_recharge_first_bg = 2131231431;
    public static final int lorbetor_dra_ripple_bg_white = 2131231432;
    public static final int lorbetor_dra_selector_call_notify_pick_up = 2131231433;
    public static final int lorbetor_dra_selector_checkbox = 2131231434;
    public static final int lorbetor_dra_send_msg_selector = 2131231435;
    /**
     * lorbetor_dra_start_bg_match_animation (2131231436), lorbetor_drawable_bg_start_match
     * (2131231474) and lorbetor_drawable_ic_start_match_btn (2131231638) reuse the words start and
     * match in different orders. Each name is a separate value.
     */
    public static final int lorbetor_dra_start_bg_match_animation = 2131231436;
    public static final int lorbetor_dra_top_roundcorner_page_bg = 2131231437;
    /**
     * The three video_player_bottom_ fields here, 2131231438 to 2131231440, parallel
     * jz_bottom_progress, jz_bottom_seek_progress and jz_bottom_seek_thumb at 2131233001 to
     * 2131233003. These are separate values, so the two sets are never interchangeable by suffix.
     */
    public static final int lorbetor_dra_video_player_bottom_progress = 2131231438;
    public static final int lorbetor_dra_video_player_bottom_seek_progress = 2131231439;
    public static final int lorbetor_dra_video_player_bottom_seek_thumb = 2131231440;
    public static final int lorbetor_dra_vip_lifetime_bg_selector = 2131231441;
    /**
     * Last lorbetor_dra_ field, at 2131231442. It is separate from
     * lorbetor_dra_vip_lifetime_bg_selector just above and from the dialog_ variant at 2131231369.
     */
    public static final int lorbetor_dra_vip_price_bg_selector = 2131231442;
    /**
     * The lorbetor_drawable_ names start here, after every lorbetor_dra_ name. Comparing "dra_" with
     * "draw", '_' (0x5F) sorts before 'w' (0x77), so the last lorbetor_dra_ entry (2131231442) is
     * directly followed by this one (2131231443).
     */
    public static final int lorbetor_drawable_adapter_busy_icon = 2131231443;
    /**
     * The adapter busy, offline and online icons take 2131231443 to 2131231445. The chat_ status
     * icons (2131231495, 2131231500, 2131231501), the ic_chat_detail_status_ fields and the
     * ic_chat_list_online_ fields are further separate values for similar words.
     */
    public static final int lorbetor_drawable_adapter_offline_icon = 2131231444;
    public static final int lorbetor_drawable_adapter_online_icon = 2131231445;
    public static final int lorbetor_drawable_ads_award_bg = 2131231446;
    public static final int lorbetor_drawable_ads_content_icon = 2131231447;
    public static final int lorbetor_drawable_ads_logo = 2131231448;
    public static final int lorbetor_drawable_anchor_call_bg = 2131231449;
    public static final int lorbetor_drawable_app_unit_icon = 2131231450;
    /**
     * arrow_down (2131231451) and ic_arrow_down (2131231552) differ only by the ic_ part. That
     * part is simply part of the name, so each spelling reaches only its own value.
     */
    public static final int lorbetor_drawable_arrow_down = 2131231451;
    public static final int lorbetor_drawable_award_bt_bg = 2131231452;
    public static final int lorbetor_drawable_award_call_icon = 2131231453;
    public static final int lorbetor_drawable_award_info_oncall_icon = 2131231454;
    public static final int lorbetor_drawable_award_main_pg_icon = 2131231455;
    public static final int lorbetor_drawable_award_recharge_icon = 2131231456;
    public static final int lorbetor_drawable_balance_best_bg = 2131231457;
    public static final int lorbetor_drawable_balance_bg = 2131231458;
    public static final int lorbetor_drawable_balance_first_recharge_bg = 2131231459;
    public static final int lorbetor_drawable_balance_me_bg = 2131231460;
    public static final int lorbetor_drawable_balance_top_bg = 2131231461;
    /**
     * bg_chat_oppoze_card_follower must be referenced with that spelling. The related field
     * ic_chat_detail_call_oppize uses yet another spelling.
     */
    public static final int lorbetor_drawable_bg_chat_oppoze_card_follower = 2131231462;
    public static final int lorbetor_drawable_bg_experience_card = 2131231463;
    public static final int lorbetor_drawable_bg_gift_item_big = 2131231464;
    public static final int lorbetor_drawable_bg_gift_item_middle = 2131231465;
    public static final int lorbetor_drawable_bg_gift_item_normal = 2131231466;
    public static final int lorbetor_drawable_bg_gift_selected = 2131231467;
    public static final int lorbetor_drawable_bg_hangup_confirm = 2131231468;
    public static final int lorbetor_drawable_bg_page_common_fuzzy = 2131231469;
    public static final int lorbetor_drawable_bg_prompt_first_recharge_item = 2131231470;
    public static final int lorbetor_drawable_bg_prompt_recharge_item = 2131231471;
    public static final int lorbetor_drawable_bg_prompt_recharge_item2 = 2131231472;
    public static final int lorbetor_drawable_bg_splash = 2131231473;
    public static final int lorbetor_drawable_bg_start_match = 2131231474;
    public static final int lorbetor_drawable_bottom_navigation_bg = 2131231475;
    public static final int lorbetor_drawable_btn_more = 2131231476;
    public static final int lorbetor_drawable_btn_selected = 2131231477;
    public static final int lorbetor_drawable_btn_unselected = 2131231478;
    public static final int lorbetor_drawable_call_vip_call_bg = 2131231479;
    public static final int lorbetor_drawable_charge_coins_icon = 2131231480;
    /**
     * charge_coins_icon at 2131231480 is followed by charge_coins_icon1 to icon5, whose values are
     * 2131231480 + N; icon3 is 2131231483. This holds only because no other name sorts between
     * them.
     */
    public static final int lorbetor_drawable_charge_coins_icon1 = 2131231481;
    public static final int lorbetor_drawable_charge_coins_icon2 = 2131231482;
    public static final int lorbetor_drawable_charge_coins_icon3 = 2131231483;
    public static final int lorbetor_drawable_charge_coins_icon4 = 2131231484;
    public static final int lorbetor_drawable_charge_coins_icon5 = 2131231485;
    /**
     * The discount suffixes sort as text: 10 (2131231486), 100 (2131231487), then 30, 40, 50, 60
     * and 80 (2131231492). A percentage can't be turned into an ID by arithmetic, and only these
     * seven suffixes have fields, so building a name such as charge_discount20 at runtime matches
     * nothing in this class.
     */
    public static final int lorbetor_drawable_charge_discount10 = 2131231486;
    public static final int lorbetor_drawable_charge_discount100 = 2131231487;
    public static final int lorbetor_drawable_charge_discount30 = 2131231488;
    public static final int lorbetor_drawable_charge_discount40 = 2131231489;
    public static final int lorbetor_drawable_charge_discount50 = 2131231490;
    public static final int lorbetor_drawable_charge_discount60 = 2131231491;
    public static final int lorbetor_drawable_charge_discount80 = 2131231492;
    /**
     * charge_discount_bg lands after charge_discount80 because '_' (0x5F) sorts after every digit.
     */
    public static final int lorbetor_drawable_charge_discount_bg = 2131231493;
    public static final int lorbetor_drawable_chat_btn_play = 2131231494;
    public static final int lorbetor_drawable_chat_busy_icon = 2131231495;
    public static final int lorbetor_drawable_chat_call_icon = 2131231496;
    public static final int lorbetor_drawable_chat_emoji_icon = 2131231497;
    public static final int lorbetor_drawable_chat_emoji_on_icon = 2131231498;
    public static final int lorbetor_drawable_chat_lock = 2131231499;
    public static final int lorbetor_drawable_chat_offline_icon = 2131231500;
    public static final int lorbetor_drawable_chat_online_icon = 2131231501;
    public static final int lorbetor_drawable_chat_user_vip_icon = 2131231502;
    /**
     * lorbetor_drawable_checkbox_checked and _normal (2131231503, 2131231504) are separate from
     * lorbetor_dra_check_box_pay, lorbetor_dra_check_box_remind and
     * lorbetor_dra_selector_checkbox. checkbox and check_box are different names.
     */
    public static final int lorbetor_drawable_checkbox_checked = 2131231503;
    public static final int lorbetor_drawable_checkbox_normal = 2131231504;
    public static final int lorbetor_drawable_closed_x_icon = 2131231505;
    public static final int lorbetor_drawable_common_back_icon = 2131231506;
    public static final int lorbetor_drawable_common_closed_circle_icon = 2131231507;
    public static final int lorbetor_drawable_cover_vip_collect_bg = 2131231508;
    public static final int lorbetor_drawable_custom_service_icon = 2131231509;
    /**
     * defalut_user_icon must be written with this spelling. ic_user_avata_default at 2131232986 is
     * a different constant.
     */
    public static final int lorbetor_drawable_defalut_user_icon = 2131231510;
    public static final int lorbetor_drawable_default_check = 2131231511;
    public static final int lorbetor_drawable_default_error = 2131231512;
    public static final int lorbetor_drawable_dialog_closed_icon = 2131231513;
    public static final int lorbetor_drawable_dialog_vip_bg = 2131231514;
    public static final int lorbetor_drawable_discover_normal_icon = 2131231515;
    public static final int lorbetor_drawable_discover_on_icon = 2131231516;
    public static final int lorbetor_drawable_disturb_icon = 2131231517;
    public static final int lorbetor_drawable_drawer_shadow = 2131231518;
    public static final int lorbetor_drawable_edit_head_icon = 2131231519;
    public static final int lorbetor_drawable_empty_photo = 2131231520;
    public static final int lorbetor_drawable_error_tips_icon = 2131231521;
    public static final int lorbetor_drawable_experience_card_stamp = 2131231522;
    public static final int lorbetor_drawable_facebook_login_icon = 2131231523;
    public static final int lorbetor_drawable_fill_camera_icon = 2131231524;
    public static final int lorbetor_drawable_fill_gender_female_icon = 2131231525;
    public static final int lorbetor_drawable_fill_gender_female_unseleted_icon = 2131231526;
    public static final int lorbetor_drawable_fill_gender_male_icon = 2131231527;
    public static final int lorbetor_drawable_fill_gender_male_unseleted_icon = 2131231528;
    public static final int lorbetor_drawable_fill_gender_tips_icon = 2131231529;
    public static final int lorbetor_drawable_first_charge_float_content_bg = 2131231530;
    public static final int lorbetor_drawable_first_charge_float_count_down_bg = 2131231531;
    public static final int lorbetor_drawable_first_charge_float_img = 2131231532;
    public static final int lorbetor_drawable_first_charge_float_option_bg = 2131231533;
    public static final int lorbetor_drawable_first_price_bg = 2131231534;
    public static final int lorbetor_drawable_first_tips_bg = 2131231535;
    public static final int lorbetor_drawable_free_video_card_dialog_bg = 2131231536;
    public static final int lorbetor_drawable_function_vip_icon = 2131231537;
    public static final int lorbetor_drawable_get_award_detail_bg = 2131231538;
    public static final int lorbetor_drawable_get_member_super_bg = 2131231539;
    public static final int lorbetor_drawable_get_shipmember_item_bg = 2131231540;
    public static final int lorbetor_drawable_get_vip_item_bg = 2131231541;
    public static final int lorbetor_drawable_get_vip_super_bg = 2131231542;
    public static final int lorbetor_drawable_get_vip_top_bg = 2131231543;
    /**
     * global_icon (2131231544) and golbal_icon (2131231545) are two distinct fields one apart. A
     * reference written with one spelling never reaches the other.
     */
    public static final int lorbetor_drawable_global_icon = 2131231544;
    public static final int lorbetor_drawable_golbal_icon = 2131231545;
    public static final int lorbetor_drawable_gold_award_bg = 2131231546;
    public static final int lorbetor_drawable_gold_award_icon = 2131231547;
    public static final int lorbetor_drawable_google_login_icon = 2131231548;
    public static final int lorbetor_drawable_green_dialog_bg = 2131231549;
    public static final int lorbetor_drawable_green_dialog_item = 2131231550;
    public static final int lorbetor_drawable_ic_alert_view_title = 2131231551;
    public static final int lorbetor_drawable_ic_arrow_down = 2131231552;
    public static final int lorbetor_drawable_ic_arrow_right = 2131231553;
    public static final int lorbetor_drawable_ic_at_user_selector_handle = 2131231554;
    public static final int lorbetor_drawable_ic_attention = 2131231555;
    public static final int lorbetor_drawable_ic_audio_open = 2131231556;
    public static final int lorbetor_drawable_ic_btn_retake = 2131231557;
    public static final int lorbetor_drawable_ic_btn_save = 2131231558;
    /**
     * The flash closed and opened icons (2131231559, 2131231560) are separate from
     * lorbetor_dra_ic_camera_flash (2131231416), which sits in the dra_ block with its own value.
     */
    public static final int lorbetor_drawable_ic_camera_flash_closed = 2131231559;
    public static final int lorbetor_drawable_ic_camera_flash_opened = 2131231560;
    public static final int lorbetor_drawable_ic_camera_record_play = 2131231561;
    public static final int lorbetor_drawable_ic_camera_switch = 2131231562;
    public static final int lorbetor_drawable_ic_chat_detail_back = 2131231563;
    /**
     * call_oppize (2131231564) and call_self (2131231565) are adjacent only because their names
     * are. A caller picks between them by name, not by adding 1.
     */
    public static final int lorbetor_drawable_ic_chat_detail_call_oppize = 2131231564;
    public static final int lorbetor_drawable_ic_chat_detail_call_self = 2131231565;
    public static final int lorbetor_drawable_ic_chat_detail_fan_count = 2131231566;
    public static final int lorbetor_drawable_ic_chat_detail_more = 2131231567;
    /**
     * The chat detail status icons follow text order: busy 2131231568, offline 2131231569, online
     * 2131231570.
     */
    public static final int lorbetor_drawable_ic_chat_detail_status_busy = 2131231568;
    public static final int lorbetor_drawable_ic_chat_detail_status_offline = 2131231569;
    public static final int lorbetor_drawable_ic_chat_detail_status_online = 2131231570;
    public static final int lorbetor_drawable_ic_chat_detail_tool_call_video = 2131231571;
    public static final int lorbetor_drawable_ic_chat_detail_tool_call_voice = 2131231572;
    public static final int lorbetor_drawable_ic_chat_detail_tool_camera = 2131231573;
    public static final int lorbetor_drawable_ic_chat_detail_tool_gallery = 2131231574;
    public static final int lorbetor_drawable_ic_chat_detail_tool_gift = 2131231575;
    public static final int lorbetor_drawable_ic_chat_detail_vip = 2131231576;
    /**
     * ic_chat_gift_float_heart_1 to _4 take 2131231577 to 2131231580, so heart_N is 2131231576 + N
     * for N from 1 to 4. A fifth index would reach 2131231581, which is ic_chat_list_online_busy,
     * not a heart.
     */
    public static final int lorbetor_drawable_ic_chat_gift_float_heart_1 = 2131231577;
    public static final int lorbetor_drawable_ic_chat_gift_float_heart_2 = 2131231578;
    public static final int lorbetor_drawable_ic_chat_gift_float_heart_3 = 2131231579;
    public static final int lorbetor_drawable_ic_chat_gift_float_heart_4 = 2131231580;
    /**
     * The chat list status fields run busy, idle, offline at 2131231581 to 2131231583, again by
     * text order.
     */
    public static final int lorbetor_drawable_ic_chat_list_online_busy = 2131231581;
    public static final int lorbetor_drawable_ic_chat_list_online_idle = 2131231582;
    public static final int lorbetor_drawable_ic_chat_list_online_offline = 2131231583;
    public static final int lorbetor_drawable_ic_close_image_picker = 2131231584;
    public static final int lorbetor_drawable_ic_close_page_white = 2131231585;
    public static final int lorbetor_drawable_ic_close_video_camera = 2131231586;
    public static final int lorbetor_drawable_ic_close_video_preview = 2131231587;
    public static final int lorbetor_drawable_ic_close_voice_room_setting = 2131231588;
    public static final int lorbetor_drawable_ic_coin_lightning_icon = 2131231589;
    public static final int lorbetor_drawable_ic_confirm_media = 2131231590;
    public static final int lorbetor_drawable_ic_custom_services = 2131231591;
    public static final int lorbetor_drawable_ic_diamond_24 = 2131231592;
    public static final int lorbetor_drawable_ic_edit_password_hidden = 2131231593;
    public static final int lorbetor_drawable_ic_empty_common = 2131231594;
    public static final int lorbetor_drawable_ic_empty_network = 2131231595;
    public static final int lorbetor_drawable_ic_feed_sel_camera = 2131231596;
    public static final int lorbetor_drawable_ic_feed_sel_no_permission = 2131231597;
    public static final int lorbetor_drawable_ic_floating_window_close = 2131231598;
    public static final int lorbetor_drawable_ic_gender_female_white = 2131231599;
    public static final int lorbetor_drawable_ic_gender_male_white = 2131231600;
    public static final int lorbetor_drawable_ic_gift_64_64 = 2131231601;
    public static final int lorbetor_drawable_ic_gift_panel_gold_coin = 2131231602;
    public static final int lorbetor_drawable_ic_gift_panel_item_coin = 2131231603;
    public static final int lorbetor_drawable_ic_induce_video_charge = 2131231604;
    public static final int lorbetor_drawable_ic_logo = 2131231605;
    public static final int lorbetor_drawable_ic_match = 2131231606;
    public static final int lorbetor_drawable_ic_match_lightning = 2131231607;
    public static final int lorbetor_drawable_ic_match_state_connecting = 2131231608;
    public static final int lorbetor_drawable_ic_match_state_lightning = 2131231609;
    public static final int lorbetor_drawable_ic_my_chat_price_diamond = 2131231610;
    public static final int lorbetor_drawable_ic_my_chat_price_scarf = 2131231611;
    public static final int lorbetor_drawable_ic_notification = 2131231612;
    /**
     * The four ic_page_back variants take 2131231613 to 2131231616. The shorter ic_page_back
     * without the lorbetor_drawable_ prefix is 2131232984, a separate constant.
     */
    public static final int lorbetor_drawable_ic_page_back = 2131231613;
    public static final int lorbetor_drawable_ic_page_back_image_preview = 2131231614;
    public static final int lorbetor_drawable_ic_page_back_white = 2131231615;
    public static final int lorbetor_drawable_ic_page_back_white_page = 2131231616;
    public static final int lorbetor_drawable_ic_pay_checked = 2131231617;
    public static final int lorbetor_drawable_ic_pay_unchecked = 2131231618;
    public static final int lorbetor_drawable_ic_phone_call_answer = 2131231619;
    public static final int lorbetor_drawable_ic_phone_call_notify_reject = 2131231620;
    public static final int lorbetor_drawable_ic_phone_call_reject = 2131231621;
    public static final int lorbetor_drawable_ic_phone_min_float = 2131231622;
    /**
     * Each _selected variant here sits one above its base: ic_phone_mute 2131231623 and
     * ic_phone_mute_selected 2131231624, ic_phone_speaker 2131231625 and ic_phone_speaker_selected
     * 2131231626.
     */
    public static final int lorbetor_drawable_ic_phone_mute = 2131231623;
    public static final int lorbetor_drawable_ic_phone_mute_selected = 2131231624;
    public static final int lorbetor_drawable_ic_phone_speaker = 2131231625;
    public static final int lorbetor_drawable_ic_phone_speaker_selected = 2131231626;
    public static final int lorbetor_drawable_ic_phone_switch_camera = 2131231627;
    public static final int lorbetor_drawable_ic_phone_voice_ring_small = 2131231628;
    public static final int lorbetor_drawable_ic_profile_follow = 2131231629;
    public static final int lorbetor_drawable_ic_prompt_one_coin = 2131231630;
    public static final int lorbetor_drawable_ic_prompt_recharge_coin = 2131231631;
    public static final int lorbetor_drawable_ic_prompt_vip = 2131231632;
    public static final int lorbetor_drawable_ic_rating_star_background = 2131231633;
    public static final int lorbetor_drawable_ic_rating_star_progress = 2131231634;
    public static final int lorbetor_drawable_ic_remind_checked = 2131231635;
    public static final int lorbetor_drawable_ic_remind_unchecked = 2131231636;
    public static final int lorbetor_drawable_ic_share_38_38 = 2131231637;
    public static final int lorbetor_drawable_ic_start_match_btn = 2131231638;
    public static final int lorbetor_drawable_ic_system_notify = 2131231639;
    public static final int lorbetor_drawable_ic_video_player_btm_pause = 2131231640;
    public static final int lorbetor_drawable_ic_video_player_btm_start = 2131231641;
    public static final int lorbetor_drawable_ic_vip_chat = 2131231642;
    public static final int lorbetor_drawable_ic_vip_crown = 2131231643;
    public static final int lorbetor_drawable_ic_vip_crown_112 = 2131231644;
    public static final int lorbetor_drawable_ic_vip_images = 2131231645;
    public static final int lorbetor_drawable_ic_vip_region = 2131231646;
    public static final int lorbetor_drawable_ic_voice = 2131231647;
    public static final int lorbetor_drawable_ic_voice_room_float_cloase = 2131231648;
    public static final int lorbetor_drawable_ic_voice_room_send_gift = 2131231649;
    public static final int lorbetor_drawable_im_icon = 2131231650;
    public static final int lorbetor_drawable_im_selected = 2131231651;
    public static final int lorbetor_drawable_indicator_vip_icon = 2131231652;
    public static final int lorbetor_drawable_login_checked_icon = 2131231653;
    public static final int lorbetor_drawable_login_quick_icon = 2131231654;
    public static final int lorbetor_drawable_lottery_body_bg = 2131231655;
    public static final int lorbetor_drawable_lottery_body_decoration1 = 2131231656;
    public static final int lorbetor_drawable_lottery_body_decoration2 = 2131231657;
    public static final int lorbetor_drawable_lottery_charge_coins = 2131231658;
    public static final int lorbetor_drawable_lottery_charge_lottery = 2131231659;
    public static final int lorbetor_drawable_lottery_charge_plus = 2131231660;
    public static final int lorbetor_drawable_lottery_close = 2131231661;
    public static final int lorbetor_drawable_lottery_content_bg = 2131231662;
    public static final int lorbetor_drawable_lottery_floating_bg = 2131231663;
    /**
     * The twelve frame fields sort as text: _1 at 2131231664, then _10, _11 and _12 at 2131231665
     * to 2131231667, then _2 to _9 at 2131231668 to 2131231675. For N from 2 to 9 the value is
     * 2131231666 + N, but _1 + 1 gives _10, so frames must be listed field by field in play order.
     */
    public static final int lorbetor_drawable_lottery_floating_bg_animation_1 = 2131231664;
    public static final int lorbetor_drawable_lottery_floating_bg_animation_10 = 2131231665;
    public static final int lorbetor_drawable_lottery_floating_bg_animation_11 = 2131231666;
    public static final int lorbetor_drawable_lottery_floating_bg_animation_12 = 2131231667;
    public static final int lorbetor_drawable_lottery_floating_bg_animation_2 = 2131231668;
    public static final int lorbetor_drawable_lottery_floating_bg_animation_3 = 2131231669;
    public static final int lorbetor_drawable_lottery_floating_bg_animation_4 = 2131231670;
    public static final int lorbetor_drawable_lottery_floating_bg_animation_5 = 2131231671;
    public static final int lorbetor_drawable_lottery_floating_bg_animation_6 = 2131231672;
    public static final int lorbetor_drawable_lottery_floating_bg_animation_7 = 2131231673;
    public static final int lorbetor_drawable_lottery_floating_bg_animation_8 = 2131231674;
    public static final int lorbetor_drawable_lottery_floating_bg_animation_9 = 2131231675;
    /**
     * lottery_floating_text (2131231676) follows every animation frame because 'b' in bg sorts
     * before 't'.
     */
    public static final int lorbetor_drawable_lottery_floating_text = 2131231676;
    public static final int lorbetor_drawable_lottery_head = 2131231677;
    public static final int lorbetor_drawable_lottery_head_bg = 2131231678;
    /**
     * lottery_head_star1 to star4 are contiguous at 2131231679 to 2131231682, so starN is
     * 2131231678 + N.
     */
    public static final int lorbetor_drawable_lottery_head_star1 = 2131231679;
    public static final int lorbetor_drawable_lottery_head_star2 = 2131231680;
    public static final int lorbetor_drawable_lottery_head_star3 = 2131231681;
    public static final int lorbetor_drawable_lottery_head_star4 = 2131231682;
    /**
     * Each prize pair keeps its selected variant directly after its base: item_bg 2131231683 and
     * item_bg_selected 2131231684, then phone_bg_normle 2131231686 and phone_bg_selected
     * 2131231687, with phone itself at 2131231685.
     */
    public static final int lorbetor_drawable_lottery_prize_item_bg = 2131231683;
    public static final int lorbetor_drawable_lottery_prize_item_bg_selected = 2131231684;
    public static final int lorbetor_drawable_lottery_prize_phone = 2131231685;
    public static final int lorbetor_drawable_lottery_prize_phone_bg_normle = 2131231686;
    public static final int lorbetor_drawable_lottery_prize_phone_bg_selected = 2131231687;
    public static final int lorbetor_drawable_lottery_result_bg = 2131231688;
    public static final int lorbetor_drawable_lottery_start_normle = 2131231689;
    public static final int lorbetor_drawable_lottery_start_pressed = 2131231690;
    public static final int lorbetor_drawable_match_banner_bg = 2131231691;
    public static final int lorbetor_drawable_match_banner_icon = 2131231692;
    public static final int lorbetor_drawable_match_bg = 2131231693;
    public static final int lorbetor_drawable_match_connecting_info_bg = 2131231694;
    public static final int lorbetor_drawable_match_layout_bg = 2131231695;
    public static final int lorbetor_drawable_match_tap_normal_icon = 2131231696;
    public static final int lorbetor_drawable_match_tap_seleted_icon = 2131231697;
    public static final int lorbetor_drawable_mb_msg_icon = 2131231698;
    public static final int lorbetor_drawable_message_ads_logo = 2131231699;
    public static final int lorbetor_drawable_msg_sendding_icon = 2131231700;
    public static final int lorbetor_drawable_msg_sending_status_failed = 2131231701;
    public static final int lorbetor_drawable_msg_sending_status_icon = 2131231702;
    public static final int lorbetor_drawable_my_data_icon = 2131231703;
    public static final int lorbetor_drawable_online_call_icon = 2131231704;
    public static final int lorbetor_drawable_pay_adapter_item_bg = 2131231705;
    public static final int lorbetor_drawable_pay_coin_icon = 2131231706;
    public static final int lorbetor_drawable_pay_vip_icon = 2131231707;
    /**
     * Two-digit suffixes keep these seventeen frames in numeric order, so pick_up_NN equals
     * 2131231707 + NN for NN from 01 to 17; pick_up_09 is 2131231716 and pick_up_17 is 2131231724.
     * The unpadded lottery frames above don't follow this pattern.
     */
    public static final int lorbetor_drawable_pick_up_01 = 2131231708;
    public static final int lorbetor_drawable_pick_up_02 = 2131231709;
    public static final int lorbetor_drawable_pick_up_03 = 2131231710;
    public static final int lorbetor_drawable_pick_up_04 = 2131231711;
    public static final int lorbetor_drawable_pick_up_05 = 2131231712;
    public static final int lorbetor_drawable_pick_up_06 = 2131231713;
    public static final int lorbetor_drawable_pick_up_07 = 2131231714;
    public static final int lorbetor_drawable_pick_up_08 = 2131231715;
    public static final int lorbetor_drawable_pick_up_09 = 2131231716;
    public static final int lorbetor_drawable_pick_up_10 = 2131231717;
    public static final int lorbetor_drawable_pick_up_11 = 2131231718;
    public static final int lorbetor_drawable_pick_up_12 = 2131231719;
    public static final int lorbetor_drawable_pick_up_13 = 2131231720;
    public static final int lorbetor_drawable_pick_up_14 = 2131231721;
    public static final int lorbetor_drawable_pick_up_15 = 2131231722;
    public static final int lorbetor_drawable_pick_up_16 = 2131231723;
    public static final int lorbetor_drawable_pick_up_17 = 2131231724;
    /**
     * profile_ads_arrow_icon at 2131231725 comes right after pick_up_17 because 'i' in pick sorts
     * before 'r' in profile.
     */
    public static final int lorbetor_drawable_profile_ads_arrow_icon = 2131231725;
    public static final int lorbetor_drawable_profile_arrow_right_icon = 2131231726;
    public static final int lorbetor_drawable_profile_balance_bg = 2131231727;
    public static final int lorbetor_drawable_profile_btm_bg = 2131231728;
    public static final int lorbetor_drawable_profile_call_icon = 2131231729;
    public static final int lorbetor_drawable_profile_camera_icon = 2131231730;
    public static final int lorbetor_drawable_profile_closed_icon = 2131231731;
    /**
     * profile_coin_vie (2131231732) and profile_coin_view (2131231733) are separate fields one
     * apart. Each name reaches only its own value.
     */
    public static final int lorbetor_drawable_profile_coin_vie = 2131231732;
    public static final int lorbetor_drawable_profile_coin_view = 2131231733;
    public static final int lorbetor_drawable_profile_coins_icon = 2131231734;
    public static final int lorbetor_drawable_profile_defalut_bg = 2131231735;
    public static final int lorbetor_drawable_profile_diamonds_view = 2131231736;
    public static final int lorbetor_drawable_profile_earning_icon = 2131231737;
    public static final int lorbetor_drawable_profile_edit_icon = 2131231738;
    public static final int lorbetor_drawable_profile_follow_add_icon = 2131231739;
    public static final int lorbetor_drawable_profile_follow_icon = 2131231740;
    public static final int lorbetor_drawable_profile_followed_icon = 2131231741;
    public static final int lorbetor_drawable_profile_fragment_background = 2131231742;
    public static final int lorbetor_drawable_profile_getmembers_icon = 2131231743;
    public static final int lorbetor_drawable_profile_icon = 2131231744;
    /**
     * For the back, more and share pairs the _w field is always one above its _b field: 2131231745
     * and 2131231746, 2131231747 and 2131231748, 2131231749 and 2131231750.
     */
    public static final int lorbetor_drawable_profile_icon_back_b = 2131231745;
    public static final int lorbetor_drawable_profile_icon_back_w = 2131231746;
    public static final int lorbetor_drawable_profile_icon_more_b = 2131231747;
    public static final int lorbetor_drawable_profile_icon_more_w = 2131231748;
    public static final int lorbetor_drawable_profile_icon_share_b = 2131231749;
    public static final int lorbetor_drawable_profile_icon_share_w = 2131231750;
    public static final int lorbetor_drawable_profile_info_bg = 2131231751;
    public static final int lorbetor_drawable_profile_like_bg = 2131231752;
    public static final int lorbetor_drawable_profile_like_icon = 2131231753;
    public static final int lorbetor_drawable_profile_likeme_icon = 2131231754;
    public static final int lorbetor_drawable_profile_msg_bg = 2131231755;
    public static final int lorbetor_drawable_profile_msg_icon = 2131231756;
    public static final int lorbetor_drawable_profile_photo_wall_lock_icon = 2131231757;
    public static final int lorbetor_drawable_profile_play_icon = 2131231758;
    public static final int lorbetor_drawable_profile_selected = 2131231759;
    /**
     * profile_setting_icon (2131231760) and profile_settting_icon (2131231761) are two constants.
     * A reference must match the exact number of t characters.
     */
    public static final int lorbetor_drawable_profile_setting_icon = 2131231760;
    public static final int lorbetor_drawable_profile_settting_icon = 2131231761;
    public static final int lorbetor_drawable_profile_star_empty_icon = 2131231762;
    public static final int lorbetor_drawable_profile_star_icon = 2131231763;
    public static final int lorbetor_drawable_profile_top_bg = 2131231764;
    public static final int lorbetor_drawable_profile_vip_exp_background = 2131231765;
    public static final int lorbetor_drawable_profile_vip_icon = 2131231766;
    public static final int lorbetor_drawable_profile_vip_logo = 2131231767;
    public static final int lorbetor_drawable_profile_vip_view = 2131231768;
    /**
     * profilefragment_vip_icon at 2131231769 comes after every profile_ field, because '_' (0x5F)
     * sorts before 'f' (0x66).
     */
    public static final int lorbetor_drawable_profilefragment_vip_icon = 2131231769;
    public static final int lorbetor_drawable_prompt_first_plus_icon = 2131231770;
    public static final int lorbetor_drawable_prompt_recharge_bg = 2131231771;
    public static final int lorbetor_drawable_prompt_recharge_title_icon = 2131231772;
    public static final int lorbetor_drawable_rate_bg = 2131231773;
    /**
     * rate_star_normal (2131231774) and rate_star_seleted (2131231775) use the spelling seleted. A
     * lookup by string needs that form.
     */
    public static final int lorbetor_drawable_rate_star_normal = 2131231774;
    public static final int lorbetor_drawable_rate_star_seleted = 2131231775;
    public static final int lorbetor_drawable_recharge_common_icon = 2131231776;
    public static final int lorbetor_drawable_recharge_first_icon = 2131231777;
    public static final int lorbetor_drawable_recharge_round_icon = 2131231778;
    public static final int lorbetor_drawable_recoder_voice_icon = 2131231779;
    public static final int lorbetor_drawable_red_tips = 2131231780;
    public static final int lorbetor_drawable_search_icon = 2131231781;
    public static final int lorbetor_drawable_select_photo_down = 2131231782;
    public static final int lorbetor_drawable_select_photo_up = 2131231783;
    public static final int lorbetor_drawable_send_msg_normal_icon = 2131231784;
    public static final int lorbetor_drawable_send_msg_seleted_icon = 2131231785;
    public static final int lorbetor_drawable_share_link_default_icon = 2131231786;
    public static final int lorbetor_drawable_super_vip_bg = 2131231787;
    public static final int lorbetor_drawable_super_vip_dialog_bg = 2131231788;
    public static final int lorbetor_drawable_super_vip_icon = 2131231789;
    public static final int lorbetor_drawable_take_it_bg = 2131231790;
    public static final int lorbetor_drawable_text_indicator_down = 2131231791;
    public static final int lorbetor_drawable_text_indicator_up = 2131231792;
    public static final int lorbetor_drawable_toolbar_back_icon = 2131231793;
    public static final int lorbetor_drawable_toolbar_vip_icon = 2131231794;
    public static final int lorbetor_drawable_trans_icon = 2131231795;
    public static final int lorbetor_drawable_user_vip_icon = 2131231796;
    public static final int lorbetor_drawable_video_closed_icon = 2131231797;
    public static final int lorbetor_drawable_video_pause_icon = 2131231798;
    public static final int lorbetor_drawable_video_play = 2131231799;
    /**
     * video_play (2131231799) and video_play_icon (2131231800) are different fields. The shorter
     * name is a prefix of the longer one and sorts first.
     */
    public static final int lorbetor_drawable_video_play_icon = 2131231800;
    public static final int lorbetor_drawable_vip_confirm_bg = 2131231801;
    public static final int lorbetor_drawable_vip_confirm_dialog_icon = 2131231802;
    public static final int lorbetor_drawable_vip_discount_bg = 2131231803;
    public static final int lorbetor_drawable_vip_dot_normal = 2131231804;
    public static final int lorbetor_drawable_vip_dot_white_seleted = 2131231805;
    /**
     * vip_icon1 to vip_icon4 are contiguous at 2131231806 to 2131231809, so vip_iconN is
     * 2131231805 + N.
     */
    public static final int lorbetor_drawable_vip_icon1 = 2131231806;
    public static final int lorbetor_drawable_vip_icon2 = 2131231807;
    public static final int lorbetor_drawable_vip_icon3 = 2131231808;
    public static final int lorbetor_drawable_vip_icon4 = 2131231809;
    public static final int lorbetor_drawable_vip_lifetime_bg = 2131231810;
    public static final int lorbetor_drawable_vip_lifetime_seleted_bg = 2131231811;
    public static final int lorbetor_drawable_vip_open_more = 2131231812;
    public static final int lorbetor_drawable_vip_open_more_white = 2131231813;
    /**
     * who_lkes_me1 to who_lkes_me4, spelled as shown, take 2131231814 to 2131231817, so
     * who_lkes_meN is 2131231813 + N.
     */
    public static final int lorbetor_drawable_who_lkes_me1 = 2131231814;
    public static final int lorbetor_drawable_who_lkes_me2 = 2131231815;
    public static final int lorbetor_drawable_who_lkes_me3 = 2131231816;
    public static final int lorbetor_drawable_who_lkes_me4 = 2131231817;
    /**
     * Last lorbetor_drawable_ field, at 2131231818. The lorbetor_svg_ fields follow from
     * 2131231819 because 'd' sorts before 's'.
     */
    public static final int lorbetor_drawable_yandex_login_icon = 2131231818;
    /**
     * The voice play fields run _1 2131231819, _1_other 2131231820, _2 2131231821, _2_other
     * 2131231822, then _3 with three variants up to 2131231826. The plain frames step by 2, so
     * play_N is 2131231817 + 2N for N from 1 to 3. Only the _3 group has _normal variants.
     */
    public static final int lorbetor_svg_chat_voice_play_1 = 2131231819;
    public static final int lorbetor_svg_chat_voice_play_1_other = 2131231820;
    public static final int lorbetor_svg_chat_voice_play_2 = 2131231821;
    public static final int lorbetor_svg_chat_voice_play_2_other = 2131231822;
    public static final int lorbetor_svg_chat_voice_play_3 = 2131231823;
    public static final int lorbetor_svg_chat_voice_play_3_normal = 2131231824;
    public static final int lorbetor_svg_chat_voice_play_3_other = 2131231825;
    public static final int lorbetor_svg_chat_voice_play_3_other_normal = 2131231826;
    public static final int lorbetor_svg_icon_beauty = 2131231827;
    public static final int lorbetor_svg_icon_chat_default_image = 2131231828;
    public static final int lorbetor_svg_icon_chat_send_error = 2131231829;
    public static final int lorbetor_svg_icon_phone_hang_up = 2131231830;
    public static final int lorbetor_svg_icon_switch_camera = 2131231831;
    public static final int lorbetor_svg_icon_video_camera = 2131231832;
    /**
     * icon_voice_1a sits just before icon_voice_vol1 because '1' (0x31) sorts before 'v' (0x76).
     * The five vol fields then take 2131231834 to 2131231838, so volN is 2131231833 + N.
     */
    public static final int lorbetor_svg_icon_voice_1a = 2131231833;
    public static final int lorbetor_svg_icon_voice_vol1 = 2131231834;
    public static final int lorbetor_svg_icon_voice_vol2 = 2131231835;
    public static final int lorbetor_svg_icon_voice_vol3 = 2131231836;
    public static final int lorbetor_svg_icon_voice_vol4 = 2131231837;
    public static final int lorbetor_svg_icon_voice_vol5 = 2131231838;
    /**
     * End of the 674-field run, at 2131231839. The next field, h5_auv_back_icon, is 1127 higher at
     * 2131232966.
     */
    public static final int lorbetor_svg_popup_bottom_arrow = 2131231839;
    /**
     * Opens a nine-field run, 2131232966 to 2131232974, that mixes h5_, home_ and ic_ names in
     * plain text order.
     */
    public static final int h5_auv_back_icon = 2131232966;
    public static final int h5_load_progress = 2131232967;
    public static final int home_top_bar_out_icon = 2131232968;
    public static final int ic_arrow_back_black_24 = 2131232969;
    public static final int ic_clear_black_24 = 2131232970;
    public static final int ic_clock_black_24dp = 2131232971;
    public static final int ic_h5_page_close = 2131232972;
    public static final int ic_h5_page_show_more = 2131232973;
    public static final int ic_keyboard_black_24dp = 2131232974;
    /**
     * 2131232975 belongs to no field here. The ic_m3_ and ic_mtrl_ chip fields form a new
     * seven-value run from 2131232976 to 2131232982.
     */
    public static final int ic_m3_chip_check = 2131232976;
    public static final int ic_m3_chip_checked_circle = 2131232977;
    public static final int ic_m3_chip_close = 2131232978;
    public static final int ic_mtrl_checked_circle = 2131232979;
    public static final int ic_mtrl_chip_checked_black = 2131232980;
    public static final int ic_mtrl_chip_checked_circle = 2131232981;
    public static final int ic_mtrl_chip_close_circle = 2131232982;
    /**
     * ic_page_back (2131232984) starts a three-field run after another skipped value. It is
     * separate from lorbetor_drawable_ic_page_back at 2131231613.
     */
    public static final int ic_page_back = 2131232984;
    public static final int ic_search_black_24 = 2131232985;
    public static final int ic_user_avata_default = 2131232986;
    /**
     * The jz_ fields form one run of 45 values, 2131232988 to 2131233032, beginning after another
     * skipped value.
     */
    public static final int jz_add_volume = 2131232988;
    public static final int jz_back_normal = 2131232989;
    public static final int jz_back_pressed = 2131232990;
    public static final int jz_back_tiny_normal = 2131232991;
    public static final int jz_back_tiny_pressed = 2131232992;
    public static final int jz_backward_icon = 2131232993;
    /**
     * Battery suffixes sort as text: 10 (2131232994), 100 (2131232995), then 30, 50, 70 and 90
     * (2131232999). A level can't be mapped to a field by arithmetic, and only these six suffixes
     * exist.
     */
    public static final int jz_battery_level_10 = 2131232994;
    public static final int jz_battery_level_100 = 2131232995;
    public static final int jz_battery_level_30 = 2131232996;
    public static final int jz_battery_level_50 = 2131232997;
    public static final int jz_battery_level_70 = 2131232998;
    public static final int jz_battery_level_90 = 2131232999;
    public static final int jz_bottom_bg = 2131233000;
    public static final int jz_bottom_progress = 2131233001;
    public static final int jz_bottom_seek_progress = 2131233002;
    public static final int jz_bottom_seek_thumb = 2131233003;
    public static final int jz_brightness_video = 2131233004;
    public static final int jz_clarity_popwindow_bg = 2131233005;
    public static final int jz_click_back_selector = 2131233006;
    public static final int jz_click_back_tiny_selector = 2131233007;
    public static final int jz_click_pause_selector = 2131233008;
    public static final int jz_click_play_selector = 2131233009;
    public static final int jz_click_replay_selector = 2131233010;
    public static final int jz_click_share_selector = 2131233011;
    public static final int jz_close_volume = 2131233012;
    public static final int jz_dialog_progress = 2131233013;
    public static final int jz_dialog_progress_bg = 2131233014;
    public static final int jz_enlarge = 2131233015;
    public static final int jz_forward_icon = 2131233016;
    public static final int jz_loading = 2131233017;
    public static final int jz_loading_bg = 2131233018;
    /**
     * Each jz_ normal field has its pressed field exactly one above: pause 2131233019 and
     * 2131233020, play 2131233021 and 2131233022, restart 2131233023 and 2131233024. The same
     * holds for back, back_tiny, seek_thumb and share.
     */
    public static final int jz_pause_normal = 2131233019;
    public static final int jz_pause_pressed = 2131233020;
    public static final int jz_play_normal = 2131233021;
    public static final int jz_play_pressed = 2131233022;
    public static final int jz_restart_normal = 2131233023;
    public static final int jz_restart_pressed = 2131233024;
    public static final int jz_seek_thumb_normal = 2131233025;
    public static final int jz_seek_thumb_pressed = 2131233026;
    public static final int jz_share_normal = 2131233027;
    public static final int jz_share_pressed = 2131233028;
    public static final int jz_shrink = 2131233029;
    public static final int jz_title_bg = 2131233030;
    public static final int jz_volume_icon = 2131233031;
    public static final int jz_volume_progress_bg = 2131233032;
    /**
     * m3_ and material_ names form one run of 21 values, 2131233034 to 2131233054.
     */
    public static final int m3_appbar_background = 2131233034;
    public static final int m3_avd_hide_password = 2131233035;
    public static final int m3_avd_show_password = 2131233036;
    public static final int m3_password_eye = 2131233037;
    public static final int m3_popupmenu_background_overlay = 2131233038;
    public static final int m3_radiobutton_ripple = 2131233039;
    public static final int m3_selection_control_ripple = 2131233040;
    public static final int m3_tabs_background = 2131233041;
    public static final int m3_tabs_line_indicator = 2131233042;
    public static final int m3_tabs_rounded_line_indicator = 2131233043;
    public static final int m3_tabs_transparent_background = 2131233044;
    public static final int material_cursor_drawable = 2131233045;
    public static final int material_ic_calendar_black_24dp = 2131233046;
    public static final int material_ic_clear_black_24dp = 2131233047;
    public static final int material_ic_edit_black_24dp = 2131233048;
    /**
     * The keyboard arrows go left, next, previous, right by text order (2131233049 to 2131233052),
     * so opposite directions are not neighbouring pairs.
     */
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131233049;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131233050;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131233051;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131233052;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131233053;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131233054;
    /**
     * The mtrl_ through notify_ fields form a run of 51 values, 2131233204 to 2131233254,
     * beginning 150 above the previous field.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131233204;
    public static final int mtrl_checkbox_button = 2131233205;
    /**
     * Checkbox transition names read from-state then to-state. checked_unchecked (2131233206) and
     * unchecked_checked (2131233214) are distinct, so word order selects the direction.
     */
    public static final int mtrl_checkbox_button_checked_unchecked = 2131233206;
    public static final int mtrl_checkbox_button_icon = 2131233207;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131233208;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131233209;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131233210;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131233211;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131233212;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131233213;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131233214;
    public static final int mtrl_dialog_background = 2131233215;
    public static final int mtrl_dropdown_arrow = 2131233216;
    public static final int mtrl_ic_arrow_drop_down = 2131233217;
    public static final int mtrl_ic_arrow_drop_up = 2131233218;
    public static final int mtrl_ic_cancel = 2131233219;
    public static final int mtrl_ic_check_mark = 2131233220;
    public static final int mtrl_ic_checkbox_checked = 2131233221;
    public static final int mtrl_ic_checkbox_unchecked = 2131233222;
    public static final int mtrl_ic_error = 2131233223;
    public static final int mtrl_ic_indeterminate = 2131233224;
    public static final int mtrl_navigation_bar_item_background = 2131233225;
    public static final int mtrl_popupmenu_background = 2131233226;
    public static final int mtrl_popupmenu_background_overlay = 2131233227;
    public static final int mtrl_switch_thumb = 2131233228;
    public static final int mtrl_switch_thumb_checked = 2131233229;
    /**
     * checked_pressed (2131233230) and pressed_checked (2131233233) are separate thumb fields.
     * Reordering the words in a name reaches a different value.
     */
    public static final int mtrl_switch_thumb_checked_pressed = 2131233230;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131233231;
    public static final int mtrl_switch_thumb_pressed = 2131233232;
    public static final int mtrl_switch_thumb_pressed_checked = 2131233233;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131233234;
    public static final int mtrl_switch_thumb_unchecked = 2131233235;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131233236;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131233237;
    public static final int mtrl_switch_track = 2131233238;
    public static final int mtrl_switch_track_decoration = 2131233239;
    public static final int mtrl_tabs_default_indicator = 2131233240;
    public static final int navigation_empty_icon = 2131233241;
    public static final int notification_action_background = 2131233242;
    public static final int notification_bg = 2131233243;
    public static final int notification_bg_low = 2131233244;
    public static final int notification_bg_low_normal = 2131233245;
    public static final int notification_bg_low_pressed = 2131233246;
    public static final int notification_bg_normal = 2131233247;
    public static final int notification_bg_normal_pressed = 2131233248;
    public static final int notification_icon_background = 2131233249;
    public static final int notification_template_icon_bg = 2131233250;
    public static final int notification_template_icon_low_bg = 2131233251;
    public static final int notification_tile_bg = 2131233252;
    public static final int notify_panel_notification_icon_bg = 2131233253;
    public static final int notify_tips_bg = 2131233254;
    /**
     * retry_bg 2131233256, shadow_left 2131233258 and test_level_drawable 2131233260 step by 2.
     * Adding 1 to any of them reaches no field in this class.
     */
    public static final int retry_bg = 2131233256;
    public static final int shadow_left = 2131233258;
    public static final int test_level_drawable = 2131233260;
    public static final int tooltip_frame_dark = 2131233261;
    public static final int tooltip_frame_light = 2131233262;
    /**
     * The x_et_ fields start 150 above tooltip_frame_light, at 2131233412, and run contiguously to
     * 2131233414.
     */
    public static final int x_et_svg_ic_clear_24dp = 2131233412;
    public static final int x_et_svg_ic_hide_password_24dp = 2131233413;
    /**
     * Highest value in the class, 2131233414, which is 2624 above the first field's 2131230790.
     */
    public static final int x_et_svg_ic_show_password_24dp = 2131233414;

    /**
     * Private and empty, so no code outside this class can create an instance; every use goes
     * through the static fields.
     */
    private R$drawable() {
    }
}

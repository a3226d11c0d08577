/*
 * Assigns each drawable name a fixed int ID and holds nothing but these constants, with no logic.
 * Every value has the same top 16 bits, 0x7f08, and differs only in its low 16 bits, which the
 * comments here call the index. Values rise strictly from the first field to the last, so no two
 * fields share an ID. The indexes come in contiguous runs separated by gaps. Within a run, names
 * are ordered by plain character comparison, so a name's numeric parts do not always predict its
 * position.
 */
package com.lorbetor.international;

/**
 * The class is final and its only constructor is private, so it cannot be subclassed or
 * instantiated and is used only through its static fields. Each field is a public static final int
 * set by a constant expression, which makes it a compile-time constant. Java copies such constants
 * into every class that reads them, so a changed value here reaches a caller only after that
 * caller is recompiled. Being constants, the fields can also serve as case labels in a switch
 * statement.
 */
public final class R$drawable {
    /**
     * Only code inside this class could call this constructor, and none does, so no instance ever
     * exists.
     */
    private R$drawable() {}

    /**
     * First contiguous run: the abc_ fields cover 0x0046 through 0x0094, which is 0x94 - 0x46 + 1
     * = 79 fields, ordered by name. A field's value is therefore 0x7f080046 plus its zero-based
     * position in the run. For example, abc_btn_check_material_anim is fifth, at position 4, so
     * its value is 0x7f080046 + 4 = 0x7f08004a. Because the top byte is 0x7f, every ID in this
     * class is a positive int, and signed comparison keeps the same order as the hex.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080046;
    public static final int abc_action_bar_item_background_material = 0x7f080047;
    public static final int abc_btn_borderless_material = 0x7f080048;
    public static final int abc_btn_check_material = 0x7f080049;
    public static final int abc_btn_check_material_anim = 0x7f08004a;
    /**
     * The _000 and _015 suffixes are compared as text. Both are padded to three digits, so text
     * order matches numeric order here: _000 gets 0x004b and _015 gets 0x004c, one apart.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08004b;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08004c;
    public static final int abc_btn_colored_material = 0x7f08004d;
    public static final int abc_btn_default_mtrl_shape = 0x7f08004e;
    public static final int abc_btn_radio_material = 0x7f08004f;
    public static final int abc_btn_radio_material_anim = 0x7f080050;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080051;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080052;
    /**
     * Like the three-digit suffixes above, these five-digit suffixes are zero-padded, so _00001
     * (0x0053) comes before _00012 (0x0054) in both text and number order.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080053;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080054;
    public static final int abc_cab_background_internal_bg = 0x7f080055;
    public static final int abc_cab_background_top_material = 0x7f080056;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080057;
    public static final int abc_control_background_material = 0x7f080058;
    public static final int abc_dialog_material_background = 0x7f080059;
    public static final int abc_edit_text_material = 0x7f08005a;
    public static final int abc_ic_ab_back_material = 0x7f08005b;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08005c;
    public static final int abc_ic_clear_material = 0x7f08005d;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08005e;
    public static final int abc_ic_go_search_api_material = 0x7f08005f;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080060;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080061;
    public static final int abc_ic_menu_overflow_material = 0x7f080062;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080063;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080064;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080065;
    public static final int abc_ic_search_api_material = 0x7f080066;
    public static final int abc_ic_voice_search_api_material = 0x7f080067;
    /**
     * In every holo_dark / holo_light pair, dark sorts first because 'd' < 'l', so the light ID is
     * the dark ID plus one: 0x0068/0x0069 here, then 0x006e/0x006f, 0x0070/0x0071, 0x0072/0x0073
     * and 0x0074/0x0075 below.
     */
    public static final int abc_item_background_holo_dark = 0x7f080068;
    public static final int abc_item_background_holo_light = 0x7f080069;
    public static final int abc_list_divider_material = 0x7f08006a;
    public static final int abc_list_divider_mtrl_alpha = 0x7f08006b;
    public static final int abc_list_focused_holo = 0x7f08006c;
    public static final int abc_list_longpressed_holo = 0x7f08006d;
    public static final int abc_list_pressed_holo_dark = 0x7f08006e;
    public static final int abc_list_pressed_holo_light = 0x7f08006f;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080070;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080071;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080072;
    public static final int abc_list_selector_disabled_holo_light = 0x7f080073;
    public static final int abc_list_selector_holo_dark = 0x7f080074;
    public static final int abc_list_selector_holo_light = 0x7f080075;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080076;
    public static final int abc_popup_background_mtrl_mult = 0x7f080077;
    public static final int abc_ratingbar_indicator_material = 0x7f080078;
    public static final int abc_ratingbar_material = 0x7f080079;
    public static final int abc_ratingbar_small_material = 0x7f08007a;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08007b;
    /**
     * The _000 and _005 frame suffixes are three-digit and zero-padded, so they fall at 0x007c and
     * 0x007d in numeric order. The _alpha entries on either side sort around them by name.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08007c;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08007d;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08007e;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f08007f;
    public static final int abc_seekbar_thumb_material = 0x7f080080;
    public static final int abc_seekbar_tick_mark_material = 0x7f080081;
    public static final int abc_seekbar_track_material = 0x7f080082;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f080083;
    public static final int abc_spinner_textfield_background_material = 0x7f080084;
    public static final int abc_star_black_48dp = 0x7f080085;
    public static final int abc_star_half_black_48dp = 0x7f080086;
    public static final int abc_switch_thumb_material = 0x7f080087;
    public static final int abc_switch_track_mtrl_alpha = 0x7f080088;
    public static final int abc_tab_indicator_material = 0x7f080089;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08008a;
    public static final int abc_text_cursor_material = 0x7f08008b;
    public static final int abc_text_select_handle_left_mtrl = 0x7f08008c;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f08008d;
    public static final int abc_text_select_handle_right_mtrl = 0x7f08008e;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f08008f;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080090;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080091;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080092;
    public static final int abc_textfield_search_material = 0x7f080093;
    /**
     * This is the last abc_ field, at index 0x0094. The next field is avd_hide_password at 0x0167,
     * so none of the 0x0166 - 0x0095 + 1 = 210 indexes in between is held by a field of this
     * class.
     */
    public static final int abc_vector_test = 0x7f080094;
    /**
     * The two avd_ fields take 0x0167 and 0x0168, hide before show since 'h' < 's'. Index 0x0169
     * is skipped: the btn_ run below starts at 0x016a.
     */
    public static final int avd_hide_password = 0x7f080167;
    public static final int avd_show_password = 0x7f080168;
    /**
     * The btn_ run covers 0x016a..0x0171, eight fields. Each static state, such as
     * checkbox_checked_mtrl, is directly followed by its _to_..._animation partner, because
     * "_mtrl" sorts before "_to_" ('m' < 't'). The IDs therefore alternate state, transition,
     * state, transition.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f08016a;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08016b;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f08016c;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08016d;
    public static final int btn_radio_off_mtrl = 0x7f08016e;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08016f;
    public static final int btn_radio_on_mtrl = 0x7f080170;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080171;
    /**
     * The design_ run covers 0x019e..0x01a2, five fields. After it the values jump to 0x01be, so
     * the 0x01bd - 0x01a3 + 1 = 27 indexes from 0x01a3 to 0x01bd belong to no field here.
     */
    public static final int design_fab_background = 0x7f08019e;
    /**
     * A name that is a prefix of another sorts first. design_ic_visibility (0x019f) therefore
     * precedes design_ic_visibility_off (0x01a0), and the same rule places design_password_eye
     * before design_snackbar_background.
     */
    public static final int design_ic_visibility = 0x7f08019f;
    public static final int design_ic_visibility_off = 0x7f0801a0;
    public static final int design_password_eye = 0x7f0801a1;
    public static final int design_snackbar_background = 0x7f0801a2;
    /**
     * From here to the last lorbetor_svg_ field the indexes are contiguous, covering 0x01be through
     * 0x045f. The lorbetor_dra_ run alone spans 0x01be..0x02d2: 0x02d2 - 0x01be = 0x114 = 276, plus
     * one gives 277 fields.
     */
    public static final int lorbetor_dra_award_progress = 0x7f0801be;
    public static final int lorbetor_dra_award_progress_bar = 0x7f0801bf;
    public static final int lorbetor_dra_bg_alertbutton_bottom = 0x7f0801c0;
    public static final int lorbetor_dra_bg_alertbutton_left = 0x7f0801c1;
    public static final int lorbetor_dra_bg_alertbutton_none = 0x7f0801c2;
    public static final int lorbetor_dra_bg_alertbutton_right = 0x7f0801c3;
    public static final int lorbetor_dra_bg_alertview_alert = 0x7f0801c4;
    public static final int lorbetor_dra_bg_anchor = 0x7f0801c5;
    /**
     * Digits sort before letters, so the hex-named circle 884dff_20p (0x01c6) precedes black_40p
     * (0x01c7). Bare white (0x01ca) precedes its _10p, _20p and _40p variants (0x01cb..0x01cd) by
     * the prefix rule.
     */
    public static final int lorbetor_dra_bg_circle_884dff_20p = 0x7f0801c6;
    public static final int lorbetor_dra_bg_circle_black_40p = 0x7f0801c7;
    public static final int lorbetor_dra_bg_circle_ff008e = 0x7f0801c8;
    public static final int lorbetor_dra_bg_circle_ff4d4d = 0x7f0801c9;
    public static final int lorbetor_dra_bg_circle_white = 0x7f0801ca;
    public static final int lorbetor_dra_bg_circle_white_10p = 0x7f0801cb;
    public static final int lorbetor_dra_bg_circle_white_20p = 0x7f0801cc;
    public static final int lorbetor_dra_bg_circle_white_40p = 0x7f0801cd;
    public static final int lorbetor_dra_bg_video_play_btm = 0x7f0801ce;
    public static final int lorbetor_dra_bg_video_play_top = 0x7f0801cf;
    public static final int lorbetor_dra_btm_btn_bg = 0x7f0801d0;
    public static final int lorbetor_dra_btn_disable_select = 0x7f0801d1;
    public static final int lorbetor_dra_btn_enable_select = 0x7f0801d2;
    public static final int lorbetor_dra_btn_lottery_start = 0x7f0801d3;
    public static final int lorbetor_dra_btn_select = 0x7f0801d4;
    public static final int lorbetor_dra_btn_send_msg = 0x7f0801d5;
    public static final int lorbetor_dra_chat_call_pick_up_animation = 0x7f0801d6;
    /**
     * lorbetor_dra_chat_emoji_icon (0x01d7) and lorbetor_drawable_chat_emoji_icon (0x0309) end
     * with the same text but are separate constants with different values. Using one prefix
     * instead of the other refers to a different drawable ID.
     */
    public static final int lorbetor_dra_chat_emoji_icon = 0x7f0801d7;
    public static final int lorbetor_dra_chat_play_voice_animation = 0x7f0801d8;
    public static final int lorbetor_dra_chat_play_voice_animation_other = 0x7f0801d9;
    public static final int lorbetor_dra_check_box_pay = 0x7f0801da;
    public static final int lorbetor_dra_check_box_remind = 0x7f0801db;
    public static final int lorbetor_dra_circle_progressbar = 0x7f0801dc;
    public static final int lorbetor_dra_coin_best_value_bg = 0x7f0801dd;
    /**
     * The four common_btn fields are contiguous, 0x01de..0x01e1, with the bare name first by the
     * prefix rule. common_button_effect follows at 0x01e2 because "btn" < "button" ('t' < 'u').
     */
    public static final int lorbetor_dra_common_btn = 0x7f0801de;
    public static final int lorbetor_dra_common_btn_disablel = 0x7f0801df;
    public static final int lorbetor_dra_common_btn_normal = 0x7f0801e0;
    public static final int lorbetor_dra_common_btn_selected = 0x7f0801e1;
    public static final int lorbetor_dra_common_button_effect = 0x7f0801e2;
    /**
     * The first dgres_dra_ field falls inside the lorbetor_dra_ index range. Its slot follows the
     * text after "_dra_": common_button_effect (0x01e2) < corners10dp_3aebff_00ccff (0x01e3) <
     * corners10dp_f6f6fa (0x01e4) < the lorbetor field corners10dp_ff387d (0x01e5). When counting
     * positions within this range, the two prefixes must be counted together, not as separate
     * blocks.
     */
    public static final int dgres_dra_corners10dp_3aebff_00ccff = 0x7f0801e3;
    public static final int dgres_dra_corners10dp_f6f6fa = 0x7f0801e4;
    public static final int lorbetor_dra_corners10dp_ff387d = 0x7f0801e5;
    public static final int dgres_dra_corners10dp_ff4d4d = 0x7f0801e6;
    public static final int dgres_dra_corners10dp_graditen_ff4d4d_ff4dfb = 0x7f0801e7;
    /**
     * The corners12dp group, across both prefixes, spans 0x01e8..0x0209: 0x0209 - 0x01e8 + 1 = 34
     * fields. The colour texts after it sort digits first (0dcc85, 303035, 3e3e4a...), then
     * letters (black40, common_shape, f4b53f...).
     */
    public static final int lorbetor_dra_corners12dp_0dcc85 = 0x7f0801e8;
    public static final int lorbetor_dra_corners12dp_303035 = 0x7f0801e9;
    public static final int dgres_dra_corners12dp_3e3e4a_bottom = 0x7f0801ea;
    public static final int dgres_dra_corners12dp_3f3f4b = 0x7f0801eb;
    public static final int dgres_dra_corners12dp_5a5ada = 0x7f0801ec;
    public static final int dgres_dra_corners12dp_5a5ada_bottom = 0x7f0801ed;
    public static final int lorbetor_dra_corners12dp_884dff = 0x7f0801ee;
    public static final int lorbetor_dra_corners12dp_884dff_bottom = 0x7f0801ef;
    public static final int lorbetor_dra_corners12dp_black40 = 0x7f0801f0;
    public static final int lorbetor_dra_corners12dp_black80p = 0x7f0801f1;
    public static final int lorbetor_dra_corners12dp_common_shape = 0x7f0801f2;
    public static final int dgres_dra_corners12dp_f4b53f = 0x7f0801f3;
    public static final int dgres_dra_corners12dp_f6f6f6_bottom = 0x7f0801f4;
    public static final int dgres_dra_corners12dp_f6f6fa_bottom = 0x7f0801f5;
    public static final int dgres_dra_corners12dp_ff3b7d = 0x7f0801f6;
    /**
     * ff4dfb_bottom (0x01f7) sorts before ff5500 (0x01f8) because '4' < '5' at the third character
     * of the colour text, regardless of which prefix each field carries.
     */
    public static final int lorbetor_dra_corners12dp_ff4dfb_bottom = 0x7f0801f7;
    public static final int lorbetor_dra_corners12dp_ff5500 = 0x7f0801f8;
    public static final int lorbetor_dra_corners12dp_ff5500_bottom = 0x7f0801f9;
    public static final int lorbetor_dra_corners12dp_ffa900 = 0x7f0801fa;
    public static final int lorbetor_dra_corners12dp_fff4dc = 0x7f0801fb;
    public static final int dgres_dra_corners12dp_graded_de3ef7_0e74ef = 0x7f0801fc;
    public static final int dgres_dra_corners12dp_stroke_1dp_5a5ada = 0x7f0801fd;
    public static final int dgres_dra_corners12dp_stroke_1dp_f6f6fa = 0x7f0801fe;
    /**
     * The stroke widths here are all single digits, so text order equals width order: stroke_1dp
     * (0x01fd) before stroke_2dp (0x01ff), stroke_3dp (0x0200) and stroke_4dp (0x0201..0x0206).
     */
    public static final int lorbetor_dra_corners12dp_stroke_2dp_white = 0x7f0801ff;
    public static final int dgres_dra_corners12dp_stroke_3dp_09d2d3 = 0x7f080200;
    public static final int dgres_dra_corners12dp_stroke_4dp_3e3e4a = 0x7f080201;
    public static final int dgres_dra_corners12dp_stroke_4dp_884dff = 0x7f080202;
    public static final int dgres_dra_corners12dp_stroke_4dp_f6f6fa = 0x7f080203;
    /**
     * By the prefix rule, stroke_4dp_f6f6fa (0x0203) comes directly before stroke_4dp_f6f6fa_white
     * (0x0204). The two are distinct IDs one apart.
     */
    public static final int dgres_dra_corners12dp_stroke_4dp_f6f6fa_white = 0x7f080204;
    public static final int dgres_dra_corners12dp_stroke_4dp_ff4d5b = 0x7f080205;
    public static final int lorbetor_dra_corners12dp_stroke_4dp_ff5500 = 0x7f080206;
    /**
     * top_white (0x0207) precedes white (0x0208) because 't' < 'w', so the top-only variant is not
     * placed next to its plain counterpart.
     */
    public static final int lorbetor_dra_corners12dp_top_white = 0x7f080207;
    public static final int lorbetor_dra_corners12dp_white = 0x7f080208;
    public static final int lorbetor_dra_corners12dp_white10p = 0x7f080209;
    /**
     * corners13dp has three fields, 0x020a..0x020c. corners14dp follows with seven,
     * 0x020d..0x0213, where the colour 0dcccc comes first and white_20p last.
     */
    public static final int lorbetor_dra_corners13dp_0dcc85 = 0x7f08020a;
    public static final int lorbetor_dra_corners13dp_back_40p = 0x7f08020b;
    public static final int lorbetor_dra_corners13dp_ffa900 = 0x7f08020c;
    public static final int lorbetor_dra_corners14dp_0dcccc = 0x7f08020d;
    public static final int lorbetor_dra_corners14dp_141419 = 0x7f08020e;
    public static final int lorbetor_dra_corners14dp_black40p = 0x7f08020f;
    public static final int lorbetor_dra_corners14dp_common_shape = 0x7f080210;
    public static final int dgres_dra_corners14dp_f1f1f7 = 0x7f080211;
    public static final int lorbetor_dra_corners14dp_ffa900 = 0x7f080212;
    public static final int lorbetor_dra_corners14dp_white_20p = 0x7f080213;
    public static final int lorbetor_dra_corners15dp_black80 = 0x7f080214;
    /**
     * corners15dp holds one field (0x0214). The corners16dp group then runs 0x0215..0x0230: 0x0230
     * - 0x0215 + 1 = 28 fields, mixed between both prefixes.
     */
    public static final int lorbetor_dra_corners16dp_161419 = 0x7f080215;
    public static final int dgres_dra_corners16dp_1f1f24 = 0x7f080216;
    public static final int dgres_dra_corners16dp_1f1f24_stroke_4dp_white = 0x7f080217;
    public static final int lorbetor_dra_corners16dp_29292f = 0x7f080218;
    public static final int dgres_dra_corners16dp_884dff_60p = 0x7f080219;
    public static final int lorbetor_dra_corners16dp_black20p = 0x7f08021a;
    public static final int lorbetor_dra_corners16dp_black60p = 0x7f08021b;
    public static final int lorbetor_dra_corners16dp_black80p = 0x7f08021c;
    public static final int lorbetor_dra_corners16dp_common_shape = 0x7f08021d;
    public static final int lorbetor_dra_corners16dp_ef255f_bottom = 0x7f08021e;
    public static final int dgres_dra_corners16dp_f2f2f2 = 0x7f08021f;
    public static final int dgres_dra_corners16dp_f6f6f6 = 0x7f080220;
    public static final int dgres_dra_corners16dp_ff3b7d = 0x7f080221;
    public static final int dgres_dra_corners16dp_ff4d4d = 0x7f080222;
    public static final int dgres_dra_corners16dp_ff4d80_bottom = 0x7f080223;
    public static final int lorbetor_dra_corners16dp_ff5500 = 0x7f080224;
    /**
     * The two dgres_dra_corners16dp_graded_ fields (0x0225, 0x0226) come just before
     * lorbetor_dra_corners16dp_graditen_884dff (0x0227), since "grade" and "gradi" differ at 'e' <
     * 'i'. The names are kept as separate constants.
     */
    public static final int dgres_dra_corners16dp_graded_e4274e_df27e4 = 0x7f080225;
    public static final int dgres_dra_corners16dp_graded_ff4d4d_ff4dfb = 0x7f080226;
    public static final int lorbetor_dra_corners16dp_graditen_884dff = 0x7f080227;
    public static final int dgres_dra_corners16dp_stroke_1dp_f2ecff = 0x7f080228;
    public static final int dgres_dra_corners16dp_stroke_2dp_f6f6fa = 0x7f080229;
    public static final int dgres_dra_corners16dp_stroke_2dp_ff4d5b = 0x7f08022a;
    public static final int lorbetor_dra_corners16dp_stroke_2dp_white = 0x7f08022b;
    public static final int dgres_dra_corners16dp_stroke_4dp_f6f6fa = 0x7f08022c;
    public static final int dgres_dra_corners16dp_stroke_4dp_ff4d5b = 0x7f08022d;
    public static final int lorbetor_dra_corners16dp_white = 0x7f08022e;
    public static final int lorbetor_dra_corners16dp_white_10p = 0x7f08022f;
    public static final int lorbetor_dra_corners16dp_white_20p = 0x7f080230;
    /**
     * corners18dp spans 0x0231..0x023b, eleven fields. 111120_20p is first because it starts with
     * a digit.
     */
    public static final int dgres_dra_corners18dp_111120_20p = 0x7f080231;
    public static final int lorbetor_dra_corners18dp_5050d5 = 0x7f080232;
    public static final int lorbetor_dra_corners18dp_884dff = 0x7f080233;
    public static final int lorbetor_dra_corners18dp_black20p = 0x7f080234;
    public static final int lorbetor_dra_corners18dp_black40p = 0x7f080235;
    public static final int lorbetor_dra_corners18dp_black60p = 0x7f080236;
    public static final int dgres_dra_corners18dp_f6f6f6 = 0x7f080237;
    public static final int dgres_dra_corners18dp_f6f6fa = 0x7f080238;
    /**
     * stroke_1dp_c7c7c7 (0x0239) precedes stroke_half1dp_c7c7c7 (0x023a) because '1' < 'h'. They
     * differ only by "half" and are one ID apart.
     */
    public static final int dgres_dra_corners18dp_stroke_1dp_c7c7c7 = 0x7f080239;
    public static final int dgres_dra_corners18dp_stroke_half1dp_c7c7c7 = 0x7f08023a;
    public static final int lorbetor_dra_corners18dp_white_10p = 0x7f08023b;
    /**
     * corners20dp spans 0x023c..0x0246, eleven fields. Within each pair, left sorts before right
     * ('l' < 'r') and bottom before top ('b' < 't'), as in except_left_bottom (0x0240) before
     * except_left_top (0x0241).
     */
    public static final int lorbetor_dra_corners20dp_00ccff_left = 0x7f08023c;
    public static final int lorbetor_dra_corners20dp_00ccff_right = 0x7f08023d;
    public static final int dgres_dra_corners20dp_1f1f24 = 0x7f08023e;
    public static final int lorbetor_dra_corners20dp_7904ff = 0x7f08023f;
    public static final int lorbetor_dra_corners20dp_f6_except_left_bottom = 0x7f080240;
    public static final int lorbetor_dra_corners20dp_f6_except_left_top = 0x7f080241;
    public static final int lorbetor_dra_corners20dp_ffcf23_except_right_bottom = 0x7f080242;
    public static final int lorbetor_dra_corners20dp_white10p = 0x7f080243;
    public static final int lorbetor_dra_corners20dp_white20p = 0x7f080244;
    public static final int lorbetor_dra_corners20dp_white_except_left_bottom_stroke_6d = 0x7f080245;
    public static final int lorbetor_dra_corners20dp_white_except_right_bottom_stroke_6d = 0x7f080246;
    /**
     * corners22dp has four fields, 0x0247..0x024a, with 884dff first and white10p last.
     */
    public static final int lorbetor_dra_corners22dp_884dff = 0x7f080247;
    public static final int lorbetor_dra_corners22dp_black20p = 0x7f080248;
    public static final int lorbetor_dra_corners22dp_white = 0x7f080249;
    public static final int lorbetor_dra_corners22dp_white10p = 0x7f08024a;
    /**
     * corners24dp spans 0x024b..0x0262: 0x0262 - 0x024b + 1 = 24 fields, the largest single radius
     * group in this run.
     */
    public static final int lorbetor_dra_corners24dp_141419 = 0x7f08024b;
    public static final int dgres_dra_corners24dp_141419_stroke_2dp_white40p = 0x7f08024c;
    public static final int lorbetor_dra_corners24dp_29292f = 0x7f08024d;
    public static final int dgres_dra_corners24dp_5a5ada = 0x7f08024e;
    public static final int lorbetor_dra_corners24dp_60cfd1 = 0x7f08024f;
    public static final int lorbetor_dra_corners24dp_884dff = 0x7f080250;
    public static final int lorbetor_dra_corners24dp_black = 0x7f080251;
    public static final int lorbetor_dra_corners24dp_black20p = 0x7f080252;
    public static final int lorbetor_dra_corners24dp_black40p = 0x7f080253;
    /**
     * Bare black (0x0251) is first by the prefix rule. black20p and black40p follow because digits
     * sort before '_', and black_stoke (0x0254) comes last.
     */
    public static final int lorbetor_dra_corners24dp_black_stoke = 0x7f080254;
    public static final int lorbetor_dra_corners24dp_common_shape = 0x7f080255;
    public static final int dgres_dra_corners24dp_f6f6fa = 0x7f080256;
    public static final int dgres_dra_corners24dp_fa2a4b = 0x7f080257;
    public static final int dgres_dra_corners24dp_ffd422_ff9b12 = 0x7f080258;
    public static final int lorbetor_dra_corners24dp_followed_shape = 0x7f080259;
    public static final int dgres_dra_corners24dp_graditen_7a5ada_5a5da = 0x7f08025a;
    public static final int dgres_dra_corners24dp_graditen_ff4d4d_ff4dfb = 0x7f08025b;
    public static final int dgres_dra_corners24dp_graditen_ffe6c1_fdc47d = 0x7f08025c;
    public static final int lorbetor_dra_corners24dp_profile_call_shape = 0x7f08025d;
    public static final int dgres_dra_corners24dp_stroke_1dp_white20p = 0x7f08025e;
    public static final int dgres_dra_corners24dp_stroke_2dp_white40p = 0x7f08025f;
    public static final int lorbetor_dra_corners24dp_white = 0x7f080260;
    public static final int lorbetor_dra_corners24dp_white20p = 0x7f080261;
    public static final int lorbetor_dra_corners24dp_white5p = 0x7f080262;
    public static final int lorbetor_dra_corners25dp_6c = 0x7f080263;
    /**
     * corners25dp_6c is a single field (0x0263). corners28dp then spans 0x0264..0x026d, ten
     * fields.
     */
    public static final int lorbetor_dra_corners28dp_00ccff = 0x7f080264;
    public static final int dgres_dra_corners28dp_5a5ada = 0x7f080265;
    public static final int dgres_dra_corners28dp_7a5ada_5a5ada = 0x7f080266;
    public static final int dgres_dra_corners28dp_ff4d4d = 0x7f080267;
    public static final int lorbetor_dra_corners28dp_ff4d80 = 0x7f080268;
    public static final int lorbetor_dra_corners28dp_ffe1a3 = 0x7f080269;
    public static final int lorbetor_dra_corners28dp_ffed80 = 0x7f08026a;
    public static final int lorbetor_dra_corners28dp_stroke_2dp_efeff4 = 0x7f08026b;
    public static final int lorbetor_dra_corners28dp_stroke_2dp_ff5500 = 0x7f08026c;
    public static final int lorbetor_dra_corners28dp_white = 0x7f08026d;
    /**
     * corners30dp has three fields (0x026e..0x0270). corners32dp has five (0x0271..0x0275), and
     * corners34dp one (0x0276).
     */
    public static final int dgres_dra_corners30dp_5a5ada = 0x7f08026e;
    public static final int dgres_dra_corners30dp_5a5ada10_stroke_1dp_5a5ada = 0x7f08026f;
    public static final int dgres_dra_corners30dp_stroke_1dp_5a5ada = 0x7f080270;
    public static final int lorbetor_dra_corners32dp_884dff = 0x7f080271;
    public static final int lorbetor_dra_corners32dp_black60 = 0x7f080272;
    public static final int dgres_dra_corners32dp_f6f6fa = 0x7f080273;
    public static final int lorbetor_dra_corners32dp_followed_shape = 0x7f080274;
    public static final int dgres_dra_corners32dp_graditen_7a5ada_5a5da = 0x7f080275;
    public static final int lorbetor_dra_corners34dp_black20p = 0x7f080276;
    public static final int lorbetor_dra_corners36dp_ffe7aa = 0x7f080277;
    public static final int dgres_dra_corners36dp_graditen_ffd422_ff9b12 = 0x7f080278;
    /**
     * corners3dp_black20 (0x0279) sorts after both corners36dp fields (0x0277, 0x0278). Both names
     * start with "corners3", and then '6' (0x36) < 'd' (0x64). In the same way, corners44dp
     * (0x027a, 0x027b) precedes corners4dp (0x027c..0x027f), so the radius number alone cannot
     * locate a field.
     */
    public static final int lorbetor_dra_corners3dp_black20 = 0x7f080279;
    public static final int lorbetor_dra_corners44dp_black60p = 0x7f08027a;
    public static final int lorbetor_dra_corners44dp_white10p = 0x7f08027b;
    public static final int dgres_dra_corners4dp_5a5ada = 0x7f08027c;
    public static final int lorbetor_dra_corners4dp_black40p = 0x7f08027d;
    public static final int lorbetor_dra_corners4dp_e4_stroke = 0x7f08027e;
    public static final int lorbetor_dra_corners4dp_end_white_20p = 0x7f08027f;
    /**
     * corners6dp (0x0280, 0x0281) and corners8dp (0x0282..0x0287) close the corners block. The
     * corners8dp group has six fields, and the next index, 0x0288, starts cursor_primary_color.
     */
    public static final int dgres_dra_corners6dp_f6f6f6 = 0x7f080280;
    public static final int dgres_dra_corners6dp_stroke_1dp_f1c893 = 0x7f080281;
    public static final int lorbetor_dra_corners8dp_black80p = 0x7f080282;
    public static final int dgres_dra_corners8dp_f6f6f6 = 0x7f080283;
    public static final int dgres_dra_corners8dp_f6f6fa = 0x7f080284;
    public static final int lorbetor_dra_corners8dp_ff5500 = 0x7f080285;
    public static final int lorbetor_dra_corners8dp_white10p = 0x7f080286;
    public static final int lorbetor_dra_corners8dp_white80p = 0x7f080287;
    public static final int lorbetor_dra_cursor_primary_color = 0x7f080288;
    public static final int lorbetor_dra_dialog_vip_price_bg_selector = 0x7f080289;
    public static final int lorbetor_dra_divider_4dp = 0x7f08028a;
    public static final int lorbetor_dra_divider_5dp = 0x7f08028b;
    public static final int lorbetor_dra_dot_white = 0x7f08028c;
    /**
     * The gender selectors take 0x028d..0x0290: female before male ('f' < 'm'), and
     * background_seletor before plain seletor within each ('b' < 's').
     */
    public static final int lorbetor_dra_fill_gender_female_background_seletor = 0x7f08028d;
    public static final int lorbetor_dra_fill_gender_female_seletor = 0x7f08028e;
    public static final int lorbetor_dra_fill_gender_male_background_seletor = 0x7f08028f;
    public static final int lorbetor_dra_fill_gender_male_seletor = 0x7f080290;
    /**
     * getmembers selectors span 0x0291..0x0297, seven fields. round_bottom_selector (0x0294) sorts
     * before round_selector (0x0295) because 'b' < 's'.
     */
    public static final int lorbetor_dra_getmembers_dialog_main_round_selector = 0x7f080291;
    public static final int lorbetor_dra_getmembers_dialog_super_round_selector = 0x7f080292;
    public static final int lorbetor_dra_getmembers_main_round_selector = 0x7f080293;
    public static final int lorbetor_dra_getmembers_round_bottom_selector = 0x7f080294;
    public static final int lorbetor_dra_getmembers_round_selector = 0x7f080295;
    public static final int lorbetor_dra_getmembers_super_round_selector = 0x7f080296;
    public static final int lorbetor_dra_getmembers_title_round_selector = 0x7f080297;
    /**
     * The gradient_conners group spans 0x0298..0x02a9, eighteen fields, with dgres_dra_ and
     * lorbetor_dra_ names interleaved by the text after "_dra_". For example, 18dp_common_bg
     * (0x029b) precedes 18dp_ff4d4d_ff4dfb (0x029c) since 'c' < 'f'.
     */
    public static final int lorbetor_dra_gradient_conners12dp_common_bg = 0x7f080298;
    public static final int lorbetor_dra_gradient_conners14dp_common_bg = 0x7f080299;
    public static final int lorbetor_dra_gradient_conners16dp_common_bg = 0x7f08029a;
    public static final int lorbetor_dra_gradient_conners18dp_common_bg = 0x7f08029b;
    public static final int dgres_dra_gradient_conners18dp_ff4d4d_ff4dfb = 0x7f08029c;
    public static final int lorbetor_dra_gradient_conners20dp_common_bg = 0x7f08029d;
    public static final int dgres_dra_gradient_conners24dp_ce66ff_4e52ff = 0x7f08029e;
    public static final int lorbetor_dra_gradient_conners24dp_common_bg = 0x7f08029f;
    public static final int dgres_dra_gradient_conners24dp_common_bg_stroke_4dp_ffe4af = 0x7f0802a0;
    public static final int lorbetor_dra_gradient_conners24dp_vip_bg = 0x7f0802a1;
    public static final int lorbetor_dra_gradient_conners28dp_common_bg = 0x7f0802a2;
    public static final int dgres_dra_gradient_conners28dp_dc31ff_6510ff = 0x7f0802a3;
    public static final int dgres_dra_gradient_conners28dp_ff4d4d_ff4dfb = 0x7f0802a4;
    public static final int dgres_dra_gradient_conners28dp_ffc091_ffe9d9 = 0x7f0802a5;
    public static final int dgres_dra_gradient_conners28dp_ffdd8b_fff1bf = 0x7f0802a6;
    public static final int lorbetor_dra_gradient_conners32dp_common_bg = 0x7f0802a7;
    public static final int lorbetor_dra_gradient_conners32dp_vip_bg = 0x7f0802a8;
    public static final int lorbetor_dra_gradient_conners36dp_common_bg = 0x7f0802a9;
    public static final int dgres_dra_gradient_fed745_f2acff_89ecff = 0x7f0802aa;
    public static final int dgres_dra_gradient_ff4d4d_ff4dfb = 0x7f0802ab;
    public static final int lorbetor_dra_gradient_gender_female = 0x7f0802ac;
    public static final int lorbetor_dra_gradient_gender_male = 0x7f0802ad;
    public static final int lorbetor_dra_gradient_profile_video_call = 0x7f0802ae;
    /**
     * The four vip background pairs interleave, so bg_n = 0x7f0802af + 2(n - 1) and its _c12dp
     * partner is that value plus one. For n = 3: 0x7f0802af + 4 = 0x7f0802b3 (bg3) and 0x7f0802b4
     * (bg3_c12dp).
     */
    public static final int lorbetor_dra_gradient_vip_bg1 = 0x7f0802af;
    public static final int lorbetor_dra_gradient_vip_bg1_c12dp = 0x7f0802b0;
    public static final int lorbetor_dra_gradient_vip_bg2 = 0x7f0802b1;
    public static final int lorbetor_dra_gradient_vip_bg2_c12dp = 0x7f0802b2;
    public static final int lorbetor_dra_gradient_vip_bg3 = 0x7f0802b3;
    public static final int lorbetor_dra_gradient_vip_bg3_c12dp = 0x7f0802b4;
    public static final int lorbetor_dra_gradient_vip_bg4 = 0x7f0802b5;
    public static final int lorbetor_dra_gradient_vip_bg4_c12dp = 0x7f0802b6;
    /**
     * The bar selectors are not adjacent. home is 0x02b7, match 0x02bf, msg 0x02c0 and profile
     * 0x02c4, because unrelated names sort between them. Code stepping from one bar selector to
     * the next by adding a constant would land on other drawables.
     */
    public static final int lorbetor_dra_home_bar_selector = 0x7f0802b7;
    public static final int lorbetor_dra_ic_camera_flash = 0x7f0802b8;
    public static final int lorbetor_dra_ic_phone_call_interval = 0x7f0802b9;
    /**
     * Socket state icons are contiguous, 0x02ba..0x02bc: connected before connecting ('e' < 'i'),
     * then disconnected.
     */
    public static final int lorbetor_dra_icon_socket_connected = 0x7f0802ba;
    public static final int lorbetor_dra_icon_socket_connecting = 0x7f0802bb;
    public static final int lorbetor_dra_icon_socket_disconnected = 0x7f0802bc;
    public static final int lorbetor_dra_image_preview_selected = 0x7f0802bd;
    public static final int lorbetor_dra_layer_list_rating_bar = 0x7f0802be;
    public static final int lorbetor_dra_match_bar_selector = 0x7f0802bf;
    public static final int lorbetor_dra_msg_bar_selector = 0x7f0802c0;
    public static final int lorbetor_dra_next_seletor = 0x7f0802c1;
    public static final int lorbetor_dra_panel_bg_white = 0x7f0802c2;
    public static final int lorbetor_dra_panel_gift_bg = 0x7f0802c3;
    public static final int lorbetor_dra_profile_bar_selector = 0x7f0802c4;
    public static final int lorbetor_dra_profile_tips_bg = 0x7f0802c5;
    public static final int lorbetor_dra_quick_login_view_bg = 0x7f0802c6;
    public static final int lorbetor_dra_recharge_first_bg = 0x7f0802c7;
    public static final int lorbetor_dra_ripple_bg_white = 0x7f0802c8;
    public static final int lorbetor_dra_selector_call_notify_pick_up = 0x7f0802c9;
    public static final int lorbetor_dra_selector_checkbox = 0x7f0802ca;
    public static final int lorbetor_dra_send_msg_selector = 0x7f0802cb;
    public static final int lorbetor_dra_start_bg_match_animation = 0x7f0802cc;
    public static final int lorbetor_dra_top_roundcorner_page_bg = 0x7f0802cd;
    public static final int lorbetor_dra_video_player_bottom_progress = 0x7f0802ce;
    public static final int lorbetor_dra_video_player_bottom_seek_progress = 0x7f0802cf;
    public static final int lorbetor_dra_video_player_bottom_seek_thumb = 0x7f0802d0;
    /**
     * vip_lifetime_bg_selector (0x02d1) and vip_price_bg_selector (0x02d2) are separate from
     * dialog_vip_price_bg_selector at 0x0289, which shares part of the name but has a different
     * ID.
     */
    public static final int lorbetor_dra_vip_lifetime_bg_selector = 0x7f0802d1;
    public static final int lorbetor_dra_vip_price_bg_selector = 0x7f0802d2;
    /**
     * The lorbetor_drawable_ run starts at 0x02d3, immediately after the last lorbetor_dra_ field
     * (0x02d2), and ends at 0x044a. That is 0x044a - 0x02d3 + 1 = 376 fields.
     */
    public static final int lorbetor_drawable_adapter_busy_icon = 0x7f0802d3;
    /**
     * The adapter status icons run busy, offline, online at 0x02d3..0x02d5. This is alphabetical,
     * not any state order.
     */
    public static final int lorbetor_drawable_adapter_offline_icon = 0x7f0802d4;
    public static final int lorbetor_drawable_adapter_online_icon = 0x7f0802d5;
    public static final int lorbetor_drawable_ads_award_bg = 0x7f0802d6;
    public static final int lorbetor_drawable_ads_content_icon = 0x7f0802d7;
    public static final int lorbetor_drawable_ads_logo = 0x7f0802d8;
    public static final int lorbetor_drawable_anchor_call_bg = 0x7f0802d9;
    public static final int lorbetor_drawable_app_unit_icon = 0x7f0802da;
    public static final int lorbetor_drawable_arrow_down = 0x7f0802db;
    public static final int lorbetor_drawable_award_bt_bg = 0x7f0802dc;
    public static final int lorbetor_drawable_award_call_icon = 0x7f0802dd;
    public static final int lorbetor_drawable_award_info_oncall_icon = 0x7f0802de;
    public static final int lorbetor_drawable_award_main_pg_icon = 0x7f0802df;
    public static final int lorbetor_drawable_award_recharge_icon = 0x7f0802e0;
    /**
     * balance_ covers 0x02e1..0x02e5, five fields. balance_best_bg (0x02e1) precedes balance_bg
     * (0x02e2) because 'b' in "best" < 'g' in "bg".
     */
    public static final int lorbetor_drawable_balance_best_bg = 0x7f0802e1;
    public static final int lorbetor_drawable_balance_bg = 0x7f0802e2;
    public static final int lorbetor_drawable_balance_first_recharge_bg = 0x7f0802e3;
    public static final int lorbetor_drawable_balance_me_bg = 0x7f0802e4;
    public static final int lorbetor_drawable_balance_top_bg = 0x7f0802e5;
    public static final int lorbetor_drawable_bg_chat_oppoze_card_follower = 0x7f0802e6;
    public static final int lorbetor_drawable_bg_experience_card = 0x7f0802e7;
    public static final int lorbetor_drawable_bg_gift_item_big = 0x7f0802e8;
    public static final int lorbetor_drawable_bg_gift_item_middle = 0x7f0802e9;
    public static final int lorbetor_drawable_bg_gift_item_normal = 0x7f0802ea;
    public static final int lorbetor_drawable_bg_gift_selected = 0x7f0802eb;
    public static final int lorbetor_drawable_bg_hangup_confirm = 0x7f0802ec;
    public static final int lorbetor_drawable_bg_page_common_fuzzy = 0x7f0802ed;
    public static final int lorbetor_drawable_bg_prompt_first_recharge_item = 0x7f0802ee;
    public static final int lorbetor_drawable_bg_prompt_recharge_item = 0x7f0802ef;
    public static final int lorbetor_drawable_bg_prompt_recharge_item2 = 0x7f0802f0;
    public static final int lorbetor_drawable_bg_splash = 0x7f0802f1;
    public static final int lorbetor_drawable_bg_start_match = 0x7f0802f2;
    public static final int lorbetor_drawable_bottom_navigation_bg = 0x7f0802f3;
    public static final int lorbetor_drawable_btn_more = 0x7f0802f4;
    public static final int lorbetor_drawable_btn_selected = 0x7f0802f5;
    public static final int lorbetor_drawable_btn_unselected = 0x7f0802f6;
    public static final int lorbetor_drawable_call_vip_call_bg = 0x7f0802f7;
    /**
     * The unnumbered charge_coins_icon (0x02f8) comes before icon1..icon5, so icon_n = 0x7f0802f8
     * + n for n from 1 to 5. For example, icon3 = 0x7f0802fb, and n = 6 would reach
     * charge_discount10, not another coin icon.
     */
    public static final int lorbetor_drawable_charge_coins_icon = 0x7f0802f8;
    public static final int lorbetor_drawable_charge_coins_icon1 = 0x7f0802f9;
    public static final int lorbetor_drawable_charge_coins_icon2 = 0x7f0802fa;
    public static final int lorbetor_drawable_charge_coins_icon3 = 0x7f0802fb;
    public static final int lorbetor_drawable_charge_coins_icon4 = 0x7f0802fc;
    public static final int lorbetor_drawable_charge_coins_icon5 = 0x7f0802fd;
    /**
     * The discount names are compared as text, not numbers, so discount100 (0x02ff) sits between
     * discount10 (0x02fe) and discount30 (0x0300). Ascending IDs here do not mean ascending
     * discount values.
     */
    public static final int lorbetor_drawable_charge_discount10 = 0x7f0802fe;
    public static final int lorbetor_drawable_charge_discount100 = 0x7f0802ff;
    public static final int lorbetor_drawable_charge_discount30 = 0x7f080300;
    public static final int lorbetor_drawable_charge_discount40 = 0x7f080301;
    public static final int lorbetor_drawable_charge_discount50 = 0x7f080302;
    public static final int lorbetor_drawable_charge_discount60 = 0x7f080303;
    public static final int lorbetor_drawable_charge_discount80 = 0x7f080304;
    public static final int lorbetor_drawable_charge_discount_bg = 0x7f080305;
    public static final int lorbetor_drawable_chat_btn_play = 0x7f080306;
    /**
     * The chat status icons are not contiguous. busy is 0x0307, offline 0x030c and online 0x030d,
     * with call, emoji, emoji_on and lock sorting in between. The ic_chat_detail_status_ icons
     * further down, by contrast, are adjacent.
     */
    public static final int lorbetor_drawable_chat_busy_icon = 0x7f080307;
    public static final int lorbetor_drawable_chat_call_icon = 0x7f080308;
    public static final int lorbetor_drawable_chat_emoji_icon = 0x7f080309;
    public static final int lorbetor_drawable_chat_emoji_on_icon = 0x7f08030a;
    public static final int lorbetor_drawable_chat_lock = 0x7f08030b;
    public static final int lorbetor_drawable_chat_offline_icon = 0x7f08030c;
    public static final int lorbetor_drawable_chat_online_icon = 0x7f08030d;
    public static final int lorbetor_drawable_chat_user_vip_icon = 0x7f08030e;
    public static final int lorbetor_drawable_checkbox_checked = 0x7f08030f;
    public static final int lorbetor_drawable_checkbox_normal = 0x7f080310;
    public static final int lorbetor_drawable_closed_x_icon = 0x7f080311;
    public static final int lorbetor_drawable_common_back_icon = 0x7f080312;
    public static final int lorbetor_drawable_common_closed_circle_icon = 0x7f080313;
    public static final int lorbetor_drawable_cover_vip_collect_bg = 0x7f080314;
    public static final int lorbetor_drawable_custom_service_icon = 0x7f080315;
    public static final int lorbetor_drawable_defalut_user_icon = 0x7f080316;
    public static final int lorbetor_drawable_default_check = 0x7f080317;
    public static final int lorbetor_drawable_default_error = 0x7f080318;
    public static final int lorbetor_drawable_dialog_closed_icon = 0x7f080319;
    public static final int lorbetor_drawable_dialog_vip_bg = 0x7f08031a;
    public static final int lorbetor_drawable_discover_normal_icon = 0x7f08031b;
    public static final int lorbetor_drawable_discover_on_icon = 0x7f08031c;
    public static final int lorbetor_drawable_disturb_icon = 0x7f08031d;
    public static final int lorbetor_drawable_drawer_shadow = 0x7f08031e;
    public static final int lorbetor_drawable_edit_head_icon = 0x7f08031f;
    public static final int lorbetor_drawable_empty_photo = 0x7f080320;
    public static final int lorbetor_drawable_error_tips_icon = 0x7f080321;
    public static final int lorbetor_drawable_experience_card_stamp = 0x7f080322;
    public static final int lorbetor_drawable_facebook_login_icon = 0x7f080323;
    public static final int lorbetor_drawable_fill_camera_icon = 0x7f080324;
    /**
     * The fill_gender icons take 0x0325..0x0329: each gender's selected icon is followed by its
     * _unseleted_ form (prefix rule), female before male, and tips last.
     */
    public static final int lorbetor_drawable_fill_gender_female_icon = 0x7f080325;
    public static final int lorbetor_drawable_fill_gender_female_unseleted_icon = 0x7f080326;
    public static final int lorbetor_drawable_fill_gender_male_icon = 0x7f080327;
    public static final int lorbetor_drawable_fill_gender_male_unseleted_icon = 0x7f080328;
    public static final int lorbetor_drawable_fill_gender_tips_icon = 0x7f080329;
    /**
     * The four first_charge_float_ fields are contiguous, 0x032a..0x032d: content_bg,
     * count_down_bg, img, option_bg.
     */
    public static final int lorbetor_drawable_first_charge_float_content_bg = 0x7f08032a;
    public static final int lorbetor_drawable_first_charge_float_count_down_bg = 0x7f08032b;
    public static final int lorbetor_drawable_first_charge_float_img = 0x7f08032c;
    public static final int lorbetor_drawable_first_charge_float_option_bg = 0x7f08032d;
    public static final int lorbetor_drawable_first_price_bg = 0x7f08032e;
    public static final int lorbetor_drawable_first_tips_bg = 0x7f08032f;
    public static final int lorbetor_drawable_free_video_card_dialog_bg = 0x7f080330;
    public static final int lorbetor_drawable_function_vip_icon = 0x7f080331;
    public static final int lorbetor_drawable_get_award_detail_bg = 0x7f080332;
    public static final int lorbetor_drawable_get_member_super_bg = 0x7f080333;
    public static final int lorbetor_drawable_get_shipmember_item_bg = 0x7f080334;
    public static final int lorbetor_drawable_get_vip_item_bg = 0x7f080335;
    public static final int lorbetor_drawable_get_vip_super_bg = 0x7f080336;
    public static final int lorbetor_drawable_get_vip_top_bg = 0x7f080337;
    /**
     * global_icon (0x0338) and golbal_icon (0x0339) are two distinct constants one ID apart.
     * Either name compiles, but each yields a different drawable ID.
     */
    public static final int lorbetor_drawable_global_icon = 0x7f080338;
    public static final int lorbetor_drawable_golbal_icon = 0x7f080339;
    public static final int lorbetor_drawable_gold_award_bg = 0x7f08033a;
    public static final int lorbetor_drawable_gold_award_icon = 0x7f08033b;
    public static final int lorbetor_drawable_google_login_icon = 0x7f08033c;
    public static final int lorbetor_drawable_green_dialog_bg = 0x7f08033d;
    public static final int lorbetor_drawable_green_dialog_item = 0x7f08033e;
    public static final int lorbetor_drawable_ic_alert_view_title = 0x7f08033f;
    public static final int lorbetor_drawable_ic_arrow_down = 0x7f080340;
    public static final int lorbetor_drawable_ic_arrow_right = 0x7f080341;
    public static final int lorbetor_drawable_ic_at_user_selector_handle = 0x7f080342;
    public static final int lorbetor_drawable_ic_attention = 0x7f080343;
    public static final int lorbetor_drawable_ic_audio_open = 0x7f080344;
    public static final int lorbetor_drawable_ic_btn_retake = 0x7f080345;
    public static final int lorbetor_drawable_ic_btn_save = 0x7f080346;
    /**
     * ic_camera_flash_closed (0x0347) and _opened (0x0348) are adjacent here.
     * lorbetor_dra_ic_camera_flash (0x02b8) is a separate constant in the earlier run.
     */
    public static final int lorbetor_drawable_ic_camera_flash_closed = 0x7f080347;
    public static final int lorbetor_drawable_ic_camera_flash_opened = 0x7f080348;
    public static final int lorbetor_drawable_ic_camera_record_play = 0x7f080349;
    public static final int lorbetor_drawable_ic_camera_switch = 0x7f08034a;
    public static final int lorbetor_drawable_ic_chat_detail_back = 0x7f08034b;
    public static final int lorbetor_drawable_ic_chat_detail_call_oppize = 0x7f08034c;
    public static final int lorbetor_drawable_ic_chat_detail_call_self = 0x7f08034d;
    public static final int lorbetor_drawable_ic_chat_detail_fan_count = 0x7f08034e;
    public static final int lorbetor_drawable_ic_chat_detail_more = 0x7f08034f;
    /**
     * The detail status icons are contiguous, busy, offline, online at 0x0350..0x0352, so status
     * order matches the adapter icons at 0x02d3..0x02d5.
     */
    public static final int lorbetor_drawable_ic_chat_detail_status_busy = 0x7f080350;
    public static final int lorbetor_drawable_ic_chat_detail_status_offline = 0x7f080351;
    public static final int lorbetor_drawable_ic_chat_detail_status_online = 0x7f080352;
    /**
     * The five tool_ icons are contiguous, 0x0353..0x0357: call_video, call_voice, camera,
     * gallery, gift.
     */
    public static final int lorbetor_drawable_ic_chat_detail_tool_call_video = 0x7f080353;
    public static final int lorbetor_drawable_ic_chat_detail_tool_call_voice = 0x7f080354;
    public static final int lorbetor_drawable_ic_chat_detail_tool_camera = 0x7f080355;
    public static final int lorbetor_drawable_ic_chat_detail_tool_gallery = 0x7f080356;
    public static final int lorbetor_drawable_ic_chat_detail_tool_gift = 0x7f080357;
    public static final int lorbetor_drawable_ic_chat_detail_vip = 0x7f080358;
    /**
     * heart_n = 0x7f080358 + n for n from 1 to 4. n = 0 gives ic_chat_detail_vip (0x0358), and n =
     * 5 gives ic_chat_list_online_busy (0x035d), so both ends of the range hit other drawables.
     */
    public static final int lorbetor_drawable_ic_chat_gift_float_heart_1 = 0x7f080359;
    public static final int lorbetor_drawable_ic_chat_gift_float_heart_2 = 0x7f08035a;
    public static final int lorbetor_drawable_ic_chat_gift_float_heart_3 = 0x7f08035b;
    public static final int lorbetor_drawable_ic_chat_gift_float_heart_4 = 0x7f08035c;
    public static final int lorbetor_drawable_ic_chat_list_online_busy = 0x7f08035d;
    public static final int lorbetor_drawable_ic_chat_list_online_idle = 0x7f08035e;
    public static final int lorbetor_drawable_ic_chat_list_online_offline = 0x7f08035f;
    /**
     * The five ic_close_ icons are contiguous, 0x0360..0x0364, ordered by the text after
     * "ic_close_".
     */
    public static final int lorbetor_drawable_ic_close_image_picker = 0x7f080360;
    public static final int lorbetor_drawable_ic_close_page_white = 0x7f080361;
    public static final int lorbetor_drawable_ic_close_video_camera = 0x7f080362;
    public static final int lorbetor_drawable_ic_close_video_preview = 0x7f080363;
    public static final int lorbetor_drawable_ic_close_voice_room_setting = 0x7f080364;
    public static final int lorbetor_drawable_ic_coin_lightning_icon = 0x7f080365;
    public static final int lorbetor_drawable_ic_confirm_media = 0x7f080366;
    public static final int lorbetor_drawable_ic_custom_services = 0x7f080367;
    public static final int lorbetor_drawable_ic_diamond_24 = 0x7f080368;
    public static final int lorbetor_drawable_ic_edit_password_hidden = 0x7f080369;
    public static final int lorbetor_drawable_ic_empty_common = 0x7f08036a;
    public static final int lorbetor_drawable_ic_empty_network = 0x7f08036b;
    public static final int lorbetor_drawable_ic_feed_sel_camera = 0x7f08036c;
    public static final int lorbetor_drawable_ic_feed_sel_no_permission = 0x7f08036d;
    public static final int lorbetor_drawable_ic_floating_window_close = 0x7f08036e;
    public static final int lorbetor_drawable_ic_gender_female_white = 0x7f08036f;
    public static final int lorbetor_drawable_ic_gender_male_white = 0x7f080370;
    public static final int lorbetor_drawable_ic_gift_64_64 = 0x7f080371;
    public static final int lorbetor_drawable_ic_gift_panel_gold_coin = 0x7f080372;
    public static final int lorbetor_drawable_ic_gift_panel_item_coin = 0x7f080373;
    public static final int lorbetor_drawable_ic_induce_video_charge = 0x7f080374;
    public static final int lorbetor_drawable_ic_logo = 0x7f080375;
    public static final int lorbetor_drawable_ic_match = 0x7f080376;
    public static final int lorbetor_drawable_ic_match_lightning = 0x7f080377;
    public static final int lorbetor_drawable_ic_match_state_connecting = 0x7f080378;
    public static final int lorbetor_drawable_ic_match_state_lightning = 0x7f080379;
    public static final int lorbetor_drawable_ic_my_chat_price_diamond = 0x7f08037a;
    public static final int lorbetor_drawable_ic_my_chat_price_scarf = 0x7f08037b;
    public static final int lorbetor_drawable_ic_notification = 0x7f08037c;
    /**
     * The page_back icons are contiguous, 0x037d..0x0380. By the prefix rule, the bare name comes
     * first and _white precedes _white_page.
     */
    public static final int lorbetor_drawable_ic_page_back = 0x7f08037d;
    public static final int lorbetor_drawable_ic_page_back_image_preview = 0x7f08037e;
    public static final int lorbetor_drawable_ic_page_back_white = 0x7f08037f;
    public static final int lorbetor_drawable_ic_page_back_white_page = 0x7f080380;
    /**
     * pay_checked (0x0381) precedes pay_unchecked (0x0382) since 'c' < 'u'. The remind pair below
     * uses the same order at 0x0393/0x0394.
     */
    public static final int lorbetor_drawable_ic_pay_checked = 0x7f080381;
    public static final int lorbetor_drawable_ic_pay_unchecked = 0x7f080382;
    public static final int lorbetor_drawable_ic_phone_call_answer = 0x7f080383;
    public static final int lorbetor_drawable_ic_phone_call_notify_reject = 0x7f080384;
    public static final int lorbetor_drawable_ic_phone_call_reject = 0x7f080385;
    public static final int lorbetor_drawable_ic_phone_min_float = 0x7f080386;
    /**
     * Each phone control is followed by its _selected form, one ID higher: mute 0x0387 / 0x0388,
     * speaker 0x0389 / 0x038a.
     */
    public static final int lorbetor_drawable_ic_phone_mute = 0x7f080387;
    public static final int lorbetor_drawable_ic_phone_mute_selected = 0x7f080388;
    public static final int lorbetor_drawable_ic_phone_speaker = 0x7f080389;
    public static final int lorbetor_drawable_ic_phone_speaker_selected = 0x7f08038a;
    public static final int lorbetor_drawable_ic_phone_switch_camera = 0x7f08038b;
    public static final int lorbetor_drawable_ic_phone_voice_ring_small = 0x7f08038c;
    public static final int lorbetor_drawable_ic_profile_follow = 0x7f08038d;
    public static final int lorbetor_drawable_ic_prompt_one_coin = 0x7f08038e;
    public static final int lorbetor_drawable_ic_prompt_recharge_coin = 0x7f08038f;
    public static final int lorbetor_drawable_ic_prompt_vip = 0x7f080390;
    /**
     * The rating star background (0x0391) and progress (0x0392) layers are adjacent, background
     * first.
     */
    public static final int lorbetor_drawable_ic_rating_star_background = 0x7f080391;
    public static final int lorbetor_drawable_ic_rating_star_progress = 0x7f080392;
    public static final int lorbetor_drawable_ic_remind_checked = 0x7f080393;
    public static final int lorbetor_drawable_ic_remind_unchecked = 0x7f080394;
    public static final int lorbetor_drawable_ic_share_38_38 = 0x7f080395;
    public static final int lorbetor_drawable_ic_start_match_btn = 0x7f080396;
    public static final int lorbetor_drawable_ic_system_notify = 0x7f080397;
    /**
     * btm_pause (0x0398) comes before btm_start (0x0399) because 'p' < 's'.
     */
    public static final int lorbetor_drawable_ic_video_player_btm_pause = 0x7f080398;
    public static final int lorbetor_drawable_ic_video_player_btm_start = 0x7f080399;
    public static final int lorbetor_drawable_ic_vip_chat = 0x7f08039a;
    /**
     * ic_vip_crown (0x039b) and ic_vip_crown_112 (0x039c) are distinct IDs; the longer name
     * follows by the prefix rule.
     */
    public static final int lorbetor_drawable_ic_vip_crown = 0x7f08039b;
    public static final int lorbetor_drawable_ic_vip_crown_112 = 0x7f08039c;
    public static final int lorbetor_drawable_ic_vip_images = 0x7f08039d;
    public static final int lorbetor_drawable_ic_vip_region = 0x7f08039e;
    public static final int lorbetor_drawable_ic_voice = 0x7f08039f;
    public static final int lorbetor_drawable_ic_voice_room_float_cloase = 0x7f0803a0;
    public static final int lorbetor_drawable_ic_voice_room_send_gift = 0x7f0803a1;
    public static final int lorbetor_drawable_im_icon = 0x7f0803a2;
    public static final int lorbetor_drawable_im_selected = 0x7f0803a3;
    public static final int lorbetor_drawable_indicator_vip_icon = 0x7f0803a4;
    public static final int lorbetor_drawable_login_checked_icon = 0x7f0803a5;
    public static final int lorbetor_drawable_login_quick_icon = 0x7f0803a6;
    /**
     * The lottery_ group spans 0x03a7..0x03ca: 0x03ca - 0x03a7 + 1 = 36 fields.
     */
    public static final int lorbetor_drawable_lottery_body_bg = 0x7f0803a7;
    public static final int lorbetor_drawable_lottery_body_decoration1 = 0x7f0803a8;
    public static final int lorbetor_drawable_lottery_body_decoration2 = 0x7f0803a9;
    public static final int lorbetor_drawable_lottery_charge_coins = 0x7f0803aa;
    public static final int lorbetor_drawable_lottery_charge_lottery = 0x7f0803ab;
    public static final int lorbetor_drawable_lottery_charge_plus = 0x7f0803ac;
    public static final int lorbetor_drawable_lottery_close = 0x7f0803ad;
    public static final int lorbetor_drawable_lottery_content_bg = 0x7f0803ae;
    public static final int lorbetor_drawable_lottery_floating_bg = 0x7f0803af;
    /**
     * Animation frame numbers are compared as text. Frame 1 is 0x03b0, then 10, 11 and 12 take
     * 0x03b1..0x03b3, and frames 2..9 take 0x03b4..0x03bb. Frame n is therefore not base + n - 1:
     * for n = 2 that formula gives 0x03b1, which is frame 10.
     */
    public static final int lorbetor_drawable_lottery_floating_bg_animation_1 = 0x7f0803b0;
    public static final int lorbetor_drawable_lottery_floating_bg_animation_10 = 0x7f0803b1;
    public static final int lorbetor_drawable_lottery_floating_bg_animation_11 = 0x7f0803b2;
    public static final int lorbetor_drawable_lottery_floating_bg_animation_12 = 0x7f0803b3;
    public static final int lorbetor_drawable_lottery_floating_bg_animation_2 = 0x7f0803b4;
    public static final int lorbetor_drawable_lottery_floating_bg_animation_3 = 0x7f0803b5;
    public static final int lorbetor_drawable_lottery_floating_bg_animation_4 = 0x7f0803b6;
    public static final int lorbetor_drawable_lottery_floating_bg_animation_5 = 0x7f0803b7;
    public static final int lorbetor_drawable_lottery_floating_bg_animation_6 = 0x7f0803b8;
    public static final int lorbetor_drawable_lottery_floating_bg_animation_7 = 0x7f0803b9;
    public static final int lorbetor_drawable_lottery_floating_bg_animation_8 = 0x7f0803ba;
    public static final int lorbetor_drawable_lottery_floating_bg_animation_9 = 0x7f0803bb;
    public static final int lorbetor_drawable_lottery_floating_text = 0x7f0803bc;
    public static final int lorbetor_drawable_lottery_head = 0x7f0803bd;
    public static final int lorbetor_drawable_lottery_head_bg = 0x7f0803be;
    /**
     * head_star_n = 0x7f0803be + n for n from 1 to 4. n = 0 gives lottery_head_bg (0x03be), and n
     * = 5 gives lottery_prize_item_bg (0x03c3).
     */
    public static final int lorbetor_drawable_lottery_head_star1 = 0x7f0803bf;
    public static final int lorbetor_drawable_lottery_head_star2 = 0x7f0803c0;
    public static final int lorbetor_drawable_lottery_head_star3 = 0x7f0803c1;
    public static final int lorbetor_drawable_lottery_head_star4 = 0x7f0803c2;
    /**
     * The prize item background and its _selected form are adjacent (0x03c3, 0x03c4). The phone
     * prize backgrounds pair up the same way at 0x03c6 and 0x03c7.
     */
    public static final int lorbetor_drawable_lottery_prize_item_bg = 0x7f0803c3;
    public static final int lorbetor_drawable_lottery_prize_item_bg_selected = 0x7f0803c4;
    public static final int lorbetor_drawable_lottery_prize_phone = 0x7f0803c5;
    public static final int lorbetor_drawable_lottery_prize_phone_bg_normle = 0x7f0803c6;
    public static final int lorbetor_drawable_lottery_prize_phone_bg_selected = 0x7f0803c7;
    public static final int lorbetor_drawable_lottery_result_bg = 0x7f0803c8;
    /**
     * start_normle (0x03c9) and start_pressed (0x03ca) end the lottery_ group.
     */
    public static final int lorbetor_drawable_lottery_start_normle = 0x7f0803c9;
    public static final int lorbetor_drawable_lottery_start_pressed = 0x7f0803ca;
    /**
     * The seven match_ fields are contiguous, 0x03cb..0x03d1. tap_normal_icon precedes
     * tap_seleted_icon.
     */
    public static final int lorbetor_drawable_match_banner_bg = 0x7f0803cb;
    public static final int lorbetor_drawable_match_banner_icon = 0x7f0803cc;
    public static final int lorbetor_drawable_match_bg = 0x7f0803cd;
    public static final int lorbetor_drawable_match_connecting_info_bg = 0x7f0803ce;
    public static final int lorbetor_drawable_match_layout_bg = 0x7f0803cf;
    public static final int lorbetor_drawable_match_tap_normal_icon = 0x7f0803d0;
    public static final int lorbetor_drawable_match_tap_seleted_icon = 0x7f0803d1;
    public static final int lorbetor_drawable_mb_msg_icon = 0x7f0803d2;
    public static final int lorbetor_drawable_message_ads_logo = 0x7f0803d3;
    /**
     * msg_sendding_icon (0x03d4) sorts before the two msg_sending_status_ fields (0x03d5, 0x03d6)
     * because "sendd" < "sendi". They are three separate IDs.
     */
    public static final int lorbetor_drawable_msg_sendding_icon = 0x7f0803d4;
    public static final int lorbetor_drawable_msg_sending_status_failed = 0x7f0803d5;
    public static final int lorbetor_drawable_msg_sending_status_icon = 0x7f0803d6;
    public static final int lorbetor_drawable_my_data_icon = 0x7f0803d7;
    public static final int lorbetor_drawable_online_call_icon = 0x7f0803d8;
    public static final int lorbetor_drawable_pay_adapter_item_bg = 0x7f0803d9;
    public static final int lorbetor_drawable_pay_coin_icon = 0x7f0803da;
    public static final int lorbetor_drawable_pay_vip_icon = 0x7f0803db;
    /**
     * The pick_up frames are zero-padded to two digits, so text order equals frame order and
     * pick_up_n = 0x7f0803db + n for n from 1 to 17. For example, n = 17 gives 0x7f0803db + 0x11 =
     * 0x7f0803ec. n = 0 would hit pay_vip_icon (0x03db), and n = 18 would hit
     * profile_ads_arrow_icon (0x03ed).
     */
    public static final int lorbetor_drawable_pick_up_01 = 0x7f0803dc;
    public static final int lorbetor_drawable_pick_up_02 = 0x7f0803dd;
    public static final int lorbetor_drawable_pick_up_03 = 0x7f0803de;
    public static final int lorbetor_drawable_pick_up_04 = 0x7f0803df;
    public static final int lorbetor_drawable_pick_up_05 = 0x7f0803e0;
    public static final int lorbetor_drawable_pick_up_06 = 0x7f0803e1;
    public static final int lorbetor_drawable_pick_up_07 = 0x7f0803e2;
    public static final int lorbetor_drawable_pick_up_08 = 0x7f0803e3;
    public static final int lorbetor_drawable_pick_up_09 = 0x7f0803e4;
    public static final int lorbetor_drawable_pick_up_10 = 0x7f0803e5;
    public static final int lorbetor_drawable_pick_up_11 = 0x7f0803e6;
    public static final int lorbetor_drawable_pick_up_12 = 0x7f0803e7;
    public static final int lorbetor_drawable_pick_up_13 = 0x7f0803e8;
    public static final int lorbetor_drawable_pick_up_14 = 0x7f0803e9;
    public static final int lorbetor_drawable_pick_up_15 = 0x7f0803ea;
    public static final int lorbetor_drawable_pick_up_16 = 0x7f0803eb;
    public static final int lorbetor_drawable_pick_up_17 = 0x7f0803ec;
    /**
     * The profile_ group spans 0x03ed..0x0418: 0x0418 - 0x03ed + 1 = 44 fields.
     */
    public static final int lorbetor_drawable_profile_ads_arrow_icon = 0x7f0803ed;
    public static final int lorbetor_drawable_profile_arrow_right_icon = 0x7f0803ee;
    public static final int lorbetor_drawable_profile_balance_bg = 0x7f0803ef;
    public static final int lorbetor_drawable_profile_btm_bg = 0x7f0803f0;
    public static final int lorbetor_drawable_profile_call_icon = 0x7f0803f1;
    public static final int lorbetor_drawable_profile_camera_icon = 0x7f0803f2;
    public static final int lorbetor_drawable_profile_closed_icon = 0x7f0803f3;
    /**
     * profile_coin_vie (0x03f4) and profile_coin_view (0x03f5) are distinct constants; the shorter
     * name sorts first by the prefix rule.
     */
    public static final int lorbetor_drawable_profile_coin_vie = 0x7f0803f4;
    public static final int lorbetor_drawable_profile_coin_view = 0x7f0803f5;
    public static final int lorbetor_drawable_profile_coins_icon = 0x7f0803f6;
    public static final int lorbetor_drawable_profile_defalut_bg = 0x7f0803f7;
    public static final int lorbetor_drawable_profile_diamonds_view = 0x7f0803f8;
    public static final int lorbetor_drawable_profile_earning_icon = 0x7f0803f9;
    public static final int lorbetor_drawable_profile_edit_icon = 0x7f0803fa;
    public static final int lorbetor_drawable_profile_follow_add_icon = 0x7f0803fb;
    public static final int lorbetor_drawable_profile_follow_icon = 0x7f0803fc;
    public static final int lorbetor_drawable_profile_followed_icon = 0x7f0803fd;
    public static final int lorbetor_drawable_profile_fragment_background = 0x7f0803fe;
    public static final int lorbetor_drawable_profile_getmembers_icon = 0x7f0803ff;
    public static final int lorbetor_drawable_profile_icon = 0x7f080400;
    /**
     * The icon pairs alternate _b then _w ('b' < 'w'): back at 0x0401/0x0402, more at
     * 0x0403/0x0404, share at 0x0405/0x0406.
     */
    public static final int lorbetor_drawable_profile_icon_back_b = 0x7f080401;
    public static final int lorbetor_drawable_profile_icon_back_w = 0x7f080402;
    public static final int lorbetor_drawable_profile_icon_more_b = 0x7f080403;
    public static final int lorbetor_drawable_profile_icon_more_w = 0x7f080404;
    public static final int lorbetor_drawable_profile_icon_share_b = 0x7f080405;
    public static final int lorbetor_drawable_profile_icon_share_w = 0x7f080406;
    public static final int lorbetor_drawable_profile_info_bg = 0x7f080407;
    public static final int lorbetor_drawable_profile_like_bg = 0x7f080408;
    public static final int lorbetor_drawable_profile_like_icon = 0x7f080409;
    public static final int lorbetor_drawable_profile_likeme_icon = 0x7f08040a;
    public static final int lorbetor_drawable_profile_msg_bg = 0x7f08040b;
    public static final int lorbetor_drawable_profile_msg_icon = 0x7f08040c;
    public static final int lorbetor_drawable_profile_photo_wall_lock_icon = 0x7f08040d;
    public static final int lorbetor_drawable_profile_play_icon = 0x7f08040e;
    public static final int lorbetor_drawable_profile_selected = 0x7f08040f;
    /**
     * profile_setting_icon (0x0410) and profile_settting_icon (0x0411) are separate constants one
     * ID apart.
     */
    public static final int lorbetor_drawable_profile_setting_icon = 0x7f080410;
    public static final int lorbetor_drawable_profile_settting_icon = 0x7f080411;
    public static final int lorbetor_drawable_profile_star_empty_icon = 0x7f080412;
    public static final int lorbetor_drawable_profile_star_icon = 0x7f080413;
    public static final int lorbetor_drawable_profile_top_bg = 0x7f080414;
    public static final int lorbetor_drawable_profile_vip_exp_background = 0x7f080415;
    public static final int lorbetor_drawable_profile_vip_icon = 0x7f080416;
    public static final int lorbetor_drawable_profile_vip_logo = 0x7f080417;
    public static final int lorbetor_drawable_profile_vip_view = 0x7f080418;
    /**
     * profilefragment_vip_icon (0x0419) comes after every profile_ field because '_' (0x5f) < 'f'
     * (0x66) at the character right after "profile".
     */
    public static final int lorbetor_drawable_profilefragment_vip_icon = 0x7f080419;
    public static final int lorbetor_drawable_prompt_first_plus_icon = 0x7f08041a;
    public static final int lorbetor_drawable_prompt_recharge_bg = 0x7f08041b;
    public static final int lorbetor_drawable_prompt_recharge_title_icon = 0x7f08041c;
    public static final int lorbetor_drawable_rate_bg = 0x7f08041d;
    public static final int lorbetor_drawable_rate_star_normal = 0x7f08041e;
    public static final int lorbetor_drawable_rate_star_seleted = 0x7f08041f;
    /**
     * The three recharge_ icons are contiguous, 0x0420..0x0422: common, first, round.
     */
    public static final int lorbetor_drawable_recharge_common_icon = 0x7f080420;
    public static final int lorbetor_drawable_recharge_first_icon = 0x7f080421;
    public static final int lorbetor_drawable_recharge_round_icon = 0x7f080422;
    public static final int lorbetor_drawable_recoder_voice_icon = 0x7f080423;
    public static final int lorbetor_drawable_red_tips = 0x7f080424;
    public static final int lorbetor_drawable_search_icon = 0x7f080425;
    /**
     * select_photo_down (0x0426) precedes _up (0x0427). text_indicator_down/_up below follow the
     * same order at 0x042f/0x0430.
     */
    public static final int lorbetor_drawable_select_photo_down = 0x7f080426;
    public static final int lorbetor_drawable_select_photo_up = 0x7f080427;
    public static final int lorbetor_drawable_send_msg_normal_icon = 0x7f080428;
    public static final int lorbetor_drawable_send_msg_seleted_icon = 0x7f080429;
    public static final int lorbetor_drawable_share_link_default_icon = 0x7f08042a;
    public static final int lorbetor_drawable_super_vip_bg = 0x7f08042b;
    public static final int lorbetor_drawable_super_vip_dialog_bg = 0x7f08042c;
    public static final int lorbetor_drawable_super_vip_icon = 0x7f08042d;
    public static final int lorbetor_drawable_take_it_bg = 0x7f08042e;
    public static final int lorbetor_drawable_text_indicator_down = 0x7f08042f;
    public static final int lorbetor_drawable_text_indicator_up = 0x7f080430;
    public static final int lorbetor_drawable_toolbar_back_icon = 0x7f080431;
    public static final int lorbetor_drawable_toolbar_vip_icon = 0x7f080432;
    public static final int lorbetor_drawable_trans_icon = 0x7f080433;
    public static final int lorbetor_drawable_user_vip_icon = 0x7f080434;
    /**
     * The four video_ icons are contiguous, 0x0435..0x0438. video_play (0x0437) precedes
     * video_play_icon (0x0438) by the prefix rule.
     */
    public static final int lorbetor_drawable_video_closed_icon = 0x7f080435;
    public static final int lorbetor_drawable_video_pause_icon = 0x7f080436;
    public static final int lorbetor_drawable_video_play = 0x7f080437;
    public static final int lorbetor_drawable_video_play_icon = 0x7f080438;
    public static final int lorbetor_drawable_vip_confirm_bg = 0x7f080439;
    public static final int lorbetor_drawable_vip_confirm_dialog_icon = 0x7f08043a;
    public static final int lorbetor_drawable_vip_discount_bg = 0x7f08043b;
    public static final int lorbetor_drawable_vip_dot_normal = 0x7f08043c;
    public static final int lorbetor_drawable_vip_dot_white_seleted = 0x7f08043d;
    /**
     * vip_icon_n = 0x7f08043d + n for n from 1 to 4. n = 0 gives vip_dot_white_seleted (0x043d),
     * and n = 5 gives vip_lifetime_bg (0x0442).
     */
    public static final int lorbetor_drawable_vip_icon1 = 0x7f08043e;
    public static final int lorbetor_drawable_vip_icon2 = 0x7f08043f;
    public static final int lorbetor_drawable_vip_icon3 = 0x7f080440;
    public static final int lorbetor_drawable_vip_icon4 = 0x7f080441;
    public static final int lorbetor_drawable_vip_lifetime_bg = 0x7f080442;
    public static final int lorbetor_drawable_vip_lifetime_seleted_bg = 0x7f080443;
    public static final int lorbetor_drawable_vip_open_more = 0x7f080444;
    public static final int lorbetor_drawable_vip_open_more_white = 0x7f080445;
    /**
     * These four are consecutive, 0x0446..0x0449. A fifth index has no field; stepping one past
     * the fourth lands on lorbetor_drawable_yandex_login_icon (0x044a).
     */
    public static final int lorbetor_drawable_who_lkes_me1 = 0x7f080446;
    public static final int lorbetor_drawable_who_lkes_me2 = 0x7f080447;
    public static final int lorbetor_drawable_who_lkes_me3 = 0x7f080448;
    public static final int lorbetor_drawable_who_lkes_me4 = 0x7f080449;
    public static final int lorbetor_drawable_yandex_login_icon = 0x7f08044a;
    /**
     * The voice play frames have no fixed stride. 1, 2 and 3 are two apart (0x044b, 0x044d,
     * 0x044f), each followed by its _other form, but after 3 come _3_normal, _3_other and
     * _3_other_normal (0x0450..0x0452).
     */
    public static final int lorbetor_svg_chat_voice_play_1 = 0x7f08044b;
    public static final int lorbetor_svg_chat_voice_play_1_other = 0x7f08044c;
    public static final int lorbetor_svg_chat_voice_play_2 = 0x7f08044d;
    public static final int lorbetor_svg_chat_voice_play_2_other = 0x7f08044e;
    public static final int lorbetor_svg_chat_voice_play_3 = 0x7f08044f;
    public static final int lorbetor_svg_chat_voice_play_3_normal = 0x7f080450;
    public static final int lorbetor_svg_chat_voice_play_3_other = 0x7f080451;
    public static final int lorbetor_svg_chat_voice_play_3_other_normal = 0x7f080452;
    /**
     * The six svg icon fields up to switch_camera and video_camera are contiguous, 0x0453..0x0458,
     * ordered by name.
     */
    public static final int lorbetor_svg_icon_beauty = 0x7f080453;
    public static final int lorbetor_svg_icon_chat_default_image = 0x7f080454;
    public static final int lorbetor_svg_icon_chat_send_error = 0x7f080455;
    public static final int lorbetor_svg_icon_phone_hang_up = 0x7f080456;
    public static final int lorbetor_svg_icon_switch_camera = 0x7f080457;
    public static final int lorbetor_svg_icon_video_camera = 0x7f080458;
    /**
     * voice_1a (0x0459) sorts just before vol1..vol5 (0x045a..0x045e). vol n equals 0x7f080459 + n
     * for n from 1 to 5, but n = 0 yields voice_1a, not a volume level. The upper end is equally
     * strict: n = 6 gives lorbetor_svg_popup_bottom_arrow (0x045f).
     */
    public static final int lorbetor_svg_icon_voice_1a = 0x7f080459;
    public static final int lorbetor_svg_icon_voice_vol1 = 0x7f08045a;
    public static final int lorbetor_svg_icon_voice_vol2 = 0x7f08045b;
    public static final int lorbetor_svg_icon_voice_vol3 = 0x7f08045c;
    public static final int lorbetor_svg_icon_voice_vol4 = 0x7f08045d;
    public static final int lorbetor_svg_icon_voice_vol5 = 0x7f08045e;
    public static final int lorbetor_svg_popup_bottom_arrow = 0x7f08045f;
    /**
     * The index jumps from 0x045f, the last lorbetor_ field, to 0x08c6. No field in this class holds
     * a value in between.
     */
    public static final int h5_auv_back_icon = 0x7f0808c6;
    /**
     * h5_auv_back_icon is 0x08c6 and ic_arrow_back_black_24 is 0x08c9, so no field here holds
     * 0x08c7 or 0x08c8.
     */
    public static final int ic_arrow_back_black_24 = 0x7f0808c9;
    public static final int ic_clear_black_24 = 0x7f0808ca;
    public static final int ic_clock_black_24dp = 0x7f0808cb;
    /**
     * More gaps in the ic_ fields: 0x08cc and 0x08cd lie between ic_clock (0x08cb) and ic_keyboard
     * (0x08ce), and 0x08cf lies between ic_keyboard and ic_m3_chip_check (0x08d0).
     */
    public static final int ic_keyboard_black_24dp = 0x7f0808ce;
    /**
     * The three ic_m3_chip_ fields (0x08d0..0x08d2) are followed directly by the four ic_mtrl_
     * fields (0x08d3..0x08d6), since "m3" < "mtrl" ('3' < 't').
     */
    public static final int ic_m3_chip_check = 0x7f0808d0;
    public static final int ic_m3_chip_checked_circle = 0x7f0808d1;
    public static final int ic_m3_chip_close = 0x7f0808d2;
    public static final int ic_mtrl_checked_circle = 0x7f0808d3;
    public static final int ic_mtrl_chip_checked_black = 0x7f0808d4;
    public static final int ic_mtrl_chip_checked_circle = 0x7f0808d5;
    public static final int ic_mtrl_chip_close_circle = 0x7f0808d6;
    /**
     * ic_search_black_24 is 0x08d9, and the next field, m3_appbar_background, is 0x090a. That
     * leaves 0x090a - 0x08d9 - 1 = 48 indexes between them held by no field here.
     */
    public static final int ic_search_black_24 = 0x7f0808d9;
    /**
     * The m3_ run covers 0x090a..0x0914, eleven fields, and material_ continues at 0x0915 with no
     * gap.
     */
    public static final int m3_appbar_background = 0x7f08090a;
    /**
     * m3_avd_hide_password (0x090b) and m3_avd_show_password (0x090c) are different constants from
     * avd_hide_password and avd_show_password (0x0167, 0x0168), despite the shared tail.
     */
    public static final int m3_avd_hide_password = 0x7f08090b;
    public static final int m3_avd_show_password = 0x7f08090c;
    public static final int m3_password_eye = 0x7f08090d;
    public static final int m3_popupmenu_background_overlay = 0x7f08090e;
    public static final int m3_radiobutton_ripple = 0x7f08090f;
    public static final int m3_selection_control_ripple = 0x7f080910;
    public static final int m3_tabs_background = 0x7f080911;
    public static final int m3_tabs_line_indicator = 0x7f080912;
    public static final int m3_tabs_rounded_line_indicator = 0x7f080913;
    public static final int m3_tabs_transparent_background = 0x7f080914;
    /**
     * material_ covers 0x0915..0x091e, ten fields. Within them, keyboard_arrow_left, _next,
     * _previous and _right sort alphabetically, not by direction pairs.
     */
    public static final int material_cursor_drawable = 0x7f080915;
    public static final int material_ic_calendar_black_24dp = 0x7f080916;
    public static final int material_ic_clear_black_24dp = 0x7f080917;
    public static final int material_ic_edit_black_24dp = 0x7f080918;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080919;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f08091a;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08091b;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f08091c;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f08091d;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f08091e;
    /**
     * After material_ ends at 0x091e, the next value is 0x09b4, leaving 0x09b4 - 0x091e - 1 = 149
     * indexes held by no field here. The mtrl_ run then covers 0x09b4..0x09d8, 37 fields.
     */
    public static final int mtrl_bottomsheet_drag_handle = 0x7f0809b4;
    /**
     * The mtrl_checkbox_button group covers 0x09b5..0x09be, ten fields. Transition names such as
     * _checked_unchecked and _unchecked_checked land where their text sorts, not next to their
     * states.
     */
    public static final int mtrl_checkbox_button = 0x7f0809b5;
    public static final int mtrl_checkbox_button_checked_unchecked = 0x7f0809b6;
    public static final int mtrl_checkbox_button_icon = 0x7f0809b7;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f0809b8;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f0809b9;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f0809ba;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f0809bb;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f0809bc;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f0809bd;
    public static final int mtrl_checkbox_button_unchecked_checked = 0x7f0809be;
    public static final int mtrl_dialog_background = 0x7f0809bf;
    public static final int mtrl_dropdown_arrow = 0x7f0809c0;
    public static final int mtrl_ic_arrow_drop_down = 0x7f0809c1;
    public static final int mtrl_ic_arrow_drop_up = 0x7f0809c2;
    public static final int mtrl_ic_cancel = 0x7f0809c3;
    public static final int mtrl_ic_check_mark = 0x7f0809c4;
    public static final int mtrl_ic_checkbox_checked = 0x7f0809c5;
    public static final int mtrl_ic_checkbox_unchecked = 0x7f0809c6;
    public static final int mtrl_ic_error = 0x7f0809c7;
    public static final int mtrl_ic_indeterminate = 0x7f0809c8;
    public static final int mtrl_navigation_bar_item_background = 0x7f0809c9;
    public static final int mtrl_popupmenu_background = 0x7f0809ca;
    public static final int mtrl_popupmenu_background_overlay = 0x7f0809cb;
    /**
     * The mtrl_switch_thumb group covers 0x09cc..0x09d5, ten fields. The bare name comes first,
     * then checked, pressed and unchecked forms, each followed by its transitions.
     */
    public static final int mtrl_switch_thumb = 0x7f0809cc;
    public static final int mtrl_switch_thumb_checked = 0x7f0809cd;
    public static final int mtrl_switch_thumb_checked_pressed = 0x7f0809ce;
    public static final int mtrl_switch_thumb_checked_unchecked = 0x7f0809cf;
    public static final int mtrl_switch_thumb_pressed = 0x7f0809d0;
    public static final int mtrl_switch_thumb_pressed_checked = 0x7f0809d1;
    public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f0809d2;
    public static final int mtrl_switch_thumb_unchecked = 0x7f0809d3;
    public static final int mtrl_switch_thumb_unchecked_checked = 0x7f0809d4;
    public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f0809d5;
    public static final int mtrl_switch_track = 0x7f0809d6;
    public static final int mtrl_switch_track_decoration = 0x7f0809d7;
    public static final int mtrl_tabs_default_indicator = 0x7f0809d8;
    /**
     * navigation_empty_icon (0x09d9) comes directly after mtrl_tabs_default_indicator (0x09d8),
     * with no gap between the runs.
     */
    public static final int navigation_empty_icon = 0x7f0809d9;
    /**
     * The notification_ fields cover 0x09da..0x09e4, eleven fields, and
     * notify_panel_notification_icon_bg follows at 0x09e5 because "notifi" < "notify" ('i' < 'y').
     */
    public static final int notification_action_background = 0x7f0809da;
    public static final int notification_bg = 0x7f0809db;
    public static final int notification_bg_low = 0x7f0809dc;
    /**
     * The bg_low forms (0x09dc..0x09de) precede the bg_normal forms (0x09df, 0x09e0) since 'l' <
     * 'n'. The bare bg_low comes before its _normal and _pressed variants by the prefix rule.
     */
    public static final int notification_bg_low_normal = 0x7f0809dd;
    public static final int notification_bg_low_pressed = 0x7f0809de;
    public static final int notification_bg_normal = 0x7f0809df;
    public static final int notification_bg_normal_pressed = 0x7f0809e0;
    public static final int notification_icon_background = 0x7f0809e1;
    public static final int notification_template_icon_bg = 0x7f0809e2;
    public static final int notification_template_icon_low_bg = 0x7f0809e3;
    public static final int notification_tile_bg = 0x7f0809e4;
    public static final int notify_panel_notification_icon_bg = 0x7f0809e5;
    /**
     * test_level_drawable is 0x09ec, so 0x09e6..0x09eb, six indexes after
     * notify_panel_notification_icon_bg (0x09e5), belong to no field here.
     */
    public static final int test_level_drawable = 0x7f0809ec;
    /**
     * The tooltip frames end the class, dark (0x09ed) before light (0x09ee). 0x7f0809ee is the
     * largest value here and 0x7f080046 the smallest, so any ID outside that range matches no
     * field of this class.
     */
    public static final int tooltip_frame_dark = 0x7f0809ed;
    public static final int tooltip_frame_light = 0x7f0809ee;
}

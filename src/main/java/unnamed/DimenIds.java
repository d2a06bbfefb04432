/*
 * Gives each dimension resource name a fixed int identifier as a public static final field. Each
 * value is a compile-time constant, so the Java compiler copies it into every class that reads it.
 * Changing a value here therefore has no effect on such a class until that class is recompiled
 * too.
 */
package unnamed;

/**
 * The class is final and holds only static fields, so it works purely as a namespace of constants
 * and never needs an instance.
 */
public final class DimenIds {
	/**
	 * The fields are not sorted by value; for example, abc_config_prefDialogWidth sits between
	 * larger values. No two fields share a value, so any of them can appear together as case
	 * labels in one switch.
	 */
	public static final int abc_action_bar_default_height_material = 2131492864;
	public static final int abc_action_bar_default_padding_material = 2131492865;
	public static final int abc_action_bar_progress_bar_size = 2131492866;
	public static final int abc_action_bar_icon_vertical_padding_material = 2131492880;
	public static final int abc_action_bar_stacked_max_height = 2131492881;
	public static final int abc_action_bar_stacked_tab_max_width = 2131492882;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 2131492883;
	public static final int abc_action_bar_subtitle_top_margin_material = 2131492884;
	public static final int abc_action_button_min_height_material = 2131492885;
	public static final int abc_action_button_min_width_material = 2131492886;
	public static final int abc_action_button_min_width_overflow_material = 2131492887;
	/**
	 * This value is lower than its neighbours above and below; the order of declarations carries
	 * no meaning and can be changed freely.
	 */
	public static final int abc_config_prefDialogWidth = 2131492869;
	public static final int abc_control_inset_material = 2131492893;
	public static final int abc_control_padding_material = 2131492894;
	public static final int abc_dropdownitem_icon_width = 2131492895;
	public static final int abc_dropdownitem_text_padding_left = 2131492896;
	public static final int abc_dropdownitem_text_padding_right = 2131492897;
	public static final int abc_panel_menu_list_width = 2131492898;
	public static final int abc_search_view_preferred_width = 2131492899;
	public static final int abc_search_view_text_min_width = 2131492870;
	public static final int abc_text_size_body_1_material = 2131492900;
	public static final int abc_text_size_body_2_material = 2131492901;
	public static final int abc_text_size_button_material = 2131492902;
	public static final int abc_text_size_caption_material = 2131492903;
	public static final int abc_text_size_display_1_material = 2131492904;
	public static final int abc_text_size_display_2_material = 2131492905;
	public static final int abc_text_size_display_3_material = 2131492906;
	public static final int abc_text_size_display_4_material = 2131492907;
	public static final int abc_text_size_headline_material = 2131492908;
	public static final int abc_text_size_large_material = 2131492909;
	public static final int abc_text_size_medium_material = 2131492910;
	public static final int abc_text_size_menu_material = 2131492911;
	public static final int abc_text_size_small_material = 2131492912;
	public static final int abc_text_size_subhead_material = 2131492913;
	public static final int abc_text_size_subtitle_material_toolbar = 2131492867;
	public static final int abc_text_size_title_material = 2131492914;
	public static final int abc_text_size_title_material_toolbar = 2131492868;
	public static final int dialog_fixed_height_major = 2131492871;
	public static final int dialog_fixed_height_minor = 2131492872;
	public static final int dialog_fixed_width_major = 2131492873;
	public static final int dialog_fixed_width_minor = 2131492874;
	/**
	 * The default paddings, alpha values and inner paddings form separate blank-line groups. The
	 * grouping is only visual and has no effect on lookup.
	 */
	public static final int default_padding_bottom = 2131492943;
	public static final int default_padding_top = 2131492944;

	public static final int disabled_alpha_material_dark = 2131492946;
	public static final int disabled_alpha_material_light = 2131492947;
	public static final int inner_padding_left = 2131492952;
	public static final int inner_padding_right = 2131492953;

	/**
	 * This last group follows neither alphabetical nor numeric order. Any new field needs a value
	 * different from every other field here, or a switch listing both as cases will not compile.
	 */
	public static final int bottom_ellipsis_height = 2131492916;
	public static final int inner_components_spacing = 2131492951;
	public static final int bottom_text_size = 2131492917;
	public static final int floating_label_text_size = 2131492950;
}

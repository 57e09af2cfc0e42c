package com.android.databinding.library;

public final class R {

    public static final class attr {
        public static final int font = 2130837626;
        public static final int fontProviderAuthority = 2130837628;
        public static final int fontProviderCerts = 2130837629;
        public static final int fontProviderFetchStrategy = 2130837630;
        public static final int fontProviderFetchTimeout = 2130837631;
        public static final int fontProviderPackage = 2130837632;
        public static final int fontProviderQuery = 2130837633;
        public static final int fontStyle = 2130837634;
        public static final int fontWeight = 2130837636;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130903040;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2130968640;
        public static final int notification_icon_bg_color = 2130968641;
        public static final int ripple_material_light = 2130968652;
        public static final int secondary_text_default_material_light = 2130968654;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131034207;
        public static final int compat_button_inset_vertical_material = 2131034208;
        public static final int compat_button_padding_horizontal_material = 2131034209;
        public static final int compat_button_padding_vertical_material = 2131034210;
        public static final int compat_control_corner_material = 2131034211;
        public static final int notification_action_icon_size = 2131034239;
        public static final int notification_action_text_size = 2131034240;
        public static final int notification_big_circle_margin = 2131034241;
        public static final int notification_content_margin_start = 2131034242;
        public static final int notification_large_icon_height = 2131034243;
        public static final int notification_large_icon_width = 2131034244;
        public static final int notification_main_column_padding_top = 2131034245;
        public static final int notification_media_narrow_margin = 2131034246;
        public static final int notification_right_icon_size = 2131034247;
        public static final int notification_right_side_padding_top = 2131034248;
        public static final int notification_small_icon_background_padding = 2131034249;
        public static final int notification_small_icon_size_as_large = 2131034250;
        public static final int notification_subtext_size = 2131034251;
        public static final int notification_top_pad = 2131034252;
        public static final int notification_top_pad_large_text = 2131034253;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131099748;
        public static final int notification_bg = 2131099749;
        public static final int notification_bg_low = 2131099750;
        public static final int notification_bg_low_normal = 2131099751;
        public static final int notification_bg_low_pressed = 2131099752;
        public static final int notification_bg_normal = 2131099753;
        public static final int notification_bg_normal_pressed = 2131099754;
        public static final int notification_icon_background = 2131099755;
        public static final int notification_template_icon_bg = 2131099756;
        public static final int notification_template_icon_low_bg = 2131099757;
        public static final int notification_tile_bg = 2131099758;
        public static final int notify_panel_notification_icon_bg = 2131099759;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131165198;
        public static final int action_divider = 2131165200;
        public static final int action_image = 2131165201;
        public static final int action_text = 2131165207;
        public static final int actions = 2131165208;
        public static final int async = 2131165214;
        public static final int blocking = 2131165220;
        public static final int chronometer = 2131165234;
        public static final int dataBinding = 2131165243;
        public static final int forever = 2131165266;
        public static final int icon = 2131165274;
        public static final int icon_group = 2131165275;
        public static final int info = 2131165295;
        public static final int italic = 2131165297;
        public static final int line1 = 2131165299;
        public static final int line3 = 2131165300;
        public static final int normal = 2131165344;
        public static final int notification_background = 2131165345;
        public static final int notification_main_column = 2131165346;
        public static final int notification_main_column_container = 2131165347;
        public static final int right_icon = 2131165368;
        public static final int right_side = 2131165369;
        public static final int text = 2131165410;
        public static final int text2 = 2131165411;
        public static final int time = 2131165415;
        public static final int title = 2131165417;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131230724;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131296310;
        public static final int notification_action_tombstone = 2131296311;
        public static final int notification_template_custom_big = 2131296318;
        public static final int notification_template_icon_group = 2131296319;
        public static final int notification_template_part_chronometer = 2131296323;
        public static final int notification_template_part_time = 2131296324;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131427376;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131493101;
        public static final int TextAppearance_Compat_Notification_Info = 2131493102;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131493104;
        public static final int TextAppearance_Compat_Notification_Time = 2131493107;
        public static final int TextAppearance_Compat_Notification_Title = 2131493109;
        public static final int Widget_Compat_NotificationActionContainer = 2131493214;
        public static final int Widget_Compat_NotificationActionText = 2131493215;

        private style() {
        }
    }

    public static final class styleable {
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamily = {2130837628, 2130837629, 2130837630, 2130837631, 2130837632, 2130837633};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130837626, 2130837634, 2130837635, 2130837636, 2130837820};

        private styleable() {
        }
    }

    private R() {
    }
}

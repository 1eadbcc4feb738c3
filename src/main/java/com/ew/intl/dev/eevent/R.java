package com.ew.intl.dev.eevent;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int font = 2130968954;
        public static final int fontProviderAuthority = 2130968956;
        public static final int fontProviderCerts = 2130968957;
        public static final int fontProviderFetchStrategy = 2130968958;
        public static final int fontProviderFetchTimeout = 2130968959;
        public static final int fontProviderPackage = 2130968960;
        public static final int fontProviderQuery = 2130968961;
        public static final int fontStyle = 2130968963;
        public static final int fontWeight = 2130968965;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099904;
        public static final int notification_icon_bg_color = 2131099905;
        public static final int notification_material_background_media_default_color = 2131099906;
        public static final int primary_text_default_material_dark = 2131099911;
        public static final int ripple_material_light = 2131099917;
        public static final int secondary_text_default_material_dark = 2131099918;
        public static final int secondary_text_default_material_light = 2131099919;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165289;
        public static final int compat_button_inset_vertical_material = 2131165290;
        public static final int compat_button_padding_horizontal_material = 2131165291;
        public static final int compat_button_padding_vertical_material = 2131165292;
        public static final int compat_control_corner_material = 2131165293;
        public static final int notification_action_icon_size = 2131165590;
        public static final int notification_action_text_size = 2131165591;
        public static final int notification_big_circle_margin = 2131165592;
        public static final int notification_content_margin_start = 2131165593;
        public static final int notification_large_icon_height = 2131165594;
        public static final int notification_large_icon_width = 2131165595;
        public static final int notification_main_column_padding_top = 2131165596;
        public static final int notification_media_narrow_margin = 2131165597;
        public static final int notification_right_icon_size = 2131165598;
        public static final int notification_right_side_padding_top = 2131165599;
        public static final int notification_small_icon_background_padding = 2131165600;
        public static final int notification_small_icon_size_as_large = 2131165601;
        public static final int notification_subtext_size = 2131165602;
        public static final int notification_top_pad = 2131165603;
        public static final int notification_top_pad_large_text = 2131165604;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131230994;
        public static final int notification_bg = 2131230995;
        public static final int notification_bg_low = 2131230996;
        public static final int notification_bg_low_normal = 2131230997;
        public static final int notification_bg_low_pressed = 2131230998;
        public static final int notification_bg_normal = 2131230999;
        public static final int notification_bg_normal_pressed = 2131231000;
        public static final int notification_icon_background = 2131231001;
        public static final int notification_template_icon_bg = 2131231002;
        public static final int notification_template_icon_low_bg = 2131231003;
        public static final int notification_tile_bg = 2131231004;
        public static final int notify_panel_notification_icon_bg = 2131231005;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action0 = 2131296304;
        public static final int action_container = 2131296312;
        public static final int action_divider = 2131296314;
        public static final int action_image = 2131296315;
        public static final int action_text = 2131296321;
        public static final int actions = 2131296322;
        public static final int async = 2131296336;
        public static final int blocking = 2131296347;
        public static final int cancel_action = 2131296359;
        public static final int chronometer = 2131296374;
        public static final int end_padder = 2131296493;
        public static final int forever = 2131296620;
        public static final int icon = 2131296638;
        public static final int icon_group = 2131296639;
        public static final int info = 2131296645;
        public static final int italic = 2131296649;
        public static final int line1 = 2131296662;
        public static final int line3 = 2131296663;
        public static final int media_actions = 2131296688;
        public static final int normal = 2131296732;
        public static final int notification_background = 2131296733;
        public static final int notification_main_column = 2131296734;
        public static final int notification_main_column_container = 2131296735;
        public static final int right_icon = 2131296775;
        public static final int right_side = 2131296776;
        public static final int status_bar_latest_event_content = 2131296842;
        public static final int text = 2131296898;
        public static final int text2 = 2131296899;
        public static final int time = 2131296914;
        public static final int title = 2131296915;

        private id() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131361796;
        public static final int google_play_services_version = 2131361800;
        public static final int status_bar_notification_info_maxnum = 2131361820;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131492990;
        public static final int notification_action_tombstone = 2131492991;
        public static final int notification_media_action = 2131492992;
        public static final int notification_media_cancel_action = 2131492993;
        public static final int notification_template_big_media = 2131492994;
        public static final int notification_template_big_media_custom = 2131492995;
        public static final int notification_template_big_media_narrow = 2131492996;
        public static final int notification_template_big_media_narrow_custom = 2131492997;
        public static final int notification_template_custom_big = 2131492998;
        public static final int notification_template_icon_group = 2131492999;
        public static final int notification_template_lines_media = 2131493000;
        public static final int notification_template_media = 2131493001;
        public static final int notification_template_media_custom = 2131493002;
        public static final int notification_template_part_chronometer = 2131493003;
        public static final int notification_template_part_time = 2131493004;

        private layout() {
        }
    }

    public static final class string {
        public static final int common_google_play_services_unknown_issue = 2131755107;
        public static final int eevent_sdk_res_version = 2131755119;
        public static final int status_bar_notification_info_overflow = 2131755465;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131820900;
        public static final int TextAppearance_Compat_Notification_Info = 2131820901;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131820902;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820903;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131820904;
        public static final int TextAppearance_Compat_Notification_Media = 2131820905;
        public static final int TextAppearance_Compat_Notification_Time = 2131820906;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131820907;
        public static final int TextAppearance_Compat_Notification_Title = 2131820908;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131820909;
        public static final int Widget_Compat_NotificationActionContainer = 2131821144;
        public static final int Widget_Compat_NotificationActionText = 2131821145;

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
        public static final int FontFamily_fontProviderSystemFontFamily = 6;
        public static final int[] FontFamily = {
                2130968956,
                2130968957,
                2130968958,
                2130968959,
                2130968960,
                2130968961,
                2130968962
        };
        public static final int[] FontFamilyFont = {
                16844082,
                16844083,
                16844095,
                16844143,
                16844144,
                2130968954,
                2130968963,
                2130968964,
                2130968965,
                2130969475
        };

        private styleable() {
        }
    }
}

package com.google.firebase.firebase_common;

public final class R {
    private R() {
    }

    public static final class style {
        private style() {
        }

        public static final int TextAppearance_Compat_Notification = 2131624217;
        public static final int TextAppearance_Compat_Notification_Info = 2131624218;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131624219;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131624220;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131624221;
        public static final int TextAppearance_Compat_Notification_Media = 2131624222;
        public static final int TextAppearance_Compat_Notification_Time = 2131624223;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131624224;
        public static final int TextAppearance_Compat_Notification_Title = 2131624225;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131624226;
        public static final int Widget_Compat_NotificationActionContainer = 2131624347;
        public static final int Widget_Compat_NotificationActionText = 2131624348;
    }

    public static final class string {
        private string() {
        }

        public static final int common_google_play_services_unknown_issue = 2131558489;
        public static final int status_bar_notification_info_overflow = 2131558552;
    }

    public static final class layout {
        private layout() {
        }

        public static final int notification_action = 2131361858;
        public static final int notification_action_tombstone = 2131361859;
        public static final int notification_media_action = 2131361860;
        public static final int notification_media_cancel_action = 2131361861;
        public static final int notification_template_big_media = 2131361862;
        public static final int notification_template_big_media_custom = 2131361863;
        public static final int notification_template_big_media_narrow = 2131361864;
        public static final int notification_template_big_media_narrow_custom = 2131361865;
        public static final int notification_template_custom_big = 2131361866;
        public static final int notification_template_icon_group = 2131361867;
        public static final int notification_template_lines_media = 2131361868;
        public static final int notification_template_media = 2131361869;
        public static final int notification_template_media_custom = 2131361870;
        public static final int notification_template_part_chronometer = 2131361871;
        public static final int notification_template_part_time = 2131361872;
    }

    public static final class integer {
        private integer() {
        }

        public static final int cancel_button_image_alpha = 2131296260;
        public static final int google_play_services_version = 2131296263;
        public static final int status_bar_notification_info_maxnum = 2131296266;
    }

    public static final class id {
        private id() {
        }

        public static final int action0 = 2131230726;
        public static final int action_container = 2131230734;
        public static final int action_divider = 2131230736;
        public static final int action_image = 2131230737;
        public static final int action_text = 2131230743;
        public static final int actions = 2131230744;
        public static final int async = 2131230761;
        public static final int blocking = 2131230774;
        public static final int cancel_action = 2131230779;
        public static final int chronometer = 2131230786;
        public static final int end_padder = 2131230826;
        public static final int forever = 2131230836;
        public static final int icon = 2131230847;
        public static final int icon_group = 2131230848;
        public static final int info = 2131230852;
        public static final int italic = 2131230854;
        public static final int line1 = 2131230860;
        public static final int line3 = 2131230861;
        public static final int media_actions = 2131230866;
        public static final int normal = 2131230876;
        public static final int notification_background = 2131230877;
        public static final int notification_main_column = 2131230878;
        public static final int notification_main_column_container = 2131230879;
        public static final int right_icon = 2131230897;
        public static final int right_side = 2131230898;
        public static final int status_bar_latest_event_content = 2131230945;
        public static final int text = 2131230950;
        public static final int text2 = 2131230951;
        public static final int time = 2131230957;
        public static final int title = 2131230958;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int notification_action_background = 2131165375;
        public static final int notification_bg = 2131165376;
        public static final int notification_bg_low = 2131165377;
        public static final int notification_bg_low_normal = 2131165378;
        public static final int notification_bg_low_pressed = 2131165379;
        public static final int notification_bg_normal = 2131165380;
        public static final int notification_bg_normal_pressed = 2131165381;
        public static final int notification_icon_background = 2131165382;
        public static final int notification_template_icon_bg = 2131165383;
        public static final int notification_template_icon_low_bg = 2131165384;
        public static final int notification_tile_bg = 2131165385;
        public static final int notify_panel_notification_icon_bg = 2131165386;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int compat_button_inset_horizontal_material = 2131099754;
        public static final int compat_button_inset_vertical_material = 2131099755;
        public static final int compat_button_padding_horizontal_material = 2131099756;
        public static final int compat_button_padding_vertical_material = 2131099757;
        public static final int compat_control_corner_material = 2131099758;
        public static final int notification_action_icon_size = 2131099858;
        public static final int notification_action_text_size = 2131099859;
        public static final int notification_big_circle_margin = 2131099860;
        public static final int notification_content_margin_start = 2131099861;
        public static final int notification_large_icon_height = 2131099862;
        public static final int notification_large_icon_width = 2131099863;
        public static final int notification_main_column_padding_top = 2131099864;
        public static final int notification_media_narrow_margin = 2131099865;
        public static final int notification_right_icon_size = 2131099866;
        public static final int notification_right_side_padding_top = 2131099867;
        public static final int notification_small_icon_background_padding = 2131099868;
        public static final int notification_small_icon_size_as_large = 2131099869;
        public static final int notification_subtext_size = 2131099870;
        public static final int notification_top_pad = 2131099871;
        public static final int notification_top_pad_large_text = 2131099872;
    }

    public static final class color {
        private color() {
        }

        public static final int notification_action_color_filter = 2131034229;
        public static final int notification_icon_bg_color = 2131034230;
        public static final int notification_material_background_media_default_color = 2131034231;
        public static final int primary_text_default_material_dark = 2131034236;
        public static final int ripple_material_light = 2131034249;
        public static final int secondary_text_default_material_dark = 2131034250;
        public static final int secondary_text_default_material_light = 2131034251;
    }

    public static final class bool {
        private bool() {
        }

        public static final int abc_action_bar_embed_tabs = 2130968576;
    }

    public static final class attr {
        private attr() {
        }

        public static final int font = 2130903210;
        public static final int fontProviderAuthority = 2130903212;
        public static final int fontProviderCerts = 2130903213;
        public static final int fontProviderFetchStrategy = 2130903214;
        public static final int fontProviderFetchTimeout = 2130903215;
        public static final int fontProviderPackage = 2130903216;
        public static final int fontProviderQuery = 2130903217;
        public static final int fontStyle = 2130903218;
        public static final int fontWeight = 2130903219;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamily = { 2130903212, 2130903213, 2130903214, 2130903215, 2130903216, 2130903217 };
        public static final int[] FontFamilyFont = { 2130903210, 2130903218, 2130903219 };
    }
}

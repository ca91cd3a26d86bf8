package net.obrovia.pushnotificationsdk;

public final class R {
    private R() {
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] LoadingImageView = {2130903124, 2130903236, 2130903237};
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] SignInButton = {2130903111, 2130903141, 2130903312};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }

    public static final class string {
        private string() {
        }

        public static final int common_google_play_services_enable_button = 2131558481;
        public static final int common_google_play_services_enable_text = 2131558482;
        public static final int common_google_play_services_enable_title = 2131558483;
        public static final int common_google_play_services_install_button = 2131558484;
        public static final int common_google_play_services_install_text = 2131558485;
        public static final int common_google_play_services_install_title = 2131558486;
        public static final int common_google_play_services_notification_ticker = 2131558488;
        public static final int common_google_play_services_unknown_issue = 2131558489;
        public static final int common_google_play_services_unsupported_text = 2131558490;
        public static final int common_google_play_services_update_button = 2131558491;
        public static final int common_google_play_services_update_text = 2131558492;
        public static final int common_google_play_services_update_title = 2131558493;
        public static final int common_google_play_services_updating_text = 2131558494;
        public static final int common_google_play_services_wear_update_text = 2131558495;
        public static final int common_open_on_phone = 2131558496;
        public static final int common_signin_button_text = 2131558497;
        public static final int common_signin_button_text_long = 2131558498;
    }

    public static final class integer {
        private integer() {
        }

        public static final int google_play_services_version = 2131296263;
    }

    public static final class id {
        private id() {
        }

        public static final int adjust_height = 2131230752;
        public static final int adjust_width = 2131230753;
        public static final int auto = 2131230768;
        public static final int button = 2131230777;
        public static final int center = 2131230782;
        public static final int dark = 2131230812;
        public static final int icon_only = 2131230849;
        public static final int light = 2131230859;
        public static final int none = 2131230875;
        public static final int normal = 2131230876;
        public static final int radio = 2131230890;
        public static final int standard = 2131230943;
        public static final int text = 2131230950;
        public static final int text2 = 2131230951;
        public static final int wide = 2131231002;
        public static final int wrap_content = 2131231004;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int common_full_open_on_phone = 2131165312;
        public static final int common_google_signin_btn_icon_dark = 2131165313;
        public static final int common_google_signin_btn_icon_dark_focused = 2131165314;
        public static final int common_google_signin_btn_icon_dark_normal = 2131165315;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131165316;
        public static final int common_google_signin_btn_icon_disabled = 2131165317;
        public static final int common_google_signin_btn_icon_light = 2131165318;
        public static final int common_google_signin_btn_icon_light_focused = 2131165319;
        public static final int common_google_signin_btn_icon_light_normal = 2131165320;
        public static final int common_google_signin_btn_icon_light_normal_background = 2131165321;
        public static final int common_google_signin_btn_text_dark = 2131165322;
        public static final int common_google_signin_btn_text_dark_focused = 2131165323;
        public static final int common_google_signin_btn_text_dark_normal = 2131165324;
        public static final int common_google_signin_btn_text_dark_normal_background = 2131165325;
        public static final int common_google_signin_btn_text_disabled = 2131165326;
        public static final int common_google_signin_btn_text_light = 2131165327;
        public static final int common_google_signin_btn_text_light_focused = 2131165328;
        public static final int common_google_signin_btn_text_light_normal = 2131165329;
        public static final int common_google_signin_btn_text_light_normal_background = 2131165330;
        public static final int googleg_disabled_color_18 = 2131165342;
        public static final int googleg_standard_color_18 = 2131165343;
    }

    public static final class color {
        private color() {
        }

        public static final int common_google_signin_btn_text_dark = 2131034177;
        public static final int common_google_signin_btn_text_dark_default = 2131034178;
        public static final int common_google_signin_btn_text_dark_disabled = 2131034179;
        public static final int common_google_signin_btn_text_dark_focused = 2131034180;
        public static final int common_google_signin_btn_text_dark_pressed = 2131034181;
        public static final int common_google_signin_btn_text_light = 2131034182;
        public static final int common_google_signin_btn_text_light_default = 2131034183;
        public static final int common_google_signin_btn_text_light_disabled = 2131034184;
        public static final int common_google_signin_btn_text_light_focused = 2131034185;
        public static final int common_google_signin_btn_text_light_pressed = 2131034186;
        public static final int common_google_signin_btn_tint = 2131034187;
    }

    public static final class attr {
        private attr() {
        }

        public static final int buttonSize = 2130903111;
        public static final int circleCrop = 2130903124;
        public static final int colorScheme = 2130903141;
        public static final int imageAspectRatio = 2130903236;
        public static final int imageAspectRatioAdjust = 2130903237;
        public static final int scopeUris = 2130903312;
    }
}

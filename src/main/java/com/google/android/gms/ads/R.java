package com.google.android.gms.ads;

public final class R {

    public static final class attr {
        public static final int adSize             = 0x7f01001f;
        public static final int adSizes            = 0x7f010020;
        public static final int adUnitId           = 0x7f010021;

        public static final int circleCrop         = 0x7f010030;
        public static final int imageAspectRatio   = 0x7f01002f;
        public static final int imageAspectRatioAdjust = 0x7f01002e;
    }

    public static final class color {
        public static final int common_action_bar_splitter             = 0x7f080018;
        public static final int common_signin_btn_dark_text_default    = 0x7f080019;
        public static final int common_signin_btn_dark_text_disabled   = 0x7f08001a;
        public static final int common_signin_btn_dark_text_focused    = 0x7f08001b;
        public static final int common_signin_btn_dark_text_pressed    = 0x7f08001c;
        public static final int common_signin_btn_default_background   = 0x7f08001d;
        public static final int common_signin_btn_light_text_default   = 0x7f08001e;
        public static final int common_signin_btn_light_text_disabled  = 0x7f08001f;
        public static final int common_signin_btn_light_text_focused   = 0x7f080020;
        public static final int common_signin_btn_light_text_pressed   = 0x7f080021;
        public static final int common_signin_btn_text_dark            = 0x7f08004a;
        public static final int common_signin_btn_text_light           = 0x7f08004b;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone              = 0x7f020083;
        public static final int common_ic_googleplayservices           = 0x7f020084;
        public static final int common_signin_btn_icon_dark            = 0x7f020085;
        public static final int common_signin_btn_icon_disabled_dark   = 0x7f020086;
        public static final int common_signin_btn_icon_disabled_focus_dark  = 0x7f020087;
        public static final int common_signin_btn_icon_disabled_focus_light = 0x7f020088;
        public static final int common_signin_btn_icon_disabled_light  = 0x7f020089;
        public static final int common_signin_btn_icon_focus_dark      = 0x7f02008a;
        public static final int common_signin_btn_icon_focus_light     = 0x7f02008b;
        public static final int common_signin_btn_icon_light           = 0x7f02008c;
        public static final int common_signin_btn_icon_normal_dark     = 0x7f02008d;
        public static final int common_signin_btn_icon_normal_light    = 0x7f02008e;
        public static final int common_signin_btn_icon_pressed_dark    = 0x7f02008f;
        public static final int common_signin_btn_icon_pressed_light   = 0x7f020090;
        public static final int common_signin_btn_text_dark            = 0x7f020091;
        public static final int common_signin_btn_text_disabled_dark   = 0x7f020092;
        public static final int common_signin_btn_text_disabled_focus_dark  = 0x7f020093;
        public static final int common_signin_btn_text_disabled_focus_light = 0x7f020094;
        public static final int common_signin_btn_text_disabled_light  = 0x7f020095;
        public static final int common_signin_btn_text_focus_dark      = 0x7f020096;
        public static final int common_signin_btn_text_focus_light     = 0x7f020097;
        public static final int common_signin_btn_text_light           = 0x7f020098;
        public static final int common_signin_btn_text_normal_dark     = 0x7f020099;
        public static final int common_signin_btn_text_normal_light    = 0x7f02009a;
        public static final int common_signin_btn_text_pressed_dark    = 0x7f02009b;
        public static final int common_signin_btn_text_pressed_light   = 0x7f02009c;
        public static final int ic_plusone_medium_off_client           = 0x7f020123;
        public static final int ic_plusone_small_off_client            = 0x7f020124;
        public static final int ic_plusone_standard_off_client         = 0x7f020125;
        public static final int ic_plusone_tall_off_client             = 0x7f020126;
    }

    public static final class id {
        public static final int adjust_height  = 0x7f0a0017;
        public static final int adjust_width   = 0x7f0a0018;
        public static final int none                   = 0x7f0a000f;
        public static final int normal                 = 0x7f0a000b;
        public static final int wrap_content           = 0x7f0a0020;
    }

    public static final class integer {
        public static final int google_play_services_version           = 0x7f0b0001;
    }

    public static final class raw {
        public static final int gtm_analytics                          = 0x7f050000;
    }

    public static final class string {
        public static final int accept                                 = 0x7f0c0010;
        public static final int common_android_wear_notification_needs_update_text = 0x7f0c0017;
        public static final int common_android_wear_update_text        = 0x7f0c0018;
        public static final int common_android_wear_update_title       = 0x7f0c0019;
        public static final int common_google_play_services_enable_button = 0x7f0c001a;
        public static final int common_google_play_services_enable_text = 0x7f0c001b;
        public static final int common_google_play_services_enable_title = 0x7f0c001c;
        public static final int common_google_play_services_error_notification_requested_by_msg = 0x7f0c001d;
        public static final int common_google_play_services_install_button = 0x7f0c001e;
        public static final int common_google_play_services_install_text_phone = 0x7f0c001f;
        public static final int common_google_play_services_install_text_tablet = 0x7f0c0020;
        public static final int common_google_play_services_install_title = 0x7f0c0021;
        public static final int common_google_play_services_invalid_account_text = 0x7f0c0022;
        public static final int common_google_play_services_invalid_account_title = 0x7f0c0023;
        public static final int common_google_play_services_needs_enabling_title = 0x7f0c0024;
        public static final int common_google_play_services_network_error_text = 0x7f0c0025;
        public static final int common_google_play_services_network_error_title = 0x7f0c0026;
        public static final int common_google_play_services_notification_needs_installation_title = 0x7f0c0027;
        public static final int common_google_play_services_notification_needs_update_title = 0x7f0c0028;
        public static final int common_google_play_services_notification_ticker = 0x7f0c0029;
        public static final int common_google_play_services_unknown_issue = 0x7f0c002a;
        public static final int common_google_play_services_unsupported_text = 0x7f0c002b;
        public static final int common_google_play_services_unsupported_title = 0x7f0c002c;
        public static final int common_google_play_services_update_button = 0x7f0c002d;
        public static final int common_google_play_services_update_text = 0x7f0c002e;
        public static final int common_google_play_services_update_title = 0x7f0c002f;
        public static final int common_open_on_phone                   = 0x7f0c0030;
        public static final int common_signin_button_text              = 0x7f0c0031;
        public static final int common_signin_button_text_long         = 0x7f0c0032;
        public static final int create_calendar_message                = 0x7f0c0034;
        public static final int create_calendar_title                  = 0x7f0c0035;
        public static final int decline                                = 0x7f0c0036;
        public static final int store_picture_message                  = 0x7f0c0050;
        public static final int store_picture_title                    = 0x7f0c0051;
    }

    public static final class style {
        public static final int Theme_IAPTheme                         = 0x7f0d00a8;
    }

    public static final class styleable {
        public static final int[] AdsAttrs             = { 0x7f01001f, 0x7f010020, 0x7f010021 };
        public static final int AdsAttrs_adSize        = 0;
        public static final int AdsAttrs_adSizes       = 1;
        public static final int AdsAttrs_adUnitId      = 2;
        public static final int[] LoadingImageView     = { 0x7f01002e, 0x7f01002f, 0x7f010030 };
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    }
}

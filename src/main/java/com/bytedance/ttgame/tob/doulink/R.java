package com.bytedance.ttgame.tob.doulink;

public final class R {
    private R() { }

    public static final class color {
        public static final int doulink_sdk_color_alert_bg=2131100211;
        public static final int doulink_sdk_color_alert_button_agree=2131100212;
        public static final int doulink_sdk_color_alert_button_disagree=2131100213;
        public static final int doulink_sdk_color_alert_text_black=2131100214;
        public static final int doulink_sdk_color_alert_text_white=2131100215;
        public static final int doulink_sdk_color_douyin_icon_border=2131100216;
        public static final int doulink_sdk_color_loading_color_left=2131100217;
        public static final int doulink_sdk_color_loading_color_right=2131100218;
        public static final int doulink_sdk_color_loading_dialog_bg=2131100219;
        public static final int doulink_sdk_color_loading_dialog_tips=2131100220;
        public static final int doulink_sdk_color_transparent=2131100221;
        private color() { }
    }

    public static final class dimen {
        public static final int doulink_sdk_dimen_default_loading_side=2131165834;
        private dimen() { }
    }

    public static final class drawable {
        public static final int doulink_sdk_drawable_alert_bg=2131231412;
        public static final int doulink_sdk_drawable_alert_button_agree_bg=2131231413;
        public static final int doulink_sdk_drawable_alert_button_disagree_bg=2131231414;
        public static final int doulink_sdk_drawable_loading_bg=2131231415;
        public static final int doulink_sdk_drawable_png_douyin_icon=2131231416;
        public static final int doulink_sdk_drawable_png_scope_select=2131231417;
        public static final int doulink_sdk_shape_douyin_icon_border=2131231418;
        private drawable() { }
    }

    public static final class id {
        public static final int bt_alert_agree=2131297621;
        public static final int bt_alert_disagree=2131297622;
        public static final int dlv_loading=2131297635;
        public static final int ll_scope=2131297639;
        public static final int ll_scope_list=2131297640;
        public static final int rl_loading_root=2131297643;
        public static final int tv_loading_tips=2131297648;
        public static final int tv_scope_info=2131297651;
        private id() { }
    }

    public static final class layout {
        public static final int doulink_sdk_activity_alert=2131493247;
        public static final int doulink_sdk_dialog_loading=2131493248;
        public static final int doulink_sdk_item_alert_scope=2131493249;
        private layout() { }
    }

    public static final class string {
        public static final int doulink_sdk_string_alert_button_agree=2131821766;
        public static final int doulink_sdk_string_alert_button_disagree=2131821767;
        public static final int doulink_sdk_string_alert_douyin=2131821768;
        public static final int doulink_sdk_string_alert_request=2131821769;
        public static final int doulink_sdk_string_alert_sub_title=2131821770;
        public static final int doulink_sdk_string_alert_title=2131821771;
        public static final int doulink_sdk_string_default_loading_tips=2131821772;
        public static final int doulink_sdk_string_default_scope=2131821773;
        public static final int doulink_sdk_string_font_weight_400=2131821774;
        public static final int doulink_sdk_string_font_weight_500=2131821775;
        private string() { }
    }

    public static final class style {
        public static final int Theme_DoulinkSDKActivityDialogStyle=2131886913;
        public static final int Theme_DoulinkSDKLoadingDialog=2131886914;
        private style() { }
    }
}

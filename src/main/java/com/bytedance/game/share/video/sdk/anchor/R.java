package com.bytedance.game.share.video.sdk.anchor;

public final class R {
    private R() {
    }

    public static final class color {
        /**
         * 强调色
         */
        public static final int anchor_colorAccent = 2131099675;
        /**
         * 蓝色
         */
        public static final int anchor_colorBlue = 2131099676;
        /**
         * 主色
         */
        public static final int anchor_colorPrimary = 2131099677;
        /**
         * 主色（深）
         */
        public static final int anchor_colorPrimaryDark = 2131099678;
        /**
         * 白色
         */
        public static final int anchor_colorWhite = 2131099679;
        public static final int anchor_colorYellow = 2131099680;
        public static final int anchor_color_transparent_70 = 2131099681;

        private color() {
        }
    }

    public static final class drawable {
        public static final int anchor_iv_close = 2131230828;
        public static final int anchor_shape_debug_float_ball = 2131230829;
        public static final int anchor_share_debug_info = 2131230830;

        private drawable() {
        }
    }

    public static final class id {
        public static final int debug_anchorType_tv = 2131296768;
        public static final int debug_clientId_tv = 2131296769;
        public static final int debug_close_iv = 2131296770;
        public static final int debug_entranceId_tv = 2131296771;
        public static final int debug_gameExtra_tv = 2131296772;
        public static final int debug_gameId_tv = 2131296773;
        public static final int debug_gameName_tv = 2131296774;
        public static final int debug_iconUrl_tv = 2131296775;
        public static final int debug_info_copy_btn = 2131296776;
        public static final int debug_info_root_view = 2131296777;
        public static final int debug_info_title_tv = 2131296778;
        public static final int debug_request_check_video_btn = 2131296779;
        public static final int debug_response_check_video_tv = 2131296780;
        public static final int debug_video_url_et = 2131296781;
        public static final int iv_debug = 2131296970;
        public static final int suspend_root_frameLayout = 2131297367;

        private id() {
        }
    }

    public static final class layout {
        public static final int anchor_dialog_debug_info_layout = 2131492902;
        public static final int anchor_suspend_ball_layout = 2131492903;

        private layout() {
        }
    }

    public static final class string {
        public static final int anchor_debug_app_name = 2131820623;
        public static final int anchor_debug_ball = 2131820624;

        private string() {
        }
    }

    public static final class style {
        public static final int Anchor_FullScreenDialog = 2131886083;
        public static final int Anchor_FullScreenTransparentDialog = 2131886084;

        private style() {
        }
    }
}

package com.bytedance.common.utility;

public final class R {

    public static final class dimen {
        public static final int mohist_standard_tools_large_pad_min_height = 2131165612;
        public static final int mohist_standard_tools_large_pad_min_width = 2131165613;
        public static final int mohist_utility_large_pad_min_height = 2131165614;
        public static final int mohist_utility_large_pad_min_width = 2131165615;

        private dimen() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820626;
        public static final int hours_ago = 2131821597;
        public static final int just_now = 2131821604;
        public static final int minutes_ago = 2131821625;

        private string() {
        }
    }

    private R() {
    }
}

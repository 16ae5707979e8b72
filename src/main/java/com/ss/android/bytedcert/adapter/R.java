package com.ss.android.bytedcert.adapter;

public final class R {
    private R() {
    }

    public static final class dimen {
        public static final int mohist_utility_large_pad_min_height = 2131165614;
        public static final int mohist_utility_large_pad_min_width = 2131165615;
        private dimen() {
        }

    }

    public static final class id {
        public static final int log_switcher = 2131297065;
        public static final int x86_support = 2131297615;
        private id() {
        }
    }

    public static final class layout {
        public static final int network_ttnet_inner_debug_activity = 2131493168;

        private layout() {
        }

    }

    public static final class string {
        public static final int app_name = 2131820626;
        public static final int hours_ago = 2131821597;
        public static final int just_now = 2131821604;
        public static final int key_external_derectory_device_parameter = 2131821605;
        public static final int minutes_ago = 2131821625;

        private string() {
        }
    }
}

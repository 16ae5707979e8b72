package com.example.cloudmessage;

/** 资源索引。 */
public final class R {

    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131820626;
        public static final int hours_ago = 2131821597;
        public static final int just_now = 2131821604;
        public static final int minutes_ago = 2131821625;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int mohist_utility_large_pad_min_height = 2131165614;
        public static final int mohist_utility_large_pad_min_width = 2131165615;
    }
}

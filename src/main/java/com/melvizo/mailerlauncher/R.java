package com.melvizo.mailerlauncher;

/**
 * R class for Launcher App
 *
 * This class contains resource IDs required for XML resources.
 */
public final class R {
    private R() {}

    /**
     * XML resources
     */
    public static final class xml {
        private xml() {}

        public static final int file_paths = 0x7f140007;
    }

}

package com.bytedance.ttgame.sdk.module.utils;

import android.content.Context;

import com.bytedance.ttgame.core.SdkConfig;

import java.util.Locale;

/**
 * The SDK's texts by region. This is the CN build: the texts follow the device's language, so
 * there is nothing to set up.
 */
public class I18nUtils {

    public static void init(Context context, SdkConfig sdkConfig) {
    }

    /** Whether the device is set to the United States. */
    public static boolean isAmerica() {
        return "US".equals(Locale.getDefault().getCountry());
    }
}

package com.bytedance.ttgame.main.internal.language;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * The language the SDK's texts are shown in: the device's.
 */
public class LanguageManager {

    /** Language tag such as "zh" or "en". */
    public static String getCurrentLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /** A context whose resources use the current language. */
    public static Context changeContextLocale(Context context) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(Locale.getDefault());
        return context.createConfigurationContext(configuration);
    }
}

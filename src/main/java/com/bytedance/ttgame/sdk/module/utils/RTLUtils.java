/*
 * Answers two right-to-left questions: the static isRTL reads the layout direction of a Context's
 * current configuration, and the lazily built singleton checks a language code against a fixed
 * list holding only ar.
 */
package com.bytedance.ttgame.sdk.module.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class RTLUtils {

    /**
     * Double-checked locking; volatile makes the fully constructed instance visible to other
     * threads.
     */
    public static volatile RTLUtils sInstance;

    private List<String> rtlLanguages = new ArrayList<>();

    private RTLUtils() {
        initRtlLanguageList();
    }

    public static RTLUtils getInstance() {
        if (sInstance == null) {
            synchronized (RTLUtils.class) {
                if (sInstance == null) {
                    sInstance = new RTLUtils();
                }
            }
        }

        return sInstance;
    }

    /**
     * 当前配置下是否为 RTL
     */
    public static boolean isRTL(Context ctx) {
        // Layout direction exists only from API 17, so older devices and null contexts report
        // false.
        if (ctx == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
            return false;

        Configuration config = ctx.getResources().getConfiguration();

        return config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * 是否属于 RTL 布局的语种
     */
    public boolean isRTLLanguage(String language) {
        if (TextUtils.isEmpty(language) || rtlLanguages == null || rtlLanguages.isEmpty()) {
            return false;
        }

        // Exact, case-sensitive match: ar is true, but AR or ar-SA is false.
        return rtlLanguages.contains(language);
    }

    private void initRtlLanguageList() {
        rtlLanguages.add("ar");
    }
}

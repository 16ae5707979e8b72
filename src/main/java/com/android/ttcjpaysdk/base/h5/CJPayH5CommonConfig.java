/*
 * Collects the string keys used to pass H5 page options, such as title, link, colors, title bar,
 * loading and timeout flags. It also defines RightButtonType, which turns a right-button string
 * into an enum value and hands it to a callback.
 */
package com.android.ttcjpaysdk.base.h5;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CJPayH5CommonConfig {
    /**
     * Unlike the final keys, this field and the four starting at RIFLE_MEGA_OBJECT are public
     * non-final statics, so any code can reassign them at run time.
     */
    public static String KEY_STATUS_BAR_COLOR = "status_bar_color";

    /**
     * The public keys are usable outside this package. The package-private ones, from
     * KEY_NAVIGATION_BAR_COLOR down, are visible only to classes in
     * com.android.ttcjpaysdk.base.h5.
     */
    public static final String KEY_EXTEND_PARAMS = "key_extend_params";
    public static final String KEY_IS_FROM_BANNER = "key_is_from_banner";
    public static final String KEY_LINK_ORIGIN = "link_origin";
    public static final String KEY_CALLBACK_ID = "key_callback_id";
    public static final String KEY_KEEP_ORIGINAL_QUERY = "keep_original_query";
    public static final String KEY_PARAMS_HOST_BACK_URL = "host_back_url";
    static final String KEY_NAVIGATION_BAR_COLOR = "key_navigation_bar_color";
    static final String KEY_BACKGROUND_COLOR = "key_background_color";
    static final String KEY_IS_NEED_TRANSPARENT = "key_is_need_transparent";
    static final String KEY_IS_SHOW_TITLE_BAR = "key_is_show_title_bar";
    static final String KEY_FROM_WX_INDEPENDENT_SIGN = "key_from_wx_independent_sign";
    static final String KEY_IS_TRANS_TITLE_BAR = "key_is_trans_title_bar";
    static final String KEY_FROM_DOU_PLUS = "key_from_dou_plus";
    static final String KEY_ENABLE_FONT_SCALE = "key_enable_font_scale";
    static final String KEY_TITLE_BAR_BG_COLOR = "key_title_bar_bg_color";
    static final String KEY_TITLE_TEXT_COLOR = "key_title_text_color";
    static final String KEY_BACK_BUTTON_COLOR = "key_back_button_color";
    static final String KEY_BACK_BUTTON_ICON = "key_back_button_icon";
    static final String KEY_TITLE = "title";
    static final String KEY_LINK = "link";
    static final String KEY_CANVAS_MODE = "key_canvas_mode";
    static final String KEY_TIMEOUT = "key_timeout";
    static final String KEY_DISABLE_CLOSE = "key_disable_close";
    static final String KEY_IS_SUPPORT_MULTIPLE_THEME = "key_is_support_multiple_theme";
    static final String KEY_SHOW_LOADING = "key_show_loading";
    static final String KEY_WX_PAY_IS_HIDE_WEBVIEW = "key_wx_pay_is_hide_webview";
    static final String KEY_WX_PAY_REFER = "key_wx_pay_refer";
    static final String KEY_IS_SHOW_TITLE = "show_title";
    static final String KEY_STATUS_BAR_TEXT_STYLE = "key_status_bar_text_style";
    static final String KEY_SCREEN_TYPE = "key_screen_type";
    static final String KEY_OPEN_H5_CONTEXT = "key_open_h5_context";
    /**
     * White is the status bar color used when none is supplied.
     */
    static final String DEFAULT_STATUS_BAR_COLOR = "#ffffff";
    static final String DEFAULT_BACK_BUTTON_COLOR = "";

    public static String RIFLE_MEGA_OBJECT = "rifle_mega_object";
    public static String RIFLE_MEGA_OBJECT_ID = "rifle_mega_object_id";
    public static String RIGHT_BUTTON_TYPE = "right_button_type";
    public static String RIGHT_BUTTON_COLOR = "right_button_color";




    /**
     * Each constant carries the lowercase string that incoming values are compared against.
     */
    public enum RightButtonType {
        NULL("null"),
        SHARE("share");

        public static ChangeQuickRedirect changeQuickRedirect;
        private final String name;

        RightButtonType(String name) {
            this.name = name;
        }

        /**
         * Always invokes callBack exactly once: with SHARE when rightButton is exactly "share",
         * and with NULL otherwise. For example, "Share", "" or null all yield NULL, because
         * TextUtils.equals accepts null and compares case-sensitively. callBack itself must be
         * non-null.
         */
        public static void invokeRightButtonAction(String rightButton, Function1<RightButtonType, Unit> callBack) {
            if (PatchProxy.proxy(new Object[]{rightButton, callBack}, null, changeQuickRedirect, true, "8c3ecaafc2030f85a78895e1eb316a1d") != null) {
                return;
            }
            if (TextUtils.equals(SHARE.name, rightButton)) {
                callBack.invoke(SHARE);
                return;
            }
            callBack.invoke(NULL);
        }
    }

}

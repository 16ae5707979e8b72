/*
 * Gathers account-module constants. AuthConfig pairs configuration key names with public static
 * fields that hold matching runtime values. The outer interface holds string keys, operation and
 * error codes, and fixed string flags. Every AuthConfig member is non-final, so any code in the
 * process can overwrite it and later readers such as LoginPanelManager see the change. The outer
 * fields are implicitly public static final and almost all are compile-time constants; the log-off
 * URL is the one computed from a service.
 */
package com.bytedance.ttgame.sdk.module.account.platform.api;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;

public interface AccountConstants {

    /**
     * No code here links a key name to its value field. Each value field keeps its Java default
     * (false, 0 or null) unless an initializer or other code assigns it.
     */
    class AuthConfig {
        /**
         * The key strings are non-final, so they are not compile-time constants, and each read
         * goes to the field.
         */
        public static String AOLIGAME_PLATFORM_ID = "aoligame_platform_id";
        public static String AWEME_CARD_PERMISSION = "aweme_card_permission";
        public static String AWEME_FRIEND_LIST_PERMISSION = "aweme_friend_list_permission";
        public static String AWEME_PLATFORM_ID = "aweme_platform_id";
        public static String AWEME_PLATFORM_KEY = "aweme_platform_key";
        public static String AWEME_RELATION_FOLLOW = "aweme_relation_follow";
        public static String AWEME_RELATION_FOLLOW_DEFAULT_CHECK = "aweme_relation_follow_default_check";
        public static String AWEME_RELATION_USER_FOLLOW_PERMISSION = "aweme_relation_user_follow_permission";
        public static String AWEME_USER_EXTERNAL_DATA_PERMISSION = "aweme_user_external_data_permission";
        public static String AWEME_VIDEO_CREATE = "aweme_video_create";
        public static String AWEME_VIDEO_LIST_DATA_PERMISSION = "aweme_video_list_data_permission";
        public static String CLOUDGAME_AWEME_PLATFORM_ID = "cloudgame_aweme_platform_id";
        public static String CLOUDGAME_AWEME_PLATFORM_ID_SANDBOX = "cloudgame_aweme_platform_id_sandbox";
        public static String CLOUDGAME_PACKAGE_NAME = "cloudgame_package_name";
        public static String CLOUDGAME_PLATFORM_ID = "cloudgame_platform_id";
        public static String CM_APP_ID = "cm_app_id";
        public static String CM_APP_KEY = "cm_app_key";
        public static String CT_APP_ID = "ct_app_id";
        public static String CT_APP_KEY = "ct_app_key";
        public static String CU_APP_ID = "cu_app_id";
        public static String CU_APP_KEY = "cu_app_key";
        public static String IS_NEED_SHOW_TIPS_INFO = "is_need_show_tips_info";
        public static String LOGIN_PANEL_CAN_BE_CLOSED = "login_panel_can_be_closed";
        public static String LOGIN_PRIORITY = "login_priority";
        public static String PICO_APP_ID = "pico_app_id";
        public static String TAPTAP_PLATFORM_ID = "taptap_platform_id";
        public static String TAPTAP_PLATFORM_KEY = "taptap_platform_key";
        public static String TAPTAP_PLATFORM_SECRET = "taptap_platform_secret";
        public static String TOUTIAO_FRIEND_PERMISSION = "toutiao_friend_permission";
        public static String TOUTIAO_PLATFORM_ID = "toutiao_platform_id";
        public static String TOUTIAO_PLATFORM_KEY = "toutiao_platform_key";

        public static boolean awemeCardPermission;
        public static boolean awemeFriendListPermission;
        public static boolean awemeRelationFollow;
        public static boolean awemeRelationFollowDefaultCheck;
        public static boolean awemeRelationUserFollowPermission;
        public static boolean awemeUserExternalDataPermission;
        public static boolean awemeVideoCreate;
        public static boolean awemeVideoListDataPermission;
        /**
         * These three booleans start true; every other boolean in AuthConfig starts false.
         */
        public static boolean gsdkFusionUserNoDBDefault = true;
        public static boolean gsdkUserInfoNoDBDefault = true;
        public static boolean isNeedShowTipsInfo = true;
        /**
         * LoginPanelManager.isCanBeClosed uses this as its fallback when the cache holds no
         * override; it stays false until assigned.
         */
        public static boolean loginPanelCanBeClosed;
        public static String loginPriority;
        public static int multiBindStatus;
        /**
         * Matches exactly 11 digits: a leading 1, a four-digit prefix from the listed ranges, then
         * six more digits. For example, 3 plus any three digits fits, as does 5 plus a digit other
         * than 4 plus two digits. So 13800000000 matches as 1, 3800, 000000. The anchors reject
         * longer or shorter input.
         */
        public static String phoneNumReg = "^1(?:3\\d{3}|5[^4\\D]\\d{2}|8\\d{3}|7(?:[0-35-9]\\d{2}|4(?:0\\d|1[0-2]|9\\d))|9[0-35-9]\\d{2}|6[2567]\\d{2}|4[579]\\d{2})\\d{6}$";
        /**
         * picoAppId and smsChannelId start as empty strings rather than null.
         */
        public static String picoAppId = "";
        public static String sAoligamePlatformId;
        public static String sAwemePlatformId;
        public static String sAwemePlatformKey;
        public static String sCmAppId;
        public static String sCmAppKey;
        public static String sCtAppId;
        public static String sCtAppKey;
        public static String sCuAppId;
        public static String sCuAppKey;
        public static String sTaptapPlatformId;
        public static String sTaptapPlatformKey;
        public static String sTaptapPlatformSecret;
        public static String sToutiaoPlatformId;
        public static String sToutiaoPlatformKey;
        public static String smsChannelId = "";
        public static boolean toutiaoFriendPermission;
    }

    /**
     * These UI flags are ints, unlike the string-valued flags that follow.
     */
    int HAS_UI = 1;
    int NO_UI = 0;

    /**
     * These are the strings "1" and "0", so compare them with equals rather than ==.
     */
    String ONE_CLICK_SHOW_LOGIN_TYPE = "1";
    String ONE_CLICK_NOT_SHOW_LOGIN_TYPE = "0";

    //一键登录时请求网络时长传参，单位为s
    String PHONE_ONE_CLICK_REQUEST_TIMEOUT_3S = "3";//timeout时长为3s
    String PHONE_ONE_CLICK_REQUEST_TIMEOUT_4S = "4";//timeout时长为4s
    String PHONE_ONE_CLICK_REQUEST_TIMEOUT_5S = "5";//timeout时长为5s
    String PHONE_ONE_CLICK_REQUEST_TIMEOUT_6S = "6";//timeout时长为6s
    String PHONE_ONE_CLICK_REQUEST_TIMEOUT_7S = "7";//timeout时长为7s

    /**
     * Codes 21 to 24 form a link and unlink set that does not overlap any of the *_TYPE codes
     * below.
     */
    int LINK_DOUYIN = 21;
    int UNLINK_DOUYIN = 22;
    int LINK_PHONE = 23;
    int UNLINK_PHONE = 24;
    /**
     * The operation codes are all distinct, including PANEL_CLOSED_BY_USER and the TapTap pair
     * further down, so a single int identifies one operation.
     */
    int BIND_PHONE_TYPE = 0;
    int BIND_DY_TYPE = 1;
    int UNBIND_DY_TYPE = 2;
    int BIND_TT_TYPE = 3;
    int UNBIND_TT_TYPE = 4;
    int LOGOUT_TYPE = 8;
    int REALNAME_TYPE = 7;
    int CHANGE_BIND_PHONE_TYPE = 9;
    int CLOSE_USER_CENTER = 10;
    // 登录面板被用户关闭的error_code
    int PANEL_CLOSED_BY_USER = 19;

    String MODIFY_LINK_MOBILE = "modify_link_mobile";

    int BIND_TAPTAP_TYPE = 17;
    int UNBIND_TAPTAP_TYPE = 18;

    String OPEN_ID = "open_id";
    String VERIFY_TICKET = "verify_ticket";
    String NEED_TICKET = "need_ticket";
    String NET_TYPE = "net_type";
    String NET_TYPE_MOBILE = "mobile";
    String NET_TYPE_UNICOM = "unicom";
    String NET_TYPE_TELECOM = "telecom";
    String ERROR_CODE = "error_code";
    String IS_PWD_LOGIN = "is_pwd_login";
    String OPERATE_INFO = "operate_info";
    String FROM_USERCENTER = "from_usercenter";
    String SWITCH_ACCOUNT = "is_switch_account";
    String DY_AB_VALUE = "dy_ab_value";
    String DY_IN_MORE_NO_APP = "1";         //1不拉起抖音
    /**
     * This is a string counterpart to DY_IN_MORE_NO_APP and is also compared with equals.
     */
    String DY_OUT_MORE = "0";
    String IS_HAS_PASSWORD = "is_has_password";
    String PHONE = "phone";
    String COUNTDOWN_TIME = "countdown_time";
    String IS_NEED_PREFETCH_CODE = "is_need_prefetch_code";
    String IS_NEED_SHOU_BACK = "is_need_shou_back";
    String VERIFY_LOGIN = "verify_login";
    String IS_SETPASSWORD = "is_setpassword";
    String VERIFY_FROM_USERCENTER = "verify_from_usercenter";
    /**
     * This relative path is not joined to ACCOUNT_LOG_OFF_SERVICE_URL anywhere in this interface.
     */
    String LOGOFF_ACCOUNT_PATH = "h5/account_logoff";
    /**
     * This is the only outer field that is not a compile-time constant. The first read of it
     * initializes the interface and calls getService at that moment, so IMainInternalService must
     * already be registered with ModuleManager. The resulting URL is then fixed for the life of
     * the process.
     */
    String ACCOUNT_LOG_OFF_SERVICE_URL = ModuleManager.INSTANCE.getService(IMainInternalService.class).getUrl("account_logout_url");

    //login password
    String PASSWORD = "password";

    String PROTOCOL_INFO = "protocol_info";
    String PROTOCOL_FROM_USERCENTER = "protocol_from_usercenter";
    String PROTOCOL_FROM_GAME = "protocol_from_game";
    String NEED_DELETE_FIRST_ACCOUNT = "need_delete_first_account";
    String IDENTIFY_ID = "identify_Id";
    String GSDK_USER_INFO_NO_DB_DEFAULT = "gsdk_user_info_no_db_default";
    String GSDK_FUSION_USER_NO_DB_DEFAULT = "gsdk_fusion_user_no_db_default";
}

/*
 * Translates between four encodings of a login method: the Platform enum, integer user types, gsdk
 * names such as douyin or phone, and passport names such as aweme_v2. The integer codes agree
 * across methods: guest 1, phone 2, toutiao 3, douyin 4, apple 11, aoligame 12, taptap 16, pico
 * 21. Not every method knows every code, and each falls back to its own default. The class also
 * resolves display icons and localized login labels from app resources.
 */
package com.bytedance.ttgame.sdk.module.account.platform.api;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;

/**
 * 登录方式工具类
 *
 */
public class LoginPlatformUtil {
    /**
     * 通过Platform拿到对应的userType
     */
    public static int getUserType(Platform platform) {
        // CM, CU, CT and Visitor all fall through to 1. As a result, getPlatformByUserType cannot
        // recover CM, CU or CT: CM gives 1, which maps back to Visitor.
        switch (platform) {
            case Toutiao:
                return 3;
            case Aweme:
                return 4;
            case Mobile:
                return 2;
            case Aoligame:
                return 12;
            case TapTap:
                return 16;
            case PICO:
                return 21;
            default:
                return 1;
        }
    }

    public static Drawable getIconIdByUserType(Context context, int type) {
        if (context == null) {
            return null;
        }
        // -100 is checked before the switch and gets its own icon.
        if (type == -100) {
            return context.getResources().getDrawable(R.drawable.icon_more);
        }
        // The default user icon survives only when a platform case below finds no icon id set;
        // every other path overwrites it.
        Drawable iconId = context.getResources().getDrawable(R.drawable.icon_user_default);
        switch (type) {
            case 0:
            case 1:
                iconId = context.getResources().getDrawable(R.drawable.icon_quick_login);
                break;
            case 2:
                iconId = context.getResources().getDrawable(R.drawable.icon_mobile);
                break;
            case 3:
            case 4:
                // Uses the icon id stored on the Platform constant, where 0 means none was set.
                // For example, type 4 while Aweme.getIconId() is still 0 keeps the default user
                // icon.
                int resId = getPlatformByUserType(type).getIconId();
                if (resId != 0) {
                    iconId = context.getResources().getDrawable(resId);
                }
                break;
            case 16:
                int resIdTaptap = getPlatformByUserType(type).getIconId();
                if (resIdTaptap != 0) {
                    iconId = context.getResources().getDrawable(resIdTaptap);
                }
                break;
            // Unlisted types, including 11, 12 and 21, get the quick-login icon, the same as 0 and
            // 1.
            default:
                iconId = context.getResources().getDrawable(R.drawable.icon_quick_login);
                break;
        }
        return iconId;
    }

    /**
     * 通过userType拿到Platform
     */
    public static Platform getPlatformByUserType(int platformId) {
        // Unknown codes such as 0 or 11 return Mobile. The result is never null but may not match
        // the input.
        Platform platform = Platform.Mobile;
        switch (platformId) {
            case 1:
                platform = Platform.Visitor;
                break;
            case 2:
                platform = Platform.Mobile;
                break;
            case 3:
                platform = Platform.Toutiao;
                break;
            case 4:
                platform = Platform.Aweme;
                break;
            case 12:
                platform = Platform.Aoligame;
                break;
            case 16:
                platform = Platform.TapTap;
                break;
            case 21:
                platform = Platform.PICO;
                break;
        }
        return platform;
    }

    /**
     * 根据passport登录方式拿到gsdk内登录方式的值
     */
    public static String getPlatformNameByPassportPlatformName(String passportPlatform) {
        String platformName;

        // passportPlatform must not be null, because a switch on a null String throws
        // NullPointerException. Unrecognized names give unknown. aweme_v2 and toutiao_v2 equal the
        // platformName strings of Aweme and Toutiao.
        switch (passportPlatform) {
            case "aweme_v2":
                platformName = "douyin";
                break;
            case "toutiao_v2":
                platformName = "toutiao";
                break;
            case "mobile":
                platformName = "phone";
                break;
            case "guest":
                platformName = "guest";
                break;
            case "taptap":
                platformName = "taptap";
                break;
            case "pico":
                platformName = "pico";
                break;
            case "apple":
                platformName = "apple";
                break;
            case "aoligame":
                platformName = "aoligame";
                break;
            default:
                platformName = "unknown";
                break;
        }
        return platformName;
    }

    /**
     * 通过不同登录方式拿到登录方式的string的对应名字
     * @param type 不同的登录方式
     * @return 名字
     */
    public static String getLoginName(Platform type) {
        // Only four platforms have labels, and all others return the empty string. Each lookup
        // goes through the app context from IMainInternalService, so that service must be
        // registered.
        String name = "";

        switch (type) {
            case Toutiao:
                name = ModuleManager.INSTANCE.getService(IMainInternalService.class)
                        .getAppContext().getResources().getString(R.string.gsdk_account_tt_login);
                break;
            case Aweme:
                name = ModuleManager.INSTANCE.getService(IMainInternalService.class)
                        .getAppContext().getResources().getString(R.string.gsdk_account_dy_login);
                break;
            case Mobile:
                name = ModuleManager.INSTANCE.getService(IMainInternalService.class)
                        .getAppContext().getResources().getString(R.string.gsdk_account_mobile_login);
                break;
            case TapTap:
                name = ModuleManager.INSTANCE.getService(IMainInternalService.class)
                        .getAppContext().getResources().getString(R.string.gsdk_account_taptap_login);
                break;
            default:
                name = "";

        }
        return name;
    }

    /**
     * 把通行证的登录方式转为gsdk内登录方式的值
     */
    public static String getPlatformNameByUserType(int platformId) {
        String platformName;

        // For the eight known codes this is the inverse of getIntLoginWayByStringLoginWay: 11
        // gives apple, and apple gives 11. Any other code gives unknown.
        switch (platformId) {
            case 1:
                platformName = "guest";
                break;
            case 2:
                platformName = "phone";
                break;
            case 3:
                platformName = "toutiao";
                break;
            case 4:
                platformName = "douyin";
                break;
            case 16:
                platformName = "taptap";
                break;
            case 21:
                platformName = "pico";
                break;
            case 11:
                platformName = "apple";
                break;
            case 12:
                platformName = "aoligame";
                break;
            default:
                platformName = "unknown";
                break;
        }
        return platformName;
    }

    /**
     * 得到third Variant name
     */
    public static String getThirdVariantName(int userType) {
        // Covers only the four channels listed. Phone (2), guest (1) and all other codes return
        // the empty string, not ThirdVariant.Phone.
        switch (userType) {
            case 3:
                return IThirdAuthorizeService.ThirdVariant.Toutiao;
            case 4:
                return IThirdAuthorizeService.ThirdVariant.Douyin;
            case 16:
                return IThirdAuthorizeService.ThirdVariant.Taptap;
            case 21:
                return IThirdAuthorizeService.ThirdVariant.Pico;
            default:
                return "";
        }
    }

    /**
     * 根据传入的gsdk登录方式，转换为passport登录方式对应的int值
     */
    public static int getIntLoginWayByStringLoginWay(String openLoginWay) {
        // The empty check runs before the switch, so null or empty input returns 0 instead of
        // throwing. Unknown names also give 0, the same value as empty input.
        if (TextUtils.isEmpty(openLoginWay)) {
            return 0;
        }
        int intLoginWay;
        switch (openLoginWay) {
            case "guest":
                intLoginWay = 1;
                break;
            case "phone":
                intLoginWay = 2;
                break;
            case "toutiao":
                intLoginWay = 3;
                break;
            case "douyin":
                intLoginWay = 4;
                break;
            case "aoligame":
                intLoginWay = 12;
                break;
            case "apple":
                intLoginWay = 11;
                break;
            case "taptap":
                intLoginWay = 16;
                break;
            case "pico":
                intLoginWay = 21;
                break;
            default:
                intLoginWay = 0;
        }
        return intLoginWay;
    }

}

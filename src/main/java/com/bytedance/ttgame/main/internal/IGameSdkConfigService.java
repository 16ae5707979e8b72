/*
 * Declares shared login and session state for the SDK. It covers login, logoff, logout and visitor
 * flags, timing marks, user and role identity, tokens, region and version strings, and related
 * broadcast and app ID constants. Callers set values and read them back through getter/setter
 * pairs, and resetUserInfo clears user data.
 */
package com.bytedance.ttgame.main.internal;

import android.content.Context;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.library.api_common.annotations.InternalApi;

@InternalApi
public interface IGameSdkConfigService extends IModuleApi {

    /**
     * 初始化
     */
    void init(Context context);

    /**
     * These flag pairs record which login or logout path is in progress, and each setter is read
     * back by its matching is-method.
     */
    void setIsLogining(boolean isLogining);
    boolean isLogining();
    void setIsLogoff(boolean bIsLogoff);
    boolean isLogoff();
    void setIsExitLogout(boolean bLogoutByExit);
    boolean isIsExitLogout();
    void setIsSwitchLogout(boolean isSwitchLogout);
    boolean isIsSwitchLogout();
    void setIsCreateVisitor(boolean bIsCreateVisitor);
    boolean isIsCreateVisitor();
    void resetUserInfo();

    long getFirstLoginShowTime();
    void setFirstLoginShowTime(long firstLoginShowTime);

    long getStartSendLoginCallTime();
    void setStartSendLoginCallTime(long startSendLoginCallTime);

    String getLoginEventSeq();
    /**
     * Takes no argument, so the implementation produces the sequence value itself. setLoginId
     * works the same way.
     */
    void setLoginEventSeq();

    String getLoginId();
    void setLoginId();

    int getUiFlag();
    void setUiFlag(int uiFlag);

    String getSdkVersion();
    String getGlobalSdkVersion();

    String getLoginWay();
    void setLoginWay(String loginWay);

    String getLoginType();
    void setLoginType(String loginType);

    /**
     * 设置对抖音号昵称
     */
    void setAwemeName(String awemeName);
    /**
     * 获取对抖音号昵称
     */
    String getAwemeName();

    String getBoeHeader();
    void setBoeHeader(String boeHeader);

    int getAgeType();
    void setAgeType(int ageType);

    String getUniqueId();
    /**
     * Unlike the other setters this returns a boolean, so callers can tell whether the unique ID
     * was accepted.
     */
    boolean setUniqueId(String uniqueId);

    String getUserCreateTime();
    void setUserCreateTime(String userCreateTime);

    long getsUserId();
    void setsUserId(long mUserId);

    String getAccessToken();
    void setAccessToken(String accessToken);

    String getAdid();
    void setAdid(String adid);

    String getsUniqueIdLast();

    String getTtToken();
    void setTtToken(String ttToken);

    String getRoleId();
    void setRoleId(String roleId);

    String getServerId();
    void setServerId(String serverId);

    String getRoleName();
    void setRoleName(String roleName);

    String getGoogleGiftId();
    void setGoogleGiftId(String googleGiftId);

    String getAppsFlyerUID();
    void setAppsFlyerUID(String bytedefineUId);

    String getStoreRegion();
    void setStoreRegion(String storeRegion);

    String getGMPatchVersion();
    void setGMPatchVersion(String gmPatchVersion);

    void setsIsVerify(boolean isVerify);
    boolean getsIsVerify();

    /**
     * Action name and extra key for the logout broadcast. As interface fields they are implicitly
     * public static final.
     */
    String LOGOUT_BROADCAST_ACTION = "com.bytedance.ttgame.module.account.LOGOUT";
    String LOGOUT_BROADCAST_DATA_SDKOPENID = "gsdk_sdk_open_id";

    /**
     * Domestic and oversea IDs come in pairs: the aid values differ by one, and so do the SDK app
     * ID values.
     */
    int DOMESTIC_AID = 1781;
    int OVERSEA_AID = 1782;
    int DOMESTIC_SDK_APP_ID = 2292;
    int OVERSEA_SDK_APP_ID = 2293;
}

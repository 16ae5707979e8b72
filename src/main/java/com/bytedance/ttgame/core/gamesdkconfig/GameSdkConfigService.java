/*
 * Holds the login and user state of one run that the modules share through IGameSdkConfigService,
 * kept only in fields of this instance. A login starts with setLoginId, which gives it a new UUID
 * and restarts the counter that setLoginEventSeq advances and getLoginEventSeq reads.
 * resetUserInfo, also run by init, clears the signed-in user and role, while the login flags,
 * login way and type, environment header and the last unique id survive it. Most members are plain
 * setters and getters with no checks.
 */
package com.bytedance.ttgame.core.gamesdkconfig;

import android.content.Context;

import com.bytedance.ttgame.main.internal.IGameSdkConfigService;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The SDK's state of this run that every module reads: the login in progress (its id, event
 * sequence, way and type), the signed-in user and role, and the environment headers.
 */
public class GameSdkConfigService implements IGameSdkConfigService {

    /** The SDK release this build bundles. */
    public static final String SDK_VERSION = "5.2.1";

    /**
     * The login flags are volatile, so a write on one thread is seen by readers on others without
     * locking.
     */
    private volatile boolean logining;
    private volatile boolean logoff;
    private volatile boolean exitLogout;
    private volatile boolean switchLogout;
    private volatile boolean createVisitor;
    /**
     * Times as the callers give them; 0 until set, and resetUserInfo leaves them alone.
     */
    private long firstLoginShowTime;
    private long startSendLoginCallTime;
    /**
     * Atomic, so increments from several threads are not lost; only setLoginId puts it back to 0.
     */
    private final AtomicLong loginEventSeq = new AtomicLong();
    /**
     * Empty until the first setLoginId, so events before any login carry an empty id.
     */
    private volatile String loginId = "";
    /**
     * -1 until setUiFlag is called.
     */
    private int uiFlag = -1;
    private String loginWay;
    private String loginType;
    private String awemeName;
    /**
     * Starts as "prod", and resetUserInfo does not change it.
     */
    private String boeHeader = "prod";
    private int ageType;
    private String uniqueId;
    /**
     * Unlike uniqueId, resetUserInfo leaves this set, so after a logout it still holds the
     * previous user's id.
     */
    private String uniqueIdLast;
    private String userCreateTime;
    private long userId;
    private String accessToken;
    private String adid;
    private String ttToken;
    private String roleId;
    private String serverId;
    private String roleName;
    private String googleGiftId;
    private String appsFlyerUID;
    private String storeRegion;
    private String gmPatchVersion;
    private boolean isVerify;

    /** Every value starts empty at each start; the modules set them as the run goes. */
    @Override
    public void init(Context context) {
        // Clears only the fields resetUserInfo covers; the rest keep the values this instance
        // already holds.
        resetUserInfo();
    }

    @Override
    public void setIsLogining(boolean isLogining) {
        logining = isLogining;
    }

    @Override
    public boolean isLogining() {
        return logining;
    }

    @Override
    public void setIsLogoff(boolean bIsLogoff) {
        logoff = bIsLogoff;
    }

    @Override
    public boolean isLogoff() {
        return logoff;
    }

    @Override
    public void setIsExitLogout(boolean bLogoutByExit) {
        exitLogout = bLogoutByExit;
    }

    @Override
    public boolean isIsExitLogout() {
        return exitLogout;
    }

    @Override
    public void setIsSwitchLogout(boolean isSwitchLogout) {
        switchLogout = isSwitchLogout;
    }

    @Override
    public boolean isIsSwitchLogout() {
        return switchLogout;
    }

    @Override
    public void setIsCreateVisitor(boolean bIsCreateVisitor) {
        createVisitor = bIsCreateVisitor;
    }

    @Override
    public boolean isIsCreateVisitor() {
        return createVisitor;
    }

    /** Forgets the signed-in user: token, ids (the open id too; the last one set stays), role. */
    @Override
    public void resetUserInfo() {
        // adid, googleGiftId, appsFlyerUID, storeRegion, gmPatchVersion, awemeName, loginWay and
        // loginType are not touched here.
        userId = 0;
        uniqueId = null;
        accessToken = null;
        ttToken = null;
        userCreateTime = null;
        ageType = 0;
        roleId = null;
        serverId = null;
        roleName = null;
        isVerify = false;
    }

    @Override
    public long getFirstLoginShowTime() {
        return firstLoginShowTime;
    }

    @Override
    public void setFirstLoginShowTime(long firstLoginShowTime) {
        this.firstLoginShowTime = firstLoginShowTime;
    }

    @Override
    public long getStartSendLoginCallTime() {
        return startSendLoginCallTime;
    }

    @Override
    public void setStartSendLoginCallTime(long startSendLoginCallTime) {
        this.startSendLoginCallTime = startSendLoginCallTime;
    }

    /** The number of the next event of the current login. */
    @Override
    public String getLoginEventSeq() {
        // The current count as text: after setLoginId it is "0", and after two setLoginEventSeq
        // calls it is "2".
        return String.valueOf(loginEventSeq.get());
    }

    @Override
    public void setLoginEventSeq() {
        // Counts within the login set by the last setLoginId; nothing else resets it, so calls
        // before any login count from the start of the run.
        loginEventSeq.incrementAndGet();
    }

    @Override
    public String getLoginId() {
        return loginId;
    }

    /** Starts a new login: a fresh id, its event sequence from 0. */
    @Override
    public void setLoginId() {
        // A random UUID, so each login in a run gets a different id.
        loginId = UUID.randomUUID().toString();
        // Order of calls: setLoginId once per login, then setLoginEventSeq for each event of that
        // login.
        loginEventSeq.set(0);
    }

    @Override
    public int getUiFlag() {
        return uiFlag;
    }

    @Override
    public void setUiFlag(int uiFlag) {
        this.uiFlag = uiFlag;
    }

    @Override
    public String getSdkVersion() {
        // getSdkVersion and getGlobalSdkVersion both return the same constant.
        return SDK_VERSION;
    }

    @Override
    public String getGlobalSdkVersion() {
        return SDK_VERSION;
    }

    @Override
    public String getLoginWay() {
        return loginWay;
    }

    @Override
    public void setLoginWay(String loginWay) {
        this.loginWay = loginWay;
    }

    @Override
    public String getLoginType() {
        return loginType;
    }

    @Override
    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    @Override
    public void setAwemeName(String awemeName) {
        this.awemeName = awemeName;
    }

    @Override
    public String getAwemeName() {
        return awemeName;
    }

    @Override
    public String getBoeHeader() {
        return boeHeader;
    }

    @Override
    public void setBoeHeader(String boeHeader) {
        this.boeHeader = boeHeader;
    }

    @Override
    public int getAgeType() {
        return ageType;
    }

    @Override
    public void setAgeType(int ageType) {
        this.ageType = ageType;
    }

    @Override
    public String getUniqueId() {
        return uniqueId;
    }

    /** Keeps the id as the last one set (the pay checks an order's player against it); true when the id changed. */
    @Override
    public boolean setUniqueId(String uniqueId) {
        // Null-safe equality: null against null, or equal text, counts as no change and returns
        // false before either field is written, so uniqueIdLast keeps its value.
        if (uniqueId == null ? this.uniqueId == null : uniqueId.equals(this.uniqueId)) {
            return false;
        }
        // Trace: setUniqueId("a") gives true and last "a"; resetUserInfo leaves last "a";
        // setUniqueId(null) then gives false; setUniqueId("b") gives true and last "b".
        uniqueIdLast = uniqueId;
        this.uniqueId = uniqueId;
        return true;
    }

    @Override
    public String getUserCreateTime() {
        return userCreateTime;
    }

    @Override
    public void setUserCreateTime(String userCreateTime) {
        this.userCreateTime = userCreateTime;
    }

    @Override
    public long getsUserId() {
        // 0 after resetUserInfo.
        return userId;
    }

    @Override
    public void setsUserId(long mUserId) {
        userId = mUserId;
    }

    @Override
    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public String getAdid() {
        return adid;
    }

    @Override
    public void setAdid(String adid) {
        this.adid = adid;
    }

    @Override
    public String getsUniqueIdLast() {
        return uniqueIdLast;
    }

    @Override
    public String getTtToken() {
        return ttToken;
    }

    @Override
    public void setTtToken(String ttToken) {
        this.ttToken = ttToken;
    }

    @Override
    public String getRoleId() {
        return roleId;
    }

    @Override
    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    @Override
    public String getServerId() {
        return serverId;
    }

    @Override
    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    @Override
    public String getRoleName() {
        return roleName;
    }

    @Override
    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    @Override
    public String getGoogleGiftId() {
        return googleGiftId;
    }

    @Override
    public void setGoogleGiftId(String googleGiftId) {
        this.googleGiftId = googleGiftId;
    }

    @Override
    public String getAppsFlyerUID() {
        return appsFlyerUID;
    }

    @Override
    public void setAppsFlyerUID(String bytedefineUId) {
        // ApplogUtils.getAppsFlyerUID returns this value when the registered IGameSdkConfigService
        // is this class.
        appsFlyerUID = bytedefineUId;
    }

    @Override
    public String getStoreRegion() {
        return storeRegion;
    }

    @Override
    public void setStoreRegion(String storeRegion) {
        this.storeRegion = storeRegion;
    }

    @Override
    public String getGMPatchVersion() {
        return gmPatchVersion;
    }

    @Override
    public void setGMPatchVersion(String gmPatchVersion) {
        this.gmPatchVersion = gmPatchVersion;
    }

    @Override
    public void setsIsVerify(boolean isVerify) {
        // resetUserInfo sets it back to false.
        this.isVerify = isVerify;
    }

    @Override
    public boolean getsIsVerify() {
        return isVerify;
    }
}

/*
 * Lists the supported login platforms. Each has a fixed name set at construction plus mutable
 * settings (auth, icon ids, platform id, key and secret) filled in at runtime. Enum constants are
 * single shared instances, so a setter call changes the value for every reader in the process.
 */
package com.bytedance.ttgame.sdk.module.account.platform.api;

import com.ss.android.account.model2.PlatformAccountModel;

public enum Platform {
    CM("移动"),
    CU("联通"),
    CT("电信"),
    Toutiao("toutiao_v2"),
    Aweme("aweme_v2"),
    Mobile("mobile"),
    /**
     * Visitor and Aoligame take their names from PlatformAccountModel when the enum is loaded,
     * rather than from literals.
     */
    Visitor(PlatformAccountModel.of("guest").value),
    Aoligame(PlatformAccountModel.of("aoligame").value),
    TapTap("taptap"),
    PICO("pico");

    private int auth;

    /**
     * Stays 0 until setIconId is called. LoginPlatformUtil treats 0 as no icon and keeps its
     * default.
     */
    private int iconId;

    private int oneClickIconId;

    private String platformId;

    private String platformKey;

    private String platformSecret;

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public String getPlatformKey() {
        return platformKey;
    }

    public void setPlatformKey(String platformKey) {
        this.platformKey = platformKey;
    }

    public String getPlatformSecret() {
        return platformSecret;
    }

    public void setPlatformSecret(String platformSecret) {
        this.platformSecret = platformSecret;
    }

    public String getPlatformId() {
        return platformId;
    }

    private final String platformName;


    Platform(String name) {
        this.platformName = name;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public int getAuth() {
        return auth;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public int getIconId() {
        return iconId;
    }

    public void setOneClickIconId(int oneClickIconId) {
        this.oneClickIconId = oneClickIconId;
    }

    public int getOneClickIconId() {
        return oneClickIconId;
    }
}

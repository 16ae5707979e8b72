// Stand-in for the Bilibili dynamic share SDK (not served; a share service of the Bilibili app):
// the sharing game's version, SDK token and role.
package com.bilibili.bplus.followingshare.api.entity;

public class AppInfo {
    public final String version;
    public final String sdkToken;
    public final String roleId;

    public AppInfo(String version, String sdkToken, String roleId) {
        this.version = version;
        this.sdkToken = sdkToken;
        this.roleId = roleId;
    }
}

/*
 * Public mutable fields for one role entry. osType names its system, and isCurrentLogin marks the
 * entry logged in now.
 */
package com.bytedance.ttgame.rocketapi.account.pojo;

/**
 * 同一账号在某个系统上的角色。
 */
public class OSAccountInfo {
    public OSType osType;
    public String sdkOpenId;
    public boolean isCurrentLogin;
    public String roleId;
    public String roleName;
    public String roleLevel;
    public String roleAvatar;
    public String serverId;
    public String serverName;
}

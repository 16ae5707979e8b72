/*
 * Immutable role record built through the nested Builder. Each setter stores one string and
 * returns the builder, so calls chain. build then copies all four values into a new CpUploadInfo.
 * build checks nothing, so any field never set stays null.
 */
package com.bytedance.ttgame.rocketapi.account;

/**
 * 游戏上报的角色信息（创角、升级、进入游戏、退出）。
 */
public class CpUploadInfo {
    private final String roleId;
    private final String zoneId;
    private final String roleName;
    private final String roleLevel;

    private CpUploadInfo(Builder builder) {
        roleId = builder.roleId;
        zoneId = builder.zoneId;
        roleName = builder.roleName;
        roleLevel = builder.roleLevel;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getZoneId() {
        return zoneId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public static class Builder {
        private String roleId;
        private String zoneId;
        private String roleName;
        private String roleLevel;

        /**
         * Setter names differ in case from the getters, for example setRoleid stores the value
         * that getRoleId returns.
         */
        public Builder setRoleid(String roleId) {
            this.roleId = roleId;
            return this;
        }

        public Builder setZoneid(String zoneId) {
            this.zoneId = zoneId;
            return this;
        }

        public Builder setRolename(String roleName) {
            this.roleName = roleName;
            return this;
        }

        public Builder setRolelevel(String roleLevel) {
            this.roleLevel = roleLevel;
            return this;
        }

        /**
         * A builder can be reused: each build copies whatever its fields hold at that moment, and
         * CpUploadInfo objects built earlier keep the values they were given.
         */
        public CpUploadInfo build() {
            return new CpUploadInfo(this);
        }
    }
}

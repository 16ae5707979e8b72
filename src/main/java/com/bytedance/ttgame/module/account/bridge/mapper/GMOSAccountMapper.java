/*
 * Copies the player's accounts on other systems into plain public objects for the game side.
 * transform walks the source list in order and skips null entries. It never returns null: missing
 * input gives an empty list instead.
 */
package com.bytedance.ttgame.module.account.bridge.mapper;

import com.bytedance.ttgame.rocketapi.account.pojo.OSAccountData;
import com.bytedance.ttgame.rocketapi.account.pojo.OSAccountInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The game accounts of the same player on other systems, in the form the game side reads.
 */
public class GMOSAccountMapper {

    public static class GMOSAccount {
        public int osType;
        public String sdkOpenId;
        public boolean isCurrentLogin;
        public String roleId;
        public String roleName;
        public String roleLevel;
        public String roleAvatar;
        public String serverId;
        public String serverName;
    }

    public static class GMOSAccounts {
        /**
         * Initialized here, so a result always has a list, even when it holds no accounts.
         */
        public List<GMOSAccount> accounts = new ArrayList<>();
    }

    public static GMOSAccounts transform(OSAccountData data) {
        GMOSAccounts result = new GMOSAccounts();
        // A null data object and a null list both give an empty GMOSAccounts rather than null.
        if (data == null || data.osAccountInfos == null) {
            return result;
        }
        for (OSAccountInfo info : data.osAccountInfos) {
            if (info == null) {
                continue;
            }
            GMOSAccount account = new GMOSAccount();
            // The number sent is the enum constant's ordinal, so it depends on the order in which
            // the enum declares its constants; the first constant gives 0. Reordering that enum
            // changes what the game reads. A missing type is sent as -1.
            account.osType = info.osType == null ? -1 : info.osType.ordinal();
            account.sdkOpenId = info.sdkOpenId;
            account.isCurrentLogin = info.isCurrentLogin;
            account.roleId = info.roleId;
            account.roleName = info.roleName;
            account.roleLevel = info.roleLevel;
            account.roleAvatar = info.roleAvatar;
            account.serverId = info.serverId;
            account.serverName = info.serverName;
            result.accounts.add(account);
        }
        return result;
    }
}

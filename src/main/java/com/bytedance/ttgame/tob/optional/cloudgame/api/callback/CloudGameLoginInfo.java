/*
 * Pairs a game user id with a login code. The constructor logs the user id at info level through
 * ALogger before storing both values. The login code is not logged there, but toString includes
 * it.
 */
package com.bytedance.ttgame.tob.optional.cloudgame.api.callback;

import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CloudGameLoginInfo {
    private static final String TAG = "CloudGameLoginInfo";
    public static ChangeQuickRedirect changeQuickRedirect;
    private String gameUserId;
    private String loginCode;

    public CloudGameLoginInfo(String gameUserId, String loginCode) {
        // Runs on every construction, so each new instance writes one log line containing the user
        // id.
        ALogger.i(TAG, "CloudGameLoginInfo gameUserId=" + gameUserId);
        this.gameUserId = gameUserId;
        this.loginCode = loginCode;
    }

    public String getGameUserId() {
        return gameUserId;
    }

    /**
     * Changes the id without logging; only the constructor logs.
     */
    public void setGameUserId(String gameUserId) {
        this.gameUserId = gameUserId;
    }

    public String getLoginCode() {
        return loginCode;
    }

    public void setLoginCode(String loginCode) {
        this.loginCode = loginCode;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c50697d7a2d97d8e5c10f10222b2cf06");
        if (result != null) {
            return (String) result.result;
        }
        // Unlike the other beans, the values print without quotes, so a null field and the string
        // "null" look the same in the output.
        return "CloudGameLoginInfo " +
                "gameUserId=" + gameUserId +
                ", loginCode=" + loginCode;
    }
}

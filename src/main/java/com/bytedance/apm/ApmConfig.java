/*
 * Mutable settings object for the APM layer. Almost every field is set and read back unchanged
 * through a plain setter and getter, with no validation, so unset ints read 0 and unset references
 * read null. Only getUserId and getSessionId2 have no backing field: each reads ApmContext's
 * current user session at call time, so its value follows whichever session is active when asked.
 * Each of those two first passes its arguments to PatchProxy.proxy with the class's
 * changeQuickRedirect. When that returns a non-null result, its value is returned instead of
 * running the rest of the body.
 */
package com.bytedance.apm;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

import org.json.JSONObject;

/**
 * 配置
 */
public class ApmConfig {
    /**
     * Static hook passed to each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private int appId;
    private String channel;
    private String deviceId;
    private String region;
    private String appName;
    private int versionCode;
    private int maxCacheSize; //缓存大小
    private int reportInterval; //上报间隔
    private String processName; //进程名
    private String buildTag;
    /**
     * extraParams, header and customParams are kept by reference, not copied, so a caller that
     * changes the object after calling set also changes what get returns.
     */
    private Map<String, String> extraParams;

    private JSONObject header;
    private JSONObject customParams;

    public ApmConfig() {

    }

    /**
     * @return 获得当前应用的 app id
     */
    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * 获取用户 userId
     *
     * @return userId
     */
    public long getUserId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "84fa7d38f3e842a2f909a47565ff499c");
        if (result != null) {
            return ((Long) result.result).longValue();
        }
        // With no active session the result is 0L, the same value a session whose uid is 0 would
        // give.
        if (ApmContext.getUserSession() != null) {
            return ApmContext.getUserSession().getUid();
        }
        return 0L;
    }

    public String getSessionId2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "99b19351835787de132f5be357396967");
        if (result != null) {
            return (String) result.result;
        }
        // Returns null rather than an empty string when no session is active.
        if (ApmContext.getUserSession() != null) {
            return ApmContext.getUserSession().getSessionId();
        }
        return null;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getReportInterval() {
        return reportInterval;
    }

    public void setReportInterval(int reportInterval) {
        this.reportInterval = reportInterval;
    }

    public int getMaxCacheSize() {
        return maxCacheSize;
    }

    public void setMaxCacheSize(int maxCacheSize) {
        this.maxCacheSize = maxCacheSize;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public String getBuildTag() {
        return buildTag;
    }

    public void setBuildTag(String buildTag) {
        this.buildTag = buildTag;
    }

    public JSONObject getHeader() {
        return header;
    }

    public void setHeader(JSONObject header) {
        this.header = header;
    }

    public JSONObject getCustomParams() {
        return customParams;
    }

    public void setCustomParams(JSONObject customParams) {
        this.customParams = customParams;
    }

    public Map<String, String> getExtraParams() {
        return extraParams;
    }

    public void setExtraParams(Map<String, String> extraParams) {
        this.extraParams = extraParams;
    }
}

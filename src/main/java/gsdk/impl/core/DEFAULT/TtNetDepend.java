/*
 * Implements the network kernel's dependency interface from the SDK's own state: kernel settings
 * live in a private ttnet_depend preferences file, the app id and privacy flag come from the SDK
 * config, kernel events go out through the main internal service's log and monitor logs through
 * MonitorManager. Several hooks are empty or return empty maps, lists or null.
 */
package gsdk.impl.core.DEFAULT;

import android.content.Context;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.core.monitor.MonitorManager;
import com.bytedance.ttgame.framework.module.util.SpUtil;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;
import com.bytedance.ttnet.ITTNetDepend;
import com.ss.android.common.applog.AppLog;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * What the SDK tells the network kernel about itself (TTNetInit.setTTNetDepend): its context and
 * app id, its hosts, where the kernel's settings are kept, and where its events and monitor logs
 * go.
 */
public class TtNetDepend implements ITTNetDepend {

    private static final String SP_NAME = "ttnet_depend";

    /**
     * Falls back to a fresh default config so callers never see null before the SDK config loads.
     */
    private static SdkConfig config() {
        SdkConfig config = SdkCoreData.getInstance().getConfig();
        return config != null ? config : new SdkConfig();
    }

    @Override
    public void onShareCookieConfigUpdated(String config) {
    }

    @Override
    public String getProviderString(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    @Override
    public int getProviderInt(Context context, String key, int defaultValue) {
        // Reads the same file saveMapToProvider writes; getInt throws ClassCastException if the
        // key was saved as a string.
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    @Override
    public Context getContext() {
        return SdkCoreData.appContext;
    }

    @Override
    public int getAppId() {
        try {
            // A missing or non-numeric app id yields 0; "1234" parses to 1234, but "12a" gives 0.
            return Integer.parseInt(config().appId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public String getHostSuffix() {
        return ".gamesdk.example";
    }

    @Override
    public String getApiIHostPrefix() {
        return "gsdk";
    }

    @Override
    public int checkHttpRequestException(Throwable e, String[] remoteIp) {
        // Any throwable is reported as 1 and none as 0; the remote ip is not inspected.
        return e == null ? 0 : 1;
    }

    @Override
    public String getCdnHostSuffix() {
        return getHostSuffix();
    }

    @Override
    public String[] getConfigServers() {
        return new String[]{ChannelConstants.GSDK_SERVER_URL};
    }

    @Override
    public void onAppConfigUpdated(Context context, JSONObject config) {
        AppLog.onNetConfigUpdate(config, true);
    }

    @Override
    public ArrayList<String> getCookieFlushPathList() {
        return new ArrayList<>();
    }

    @Override
    public String getShareCookieMainDomain() {
        // Drops the leading dot, so the cookie domain is gamesdk.example.
        return getHostSuffix().substring(1);
    }

    @Override
    public boolean isCronetPluginInstalled() {
        return SdkCoreData.getInstance().isEnableCronet();
    }

    @Override
    public void saveMapToProvider(Context context, Map<String, ?> map) {
        android.content.SharedPreferences.Editor editor = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            // Integers are stored as ints so getProviderInt can read them back; everything else,
            // longs and booleans included, becomes its string form, and null becomes the text
            // null.
            if (entry.getValue() instanceof Integer) {
                editor.putInt(entry.getKey(), (Integer) entry.getValue());
            } else {
                editor.putString(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        // apply writes to disk asynchronously, but reads right after already see the new values in
        // memory.
        editor.apply();
    }

    @Override
    public void mobOnEvent(Context context, String eventName, String labelName, JSONObject extra) {
        IMainInternalService service = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        if (service != null) {
            // The label is put into the caller's own extra object, which is changed in place.
            JSONObject params = extra == null ? new JSONObject() : extra;
            try {
                params.put("label", labelName);
            } catch (Exception ignored) {
            }
            service.sendLog(eventName, params);
        }
    }

    @Override
    public void monitorLogSend(String type, JSONObject log) {
        MonitorManager.monitorCommonLog(type, log);
    }

    /** The kernel's own GET: not used here, the plain HTTP client fetches everything. */
    @Override
    public String executeGet(int maxLength, String url) {
        return null;
    }

    @Override
    public void onNetConfigUpdate(JSONObject config, boolean localData) {
        // Passes the opposite of localData, while onAppConfigUpdated always passes true.
        AppLog.onNetConfigUpdate(config, !localData);
    }

    /** Whether the kernel may call the SDK's private APIs: only once the user agreed to the privacy policy. */
    @Override
    public boolean isPrivateApiAccessEnabled() {
        // Access is also allowed when the config is not marked private, whatever the agreement
        // flag says; only a private config with no stored agreement denies it.
        return SpUtil.getSharedPreferences("policy_agree", SdkCoreData.appContext, false) || !config().isPrivate;
    }

    @Override
    public Map<String, String> getHostReverseMap() {
        return new HashMap<>();
    }

    @Override
    public Map<String, String> getTTNetServiceDomainMap() {
        return Collections.emptyMap();
    }

    @Override
    public void onColdStartFinish() {
    }
}

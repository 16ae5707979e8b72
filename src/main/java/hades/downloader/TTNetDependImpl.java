/*
 * Answers TTNet's depend callbacks for the downloader with fixed or empty values. The exceptions
 * are the context and app id, which come from its constructor and the DownloaderDepend. Cookie,
 * config update, event and monitoring callbacks do nothing, and the config server list is empty.
 * The service domain map sends the httpdns, netlog and boe services to the loopback host.
 * TTNetBootstrap passes an instance to TTNetInit.setTTNetDepend before starting TTNet.
 */
package hades.downloader;

import android.content.Context;

import com.bytedance.hades.downloader.api.DownloaderDepend;
import com.bytedance.ttnet.ITTNetDepend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TTNetDependImpl implements ITTNetDepend {
    public Context context;
    public DownloaderDepend depend;

    public TTNetDependImpl(Context context, DownloaderDepend depend) {
        // The context is stored as given and returned unchanged by getContext.
        this.context = context;
        this.depend = depend;
    }

    @Override
    public void onShareCookieConfigUpdated(String s) {

    }

    @Override
    public String getProviderString(Context context, String s, String s1) {
        return "";
    }

    @Override
    public int getProviderInt(Context context, String s, int i) {
        return 0;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public int getAppId() {
        // The depend gives the id as a string, which is parsed here: "42" gives 42, while a null,
        // non-numeric or out-of-int-range value makes parseInt throw and 0 is returned.
        try {
            return Integer.parseInt(depend.getAppId());
        } catch (Throwable e) {
        }
        return 0;
    }

    @Override
    public String getHostSuffix() {
        return "";
    }

    @Override
    public String getApiIHostPrefix() {
        return "";
    }

    @Override
    public int checkHttpRequestException(Throwable e, String[] strings) {
        return 0;
    }

    @Override
    public String getCdnHostSuffix() {
        return null;
    }

    @Override
    public String[] getConfigServers() {
        return new String[0];
    }

    @Override
    public void onAppConfigUpdated(Context context, JSONObject jsonObject) {

    }

    @Override
    public ArrayList<String> getCookieFlushPathList() {
        return null;
    }

    @Override
    public String getShareCookieMainDomain() {
        return "";
    }

    @Override
    public boolean isCronetPluginInstalled() {
        // Reports the Cronet plugin as present, which matches TTNetBootstrap forcing Cronet on
        // from Lollipop.
        return true;
    }

    @Override
    public void saveMapToProvider(Context context, Map<String, ?> map) {
    }

    @Override
    public void mobOnEvent(Context context, String tag, String s1, JSONObject jsonObject) {
    }

    @Override
    public void monitorLogSend(String type, JSONObject jsonObject) {
    }

    @Override
    public String executeGet(int i, String s) {
        return "";
    }

    @Override
    public void onNetConfigUpdate(JSONObject jsonObject, boolean b) {
    }

    @Override
    public boolean isPrivateApiAccessEnabled() {
        return true;
    }

    @Override
    public Map<String, String> getHostReverseMap() {
        return null;
    }

    @Override
    public Map<String, String> getTTNetServiceDomainMap() {
        // A new map is built on each call, so a caller that changes it does not affect later
        // calls.
        HashMap<String, String> map = new HashMap<>();
        map.put("httpdns", "127.0.0.1");
        map.put("netlog", "127.0.0.1");
        map.put("boe", "127.0.0.1");
        return map;
    }

    @Override
    public void onColdStartFinish() {

    }
}

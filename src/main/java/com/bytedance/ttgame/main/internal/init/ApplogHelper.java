/*
 * Implements ITeaAgent by forwarding each call to a static method of TeaAgent, AppLog, NetUtil or
 * d. Every method except fetchAppLogOpenUdid first passes its arguments to PatchProxy.proxy with
 * the shared changeQuickRedirect. A non-null PatchProxyResult means a patch handled the call, and
 * its result, cast for value-returning methods, is returned instead of running the forwarding
 * call. The class keeps no state of its own beyond that redirect field.
 */
package com.bytedance.ttgame.main.internal.init;

import android.content.Context;

import com.bytedance.reader_apk.d;
import com.bytedance.ttgame.core.applog.ITeaAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.applog.NetUtil;
import com.ss.android.common.applog.TeaAgent;

import java.util.Map;

import org.json.JSONObject;

public class ApplogHelper implements ITeaAgent {
    /**
     * Every PatchProxy.proxy call in this class reads this field to decide whether a patch
     * replaces the method body; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getServerDeviceId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "07dbe5d5777f0788b0fb1ffa485f5b74");
        if (result != null) {
            return (String) result.result;
        }
        return TeaAgent.getServerDeviceId();
    }

    @Override
    public String getInstallId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "aed9587fd1f8e8d4a8423daacae95a83");
        if (result != null) {
            return (String) result.result;
        }
        return TeaAgent.getInstallId();
    }

    @Override
    public void getSSIDs(Map<String, String> ssidMap) {
        // Void methods use only whether the proxy result is null: non-null means the patch already
        // did the work, so the SSID map is left for the patch to fill.
        if (PatchProxy.proxy(new Object[]{ssidMap}, this, changeQuickRedirect, false,
                "a1dd13f769136267ab92e622f264bef2") != null) {
            return;
        }
        TeaAgent.getSSIDs(ssidMap);
    }

    @Override
    public void tryWaitDeviceInit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "534f4d6fa8593d471b277add60e6e140") != null) {
            return;
        }
        TeaAgent.tryWaitDeviceInit();
    }

    @Override
    public String addCommonParams(String urlString, boolean ignoreSensitive) {
        // The boolean is boxed as a Byte of 1 or 0 for the proxy argument array; isRuntime and
        // putDid below use the same encoding.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{urlString, new Byte(ignoreSensitive ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, "86aba612fef9b129ce8eec9c66195601");
        if (result != null) {
            return (String) result.result;
        }
        return AppLog.addCommonParams(urlString, ignoreSensitive);
    }

    @Override
    public String getPangoLinkChannel(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false,
                "6e524769309f1a37f83b6a850618a6a6");
        if (result != null) {
            return (String) result.result;
        }
        return d.a(context);
    }

    @Override
    public void onNetConfigUpdate(JSONObject data, boolean isRuntime) {
        if (PatchProxy.proxy(new Object[]{data, new Byte(isRuntime ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, "5286638ee4dfacd508978d8a49994452") != null) {
            return;
        }
        AppLog.onNetConfigUpdate(data, isRuntime);
    }

    @Override
    public String getUserId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "2095cec9da2762eade57948537230526");
        if (result != null) {
            return (String) result.result;
        }
        return AppLog.getUserId();
    }

    @Override
    public void putCommonParams(Map<String, String> params, boolean putDid) {
        if (PatchProxy.proxy(new Object[]{params, new Byte(putDid ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, "0be2768fbc1527f94faf7c0d77665cb1") != null) {
            return;
        }
        NetUtil.putCommonParams(params, putDid);
    }

    @Override
    public String fetchAppLogOpenUdid() {
        // Returns this fixed literal on every call, with no patch check and no AppLog lookup.
        return "openudid";
    }
}

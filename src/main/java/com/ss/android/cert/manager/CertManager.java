/*
 * Central singleton of the cert module. Creating it loads monitor and network adapters by class
 * name through reflection and installs a DeviceHardwareProxy as the compliance ability;
 * setComplianceEnabled(true) later swaps in a reflected compliance adapter. Two registrations
 * drive the rest: a CertProvider, whose interceptors are collected and which the strategy,
 * decision and verify calls require, and a CertApi such as AliyunCertifier, which registers itself
 * when constructed and receives sendCompliance and getCertToken. When the needed one is missing, a
 * call reports an error result on its callback, or getCertToken returns null.
 */
package com.ss.android.cert.manager;

import android.app.Activity;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.cert.manager.ablity.ErrorReporter;
import com.ss.android.cert.manager.ablity.HardwareAbility;
import com.ss.android.cert.manager.ablity.HttpClient;
import com.ss.android.cert.manager.ablity.JsonInterceptor;
import com.ss.android.cert.manager.ablity.MonitorAbility;
import com.ss.android.cert.manager.ablity.ParamsInterceptor;
import com.ss.android.cert.manager.ablity.PermissionResultHandler;
import com.ss.android.cert.manager.api.CertApi;
import com.ss.android.cert.manager.api.CertProvider;
import com.ss.android.cert.manager.callback.ModelCallback;
import com.ss.android.cert.manager.callback.NetCallback;
import com.ss.android.cert.manager.constants.CertConstants2.CertErrorCode;
import com.ss.android.cert.manager.model.AuthResult;
import com.ss.android.cert.manager.utils.event.EventTracker;
import com.ss.android.cert.manager.utils.net.NetResult;
import com.ss.android.cert.manager.utils.net.RequestSender;
import com.ss.android.cert.manager.bpea.DeviceHardwareProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cert鉴权入口：加载适配器、请求策略与决策、调用鉴权
 */
public class CertManager {

    public static ChangeQuickRedirect redirect;
    /**
     * Adapter classes are named as strings, so the module compiles without them; if a class is
     * absent, initAdapters prints the exception and leaves the field null.
     */
    private static final String MONITOR_ADAPTER_CLASS = "com.ss.android.bytedcert.adapter.monitor.CertMonitorAdapter";
    private static final String NET_ADAPTER_CLASS = "com.ss.android.bytedcert.adapter.network.NetWorkAdapter";
    private static final String COMPLIANCE_ADAPTER_CLASS = "com.ss.android.bytedcert.adapter.bpea.CertComplianceAdapter";

    private static CertManager instance;
    private MonitorAbility monitor;
    private HttpClient network;
    /**
     * Holds a DeviceHardwareProxy after construction; setCompliance can later store any value,
     * including null.
     */
    private HardwareAbility compliance;

    private CertApi certApi;
    public CertProvider certProvider;

    /**
     * Each non-null provider passed to setCertProvider appends its two interceptors, and nothing
     * in this class removes them, so a second provider adds a second set next to the first.
     */
    private final List<ParamsInterceptor> headerInterceptors = new ArrayList<>();
    private final List<JsonInterceptor> jsonInterceptors = new ArrayList<>();

    private ErrorReporter errorReporter;
    private PermissionResultHandler permissionHandler;

    /**
     * Adapters load first; setComplianceEnabled(false) then installs the DeviceHardwareProxy
     * default.
     */
    private CertManager() {
        initAdapters();
        setComplianceEnabled(false);
    }

    public static CertManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, redirect, true,
                "5695eb0acdf2d3e0ac08fb63cfb91e6c");
        if (result != null) {
            return (CertManager) result.result;
        }
        // EventTracker.init runs only once, inside the lock, right after the first instance is
        // built.
        if (instance == null) {
            synchronized (CertManager.class) {
                if (instance == null) {
                    instance = new CertManager();
                    EventTracker.init();
                }
            }
        }
        return instance;
    }

    private void initAdapters() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, "1c6183a54451bc7a5bade2b1d46632bf") != null) {
            return;
        }
        // Each adapter has its own try block, so a failure loading the monitor does not stop the
        // network adapter from loading.
        try {
            Class<?> clazz = Class.forName(MONITOR_ADAPTER_CLASS);
            Object object = clazz.newInstance();
            // An object of the wrong type is ignored, leaving the field unchanged.
            if (object instanceof MonitorAbility) {
                monitor = (MonitorAbility) object;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Class<?> clazz = Class.forName(NET_ADAPTER_CLASS);
            Object object = clazz.newInstance();
            if (object instanceof HttpClient) {
                network = (HttpClient) object;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setComplianceEnabled(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, redirect, false,
                "fac725280546ee66959f38a45809d449") != null) {
            return;
        }
        if (enable) {
            // Reflection runs only when the field is null or still the proxy, so a custom
            // HardwareAbility from setCompliance is kept; if loading fails, the proxy or null
            // stays in place.
            if (compliance == null || compliance instanceof DeviceHardwareProxy) {
                try {
                    Class<?> clazz = Class.forName(COMPLIANCE_ADAPTER_CLASS);
                    Object object = clazz.newInstance();
                    if (object instanceof HardwareAbility) {
                        compliance = (HardwareAbility) object;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Disabling replaces any other ability, a custom one included, with a new
            // DeviceHardwareProxy, but keeps an existing proxy; enable then disable goes proxy,
            // adapter, new proxy.
            if (!(compliance instanceof DeviceHardwareProxy)) {
                compliance = new DeviceHardwareProxy();
            }
        }
    }

    public void setCompliance(HardwareAbility compliance) {
        this.compliance = compliance;
    }

    public HttpClient getNetwork() {
        return network;
    }

    public HardwareAbility getCompliance() {
        return compliance;
    }

    public void setMonitor(MonitorAbility monitor) {
        this.monitor = monitor;
    }

    public MonitorAbility getMonitor() {
        return monitor;
    }

    public ErrorReporter getErrorReporter() {
        return errorReporter;
    }

    public void setErrorReporter(ErrorReporter errorReporter) {
        this.errorReporter = errorReporter;
    }

    public void setCertApi(CertApi certApi) {
        this.certApi = certApi;
    }

    private boolean hasCertApi() {
        return certApi != null;
    }

    public void setCertProvider(CertProvider certProvider) {
        if (PatchProxy.proxy(new Object[]{certProvider}, this, redirect, false,
                "156c586f5929ec9319c7d07da6463656") != null) {
            return;
        }
        this.certProvider = certProvider;
        // A null provider clears certProvider but leaves the interceptors of earlier providers in
        // the lists.
        if (certProvider != null) {
            headerInterceptors.add(certProvider.getHeaderInterceptor());
            jsonInterceptors.add(certProvider.getJsonInterceptor());
        }
    }

    private boolean hasCertProvider() {
        return certProvider != null;
    }

    /**
     * Returns the live list, so later additions by setCertProvider show up in it.
     */
    public List<ParamsInterceptor> getHeaderInterceptors() {
        return headerInterceptors;
    }

    public List<JsonInterceptor> getJsonInterceptors() {
        return jsonInterceptors;
    }

    public void fetchStrategy(String enterFrom, final NetCallback callback) {
        if (PatchProxy.proxy(new Object[]{enterFrom, callback}, this, redirect, false,
                "3e81402aa3447ec747a29c786b08f969") != null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("enter_from", enterFrom);
        // Only a successful response whose data has strategy equal to 1, with a provider
        // registered, is passed on as success with the raw data; strategy 0, a failed request or a
        // missing provider all become REQUEST_FAILED.
        RequestSender.requestPrimary(params, result -> {
            if (PatchProxy.proxy(new Object[]{callback, result}, this, redirect, false,
                    "c11ebd933f4e577acf5a4f59f7216291") != null) {
                return;
            }
            if (result.success && result.data != null && result.data.optInt("strategy") == 1 && hasCertProvider()) {
                callback.onNetResult(new NetResult(true, result.data));
            } else {
                callback.onNetResult(new NetResult(CertErrorCode.REQUEST_FAILED));
            }
        });
    }

    public void fetchDecision(Map<String, String> params, final NetCallback callback) {
        if (PatchProxy.proxy(new Object[]{params, callback}, this, redirect, false,
                "c6cdb5f5733e90c39fa4e45b563fc3e0") != null) {
            return;
        }
        RequestSender.requestSecondary(params, result -> {
            if (PatchProxy.proxy(new Object[]{callback, result}, this, redirect, false,
                    "5301ce086a5a4c83952cdb0ef443c163") != null) {
                return;
            }
            try {
                if (result.success && result.data != null && hasCertProvider()) {
                    // decision_result holds a JSON string that is parsed into its own object; a
                    // value that does not parse as a JSON object lands in the catch below as
                    // REQUEST_FAILED.
                    JSONObject decision = new JSONObject(result.data.optString("decision_result"));
                    callback.onNetResult(new NetResult(true, decision));
                } else {
                    callback.onNetResult(new NetResult(CertErrorCode.REQUEST_FAILED));
                }
            } catch (JSONException e) {
                callback.onNetResult(new NetResult(CertErrorCode.REQUEST_FAILED));
            }
        });
    }

    public void verifyIdentity(Activity activity, Map<String, String> decision, ModelCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, decision, callback}, this, redirect, false,
                "1e269e60d7076fdce4a12ac79b670b21") != null) {
            return;
        }
        // The decision map goes to the provider unchanged; without a provider the callback gets
        // PROVIDER_MISSING at once.
        if (hasCertProvider()) {
            certProvider.verify(activity, decision, callback);
        } else {
            callback.onModelResult(new AuthResult(CertErrorCode.PROVIDER_MISSING));
        }
    }

    public void verifyIdentityAlt(Activity activity, Map<String, String> decision, ModelCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, decision, callback}, this, redirect, false,
                "c4b0dcf26ba08d6ba660dd4e3f6ab7c4") != null) {
            return;
        }
        // Same rule as verifyIdentity, routed to the provider's alternate verify entry.
        if (hasCertProvider()) {
            certProvider.verifyAlt(activity, decision, callback);
        } else {
            callback.onModelResult(new AuthResult(CertErrorCode.PROVIDER_MISSING));
        }
    }

    public boolean sendCompliance(Map<String, String> params, NetCallback callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params, callback}, this, redirect, false,
                "30ff94f2abdf8ece571a1d2ab89f8d49");
        if (result != null) {
            return (Boolean) result.result;
        }
        // True means only that the request was handed to the CertApi; the outcome arrives later
        // through the callback.
        if (hasCertApi()) {
            certApi.uploadParams(params, callback);
            return true;
        } else {
            callback.onNetResult(new NetResult(CertErrorCode.PROVIDER_MISSING));
            return false;
        }
    }

    public String getCertToken(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, redirect, false,
                "241848f90201e5df24caf439c962e662");
        if (result != null) {
            return (String) result.result;
        }
        if (hasCertApi()) {
            return certApi.getToken(context);
        }
        // Null when no CertApi is registered.
        return null;
    }

    /**
     * Static because the config is kept in CertConfigHolder, not in this instance, so it can be
     * set without creating the manager.
     */
    public static void setConfig(CertConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, null, redirect, true, "fab4f6894adb76c3e1895256f9c7d0f9") != null) {
            return;
        }
        CertConfigHolder.getInstance().setConfig(config);
    }

    public PermissionResultHandler getPermissionHandler() {
        return permissionHandler;
    }

    public void setPermissionHandler(PermissionResultHandler permissionHandler) {
        this.permissionHandler = permissionHandler;
    }

}

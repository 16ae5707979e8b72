package com.bytedance.ttgame.channel;

import android.app.Activity;
import android.content.Context;
import com.bytedance.ttgame.core.init.ConfigParserCommon;
import com.bytedance.ttgame.core.monitor.MonitorManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.event.IEventService;
import com.bytedance.ttgame.main.internal.CoreDataModel;
import com.bytedance.ttgame.main.internal.init.SubProcessTrimmer;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.rocketapi.IRocketCnApi;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.IAccountService;
import com.bytedance.ttgame.rocketapi.account.IExitCallback;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONObject;

/**
 * Implements IRocketCnApi by forwarding each call to an SDK service. Every method body is
 * bracketed by onApiEnter and onApiExit calls that carry the same module, interface, class,
 * method, parameter-type and return-type strings. If a signature changes, those strings must
 * change with it.
 */
public class BaseCnChannel implements IRocketCnApi {

    /**
     * The Robust patch proxy reads this field. When no patch is installed for a method, the proxy
     * returns null and the method body below runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected ConfigParserCommon.Config config;
    protected IGLogService iGLogService;
    private IAccountService accountService;
    private Context mContext;

    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    @Override
    public void onEvent(String event, JSONObject params) {
        // A non-null result means a patch has already handled the call. The method then returns
        // before onApiEnter, so patched calls are never reported to the API monitor. The string
        // argument identifies the method to the patch and must stay unique per method.
        if (PatchProxy.proxy(new Object[]{event, params}, this, changeQuickRedirect, false, "55e796bdde1d69da9cec820d954d0760") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "onEvent", new String[]{"java.lang.String", "org.json.JSONObject"}, "void");
        final IEventService eventService = ModuleManager.INSTANCE.getService(IEventService.class);
        // With no event service registered, the event is dropped. An error is logged only when a
        // log service is also present. Otherwise the event is lost without any trace.
        if (eventService != null) {
            eventService.onEvent(event, params);
        } else if (iGLogService != null) {
            iGLogService.e("EventService", "eventService must not be  null, please check it");
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "onEvent", new String[]{"java.lang.String", "org.json.JSONObject"}, "void");
    }

    @Override
    public void monitorEvent(String eventName, JSONObject metricJson,
                             JSONObject categoryJson, JSONObject extraJson) {
        if (PatchProxy.proxy(new Object[]{eventName, metricJson, categoryJson, extraJson}, this, changeQuickRedirect, false, "7a520d67ee9d756265e5acb8903d096d") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "monitorEvent", new String[]{"java.lang.String", "org.json.JSONObject", "org.json.JSONObject", "org.json.JSONObject"}, "void");
        // Unlike sdkMonitorEvent, this call adds no app_id and catches nothing, so an exception
        // here also skips onApiExit.
        MonitorManager.INSTANCE.monitorEvent(eventName, metricJson, categoryJson, extraJson);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "monitorEvent", new String[]{"java.lang.String", "org.json.JSONObject", "org.json.JSONObject", "org.json.JSONObject"}, "void");
    }

    @Override
    public void sdkMonitorEvent(String eventName, JSONObject metricJson, JSONObject categoryJson, JSONObject extraJson) {
        if (PatchProxy.proxy(new Object[]{eventName, metricJson, categoryJson, extraJson}, this, changeQuickRedirect, false, "5c9eb5f7ef4b08e6afc4afc003ab9213") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "sdkMonitorEvent", new String[]{"java.lang.String", "org.json.JSONObject", "org.json.JSONObject", "org.json.JSONObject"}, "void");
        try {
            // This writes app_id into the caller's own metricJson object, so the caller sees the
            // added key afterwards. A null metricJson is passed on unchanged.
            if (metricJson != null) {
                metricJson.put("app_id", config.sdkConfig.appId);
            }
            ModuleManager.INSTANCE.getService(ISdkMonitorLogService.class).monitorEvent(eventName, metricJson, categoryJson, extraJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "sdkMonitorEvent", new String[]{"java.lang.String", "org.json.JSONObject", "org.json.JSONObject", "org.json.JSONObject"}, "void");
    }

    @Override
    public CoreDataModel getCoreData() {
        // The patch must supply a CoreDataModel as its result, because the cast is unchecked here.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c55757573b7a27bf501f86c56e70d785");
        if (result != null) {
            return (CoreDataModel) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getCoreData", new String[]{}, "com.bytedance.ttgame.main.internal.CoreDataModel");
        // A new model is built on each call from config.sdkConfig, so config must be set first.
        // The config field splashInterval is exposed as splashLength.
        CoreDataModel coreDataModel = new CoreDataModel();
        coreDataModel.mainActivityName = (config.sdkConfig).mainActivityName;
        coreDataModel.launchActivityName = (config.sdkConfig).launchActivityName;
        coreDataModel.hasSplash = (config.sdkConfig).hasSplash;
        coreDataModel.splashLength = (config.sdkConfig).splashInterval;
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getCoreData", new String[]{}, "com.bytedance.ttgame.main.internal.CoreDataModel");
        return coreDataModel;
    }

    @Override
    public boolean isLogin() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f8b75c7f7b02c342043e9328c6d8fb33");
        if (result != null) {
            // Unboxing a patch result that is null or not a Boolean throws here.
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isLogin", new String[]{}, "boolean");
        // The result is held in a local so that onApiExit can be reported before the value is
        // returned.
        final boolean isLogin = accountService.isLogin();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isLogin", new String[]{}, "boolean");
        return isLogin;
    }

    @Override
    public void login(Activity activity, IAccountCallback<UserInfoResult> callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "9ecffc02fb2236cbea0f4ce5a76bb354") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "login", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        // Forwards directly to the account service. The callback goes along unchanged and receives
        // the login outcome from that service.
        accountService.login(activity,callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "login", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
    }

    @Override
    public void cloudGameLogin(Activity activity, IAccountCallback<UserInfoResult> callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "20978c24bdf6657692d90621ac6af219") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "cloudGameLogin", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.cloudGameLogin(activity, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "cloudGameLogin", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
    }

    @Override
    public boolean isCloudRuntime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d21f0b970258ff826cbe7061a9720530");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isCloudRuntime", new String[]{}, "boolean");
        boolean isEnable =  accountService.isCloudRuntime();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isCloudRuntime", new String[]{}, "boolean");
        return isEnable;
    }

    @Override
    public void logout(Activity activity, IAccountCallback<UserInfoResult> callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "5090691ee8f523f4aacbb717f5060b57") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "logout", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.logout(activity,callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "logout", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
    }

    @Override
    public void logoutAndSetTokenExpired(IAccountCallback<UserInfoResult> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, "44f8336803fae94d95dd2f2b2b79d8ce") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "logoutAndSetTokenExpired", new String[]{"com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        // This debug line is written under the "gsdk_init" tag, and only when a log service is
        // present.
        if(iGLogService != null) {
            iGLogService.d("gsdk_init", "logoutAndSetTokenExpired in baseCnChannel");
        }
        accountService.logoutAndSetTokenExpired(callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "logoutAndSetTokenExpired", new String[]{"com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
    }

    @Override
    public void enableSubProcessTrim(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "eb97cd96af767fb0867a85229aa98843") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "enableSubProcessTrim", new String[]{}, "void");
        // Enabling only flips the trimmer's state. Whether the current process is under trim is
        // checked separately through isUnderTrimSubProcess.
        SubProcessTrimmer.INSTANCE.enable();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "enableSubProcessTrim", new String[]{}, "void");
    }

    @Override
    public boolean isUnderTrimSubProcess(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d3ad79d0d852f49bd6c8c8a7a70e8ef4");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isUnderTrimSubProcess", new String[]{}, "boolean");
        // Without a context the check cannot run, so it reports false. onApiExit is called on this
        // early path as well, so every return is paired with the earlier onApiEnter.
        if(mContext == null) {
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isUnderTrimSubProcess", new String[]{}, "boolean");
            return false;
        }
        boolean isUnderTrimSubProcess = SubProcessTrimmer.INSTANCE.checkSubProcessFlowValid(mContext);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isUnderTrimSubProcess", new String[]{}, "boolean");
        return isUnderTrimSubProcess;
    }

    @Override
    public void exit(Context context, IExitCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, callback}, this, changeQuickRedirect, false, "bb0634f208137bc2adaa92c2fe149f96") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "exit", new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.account.IExitCallback"}, "void");
        // The exit flow and its callback are handled by the account service. This method adds only
        // the monitor bracketing around it.
        accountService.exit(context,callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "exit", new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.account.IExitCallback"}, "void");
    }
}

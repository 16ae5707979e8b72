/*
 * Static entry point for games. Each method first offers its arguments to the hot-patch proxy and
 * otherwise forwards to the GBCommonApi service fetched from ServiceManager. Startup has two
 * phases: onCreate, reached from the Application, calls the service's prepare once, only in the
 * main process and never in a process whose name ends in :nodex, then sets isExecuteOnCreate. init
 * refuses with error -2 until that flag is set. The remaining methods pass through queries for
 * channel, attribution, cloud state, URLs and other services.
 */
package com.bytedance.ttgame.tob.common.host.api;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ttgame.tob.common.host.api.callback.ApiCallback;
import com.bytedance.ttgame.tob.common.host.api.config.InitConfig2;
import com.bytedance.ttgame.tob.common.host.framework.util.ProcessUtils;
import com.bytedance.ttgame.tob.framework.service.annotation.IService;
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 类描述: GBCommon SDK对外入口。
 */
public class GBCommonSDK {

    /**
     * Process-name suffix that makes onCreate skip prepare.
     */
    private static final String NODEX_PROCESS_SUFFIX = ":nodex";

    /** Robust hot-patch redirect; a non-null proxy result replaces the method body. */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only after prepare has run and never reset; it blocks a second prepare and gates init.
     */
    private static boolean isExecuteOnCreate = false;
    /**
     * Application.attachBaseContext() 后调用
     */
    public static void onCreate(Context context) {
        // A non-null proxy result skips the whole body, including setting isExecuteOnCreate, so a
        // patch here also decides whether init is allowed.
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, "69648f9c819862cdbea94cabae26d0b5")
                != null) {
            return;
        }
        // Secondary processes return without preparing, so init in those processes reports -2.
        if (!ProcessUtils.isInMainProcess(context)) {
            return;
        }
        // Repeated calls in the same process prepare only once because of the flag.
        if (!isNoDexProcess(context) && !isExecuteOnCreate) {
            ServiceManager.getService(GBCommonApi.class).prepare(context);
            isExecuteOnCreate = true;
        }
    }

    /**
     * 初始化，须在onCreate(...)之后调用。
     * @param activity GameActivity
     * @param callback 初始化结果回调
     */
    public static void init(final Activity activity, final ApiCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, null, changeQuickRedirect, true,
                "8ce6151edabb4d8e1eeb8ed20caa09ac") != null) {
            return;
        }
        // Delegates with a null config; the three-argument method does the onCreate check.
        init(activity,callback,null);
    }

    public static void init(final Activity activity, final ApiCallback callback, InitConfig2 initConfig2) {
        if (PatchProxy.proxy(new Object[]{activity, callback, initConfig2}, null, changeQuickRedirect, true,
                "1bf737259820cddf0cf0a3ffabc2bcf3") != null) {
            return;
        }

        // Without a prior onCreate the service is never touched: the callback, if any, gets code
        // -2, and a null callback makes the refusal silent.
        if (!isExecuteOnCreate) {
            if (callback != null) {
                callback.onError(-2, "onCreate(...) must be called first");
            }
            return;
        }
        ServiceManager.getService(GBCommonApi.class).init(activity,callback,initConfig2);
    }

    /**
     * 绑定GameActivity
     * @param activity GameActivity
     */
    public static void setGameActivity(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true,
                "1debdebb10da03eeb6f49412ac539654") != null) {
            return;
        }
        // Unlike init, this goes straight to the service without checking the onCreate flag.
        ServiceManager.getService(GBCommonApi.class).setGameActivity(activity);
    }

    /**
     * 传入获取到的userId信息
     */
    @Deprecated
    public static void setUserId(String userId) {
        if (PatchProxy.proxy(new Object[]{userId}, null, changeQuickRedirect, true, "c7e823df31674c2d271c090a8142c17b")
                != null) {
            return;
        }
        ServiceManager.getService(GBCommonApi.class).setUserId(userId);
    }

    /**
     * 这个接口可以探测是否已经初始化了GBCommon
     * @return bool
     */
    public static boolean isInited() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                "2dd6c598ba3aed15badf8e5daab31208");
        if (result != null) {
            // The patch result is unboxed as a Boolean.
            return (Boolean) result.result;
        }
        return ServiceManager.getService(GBCommonApi.class).isInited();
    }

    /**
     * 获取sdk内的能力服务
     */
    public static <T extends IService> T getService(Class<T> cls) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cls}, null, changeQuickRedirect, true,
                "2662bcbe8f8abe8b492f9a5219d0b8dc");
        if (result != null) {
            // The cast is unchecked, so a wrong type surfaces only where the caller uses the
            // value.
            return (T) result.result;
        }
        // Resolved by the GBCommonApi implementation rather than by ServiceManager directly.
        T service = ServiceManager.getService(GBCommonApi.class).getService(cls);

        return service;
    }

    public static boolean isNoDexProcess(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true,
                "9cac0557555afb932164ad397988ae7e");
        if (result != null) {
            return (Boolean) result.result;
        }
        // Reads the name through a different ProcessUtils than the main-process check in onCreate.
        final String curProcessName = com.bytedance.ttgame.tob.gradle.compliance.ProcessUtils.getCurProcessName(context);
        // A null name counts as not nodex; e.g. com.example.game:nodex gives true and
        // com.example.game gives false.
        if (curProcessName != null && curProcessName.endsWith(NODEX_PROCESS_SUFFIX)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Like the getters below, returns exactly what the service gives, with no caching or null
     * handling here.
     */
    public static String getPackageChannel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                "d518fed5076c74ecaf389884ee63e16c");
        if (result != null) {
            return (String) result.result;
        }
        return ServiceManager.getService(GBCommonApi.class).getPackageChannel();
    }

    public static String getApkAttribution(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                "7c3d89dd620f01181fb4752cf787997b");
        if (result != null) {
            return (String) result.result;
        }
        return ServiceManager.getService(GBCommonApi.class).getApkAttribution();
    }

    public static String getHumeSDKVersion(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                "5c49e544c0a6fa4632765f8ef4ce451e");
        if (result != null) {
            return (String) result.result;
        }
        return ServiceManager.getService(GBCommonApi.class).getHumeSDKVersion();
    }

    public static String getHumeChannel(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                "4885ab17556fe262fd994f5e28f3713f");
        if (result != null) {
            return (String) result.result;
        }
        return ServiceManager.getService(GBCommonApi.class).getHumeChannel();
    }

    public static String getApkAttributionEx() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                "331322972c7c5ee3ca7208b52a600a03");
        if (result != null) {
            return (String) result.result;
        }
        return ServiceManager.getService(GBCommonApi.class).getApkAttributionEx();
    }

    public static String getOpenExtraInfo(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                "a1a262adf2e574dddc9a4648230b7fc5");
        if (result != null) {
            return (String) result.result;
        }
        return ServiceManager.getService(GBCommonApi.class).getOpenExtraInfo();
    }

    public static boolean isRunningCloud(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                "b1a1549f636350710245d2d353ed772f");
        if (result != null) {
            return (Boolean) result.result;
        }
        return ServiceManager.getService(GBCommonApi.class).isRunningCloud();
    }

    public static boolean handleOpenURL(String url){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true,
                "8fe4763445bc6e4d4ffffb731f528150");
        if (result != null) {
            return (Boolean) result.result;
        }
        // The service's answer is returned unchanged.
        return ServiceManager.getService(GBCommonApi.class).handleOpenURL(url);
    }
}

package com.bytedance.ttgame.channel;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import com.bytedance.bdauditsdkbase.a_2;
import com.bytedance.bdauditsdkbase.c;
import com.bytedance.crash.Ensure;
import com.bytedance.platform.thread.l;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.constant.RocketConstant;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.init.nonblockingop.UnBlockedDeviceInfoFetcher;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.main.internal.log.IGLogUploadCallback;
import com.bytedance.ttgame.main.internal.permission.PermissionStateUtils;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.rocketapi.IRocketCnApi;
import com.bytedance.ttgame.rocketapi.callback.GSDKDeviceInfoUpdateCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Implements IRocketCnApi by handing each call to another SDK service. Every method first offers
 * the call to PatchProxy. If that yields a result, the method returns it and neither the monitor
 * nor the delegate runs. Otherwise the delegate call sits between onApiEnter and onApiExit with
 * identical arguments, and onApiExit is not reached if the delegate throws.
 */
public class BaseCnChannel implements IRocketCnApi {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    @Override
    public Map<Integer, Boolean> getAllPermissionsStates(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false,
                "b20b2b93515a78d8aa02479e049b65a2");
        if (result != null) {
            return (Map) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel",
            "getAllPermissionsStates", new String[]{ "android.content.Context"}, "java.util.Map");
        Map<Integer, Boolean> permissionsStates = PermissionStateUtils.getAllPermissionsStates(context);
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel",
            "getAllPermissionsStates", new String[]{ "android.content.Context"}, "java.util.Map");
        return permissionsStates;
    }

    @Override
    public void changePermissionState(Context context, Integer permissionId, boolean isGrant) {
        // isGrant goes into the proxy argument array as a Byte, 1 for true and 0 for false, not as
        // a Boolean.
        if (PatchProxy.proxy(new Object[]{context, permissionId, new Byte(isGrant ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, "d326197ffba688fd2c787e0ee105fcd1") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel",
            "changePermissionState", new String[]{ "android.content.Context", "java.lang.Integer", "boolean"}, "void");
        PermissionStateUtils.changePermissionState(context, permissionId, isGrant);
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel",
            "changePermissionState", new String[]{ "android.content.Context", "java.lang.Integer", "boolean"}, "void");
    }

    @Override
    public boolean isDRNoneBlockOpEnable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "e517f55778406d34440216d7b089b731");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel",
            "isDRNoneBlockOpEnable", new String[]{}, "boolean");
        // The result is the deviceRegisterOptimization flag read from getSDKConfig().
        boolean deviceRegisterOptimization = getSDKConfig().deviceRegisterOptimization;
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel",
            "isDRNoneBlockOpEnable", new String[]{}, "boolean");
        return deviceRegisterOptimization;
    }

    @Override
    public void fetchDeviceInfo(long timeoutMill, GSDKDeviceInfoUpdateCallback callback) {
        // The primitive timeout is boxed as a Long so it fits the Object[] argument array.
        if (PatchProxy.proxy(new Object[]{new Long(timeoutMill), callback}, this, changeQuickRedirect, false,
                "5c5b268d40ae800c231e2053438358d3") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel",
            "fetchDeviceInfo", new String[]{ "long", "com.bytedance.ttgame.rocketapi.callback.GSDKDeviceInfoUpdateCallback"}, "void");
        // Timeout and callback are passed unchanged to the UnBlockedDeviceInfoFetcher singleton,
        // which decides how both are honoured.
        UnBlockedDeviceInfoFetcher.getInstance().fetchDeviceInfo(timeoutMill, callback);
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel",
            "fetchDeviceInfo", new String[]{ "long", "com.bytedance.ttgame.rocketapi.callback.GSDKDeviceInfoUpdateCallback"}, "void");
    }

    @Override
    public void uploadLog(long lastUploadTimestamp, long onceLogsSizeMB, String errorKeys, IGLogUploadCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Long(lastUploadTimestamp), new Long(onceLogsSizeMB), errorKeys, callback},
                this, changeQuickRedirect, false, "b42886ed728b82e7573ba4ed9568add9") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel",
            "uploadLog", new String[]{ "long", "long", "java.lang.String", "com.bytedance.ttgame.main.internal.log.IGLogUploadCallback"}, "void");
        // If no IGLogService is registered, nothing is uploaded and the callback is never invoked,
        // though onApiEnter and onApiExit are still recorded.
        IGLogService service = ModuleManager.INSTANCE.getService((IGLogService.class));
        if (service != null) {
            service.activeUploadLog(lastUploadTimestamp, onceLogsSizeMB, errorKeys, callback);
        }
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel",
            "uploadLog", new String[]{ "long", "long", "java.lang.String", "com.bytedance.ttgame.main.internal.log.IGLogUploadCallback"}, "void");
    }

    @Override
    public long getApplicationStartTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "73862fbaffe05cdee461bf3818e5172c");
        if (result != null) {
            return (Long) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel",
            "getApplicationStartTime", new String[]{}, "long");
        // Returned as RocketConstant.INSTANCE holds it, with no conversion.
        long applicationStartTime = RocketConstant.INSTANCE.getApplicationStartTime();
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel",
            "getApplicationStartTime", new String[]{}, "long");
        return applicationStartTime;
    }

    /**
     * Registers thread pools and an exception/config handler with the audit SDK, then initializes it.
     */
    private void initAntiSurvivalSDK(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false,
                "88a558ead56a84bda4e67245450cf7e1") != null) {
            return;
        }
        // Unless patched, a() hands over l.e() and b() hands over l.b().
        a_2.a().a((c) new c() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public ThreadPoolExecutor a() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                        "2f66b692a825a963dd46a76532193043");
                if (result != null) {
                    return (ThreadPoolExecutor) result.result;
                }
                return l.e();
            }

            @Override
            public ThreadPoolExecutor b() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                        "4f399a2d9ce5a9d484f9e168c81febc7");
                if (result != null) {
                    return (ThreadPoolExecutor) result.result;
                }
                return l.b();
            }
        });

        a_2.a().a(new com.bytedance.bdauditsdkbase.b() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean g() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                        "bd23f768f58c861f6307fd839067cd65");
                if (result != null) {
                    return (Boolean) result.result;
                }
                // True only when the package name does not start with "com.zxgn.gsdk" and c()
                // reports a google-branded device. c() is called through its own PatchProxy check,
                // so a patch on c() also changes this result.
                return !context.getPackageName().startsWith("com.zxgn.gsdk") && c();
            }

            @Override
            public boolean c() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                        "74b9a21a3e5f218a8e857512c800c7df");
                if (result != null) {
                    return (Boolean) result.result;
                }
                // Matching ignores case by lowercasing first, so "Google" and "GOOGLE" both match
                // "google". A null brand yields false rather than throwing.
                String brand = Build.BRAND;
                if (brand != null) {
                    return TextUtils.equals(brand.toLowerCase(Locale.getDefault()), "google");
                }
                return false;
            }

            @Override
            public boolean e() {
                // Always true, and unlike the other methods here it has no PatchProxy check.
                return true;
            }

            @Override
            public void a(Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false,
                        "87f2e18d2baa2bd7818a5aca8b9aba1a") != null) {
                    return;
                }
                Ensure.a(throwable, "BDAuditSDKException");
            }
        });

        // Kept after both registrations so the two objects above are already set when the context
        // is passed in.
        a_2.a().a(context);
    }

    @Override
    public void setPlayerDeviceId(String playerDeviceId) {
        if (PatchProxy.proxy(new Object[]{playerDeviceId}, this, changeQuickRedirect, false,
                "3a144b033742330486332a00ba170fa7") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel",
            "setPlayerDeviceId", new String[]{ "java.lang.String"}, "void");
        ModuleManager.INSTANCE.getService(IMainInternalService.class).setPlayerDeviceId(
            playerDeviceId);
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel",
            "setPlayerDeviceId", new String[]{ "java.lang.String"}, "void");
    }

    @Override
    public String getPlayerDeviceId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "2daf353c303182fb6fe5be74ef6d7ad5");
        if (result != null) {
            return (String) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel",
            "getPlayerDeviceId", new String[]{}, "java.lang.String");
        String playerDeviceId = ModuleManager.INSTANCE.getService(IMainInternalService.class).getPlayerDeviceId();
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel",
            "getPlayerDeviceId", new String[]{}, "java.lang.String");
        return playerDeviceId;
    }

    @Override
    public String getClientDID(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false,
                "9a8d697e6085e1e468696d24111134c5");
        if (proxyResult != null) {
            return (String) proxyResult.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel",
            "getClientDID", new String[]{ "android.content.Context"}, "java.lang.String");
        String cDid;
        // Breaking out of this block means a usable context was found. Falling through to its end
        // returns the empty string instead.
        label17:
        {
            String result = "";
            // A null argument falls back to mContext. If that is null as well, the method returns
            // "" without asking the service, and still records onApiExit so enter and exit stay
            // paired.
            if (context == null) {
                context = this.mContext;
            }
            if (context != null) {
                break label17;
            }
                moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel",
            "getClientDID", new String[]{ "android.content.Context"}, "java.lang.String");
            return result;
        }

        // Reached only with a non-null context.
        cDid = ModuleManager.INSTANCE.getService(IMainInternalService.class).getCDid(context);
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel",
            "getClientDID", new String[]{ "android.content.Context"}, "java.lang.String");
        return cDid;
    }
}

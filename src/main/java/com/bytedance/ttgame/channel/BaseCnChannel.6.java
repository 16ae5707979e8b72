package com.bytedance.ttgame.channel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import com.bytedance.framwork.core.monitor.b;
import com.bytedance.frankie.SoFileProvider;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.core.init.InitWraper;
import com.bytedance.ttgame.framework.module.util.SpUtil;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.NetStateManager;
import com.bytedance.ttgame.main.internal.init.BaseModuleIniter;
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService;
import com.bytedance.ttgame.main.internal.log.GLogPathData;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.compress.api.ICompressService;
import com.bytedance.ttgame.module.gameprotect.api.ISecureEmulatorCallback;
import com.bytedance.ttgame.module.gameprotect.api.ISecureService;
import com.bytedance.ttgame.rocketapi.IRocketCnApi;
import com.bytedance.ttgame.rocketapi.account.CpUploadInfo;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.IAccountService;
import com.bytedance.ttgame.rocketapi.account.IAccountStatusChangeListener;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;
import com.bytedance.ttgame.rocketapi.callback.IEmulatorCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.lang.reflect.Method;

/**
 * Channel API entry point. Most methods forward to the account service between onApiEnter and
 * onApiExit. Both calls take the same module, interface, class, method name, parameter type and
 * return type strings, and these must be kept in step with the method signature.
 */
public class BaseCnChannel implements IRocketCnApi {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    protected InitWraper initWraper = new InitWraper();

    protected IGLogService iGLogService;

    private IAccountService accountService;

    private ILifecycleService lifecycleService = null;

    /**
     * Marks both DID init and channel init as not succeeded. The field starts non-null, but it is
     * protected and may be reassigned, so a null value returns quietly.
     */
    protected void clearInitWraper() {
        if (initWraper == null) {
            return;
        }
        //did初始化状态置为false
        initWraper.isDidInitSuccess = false;
        //渠道初始化状态置为false
        initWraper.isChannelInitSuccess = false;
    }

    @Override
    public void onAccountStatusChangedListener(Activity activity, IAccountStatusChangeListener listener) {
        // A non-null result from PatchProxy.proxy means the call is taken over there, so the rest
        // of the method is skipped. Every method in this class opens with this guard. Non-void
        // methods return proxy.result cast to their return type.
        if (PatchProxy.proxy(new Object[]{activity, listener}, this, changeQuickRedirect, false, "375afe4098a3619197d9c952b29272b9") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "onAccountStatusChangedListener", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountStatusChangeListener"}, "void");
        // Without an account service the listener is dropped silently, and onApiExit still runs.
        if (accountService != null) {
            accountService.onAccountStatusChangedListener(activity, listener);
        }

        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "onAccountStatusChangedListener", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountStatusChangeListener"}, "void");
    }

    @Override
    public void loginToutiao(Activity activity, IAccountCallback<UserInfoResult> callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "1c7c4da3aa3e9f354f269ef350c2670b") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "loginToutiao", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        // The enter and exit calls bracket the forward. If the account call throws, onApiExit is
        // not reached.
        accountService.loginToutiao(activity, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "loginToutiao", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
    }

    @Override
    public void loginDouyin(Activity activity, IAccountCallback<UserInfoResult> callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "0584a483395f7fdcd0b6c95aed208286") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "loginDouyin", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.loginDouyin(activity, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "loginDouyin", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
    }

    @Override
    public void loginVistor(Activity activity, IAccountCallback<UserInfoResult> callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "5801a6bb14eead752933272403a4697c") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "loginVistor", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.loginVistor(activity, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "loginVistor", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
    }

    @Override
    public void loginWithAuthCode(Activity activity, int mediaId, String autorizationCode, IAccountCallback<UserInfoResult> callback) {
        // Primitive arguments are boxed for the Object[] handed to the proxy. An int becomes an
        // Integer, and the boolean below becomes a Byte of 1 or 0.
        if (PatchProxy.proxy(new Object[]{activity, new Integer(mediaId), autorizationCode, callback}, this, changeQuickRedirect, false, "d40ea17e94c06d5b4e2c83fe9d937203") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "loginWithAuthCode", new String[]{"android.app.Activity", "int", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.loginWithAuthCode(activity, mediaId, autorizationCode, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "loginWithAuthCode", new String[]{"android.app.Activity", "int", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
    }

    @Override
    public void isEmulator(IEmulatorCallback<Boolean> iCallback) {
        if (PatchProxy.proxy(new Object[]{iCallback}, this, changeQuickRedirect, false, "25b143efcfc9c64caefa83bb3c3d4ad1") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isEmulator", new String[]{"com.bytedance.ttgame.rocketapi.callback.IEmulatorCallback"}, "void");
        // A null callback returns early but still calls onApiExit, so every onApiEnter stays
        // paired with an exit.
        if (iCallback == null) {
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isEmulator", new String[]{"com.bytedance.ttgame.rocketapi.callback.IEmulatorCallback"}, "void");
            return;
        }

        // onApiExit below runs as soon as isEmulatorBackUp returns, whether or not OnSuccess or
        // OnFailed has been called yet. The monitor's exit can come before the caller hears the
        // result.
        ModuleManager.INSTANCE.getService(ISecureService.class).isEmulatorBackUp(new ISecureEmulatorCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void OnSuccess(boolean isEmulator, String diviceType) {
                if (PatchProxy.proxy(new Object[]{new Byte(isEmulator ? (byte) 1 : (byte) 0), diviceType}, this, changeQuickRedirect, false, "d49f63d2d89053cc398f5b4d5dd51429") != null) {
                    return;
                }
                iCallback.onSuccess(isEmulator, diviceType);
            }

            @Override
            public void OnFailed(GSDKError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, "72b1d6d10f9458338dacfdb8c32942d5") != null) {
                    return;
                }
                // The GSDKError is passed through unchanged.
                iCallback.onFailed(error);
            }
        });

        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isEmulator", new String[]{"com.bytedance.ttgame.rocketapi.callback.IEmulatorCallback"}, "void");
    }

    @Override
    public void createNewRole(Activity activity, CpUploadInfo info) {
        if (PatchProxy.proxy(new Object[]{activity, info}, this, changeQuickRedirect, false, "8bbb0a809302a0d49fbe54e65fa92261") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "createNewRole", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.CpUploadInfo"}, "void");
        accountService.createNewRole(activity, info);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "createNewRole", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.CpUploadInfo"}, "void");
    }

    @Override
    public void roleLevelUp(Activity activity, CpUploadInfo info) {
        if (PatchProxy.proxy(new Object[]{activity, info}, this, changeQuickRedirect, false, "ba2e656fdf58262d13d4def215f620bd") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "roleLevelUp", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.CpUploadInfo"}, "void");
        accountService.roleLevelUp(activity, info);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "roleLevelUp", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.CpUploadInfo"}, "void");
    }

    @Override
    public void roleExit(Activity activity, CpUploadInfo info) {
        if (PatchProxy.proxy(new Object[]{activity, info}, this, changeQuickRedirect, false, "171332c6e37350f0e0d81f0eef88740c") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "roleExit", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.CpUploadInfo"}, "void");
        accountService.roleExit(activity, info);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "roleExit", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.CpUploadInfo"}, "void");
    }


    /**
     * The service is looked up by class name, so this class has no compile-time dependency on
     * IThanosService. If the class or method is absent, or the invoke fails, the exception is
     * swallowed and registration is skipped.
     */
    private void tryRegisterThanosLifecycleCallback(Application application) {
        if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, "900b0f5a36f75adf561ebcff9eef5770") != null) {
            return;
        }
        try {
            Class<?> aClass = Class.forName("com.bytedance.ttgame.module.thanos.api.IThanosService");
            Method method = aClass.getDeclaredMethod("registerHunterLifecycleCallback", Application.class);
            Object thanos = ModuleManager.INSTANCE.getService(aClass);
            method.invoke(thanos, application);
        } catch (Exception e) {

        }
    }

    private void parseNewIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b3d3e562a39f0bfbcb3dc7ebbcdcaa2e") != null) {
            return;
        }
        try {
            // The deeplink service is also looked up by name. Any Throwable, including a missing
            // class or a failure inside the invoke, is logged at info level as the deeplink module
            // not being included.
            Class<?> aClass = Class.forName("com.bytedance.ttgame.module.deeplink.api.IDeeplinkService");
            Method method = aClass.getDeclaredMethod("parseNewIntent", Intent.class);
            // The intent is parsed only when getMainActivity().get() yields an activity. The
            // verbose log below runs either way.
            if (lifecycleService.getMainActivity().get() != null) {
                Intent intent = ((Activity) lifecycleService.getMainActivity().get()).getIntent();
                Object deeplink = ModuleManager.INSTANCE.getService(aClass);
                method.invoke(deeplink, intent);
            }
            if (iGLogService != null) {
                iGLogService.v("deeplink", "parseNewIntent");
            }
        } catch (Throwable e) {
            if (iGLogService != null) {
                iGLogService.i("deeplink", "未引入deeplink");
            }
        }
    }

    private void initPatch(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "2896fa983f967c59a883ad5d24dfa474") != null) {
            return;
        }
        // A freshly looked-up log service is used rather than the iGLogService field, so this log
        // line does not depend on that field being set.
        IGLogService logService = ModuleManager.INSTANCE.getService(IGLogService.class);
        if (logService != null) {
            logService.d("gsdk_init", new GLogPathData.Builder("initPatch")
                    .setCurrentClass(this.getClass().getSimpleName())
                    .setCurrentMethod("initPatch")
                    .build());
        }

        // Runs with the application context before the provider that reads ICompressService's
        // decompress directory is registered.
        BaseModuleIniter.INSTANCE.initQualitySoCompress(context.getApplicationContext());
        //so file provider
        FrankiePatchManager.setSoFileProvider(new SoFileProvider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public File provide(String so, String sha1) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{so, sha1}, this, changeQuickRedirect, false, "d517168ea629760d801d0c9ba2c2cf06");
                if (proxy != null) {
                    return (File) proxy.result;
                }
                try {
                    ICompressService service = ModuleManager.INSTANCE.getService(ICompressService.class);
                    if (service != null) {
                        final File decompressDir = service.getSoDecompressDir();
                        if (decompressDir != null && decompressDir.exists()) {
                            return new File(decompressDir, sha1);
                        }
                    }
                } catch (Throwable e) {
                    // Uses the outer instance's log field. When it is null, the error is dropped.
                    if (BaseCnChannel.this.iGLogService != null) {
                        BaseCnChannel.this.iGLogService.i("patch", "provider so file error " + e);
                    }
                }
                return null;
            }
        });
        //抢救
        FrankiePatchManager.rescueIfNeed();
        FrankiePatchManager.loadLocalPatch();
    }

    @Override
    public int getCurrentNetState(Context context) {
        // The proxy result is unboxed from Integer to the int return type.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "babff426fb4f3bb4f2de81ffb38488a0");
        if (proxyResult != null) {
            return (Integer) proxyResult.result;
        }

        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getCurrentNetState", new String[]{"android.content.Context"}, "int");
        // The net state value comes straight from NetStateManager, and this method only adds the
        // monitor calls around it.
        final int currentNetState = NetStateManager.INSTANCE.getCurrentNetState(context);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getCurrentNetState", new String[]{"android.content.Context"}, "int");
        return currentNetState;
    }

    @Override
    public void loginNoUI(Activity activity, int mediaId, IAccountCallback<UserInfoResult> callback) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(mediaId), callback}, this, changeQuickRedirect, false, "f82a1e924e980a29986c9fc7cb97c7f7") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "loginNoUI", new String[]{"android.app.Activity", "int", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.loginNoUI(activity, mediaId, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "loginNoUI", new String[]{"android.app.Activity", "int", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
    }

    @Override
    public boolean isCanAutoLoginNoUI() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "174737f2acd1861ee491c9c695531837");
        if(proxyResult != null){
            return (Boolean) proxyResult.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isCanAutoLoginNoUI", new String[]{}, "boolean");
        // The result passes straight through from accountService, captured in a local so onApiExit
        // can run before returning.
        boolean canAutoLoginNoUI = accountService.isCanAutoLoginNoUI();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isCanAutoLoginNoUI", new String[]{}, "boolean");
        return canAutoLoginNoUI;
    }

    @Override
    public boolean isFirstLogin() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "0330528d3669e0cee5a281aec4551f5e");
        if(proxyResult != null){
            return (Boolean) proxyResult.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isFirstLogin", new String[]{}, "boolean");
        boolean firstLogin = accountService.isFirstLogin();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isFirstLogin", new String[]{}, "boolean");
        return firstLogin;
    }

    @Override
    public void setGMPatchVersion(Context context, String version) {
        if (PatchProxy.proxy(new Object[]{context, version}, this, changeQuickRedirect, false, "2d0ed4ad132fa5d843c940e2cfa9f16b") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "setGMPatchVersion", new String[]{"android.content.Context", "java.lang.String"}, "void");
        // The new version is written to shared preferences first. The value reported next is read
        // back through getGMPatchVersion rather than taken from the version argument.
        SpUtil.setSharedPreferences("gm_patch_version", version, context);
        IGameSdkConfigService gameSdkConfigService = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);
        // The patch version is reported under the same "gm_patch_version" key used for the
        // preference above.
        b.a().a("gm_patch_version", gameSdkConfigService.getGMPatchVersion());
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "setGMPatchVersion", new String[]{"android.content.Context", "java.lang.String"}, "void");
    }


}

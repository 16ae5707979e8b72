package com.bytedance.ttgame.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.compliance.api.realname.IRealNameCallback;
import com.bytedance.ttgame.module.compliance.api.realname.IRealNameService;
import com.bytedance.ttgame.module.compliance.api.realname.pojo.IRealVerifyListener;
import com.bytedance.ttgame.module.compliance.api.realname.pojo.RealNameResult;
import com.bytedance.ttgame.module.compliance.api.realname.pojo.RealNameUserInfoResult;
import com.bytedance.ttgame.module.webview.api.IWebViewService;
import com.bytedance.ttgame.rocketapi.IRocketCnApi;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.IAccountService;
import com.bytedance.ttgame.rocketapi.account.IQRCodeLoginCallback;
import com.bytedance.ttgame.rocketapi.account.IndependentAccountResult;
import com.bytedance.ttgame.rocketapi.account.ReleaseResult;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;
import com.bytedance.ttgame.rocketapi.callback.DeepLinkUrlCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import gsdk.impl.main.DEFAULT.j;

/**
 * Implements IRocketCnApi mostly by handing each call to the real-name or account service. Every
 * public method follows the same pattern: a patch check first, then an enter record, the work, and
 * an exit record.
 */
public class BaseCnChannel implements IRocketCnApi {
    // Robust hot-patch hook: when a patch is installed, PatchProxy may replace a method's body.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null. Every use below checks for null before logging, so a missing log service never
     * stops a call.
     */
    protected IGLogService iGLogService;
    private Context mContext;
    private IRealNameService realNameService;
    /**
     * Built on the first getComponentVersion call and reused after that.
     */
    private j mComponentInfoManager;
    private IAccountService accountService;
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();
    /**
     * Holds at most one callback. Each set replaces the previous one, and setting null clears it.
     */
    private DeepLinkUrlCallback mDeepLinkUrlCallback;

    @Override
    public void realNameVerify(Activity activity, int age, IRealNameCallback<RealNameUserInfoResult> iRealNameCallback) {
        // A non-null PatchProxy result means a patch handled the call. The method then returns at
        // once, with no monitor records and no call to the real-name service. Each method in this
        // class passes its own id string.
        if (PatchProxy.proxy(new Object[]{activity, new Integer(age), iRealNameCallback}, this, changeQuickRedirect, false,
                "13f93c7d9d17f2c0e29423941b50fca3") != null) {
            return;
        }
        // The type array gives the parameter types in declared order, followed by the return type
        // name. onApiExit must be given the same values as onApiEnter.
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "realNameVerify",
                new String[]{Activity.class.getName(), int.class.getName(), IRealNameCallback.class.getName()}, void.class.getName());
        // Nothing guards this call. If the delegate throws, onApiExit is never reached for this
        // call.
        realNameService.verifyWithUI(activity, age, iRealNameCallback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "realNameVerify",
                new String[]{Activity.class.getName(), int.class.getName(), IRealNameCallback.class.getName()},
                void.class.getName());
    }

    @Override
    public void secondRealNameVerify(Activity activity, String idName, String idCode, IRealNameCallback<RealNameUserInfoResult> iRealNameCallback) {
        if (PatchProxy.proxy(new Object[]{activity, idName, idCode, iRealNameCallback}, this, changeQuickRedirect, false,
                "02fc22f2da4f0bbab7b93e14a1dfdb49") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "secondRealNameVerify",
                new String[]{Activity.class.getName(),  String.class.getName(),  String.class.getName(),
                        IRealNameCallback.class.getName()}, void.class.getName());
        realNameService.secondVerify(activity, idName, idCode, iRealNameCallback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "secondRealNameVerify",
                new String[]{Activity.class.getName(),  String.class.getName(),  String.class.getName(),
                        IRealNameCallback.class.getName()}, void.class.getName());
    }

    @Override
    public boolean isVerify() {
        // For non-void methods, the patch must return a value of the boxed return type. Any other
        // type throws ClassCastException, and a null result.result throws when unboxed.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "b8e5bd19c0ddb7cf46bd83d453f7775d");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "isVerify", new String[]{}, boolean.class.getName());
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "isVerify", new String[]{}, boolean.class.getName());
        // Without a patch this always returns true and never asks realNameService. isVerifyV2 is
        // the variant that queries the service and reports through a listener.
        return true;
    }

    @Override
    public void isVerifyV2(Activity activity, IRealVerifyListener listener) {
        if (PatchProxy.proxy(new Object[]{activity, listener}, this, changeQuickRedirect, false,
                "4b65d6a2df9673b55e88a17037bc5c45") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "isVerifyV2",
                new String[]{Activity.class.getName(),  IRealVerifyListener.class.getName()}, void.class.getName());
        realNameService.hasVerified(activity, listener);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "isVerifyV2",
                new String[]{Activity.class.getName(),  IRealVerifyListener.class.getName()}, void.class.getName());
    }

    @Override
    public void checkRealNameResult(Activity activity, ICallback<RealNameResult> outSideChecker) {
        if (PatchProxy.proxy(new Object[]{activity, outSideChecker}, this, changeQuickRedirect, false,
                "2e820071b31dc4b8b84ce092a57a2823") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "checkRealNameResult",
                new String[]{Activity.class.getName(), ICallback.class.getName()}, void.class.getName());
        realNameService.checkResult(activity, outSideChecker);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "checkRealNameResult",
                new String[]{Activity.class.getName(), ICallback.class.getName()}, void.class.getName());
    }

    @Override
    public int openUserCenter(Activity activity, IAccountCallback<UserInfoResult> iAccountCallback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, iAccountCallback}, this, changeQuickRedirect, false,
                "da257f7f240a0bc5b2295b44b879aace");
        if (result != null) {
            return (Integer) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "openUserCenter",
                new String[]{Activity.class.getName(), IAccountCallback.class.getName()}, int.class.getName());
        int ret = accountService.openUserCenter(activity, iAccountCallback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "openUserCenter",
                new String[]{Activity.class.getName(), IAccountCallback.class.getName()}, int.class.getName());
        return ret;
    }

    @Override
    public int openUserCenter(Activity activity, boolean isShowDismissIcon, IAccountCallback<UserInfoResult> iAccountCallback) {
        // The boolean is boxed as a Byte for the patch arguments: true becomes 1 and false becomes
        // 0. A patch receiving these arguments sees a Byte, not a Boolean.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, new Byte(isShowDismissIcon ? (byte) 1 : (byte) 0), iAccountCallback},
                this, changeQuickRedirect, false, "8514d8995d2be69dca77debc00248854");
        if (result != null) {
            return (Integer) result.result;
        }
        // Both overloads report the same method name. Only the type arrays set them apart:
        // (Activity, IAccountCallback) here versus (Activity, boolean, IAccountCallback).
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "openUserCenter",
                new String[]{Activity.class.getName(), boolean.class.getName(), IAccountCallback.class.getName()}, int.class.getName());
        // The account service's int result is returned as is. This class assigns it no meaning.
        int ret = accountService.openUserCenter(activity, isShowDismissIcon, iAccountCallback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "openUserCenter",
                new String[]{Activity.class.getName(), boolean.class.getName(), IAccountCallback.class.getName()}, int.class.getName());
        return ret;
    }

    @Override
    public int openBindMobilePanel(Activity activity, IAccountCallback<IndependentAccountResult> iAccountCallback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, iAccountCallback}, this, changeQuickRedirect, false,
                "b14b06944fa4633927fe291dbaa61f94");
        if (result != null) {
            return (Integer) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "openBindMobilePanel",
                new String[]{Activity.class.getName(), IAccountCallback.class.getName()}, int.class.getName());
        int ret = accountService.openBindMobilePanel(activity, iAccountCallback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "openBindMobilePanel",
                new String[]{Activity.class.getName(), IAccountCallback.class.getName()}, int.class.getName());
        return ret;
    }

    @Override
    public boolean isCurrentAccountBindPhone() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "ba8dee9358ad174e709766eb39c4a53d");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "isCurrentAccountBindPhone",
                new String[]{}, boolean.class.getName());
        // The result comes straight from the account service. The Bind* checks and
        // checkHasBindTapTap below follow the same shape.
        boolean ret =  accountService.isCurrentAccountBindPhone();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "isCurrentAccountBindPhone",
                new String[]{}, boolean.class.getName());
        return ret;
    }

    @Override
    public boolean isCurrentAccountBindTT() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "72dee27fcb5ac318515c51d79da9115e");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "isCurrentAccountBindTT",
                new String[]{}, boolean.class.getName());
        boolean ret = accountService.isCurrentAccountBindTT();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "isCurrentAccountBindTT",
                new String[]{}, boolean.class.getName());
        return ret;
    }

    @Override
    public boolean isCurrentAccountBindDY() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "7a282262b75fb06f43d981e73b5cdf99");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "isCurrentAccountBindDY",
                new String[]{}, boolean.class.getName());

        boolean ret = accountService.isCurrentAccountBindDY();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "isCurrentAccountBindDY",
                new String[]{}, boolean.class.getName());
        return ret;
    }

    @Override
    public boolean checkHasBindTapTap() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "2f6e908d090a249830aa58e8cbe8cc6c");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "checkHasBindTapTap",
                new String[]{}, boolean.class.getName());

        boolean ret = accountService.checkHasBindTapTap();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "checkHasBindTapTap",
                new String[]{}, boolean.class.getName());
        return ret;
    }

    @Override
    public void releaseGuest(ICallback<ReleaseResult> iCallback) {
        if (PatchProxy.proxy(new Object[]{iCallback}, this, changeQuickRedirect, false,
                "c86c377ba0c22fab91d6d793072bc025") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "releaseGuest",
                new String[]{ICallback.class.getName()}, void.class.getName());
        accountService.releaseGuest(iCallback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "releaseGuest",
                new String[]{ICallback.class.getName()}, void.class.getName());
    }

    @Override
    public void scanQRCodeLogin(Context context, String qrcode, IQRCodeLoginCallback iQRCodeLoginCallback) {
        if (PatchProxy.proxy(new Object[]{context, qrcode, iQRCodeLoginCallback}, this, changeQuickRedirect, false,
                "a9b9ac8f0608bc3ce67b60bdee3d58fd") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "scanQRCodeLogin",
                new String[]{Context.class.getName(), String.class.getName(), IQRCodeLoginCallback.class.getName()}, void.class.getName());
        accountService.scanQRCodeLogin(context, qrcode, iQRCodeLoginCallback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "scanQRCodeLogin",
                new String[]{Context.class.getName(), String.class.getName(), IQRCodeLoginCallback.class.getName()}, void.class.getName());
    }

    @Override
    public void setDeepLinkUrlCallback(DeepLinkUrlCallback deepLinkUrlCallback) {
        if (PatchProxy.proxy(new Object[]{deepLinkUrlCallback}, this, changeQuickRedirect, false,
                "3c2d4122678fcf6502f73053715b88b6") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "setDeepLinkUrlCallback",
                new String[]{DeepLinkUrlCallback.class.getName()}, void.class.getName());
        // Only affects intents handled after this point. Links that arrived earlier are not
        // replayed.
        mDeepLinkUrlCallback = deepLinkUrlCallback;
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "setDeepLinkUrlCallback",
                new String[]{DeepLinkUrlCallback.class.getName()}, void.class.getName());
    }

    @Override
    public void handleIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, "47218aad48ef60c40441c3108844feec")
                != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "handleIntent",
                new String[]{Intent.class.getName()}, void.class.getName());
        // intent is dereferenced without a null check, so a null intent throws
        // NullPointerException after onApiEnter has already been recorded.
        final String scheme = intent.getAction();
        final Uri appLinkData = intent.getData();
        // Logs the data of every intent, including those that are not forwarded below.
        if (iGLogService != null) {
            iGLogService.v("gsdk_handleIntent"
                    , "appLinkData=" + appLinkData);
        }
        // Only ACTION_VIEW intents that carry data are forwarded. Any other action, or a VIEW
        // intent with no data, is ignored.
        if (Intent.ACTION_VIEW.equals(scheme) && appLinkData != null) {
            // With no callback set, the link is dropped, not queued for a later
            // setDeepLinkUrlCallback.
            if (mDeepLinkUrlCallback != null) {
                // The callback receives the full URI as a string, unchanged.
                mDeepLinkUrlCallback.onResult(appLinkData.toString());
            }
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "handleIntent",
                new String[]{Intent.class.getName()}, void.class.getName());
    }

    @Override
    public String getComponentVersion(String module) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{module}, this, changeQuickRedirect, false,
                "c9d3f829dbe285e883b1244e5fcd031d");
        if (result != null) {
            return (String) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "getComponentVersion",
                new String[]{String.class.getName()}, String.class.getName());
        // Created with whatever mContext holds at the time of the first call. Later calls reuse
        // that instance for every module name.
        if (mComponentInfoManager == null) {
            mComponentInfoManager = new j(mContext);
        }
        String ret = mComponentInfoManager.a(module);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "getComponentVersion",
                new String[]{String.class.getName()}, String.class.getName());
        return ret;
    }

    @Override
    public int isAnomalous(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false,
                "d1699c0c272dbd3ea70cec6a892dc401");
        if (result != null) {
            return (Integer) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "isAnomalous"
                , new String[]{Activity.class.getName()}, int.class.getName());
        // Sent on every unpatched call, before the query. It sits outside the try, so an exception
        // here propagates and onApiExit is skipped.
        ModuleManager.INSTANCE.getService(IMainInternalService.class)
                .sendItfStatistics("getScreenIsAnomalous", null);
        // -1 is returned when the query below fails. Any other value is whatever isConcaveDevice
        // reported.
        int isConcaveDevice = -1;
        try {
            // Any Exception, whether from fetching the service or from the query, is caught and
            // logged, leaving -1. Errors that are not Exceptions still propagate.
            isConcaveDevice = ModuleManager.INSTANCE.getService(IWebViewService.class).isConcaveDevice();
            if (iGLogService != null) {
                iGLogService.d("gsdk_webview"
                        , "isConcaveDevice:" + isConcaveDevice);
            }
        } catch (Exception e) {
            if (iGLogService != null) {
                iGLogService.d("gsdk_webview"
                        , "isConcaveDevice error: " + e);
            }
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", IRocketCnApi.class.getName(), "com.bytedance.ttgame.channel.BaseCnChannel", "isAnomalous"
                , new String[]{Activity.class.getName()}, int.class.getName());
        // The same value that was logged on success, or -1 after a caught exception.
        return isConcaveDevice;
    }

}

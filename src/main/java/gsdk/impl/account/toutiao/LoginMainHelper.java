/*
 * Static helpers for the account login screen: they attach clickable link spans, open the protocol
 * panel, enlarge a view's touch area, run guest (visitor) login, check whether a phone number has
 * a password before going to verification, and read the carrier from the one-key auth service.
 * Guest login starts in loginWithVisitorAlert, which either shows the shared guestLoginDialog or
 * calls AccountLoginService straight away. Either way, the result is written into LoginViewModel's
 * login result. startVisitorLogin sends the visitor-login request itself: on success it saves the
 * user and sets is_auto_login, and on failure it converts the error before calling its callback.
 * The static fields sourceTag, guestLoginDialog and dialogClickSource are written by several
 * methods and read on later calls, so the order of calls affects what they hold.
 */
package gsdk.impl.account.toutiao;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.TouchDelegate;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.util.SpUtil;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.log.GLogPathData;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.module.account.api.IAccountErrorHandleService;
import com.bytedance.ttgame.module.account.impl.R;
import com.bytedance.ttgame.module.account.toutiao.account.api.ITTAccountErrorHandleService;
import com.bytedance.ttgame.module.account.toutiao.account.pojo.UserInfoResponse;
import com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService;
import com.bytedance.ttgame.module.compliance.api.protocol.pojo.ProtocolInfo;
import com.bytedance.ttgame.module.database.api.UserInfoData;
import com.bytedance.ttgame.sdk.module.common.ui.widget.loading.LoadingDialogHelper;
import com.bytedance.ttgame.sdk.module.account.api.AccountApi;
import com.bytedance.ttgame.sdk.module.account.login.ui.LoginActivity;
import com.bytedance.ttgame.sdk.module.account.platform.api.IThirdAuthorizeService;
import com.bytedance.ttgame.sdk.module.account.platform.api.LoginPlatformUtil;
import com.bytedance.ttgame.sdk.module.ui.BaseDialogCancelable;
import com.bytedance.ttgame.sdk.module.ui.HyperlinkClickableSpan;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;

public class LoginMainHelper {
    /**
     * Compared with protocolId in openProtocolPage: 1 sets sourceTag to the privacy-policy tag,
     * and any other value sets the user-protocol tag.
     */
    public static final int TYPE_PRIMARY = 1;
    public static final int TYPE_SECONDARY = 2;
    /**
     * Holds the last source tag, set by openProtocolPage or by the password check before
     * navigation; the shown methods overwrite it but never reset it to empty.
     */
    public static String sourceTag = "";
    /**
     * The single guest-login confirmation dialog shared across calls; it is rebuilt when null or
     * destroyed and set back to null when dismissed.
     */
    public static BaseDialogCancelable guestLoginDialog;
    /**
     * Records which dialog button was pressed so the dismiss listener can report it; null or empty
     * means the dialog closed another way, which is reported as the system back key.
     */
    private static String dialogClickSource;
    /**
     * Checked by every PatchProxy.proxy call in this class; when proxy returns a non-null result,
     * the method returns early with that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 创建带点击事件的切片
     */
    public static HyperlinkClickableSpan createHyperlinkSpan(Spannable ssb, String text, String link, View.OnClickListener clickListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ssb, text, link, clickListener}, null, changeQuickRedirect, true, "598979271d923a7c5f034b3b5f3c4dcc");
        if (proxy != null) {
            return (HyperlinkClickableSpan) proxy.result;
        }
        HyperlinkClickableSpan hyperlinkClickableSpan = null;
        try {
            // The link colour is read from the application context obtained through ModuleManager;
            // any exception here is caught below and null is returned.
            int linkTextColor = ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext().getResources().getColor(R.color.gsdk_base_color_999999);
            // 含点击事件的span
            hyperlinkClickableSpan = new HyperlinkClickableSpan(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, "a8f0b12711db648e5691b99c54c17c88") != null) {
                        return;
                    }
                    // A null listener leaves the link clickable, but a click then does nothing.
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                }
            }, linkTextColor);

            // The span covers the first occurrence of link inside text, so text must match ssb's
            // content for the offsets to be right. Example: text "Read Terms now" with link
            // "Terms" spans offsets 5 to 10. SPAN_EXCLUSIVE_INCLUSIVE stretches the span over text
            // inserted at its end. If link is absent, indexOf gives -1, setSpan throws, the
            // exception is caught, and the span is returned without being attached.
            ssb.setSpan(hyperlinkClickableSpan, text.indexOf(link), text.indexOf(link) + link.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


        } catch (Exception e) {
            e.printStackTrace();
        }

        return hyperlinkClickableSpan;
    }

    /**
     * Hands the protocol list and options to the protocol panel by writing them as extras on the
     * activity's own intent, then opening the panel with that activity. These extras remain on the
     * intent after the call.
     */
    public static void openProtocolPage(Activity activity, ArrayList<ProtocolInfo> list, int protocolId, int agreeType, boolean isNeedBack) {
        if (PatchProxy.proxy(new Object[]{activity, list, new Integer(protocolId), new Integer(agreeType), new Byte(isNeedBack ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "7b3953e8390bdfa1738eba2c7d224078") != null) {
            return;
        }

        // sourceTag is set before the activity checks, so the tag changes even when the panel is
        // never opened.
        if (protocolId == TYPE_PRIMARY) {
            sourceTag = "privacy_policy";
        } else {
            sourceTag = "user_protocol";
        }
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        activity.getIntent().putExtra("protocol_from", 1);
        activity.getIntent().putExtra("protocol_info", list);
        activity.getIntent().putExtra("opt_type", agreeType);
        activity.getIntent().putExtra("is_need_back", isNeedBack);
        ModuleManager.INSTANCE.getService(IProtocolService.class).openProtocolPanel(activity, null);
    }

    /**
     * Enlarges the tappable area of expandedView by 50 pixels on each side by installing a
     * TouchDelegate on its parent, so the view must already have a View parent. The bounds are
     * read in a runnable posted to the parent rather than at once. A parent holds one
     * TouchDelegate, so using this on two children of the same parent leaves only the later one
     * enlarged.
     */
    public static void expandTouchArea(final View expandedView) {
        if (PatchProxy.proxy(new Object[]{expandedView}, null, changeQuickRedirect, true, "62091240a4d369a9c45e9f1719e6de20") != null) {
            return;
        }
        final View parent = (View) expandedView.getParent();
        parent.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "89afc61e6efda393a13076b15586e930") != null) {
                    return;
                }
                final Rect bounds = new Rect();
                expandedView.getHitRect(bounds);
                // Example: a hit rect of (100,200,140,240) becomes (50,150,190,290), turning a
                // 40-pixel square into a 140-pixel one.
                int expand = 50;
                bounds.top -= expand;
                bounds.bottom += expand;
                bounds.left -= expand;
                bounds.right += expand;

                parent.setTouchDelegate(new TouchDelegate(bounds, expandedView));
            }
        });
    }

    /**
     * 游客登录
     * <p>
     * 1.是否弹窗提醒。根据游戏配置来决定
     * 2.弹窗确认后，走游客登录逻辑
     */
    public static void loginWithVisitorAlert(Activity activity, String source, String statParams, String clickMethod) {
        if (PatchProxy.proxy(new Object[]{activity, source, statParams, clickMethod}, null, changeQuickRedirect, true, "85cd479a783271fb34e810dd227e577e") != null) {
            return;
        }
        // Both outcomes post the UserInfoResponse to the same login result on LoginViewModel, so
        // whatever reads that value must inspect the response to tell success from failure.
        final ICallback<UserInfoResponse> callback = new ICallback<UserInfoResponse>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(UserInfoResponse data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, "db66f11754ca99321cc45cc98d8395c8") != null) {
                    return;
                }
                handleSuccess(data);
            }

            @Override
            public void onFailed(UserInfoResponse error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, "51788a9a49dd095596b2772c04fc6dbc") != null) {
                    return;
                }
                handleFailure(error);
            }

            public void handleSuccess(UserInfoResponse data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, "c81101e83095da803123f22a7a22681e") != null) {
                    return;
                }
                //界面是否销毁判断
                if (activity == null) {
                    return;
                }
                if (activity.isFinishing()) {
                    return;
                }
                // The activity must be a LoginActivity, or the cast throws. The view model is
                // scoped to that activity, so the instance the screen already holds receives the
                // value.
                ViewModelProviders.of((LoginActivity) activity).get(LoginViewModel.class).getLoginResult().setValue(data);
            }

            public void handleFailure(UserInfoResponse error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, "9b6193ef438b361c4e2e3f3b5ecb9c2d") != null) {
                    return;
                }
                //界面是否销毁判断
                if (activity == null) {
                    return;
                }
                if (activity.isFinishing()) {
                    return;
                }
                // Failure is written to the same login result as success, after the same null and
                // finishing checks.
                ViewModelProviders.of((LoginActivity) activity).get(LoginViewModel.class).getLoginResult().setValue(error);
            }
        };

        // Reads enable_visitor_login_alert from the raw SDK config. A missing key defaults to
        // true, so the confirmation dialog is shown unless the config turns it off.
        boolean enableVisitorLoginAlert = ModuleManager.INSTANCE.getService(ICoreInternalService.class).getSdkConfig().rawConfig.optBoolean("enable_visitor_login_alert", true);

        if (enableVisitorLoginAlert) {
            // 弹窗
            // 跳转弹窗
            com.bytedance.ttgame.module.account.link.ICallback<Boolean> dialogCallback = new com.bytedance.ttgame.module.account.link.ICallback<Boolean>() {

                @Override
                public void onResponse(Boolean aBoolean) {
                    if (PatchProxy.proxy(new Object[]{activity, statParams, clickMethod, source, callback, aBoolean}, null, changeQuickRedirect, true, "721c980a00b171f7a5aa8544f5eab575") != null) {
                        return;
                    }
                    // Only true, sent by the continue button, goes on to the visitor login; false
                    // from the back button ends the flow with no login and no callback.
                    if (aBoolean) {
                        // 继续游客登陆的逻辑
                        AccountLoginService.instance.visitorLogin(activity, statParams, 1, clickMethod, source, callback);
                    }
                }
            };

            showGuestLoginDialog(activity, dialogCallback);
        } else {
            // 直接游客登录
            AccountLoginService.instance.visitorLogin(activity, statParams, 1, clickMethod, source, callback);
        }
    }

    /**
     * Shows the shared confirmation dialog and reports its display, the button clicks and its
     * close. If the activity is null or finishing, it returns quietly and callback is never
     * called.
     */
    private static void showGuestLoginDialog(Activity activity, final com.bytedance.ttgame.module.account.link.ICallback<Boolean> callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, null, changeQuickRedirect, true, "7fbd489834279c0266d09d0fdeb3d433") != null) {
            return;
        }
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }

        // Start time for the elapsed times reported when the dialog is shown and when either
        // button is pressed.
        long dialogStart = System.currentTimeMillis();
        Context ctx = ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext();
        // The existing dialog is reused while it exists and is not destroyed; otherwise a new one
        // is built on this activity. A reused dialog keeps the activity it was built with.
        if (guestLoginDialog == null || guestLoginDialog.isDestroyed()) {
            synchronized (BaseDialogCancelable.class) {
                if (guestLoginDialog == null || guestLoginDialog.isDestroyed()) {
                    guestLoginDialog = new BaseDialogCancelable(activity);
                }
            }
        }
        // The dismiss listener is replaced on each call. On dismiss it reports the close with the
        // recorded button source, or android_system_back when none was recorded. It then clears
        // both the source and the shared dialog, so the next call builds a fresh one.
        guestLoginDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, null, changeQuickRedirect, true, "0b3bfaa41c97baa27b6e4a360f4f46b9") != null) {
                    return;
                }
                if (TextUtils.isEmpty(dialogClickSource)) {
                    LoginEventTracker.trackDialogClose("android_system_back", "guest_verification");
                } else {
                    LoginEventTracker.trackDialogClose(dialogClickSource, "guest_verification");
                }
                dialogClickSource = null;
                guestLoginDialog = null;
            }
        });
        // The arguments are the message, the continue label, the cancel label, then the continue
        // and back actions. Each action records its source before calling back, so a later dismiss
        // can report which button closed the dialog.
        guestLoginDialog.show(ctx.getResources().getString(R.string.gsdk_account_guest_login_alert),
                ctx.getResources().getString(R.string.gsdk_account_login_continue),
                ctx.getResources().getString(R.string.gsdk_account_login_cancel),
                () -> {
                    if (PatchProxy.proxy(new Object[]{new Long(dialogStart), callback}, null, changeQuickRedirect, true, "09c75a178b73ecc1cf9f862119675309") != null) {
                        return;
                    }
                    dialogClickSource = "continue";
                    // 1 marks continue and 0 marks back (below), each sent with the milliseconds
                    // since dialogStart.
                    LoginEventTracker.trackGuestDialogClick(1, System.currentTimeMillis() - dialogStart);
                    callback.onResponse(true);
                }, () -> {
                    if (PatchProxy.proxy(new Object[]{new Long(dialogStart), callback}, null, changeQuickRedirect, true, "52170049a402bf0fab60e391aec3bc42") != null) {
                        return;
                    }
                    dialogClickSource = "back";
                    LoginEventTracker.trackGuestDialogClick(0, System.currentTimeMillis() - dialogStart);
                    callback.onResponse(false);
                });
        // Reports the dialog being shown, with the time spent preparing it measured from
        // dialogStart.
        LoginEventTracker.trackDialogShow(0, "guest_verification", null, null, System.currentTimeMillis() - dialogStart, 0L, "");
    }

    // 检查密码状况并跳转界面
    public static void checkPasswordAndNavigate(Activity activity, String phone, long time) {
        if (PatchProxy.proxy(new Object[]{activity, phone, new Long(time)}, null, changeQuickRedirect, true, "125c5f65672add211414ff6c0a1ed3f3") != null) {
            return;
        }
        // Both guards log the same message and return without sending the password-check request.
        if (activity == null) {
            if (ModuleManager.INSTANCE.getService(IGLogService.class) != null) {
                ModuleManager.INSTANCE.getService(IGLogService.class).e("gsdk_account", new GLogPathData.Builder("login").setCurrentClass("LoginMainHelper").setCurrentMethod("checkPassWordHasSet").setCurrentLogic("activity is null or is finished.").build());
            }
            return;
        }
        if (activity.isFinishing()) {
            if (ModuleManager.INSTANCE.getService(IGLogService.class) != null) {
                ModuleManager.INSTANCE.getService(IGLogService.class).e("gsdk_account", new GLogPathData.Builder("login").setCurrentClass("LoginMainHelper").setCurrentMethod("checkPassWordHasSet").setCurrentLogic("activity is null or is finished.").build());
            }
            return;
        }
        // Success and failure lead to the same navigation and differ only in which response
        // supplies hasPassword. Both are cast to PasswordCheckResponse, so the service must pass
        // that type even on failure.
        AccountLoginService.instance.checkPasswordSet(phone, time, new ICallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, "c9200a6264c1d97f0c483f83f3b6ed6d") != null) {
                    return;
                }
                handleSuccess((PasswordCheckResponse) data);
            }

            @Override
            public void onFailed(Object error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, "c3202d8984f6db9ce4069a62f9fa0bed") != null) {
                    return;
                }
                handleFailure((PasswordCheckResponse) error);
            }

            public void handleSuccess(PasswordCheckResponse data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, "e5c988e74897ac1728a81cc019a347c4") != null) {
                    return;
                }
                skipToVerification(data.hasPassword());
            }

            public void handleFailure(PasswordCheckResponse error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, "bac85d2cc0e184e664d3f02ebcd6f421") != null) {
                    return;
                }
                skipToVerification(error.hasPassword());
            }

            private void skipToVerification(Boolean isHasPassWord) {
                if (PatchProxy.proxy(new Object[]{isHasPassWord}, this, changeQuickRedirect, false, "2ac1817f089c575c3ecb225f469be5f2") != null) {
                    return;
                }
                // sourceTag is set to message before the activity and destination checks, so it
                // changes even if navigation is then skipped.
                sourceTag = "message";
                Bundle bundle = new Bundle();
                bundle.putString("source", "home");
                bundle.putString("phone", phone);
                bundle.putBoolean("is_has_password", isHasPassWord);

                // The activity is checked again here in case it finished before the check's
                // callback ran.
                if (activity == null) {
                    if (ModuleManager.INSTANCE.getService(IGLogService.class) != null) {
                        ModuleManager.INSTANCE.getService(IGLogService.class).e("gsdk_account", new GLogPathData.Builder("login").setCurrentClass("LoginMainHelper").setCurrentMethod("checkPassWordHasSet").setCurrentLogic("skipToVerification, activity is null or is finished.").build());
                    }
                    return;
                }
                if (activity.isFinishing()) {
                    if (ModuleManager.INSTANCE.getService(IGLogService.class) != null) {
                        ModuleManager.INSTANCE.getService(IGLogService.class).e("gsdk_account", new GLogPathData.Builder("login").setCurrentClass("LoginMainHelper").setCurrentMethod("checkPassWordHasSet").setCurrentLogic("skipToVerification, activity is null or is finished.").build());
                    }
                    return;
                }
                // The activity must contain my_nav_host_fragment. The app navigates to
                // verification only from the main destination; a reply that arrives while another
                // destination is showing is logged and dropped.
                NavController navController = Navigation.findNavController(activity.findViewById(R.id.my_nav_host_fragment));
                if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.main) {
                    navController.navigate(R.id.action_login_main_to_verification, bundle);
                } else if (ModuleManager.INSTANCE.getService(IGLogService.class) != null) {
                    ModuleManager.INSTANCE.getService(IGLogService.class).e("gsdk_account", new GLogPathData.Builder("login").setCurrentClass("LoginMainHelper").setCurrentMethod("checkPassWordHasSet").setCurrentLogic("skipToVerification, navController is null.").build());
                }
            }
        });
    }

    public static void startVisitorLogin(final Activity activity, boolean fromRegister, final ICallback<UserInfoResponse> callback, long timeCost, final String source, final String clickMethod, final String statParams) {
        if (PatchProxy.proxy(new Object[]{activity, new Byte(fromRegister ? (byte) 1 : (byte) 0), callback, new Long(timeCost), source, clickMethod, statParams}, null, changeQuickRedirect, true, "3802f8afcf017e94e3cedce76b2d8445") != null) {
            return;
        }
        if (fromRegister) {
            LoginEventTracker.trackLoginStart(0, source, false, timeCost, 0L);
        } else {
            LoginEventTracker.trackLoginStart(0, source, false, timeCost, 0L);
        }
        // The start events are reported before the activity check, so they are sent even when the
        // login is then abandoned.
        LoginEventTracker.trackVisitorLoginStart();

        if (activity == null) {
            if (ModuleManager.INSTANCE.getService(IGLogService.class) != null) {
                ModuleManager.INSTANCE.getService(IGLogService.class).e("gsdk_account", new GLogPathData.Builder("login").setCurrentClass("LoginMainHelper").setCurrentMethod("startVisitorLogin").setCurrentLogic("skipToVerification, activity is null or is finished.").build());
            }
            return;
        }
        if (activity.isFinishing()) {
            if (ModuleManager.INSTANCE.getService(IGLogService.class) != null) {
                ModuleManager.INSTANCE.getService(IGLogService.class).e("gsdk_account", new GLogPathData.Builder("login").setCurrentClass("LoginMainHelper").setCurrentMethod("startVisitorLogin").setCurrentLogic("skipToVerification, activity is null or is finished.").build());
            }
            return;
        }

        // The loading dialog is shown only when the call does not come from register; this method
        // never hides it.
        if (!fromRegister) {
            LoadingDialogHelper.show(activity);
        }

        // Start time for the login duration reported together with the user id on success.
        final long beginTime = System.currentTimeMillis();//记录开始时刻
        ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setLoginWay(LoginPlatformUtil.getPlatformNameByUserType(1));
        // Builds AccountApi from the account retrofit and sends login_id and ui_flag, taken from
        // the game SDK config, as the request parameters.
        AccountApi accountApi = ModuleManager.INSTANCE.getService(IRetrofitService.class).createAccountBsdkRetrofit().create(AccountApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("login_id",
                ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());
        map.put("ui_flag",
                ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUiFlag());
        if (ModuleManager.INSTANCE.getService(IGLogService.class) != null) {
            ModuleManager.INSTANCE.getService(IGLogService.class).d("gsdk_account", new GLogPathData.Builder("login").setCurrentClass("LoginMainHelper").setCurrentMethod("startVisitorLogin").setCurrentLogic(map.toString()).build());
        }
        // enqueue sends the request asynchronously. The callback below handles HTTP replies in
        // onResponse and transport errors in onFailure.
        accountApi.visitorLoginCn(true, map).enqueue(new Callback<UserInfoResponse>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(Call<UserInfoResponse> call, SsResponse<UserInfoResponse> response) {
                if (PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false, "9ffdaa997293d8238441de8cbe69e380") != null) {
                    return;
                }
                // There are three outcomes. An HTTP success whose body reports success saves the
                // user and succeeds. An HTTP success whose body is null or reports failure fails
                // with that body, which may be null. A null or unsuccessful response fails with a
                // generic network-error response.
                if (response != null && response.isSuccessful()) {
                    UserInfoResponse userInfoResponse = response.body();
                    if (response.body() != null && response.body().isSuccess()) {
                        UserInfoData user = userInfoResponse.data;
                        // The user is saved and is_auto_login is set to true before
                        // callback.onSuccess, so the callback already sees the stored state.
                        new UserInfoSaver().save(user);
                        LoginEventTracker.trackVisitorLoginSuccess();
                        LoginStatReporter.reportVisitorLoginTime(user.userId, System.currentTimeMillis() - beginTime);
                        SpUtil.setSharedPreferences("is_auto_login", true, ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext());
                        callback.onSuccess(userInfoResponse);
                    } else {
                        visitorLoginFail(userInfoResponse);
                    }
                } else {
                    ITTAccountErrorHandleService errorHandleService = ModuleManager.INSTANCE.getService(ITTAccountErrorHandleService.class);
                    UserInfoResponse userInfoResponse = errorHandleService.getNetworkError().createUserInfoResponse();
                    visitorLoginFail(userInfoResponse);
                }
            }

            @Override
            public void onFailure(Call<UserInfoResponse> call, Throwable t) {
                if (PatchProxy.proxy(new Object[]{call, t}, this, changeQuickRedirect, false, "7d2063e3df6d511dfb17e84243b7d760") != null) {
                    return;
                }
                ITTAccountErrorHandleService errorHandleService = ModuleManager.INSTANCE.getService(ITTAccountErrorHandleService.class);
                // The error response is built from the throwable and the request URL, so both are
                // available to the logging and tracking in visitorLoginFail.
                UserInfoResponse userInfoResponse = errorHandleService.getNetworkError().createUserInfoResponse(t, call.request().getUrl());
                visitorLoginFail(userInfoResponse);
            }

            private void visitorLoginFail(UserInfoResponse response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, "d7cbb1d0245e2133164bfb3b4e9642cf") != null) {
                    return;
                }
                if (ModuleManager.INSTANCE.getService(IGLogService.class) != null) {
                    ModuleManager.INSTANCE.getService(IGLogService.class).e("gsdk_account", new GLogPathData.Builder("login").setCurrentClass("LoginMainHelper").setCurrentMethod("visitorLoginFail").setCurrentLogic("userInfoResponse: " + new Gson().toJson(response)).build());
                }
                GSDKError gsdkError;
                // A null response maps to the plain network error from the account error service;
                // any other response is converted by the toutiao error service.
                if (response == null) {
                    IAccountErrorHandleService accountErrorHandleService = ModuleManager.INSTANCE.getService(IAccountErrorHandleService.class);
                    gsdkError = accountErrorHandleService.getNetworkError().createGSDKError();
                } else {
                    gsdkError = ModuleManager.INSTANCE.getService(ITTAccountErrorHandleService.class).convertError(response);
                }
                LoginEventTracker.trackLoginFail(gsdkError, clickMethod);
                // Detailed error tracking uses the response's log id, throwable and URL, so it is
                // skipped when the response is null.
                if (response != null) {
                    LoginEventTracker.trackLoginError(gsdkError, response.logId, response.throwable, response.requestUrl);
                }
                // Failure sets is_auto_login to false, the opposite of the success path.
                SpUtil.setSharedPreferences("is_auto_login", false, ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext());
                // The response may be null here, and the callback receives it unchanged.
                callback.onFailed(response);
            }
        });
    }

    /**
     * 获取当前网络运营商
     *
     * @return 4 移动，5 电信，6 联通，其他为 0
     */
    public static int getCarrierType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "0fae02695645a03bfe10d5996e9ccfde");
        if (proxy != null) {
            return ((Integer) proxy.result).intValue();
        }
        // The carrier comes from the data bundle of the onekey third-party authorize service. If
        // there is no service, no bundle, or the carrier string is missing or unknown, the result
        // is 0.
        IThirdAuthorizeService service = ModuleManager.INSTANCE.getService(IThirdAuthorizeService.class, "onekey");
        if (service == null) {
            return 0;
        }
        Bundle bundle = service.getData();
        int carrierData = 0;
        if (bundle != null) {
            // getString with a default returns the empty string when the key is missing, so the
            // switch below always gets a non-null value.
            String carrier = bundle.getString("carrier", "");
            // Example: "mobile" gives 4, "telecom" gives 5 and "unicom" gives 6; an empty or other
            // string falls to default and leaves 0.
            switch (carrier) {
                case "telecom":
                    carrierData = 5;
                    break;
                case "mobile":
                    carrierData = 4;
                    break;
                case "unicom":
                    carrierData = 6;
                    break;
                default:
                    break;
            }
        }
        return carrierData;
    }
}

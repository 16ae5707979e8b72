package com.bytedance.ttgame.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.widget.TextView;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.module.account.toutiao.account.pojo.UserInfoResponse;
import com.bytedance.ttgame.core.applog.BaseAppLogContextHolder;
import com.bytedance.ttgame.main.internal.init.ApplogHelper;
import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.IAccountService;
import com.bytedance.ttgame.rocketapi.account.IQRCodeLoginCallback;
import com.bytedance.ttgame.rocketapi.usercenter.IUserCenterService;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;
import com.bytedance.ttnet.HostOverride;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import gsdk.impl.account.toutiao.AccountLoginService;
import gsdk.impl.account.toutiao.SmsCodeSender;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountLoginTest {
    private IAccountService account;
    private Activity activity;

    @Before
    public void setUp() {
        System.setProperty("gsdk.host", StubServer.get().baseUrl());
        HostOverride.install();
        ModuleManager.setAppContext(RuntimeEnvironment.getApplication());
        SdkConfig config = new SdkConfig();
        config.appId = "1781";
        config.channel = "bsdk";
        config.channelOp = "bsdk";
        config.loginChannelOp = "bsdk";
        BaseAppLogContextHolder.getInstance().init(new ApplogHelper());
        SdkCoreData.getInstance().init(RuntimeEnvironment.getApplication(), config, new HashMap<>());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        account = ModuleManager.INSTANCE.getService(IAccountService.class);
        AtomicReference<Integer> init = new AtomicReference<>();
        account.init(activity, callback(init));
        assertEquals(Integer.valueOf(0), init.get());
    }

    public static <T> IAccountCallback<T> callback(AtomicReference<T> out) {
        return new IAccountCallback<T>() {
            @Override
            public void onSuccess(T result) {
                out.set(result);
            }

            @Override
            public void onFailed(T result) {
                out.set(result);
            }
        };
    }

    public static <T> T await(AtomicReference<T> out) throws InterruptedException {
        for (int i = 0; i < 200 && out.get() == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        return out.get();
    }

    /** A visitor login without the panel: the server's visitor, verified with the game server, gives a token. */
    @Test
    public void visitorLogin() throws Exception {
        AtomicReference<UserInfoResult> result = new AtomicReference<>();
        account.loginVistor(activity, callback(result));
        UserInfoResult r = await(result);
        assertNotNull(r);
        assertEquals(r.toString(), 0, r.gsdkError.getCode());
        assertNotNull(r.data);
        assertTrue(r.data.getToken() != null && !r.data.getToken().isEmpty());
        assertTrue(account.isLogin());
        assertTrue(StubServer.get().log.contains("POST /sdk/account/visitor_login -> 200"));
    }

    /** A logout after a login: the game server's logout answers, and the SDK is logged out. */
    @Test
    public void logoutAfterLogin() throws Exception {
        AtomicReference<UserInfoResult> login = new AtomicReference<>();
        account.loginVistor(activity, callback(login));
        assertEquals(0, await(login).gsdkError.getCode());
        AtomicReference<UserInfoResult> logout = new AtomicReference<>();
        account.logout(activity, callback(logout));
        UserInfoResult r = await(logout);
        assertNotNull(r);
        assertEquals(r.toString(), 0, r.gsdkError.getCode());
        assertFalse(account.isLogin());
    }

    /** A phone login by SMS: a wrong code is refused with the passport's error, the sent code logs in. */
    @Test
    public void smsLogin() throws Exception {
        UserInfoResponse wrong = smsLogin("13800005678", "0000");
        assertFalse(wrong.isSuccess());
        assertEquals("wrong verification code", wrong.message);
        assertTrue(smsLogin("13800005678", "5678").isSuccess());
    }

    private UserInfoResponse smsLogin(String phone, String code) throws Exception {
        AtomicReference<Object> sent = new AtomicReference<>();
        SmsCodeSender.send(activity, phone, new SmsCodeSender.SmsCodeCallback() {
            @Override
            public void onSuccess() {
                sent.set(0);
            }

            @Override
            public void onFailure(GSDKError e) {
                sent.set(e);
            }

            @Override
            public int codeType() {
                return 24;
            }
        });
        assertEquals(0, await(sent));
        AtomicReference<UserInfoResponse> response = new AtomicReference<>();
        AccountLoginService.instance.smsLogin(activity, phone, code, responses(response, new AtomicReference<>()));
        return await(response);
    }

    /** A second logout, with nobody logged in, fails with the server's refusal of the spent token. */
    @Test
    public void logoutWhenNotLoggedIn() throws Exception {
        logoutAfterLogin();
        AtomicReference<UserInfoResult> logout = new AtomicReference<>();
        account.logout(activity, callback(logout));
        assertEquals(1101, await(logout).gsdkError.getCode());
        assertFalse(account.isLogin());
    }

    /** QR-code login: a guest account may not authorize another device's login. */
    @Test
    public void qrCodeLoginRefusesGuest() throws Exception {
        AtomicReference<UserInfoResult> login = new AtomicReference<>();
        account.loginVistor(activity, callback(login));
        assertEquals(0, await(login).gsdkError.getCode());
        AtomicReference<Integer> out = new AtomicReference<>();
        account.scanQRCodeLogin(activity, "https://qr.gamesdk.example/login?token=q1", new IQRCodeLoginCallback() {
            @Override
            public void authorizeSuccess(int status) {
                out.set(status);
            }

            @Override
            public void authorizeFailed(GSDKError error) {
                out.set(error.getCode());
            }
        });
        assertEquals(-105080, (int) await(out));
    }

    /** The user center opens over the game with the logged-in guest's name. */
    @Test
    public void userCenter() throws Exception {
        AtomicReference<UserInfoResult> login = new AtomicReference<>();
        account.loginVistor(activity, callback(login));
        assertEquals(0, await(login).gsdkError.getCode());
        assertEquals(0, ModuleManager.INSTANCE.getService(IUserCenterService.class).showUserCenter(activity, true, callback(new AtomicReference<>())));
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView name = dialog.findViewById(com.bytedance.ttgame.module.account.impl.R.id.tv_nickname);
        assertTrue(name.getText().toString(), name.getText().toString().startsWith("游客"));
    }

    private static ICallback<UserInfoResponse> responses(AtomicReference<UserInfoResponse> out, AtomicReference<Boolean> ok) {
        return new ICallback<UserInfoResponse>() {
            @Override
            public void onSuccess(UserInfoResponse response) {
                ok.set(true);
                out.set(response);
            }

            @Override
            public void onFailed(UserInfoResponse response) {
                ok.set(false);
                out.set(response);
            }
        };
    }
}

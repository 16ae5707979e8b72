/*
 * Robolectric tests of account flows against StubServer: visitor, SMS, Douyin, TapTap and
 * login-code logins, logout, QR authorisation, the user center, linking, the login panel's pages
 * and a bound-phone change. setUp points the gsdk.host property at the server and installs
 * HostOverride, then fills SdkCoreData with an app id and channel keys. It builds a plain Activity
 * and initialises IAccountService, asserting that init reports 0. Each asynchronous call hands its
 * result to an AtomicReference through callback or responses, and await polls that reference while
 * draining the main looper. Platform apps are faked through the shadow package manager, and their
 * answers are replayed by starting DouYinEntryActivity or by calling onActivityResult.
 */
package com.bytedance.ttgame.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.core.cache.CacheService;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.module.account.link.ILinkService;
import com.bytedance.ttgame.module.account.link.LinkResult;
import com.bytedance.ttgame.module.account.toutiao.account.pojo.UserInfoResponse;
import com.bytedance.ttgame.core.applog.BaseAppLogContextHolder;
import com.bytedance.ttgame.main.internal.init.ApplogHelper;
import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.rocketapi.account.ExchangeTokenResponse;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.IAccountService;
import com.bytedance.ttgame.rocketapi.account.IQRCodeLoginCallback;
import com.bytedance.ttgame.rocketapi.account.LatestUserInfoForCloudGame;
import com.bytedance.ttgame.rocketapi.usercenter.IUserCenterService;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;
import com.bytedance.ttgame.module.account.impl.R;
import com.bytedance.ttgame.sdk.module.account.login.ui.LoginActivity;
import com.bytedance.ttgame.unity.plugin.GameStartTest;
import com.bytedance.ttnet.HostOverride;
import com.elderex.mk.douyinapi.DouYinEntryActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import gsdk.impl.account.toutiao.AccountLoginService;
import gsdk.impl.account.toutiao.AccountResponseManager;
import gsdk.impl.account.toutiao.ChangePhoneVerifyDialog;
import gsdk.impl.account.toutiao.SmsCodeSender;
import stubserver.AccountRoutes;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountLoginTest {
    /**
     * The account service from ModuleManager; setUp initialises it against activity, and every
     * test calls it.
     */
    private IAccountService account;
    private Activity activity;

    @Before
    public void setUp() {
        // The property is set ahead of HostOverride.install() so that every request the tests make
        // goes to StubServer's base URL.
        System.setProperty("gsdk.host", StubServer.get().baseUrl());
        HostOverride.install();
        ModuleManager.setAppContext(RuntimeEnvironment.getApplication());
        SdkConfig config = new SdkConfig();
        config.appId = "1781";
        config.channel = "bsdk";
        config.channelOp = "bsdk";
        config.loginChannelOp = "bsdk";
        config.rawConfig = new JSONObject();
        BaseAppLogContextHolder.getInstance().init(new ApplogHelper());
        // TapTap and Douyin ids and keys in the channel map given to SdkCoreData; the platform
        // login and link tests run with these values.
        HashMap<String, Object> channel = new HashMap<>();
        channel.put("taptap_platform_id", "tap1");
        channel.put("taptap_platform_key", "tapkey1");
        channel.put("aweme_platform_id", "aweme1");
        channel.put("aweme_platform_key", "awkey1");
        SdkCoreData.getInstance().init(RuntimeEnvironment.getApplication(), config, channel);
        // setup() takes the activity through create, start and resume, so it can start other
        // activities, which its shadow then records for the tests to read.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        account = ModuleManager.INSTANCE.getService(IAccountService.class);
        // Read without await: setUp relies on init answering before it returns, and a later answer
        // leaves null here and fails the assertion.
        AtomicReference<Integer> init = new AtomicReference<>();
        account.init(activity, callback(init));
        assertEquals(Integer.valueOf(0), init.get());
    }

    /**
     * Both onSuccess and onFailed store the result in the same reference, so callers tell success
     * from failure by the result's error code, not by which method ran.
     */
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

    /**
     * Polls at most 200 times with a 25 ms sleep, about five seconds, idling the main looper each
     * round so callbacks posted there can run. Returns null when nothing arrived, and the caller's
     * assertion then fails.
     */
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
        // r.toString() is the failure message, so a nonzero code shows the whole result.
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
        // Both calls use the same phone; the code meant to succeed is its last four digits, 5678,
        // as in boundPhoneChanges, and 0000 is not that code.
        UserInfoResponse wrong = smsLogin("13800005678", "0000");
        assertFalse(wrong.isSuccess());
        assertEquals("wrong verification code", wrong.message);
        assertTrue(smsLogin("13800005678", "5678").isSuccess());
    }

    private UserInfoResponse smsLogin(String phone, String code) throws Exception {
        return smsLogin(activity, phone, code);
    }

    /**
     * Sends the code first and asserts the send succeeded before logging in through
     * AccountLoginService directly, bypassing IAccountService. Returns the raw response whether
     * the login succeeded or failed, or null if none came in time.
     */
    public static UserInfoResponse smsLogin(Activity activity, String phone, String code) throws Exception {
        AtomicReference<Object> sent = new AtomicReference<>();
        SmsCodeSender.send(activity, phone, new SmsCodeSender.SmsCodeCallback() {
            @Override
            public void onSuccess() {
                // The boxed 0 marks success; a failure stores the GSDKError itself, so the
                // assertion below shows the error.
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
        // assertEquals compares the boxed Integer 0 with the stored object, so a stored GSDKError
        // fails here instead of going on to the login.
        assertEquals(0, await(sent));
        AtomicReference<UserInfoResponse> response = new AtomicReference<>();
        // The second reference of responses records success or failure, but it is not read here;
        // the caller judges by the response itself.
        AccountLoginService.instance.smsLogin(activity, phone, code, responses(response, new AtomicReference<>()));
        return await(response);
    }

    /** A second logout, with nobody logged in, fails with the server's refusal of the spent token. */
    @Test
    public void logoutWhenNotLoggedIn() throws Exception {
        // Runs the whole logout test first, so a visitor login and a logout have already happened
        // and been checked.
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
        // showUserCenter returns its code at once; the dialog shows only after the main looper is
        // idled on the next line.
        assertEquals(0, ModuleManager.INSTANCE.getService(IUserCenterService.class).showUserCenter(activity, true, callback(new AtomicReference<>())));
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView name = dialog.findViewById(com.bytedance.ttgame.module.account.impl.R.id.tv_nickname);
        // The nickname text doubles as the assertion message, so a failure shows what was
        // displayed.
        assertTrue(name.getText().toString(), name.getText().toString().startsWith("游客"));
    }

    /** After a logout nobody is logged in: the user center is refused (-109800, not logged in) and does not open. */
    @Test
    public void userCenterRefusedAfterALogout() throws Exception {
        logoutAfterLogin();
        assertEquals(-109800, ModuleManager.INSTANCE.getService(IUserCenterService.class).showUserCenter(activity, true, callback(new AtomicReference<>())));
    }

    /** After a logout the cloud-game login result is refused the same way (-109800, not logged in). */
    @Test
    public void cloudGameLoginResultRefusedAfterALogout() throws Exception {
        logoutAfterLogin();
        AtomicReference<LatestUserInfoForCloudGame> result = new AtomicReference<>();
        account.getLatestUserInfoForCloudGame("dev1", callback(result));
        assertEquals(-109800, await(result).gsdkError.getCode());
    }

    /**
     * Platform logins go through their authorize services: Douyin and TapTap fail "not installed"
     * (-1) without their apps (Douyin's answer comes through the app's Douyin entry); with TapTap
     * installed its auth code logs the passport's TapTap user in.
     */
    @Test
    public void platformLoginThroughItsAuthorizeService() throws Exception {
        AtomicReference<UserInfoResult> douyin = new AtomicReference<>();
        // 4 is the login type used for Douyin and 16 the one used for TapTap; the same numbers
        // come back as user types in the successful results below.
        account.loginNoUI(activity, 4, callback(douyin));
        // Waits until the SDK has asked to start an activity for a result; peek leaves that
        // request queued for the get on the next line.
        GameStartTest.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // The requested intent is replayed into DouYinEntryActivity unchanged, which is how the
        // failure reaches the callback.
        Robolectric.buildActivity(DouYinEntryActivity.class, shadowOf(activity).getNextStartedActivityForResult().intent).setup();
        // The -1 is carried by getExtraErrorCode, not by getCode.
        assertEquals(-1, await(douyin).gsdkError.getExtraErrorCode());
        AtomicReference<UserInfoResult> taptap = new AtomicReference<>();
        account.loginNoUI(activity, 16, callback(taptap));
        assertEquals(-1, await(taptap).gsdkError.getExtraErrorCode());
        PackageInfo tapTapApp = new PackageInfo();
        tapTapApp.packageName = "com.taptap";
        // Registering a com.taptap package makes the next TapTap login start that app for a result
        // instead of failing.
        shadowOf(activity.getPackageManager()).installPackage(tapTapApp);
        AtomicReference<UserInfoResult> signedIn = new AtomicReference<>();
        account.loginNoUI(activity, 16, callback(signedIn));
        GameStartTest.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.taptap", asked.intent.getPackage());
        // The app's answer is fed back by hand, using the request code the SDK chose and a code
        // extra.
        account.onActivityResult(asked.requestCode, Activity.RESULT_OK, new Intent().putExtra("code", "tap-code-1"));
        UserInfoResult r = await(signedIn);
        assertEquals(r.toString(), 0, r.gsdkError.getCode());
        assertEquals(16, r.data.getExtraData().getUserType());
    }

    /** With the Douyin app, its auth code (read from its answer) logs the passport's Douyin user in, with a token. */
    @Test
    public void douyinSignIn() throws Exception {
        // Douyin must be installed before loginNoUI, or the login takes the not-installed path
        // seen in the previous test.
        installDouyin(activity);
        AtomicReference<UserInfoResult> douyin = new AtomicReference<>();
        account.loginNoUI(activity, 4, callback(douyin));
        douyinAnswers(activity, "dy-code-1");
        UserInfoResult r = await(douyin);
        assertEquals(r.toString(), 0, r.gsdkError.getCode());
        assertTrue(r.data.getToken() != null && !r.data.getToken().isEmpty());
        assertEquals(4, r.data.getExtraData().getUserType());
    }

    /** A guest links Douyin (the user center's Douyin row, gsdkAccountLinkAuth): the server links the Douyin user of the code. */
    @Test
    public void douyinLink() throws Exception {
        AtomicReference<UserInfoResult> login = new AtomicReference<>();
        account.loginVistor(activity, callback(login));
        assertEquals(0, await(login).gsdkError.getCode());
        installDouyin(activity);
        ILinkService link = ModuleManager.INSTANCE.getService(ILinkService.class);
        AtomicReference<LinkResult> linked = new AtomicReference<>();
        // The method reference stores the LinkResult whatever its outcome; the error code below
        // tells the outcome.
        link.linkAuth(activity, link.getDefaultScopeInfo(), linked::set);
        douyinAnswers(activity, "dy-code-2");
        LinkResult r = await(linked);
        assertEquals(r.gsdkError.toString(), 0, r.gsdkError.getCode());
        // The first link entry's platform code is 4, the same value used for Douyin logins above.
        assertEquals(4, r.linkInfo.get(0).platformCode);
    }

    /** With the experiment FIRST_PHONE_SECOND_DY and the Douyin app, the panel starts at the Douyin one-click page, whose button signs in. */
    @Test
    public void douyinOneClickPage() throws Exception {
        // The douyin_onekey flag is set through the remote config, and the finally block resets
        // that config to an empty object so the flag does not carry over into later tests.
        CacheService.init(RuntimeEnvironment.getApplication());
        CacheService.updateRemoteConfig(new JSONObject().put("gsdk_ab_test", new JSONObject().put("douyin_onekey", "1")));
        try {
            installDouyin(activity);
            AtomicReference<UserInfoResult> login = new AtomicReference<>();
            account.login(activity, callback(login));
            // The panel is built from the intent that account.login started, so it sees the same
            // extras the SDK put there.
            LoginActivity panel = Robolectric.buildActivity(LoginActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
            NavController nav = NavHostFragment.findNavController(panel.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment));
            GameStartTest.waitFor(() -> nav.getCurrentDestination().getId() == R.id.dy_oneclick_login);
            assertEquals(R.id.dy_oneclick_login, nav.getCurrentDestination().getId());
            // Idling lets work posted while the page opened run before its views are used.
            ShadowLooper.idleMainLooper();
            ((CheckBox) panel.findViewById(R.id.cb_agree_protocol)).setChecked(true);
            // The protocol box is ticked first, and the click then starts the Douyin request.
            panel.findViewById(R.id.btn_login).performClick();
            // The panel, not the test's activity, started this Douyin request, so the panel's
            // shadow is the one that is read.
            douyinAnswers(panel, "dy-code-3");
            assertEquals(0, await(login).gsdkError.getCode());
        } finally {
            CacheService.updateRemoteConfig(new JSONObject());
        }
    }

    /** Puts the Douyin app on the device: the package manager can start it. */
    private static void installDouyin(Activity activity) {
        // A launcher activity and filter for the Douyin package, so lookups of its main entry find
        // the app.
        ComponentName main = new ComponentName("com.ss.android.ugc.aweme", "com.ss.android.ugc.aweme.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    /** The Douyin app answers the authorization asked of it, in the app's Douyin entry: the code, and the scopes asked granted. */
    private static void douyinAnswers(Activity from, String code) throws Exception {
        // Waits for the SDK to start the Douyin app and then takes that request, so the reply
        // below can echo its extras.
        GameStartTest.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent asked = shadowOf(from).getNextStartedActivity();
        assertEquals("com.ss.android.ugc.aweme", asked.getComponent().getPackageName());
        // The reply carries type Authorization.TYPE and error code 0. Its state is copied from the
        // request's state and its granted permissions from the request's scope, and only the code
        // differs between tests.
        Robolectric.buildActivity(DouYinEntryActivity.class, new Intent().putExtra(DouYinOpenApi.KEY_TYPE, Authorization.TYPE)
                .putExtra(DouYinOpenApi.KEY_ERROR_CODE, 0).putExtra(DouYinOpenApi.KEY_STATE, asked.getStringExtra(DouYinOpenApi.KEY_STATE))
                .putExtra(DouYinOpenApi.KEY_AUTH_CODE, code).putExtra(DouYinOpenApi.KEY_GRANTED_PERMISSIONS, asked.getStringExtra(DouYinOpenApi.KEY_SCOPE))).setup();
    }

    /** A login code issued for the player logs it in once (its open id and a new token); an unknown or spent code is refused (1105). */
    @Test
    public void loginCodeExchangesOnce() throws Exception {
        AtomicReference<UserInfoResult> login = new AtomicReference<>();
        account.loginVistor(activity, callback(login));
        assertEquals(0, await(login).gsdkError.getCode());
        String openId = account.getSdkOpenId(activity);
        // AccountRoutes issues a code bound to this player's open id, so the exchange below must
        // return the same open id.
        String code = AccountRoutes.issueLoginCode(openId);
        AtomicReference<ExchangeTokenResponse> exchanged = new AtomicReference<>();
        account.setLoginCode(code, callback(exchanged));
        ExchangeTokenResponse r = await(exchanged);
        assertEquals(0, r.code);
        assertEquals(openId, r.data.sdkOpenId);
        // Only the token's "at" prefix is checked, not its full value.
        assertTrue(r.data.accessToken.startsWith("at"));
        AtomicReference<ExchangeTokenResponse> again = new AtomicReference<>();
        account.setLoginCode(code, callback(again));
        assertEquals(1105, await(again).code);
    }

    /** A logged-in player (auto login) who closes the login panel can open it again. */
    @Test
    public void loginPanelOpensAgainAfterAClose() throws Exception {
        AtomicReference<UserInfoResult> login = new AtomicReference<>();
        account.loginVistor(activity, callback(login));
        assertEquals(0, await(login).gsdkError.getCode());
        AtomicReference<UserInfoResult> closed = new AtomicReference<>();
        account.login(activity, callback(closed));
        // The back press is the close; the expected result is -102801.
        Robolectric.buildActivity(LoginActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get().onBackPressed();
        assertEquals(-102801, await(closed).gsdkError.getCode());
        // A second login must start another activity; if the earlier close had left the panel
        // unusable, nothing would be started and this would be null.
        account.login(activity, callback(new AtomicReference<>()));
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * After a logout the login panel opens on the accounts that logged in on this device; from
     * there, other login opens the main page, whose close icon closes the panel.
     */
    @Test
    public void historyPageAfterALogout() throws Exception {
        logoutAfterLogin();
        // Built with no intent, unlike the other panels, so its first page depends only on the
        // device's login history.
        LoginActivity panel = Robolectric.buildActivity(LoginActivity.class).setup().get();
        NavController nav = NavHostFragment.findNavController(panel.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment));
        GameStartTest.waitFor(() -> nav.getCurrentDestination().getId() == R.id.switch_account);
        assertEquals(R.id.switch_account, nav.getCurrentDestination().getId());
        panel.findViewById(R.id.tv_more).performClick();
        GameStartTest.waitFor(() -> nav.getCurrentDestination().getId() == R.id.main);
        ShadowLooper.idleMainLooper();
        panel.findViewById(R.id.img_close).performClick();
        assertTrue(panel.isFinishing());
    }

    /** The bound phone changes: the old phone's code, then the new number as typed (with spaces) and its code. */
    @Test
    public void boundPhoneChanges() throws Exception {
        // Logs in by SMS first so an account with a bound phone exists to change.
        assertTrue(smsLogin("13800007777", "7777").isSuccess());
        new ChangePhoneVerifyDialog().show(activity, new Bundle());
        Dialog verify = ShadowDialog.getLatestDialog();
        // The verification code for the old phone is 7777, the last four digits of 13800007777.
        sendCode(verify);
        ((EditText) verify.findViewById(R.id.et_code)).setText("7777");
        verify.findViewById(R.id.btn_next_step).performClick();
        // The change dialog is the first one with a mobile field, so its appearance marks the end
        // of verification.
        GameStartTest.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.et_mobile) != null);
        Dialog change = ShadowDialog.getLatestDialog();
        ((EditText) change.findViewById(R.id.et_mobile)).setText("137 0000 1234");
        sendCode(change);
        ((EditText) change.findViewById(R.id.et_code)).setText("1234");
        change.findViewById(R.id.btn_ok).performClick();
        // The number was typed with spaces but comes back as 137****1234, with the spaces gone and
        // the middle four digits masked.
        GameStartTest.waitFor(() -> "137****1234".equals(AccountResponseManager.getInstance().getUserInfo().getMobile()));
        assertEquals("137****1234", AccountResponseManager.getInstance().getUserInfo().getMobile());
    }

    /** Asks for an SMS code on the dialog; its countdown shows once the code is sent. */
    static void sendCode(Dialog dialog) throws InterruptedException {
        // The label is read before the click; a change in the label shows that the countdown has
        // started, which means the code was sent.
        TextView send = dialog.findViewById(R.id.send_code);
        String before = send.getText().toString();
        send.performClick();
        GameStartTest.waitFor(() -> !before.equals(send.getText().toString()));
    }

    /**
     * Like callback, both paths set the response, and ok records which of the two paths ran.
     */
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

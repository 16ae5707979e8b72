/*
 * Exercises the compliance services through RocketCn and ModuleManager inside Robolectric: the
 * privacy gate, the protocol panel and update guide, and the real-name checks. setUp starts
 * SDKActivity anew before every test. Small adapter methods turn each callback type into writes to
 * an AtomicReference, and the static await polls that reference while idling the main looper.
 * startedPage takes the next Intent the activity started, checks its target class and builds that
 * page so its buttons can be clicked. Tests that need a finished init call agreedInit, which
 * stores the privacy agreement first so the gate answers without showing a page.
 */
package com.bytedance.ttgame.module.compliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.util.SpUtil;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService;
import com.bytedance.ttgame.module.compliance.api.privacy.IPrivacyService;
import com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService;
import com.bytedance.ttgame.module.compliance.api.realname.IRealNameCallback;
import com.bytedance.ttgame.module.compliance.api.realname.pojo.IRealVerifyListener;
import com.bytedance.ttgame.module.compliance.api.realname.pojo.RealNameResult;
import com.bytedance.ttgame.module.compliance.api.realname.pojo.RealNameUserInfoResult;
import com.bytedance.ttgame.module.compliance.api.realname.pojo.RealVerifyInfo;
import com.bytedance.ttgame.module.compliance.impl.protocol.ui.LicenseActivity;
import com.bytedance.ttgame.module.compliance.impl.protocol.ui.LicenseUpdateActivity;
import com.bytedance.ttgame.sdk.module.account.pojo.ProtocolAddressData;
import com.bytedance.ttgame.module.compliance.impl.realname.ui.VerifyDialog;
import com.bytedance.ttgame.rocketapi.RocketCn;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.IAccountService;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;
import com.bytedance.ttgame.rocketapi.callback.InitCallback;
import com.bytedance.ttgame.rocketapi.callback.InitResult;
import com.elderex.mk.SDKActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The compliance jobs in the program as it runs: the manifest's GameApplication, the game's main
 * activity, the SDK init behind the privacy gate, and the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ComplianceTest {
    /**
     * Replaced in setUp, since Robolectric gives every test a new Application.
     */
    private Application app;
    private Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The lifecycle service registers its callbacks once per process; each test has a new Application.
        app.registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks)
                ModuleManager.INSTANCE.getService(ILifecycleService.class));
        // The Intent carries ACTION_MAIN, as a launcher start would; every page the SDK opens is
        // later read from this activity's shadow.
        activity = Robolectric.buildActivity(SDKActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
    }

    /**
     * Polls every 25 ms for up to 1200 rounds (about 30 s), idling the main looper so posted
     * callbacks run. On timeout it returns null rather than asserting, so each caller asserts on
     * the value itself.
     */
    private static <T> T await(AtomicReference<T> out) throws InterruptedException {
        for (int i = 0; i < 1200 && out.get() == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        return out.get();
    }

    /** The init once the privacy guide was agreed on an earlier start (the stored agreement the gate reads). */
    private AtomicReference<Object> agreedInit() {
        // Writing policy_agree as true before init lets the gate pass without starting
        // LicenseActivity.
        SpUtil.setSharedPreferences("policy_agree", true, app);
        return init();
    }

    /**
     * Starts RocketCn's init and returns the reference its callback fills: an InitResult on
     * success or the GSDKError on failure, so callers test the type with instanceof. Null means
     * init has not answered yet.
     */
    private AtomicReference<Object> init() {
        AtomicReference<Object> result = new AtomicReference<>();
        RocketCn.getInstance().init(app, new InitCallback() {
            @Override
            public void onSuccess(InitResult initResult) {
                result.set(initResult);
            }

            @Override
            public void onFailed(GSDKError error) {
                result.set(error);
            }
        });
        return result;
    }

    /**
     * Success and failure write to the same reference, so the test receives whichever answer
     * arrives and judges it by its content.
     */
    private <T> ICallback<T> into(AtomicReference<T> out) {
        return new ICallback<T>() {
            @Override
            public void onSuccess(T value) {
                out.set(value);
            }

            @Override
            public void onFailed(T value) {
                out.set(value);
            }
        };
    }

    /**
     * Same adapter as into, for the real-name callback type.
     */
    private static IRealNameCallback<RealNameUserInfoResult> realName(AtomicReference<RealNameUserInfoResult> out) {
        return new IRealNameCallback<RealNameUserInfoResult>() {
            @Override
            public void onSuccess(RealNameUserInfoResult r) {
                out.set(r);
            }

            @Override
            public void onFailed(RealNameUserInfoResult r) {
                out.set(r);
            }
        };
    }

    /**
     * Same adapter again, for account callbacks.
     */
    private static IAccountCallback<UserInfoResult> account(AtomicReference<UserInfoResult> out) {
        return new IAccountCallback<UserInfoResult>() {
            @Override
            public void onSuccess(UserInfoResult r) {
                out.set(r);
            }

            @Override
            public void onFailed(UserInfoResult r) {
                out.set(r);
            }
        };
    }

    /**
     * Consumes the next Intent started from the game activity, so each call sees a later start. It
     * fails if nothing was started or if the Intent targets another class, then builds the page
     * from that Intent so its extras are present.
     */
    private Activity startedPage(Class<?> page) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no page started", intent);
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(page.asSubclass(Activity.class), intent).setup().get();
    }

    /** First start (the shipped config asks for the privacy guide): the panel shows; agreeing stores it and the init goes on. */
    @Test
    public void privacyGateAgreeLetsInitGoOn() throws Exception {
        // No agreement is stored in this fresh test, so init has to stop at the gate.
        assertFalse(RocketCn.getInstance().isAgreedPrivacyProtection());
        AtomicReference<Object> result = init();
        // Idling lets init post the page start before startedPage reads it.
        ShadowLooper.idleMainLooper();
        Activity panel = startedPage(LicenseActivity.class);
        assertTrue(panel.getIntent().getBooleanExtra("open_privacy_page", false));
        // Still null: init is held until the guide is answered.
        assertEquals(null, result.get());
        panel.onBackPressed();
        assertFalse("back leaves the privacy guide unanswered", panel.isFinishing());
        // Agreeing finishes the panel and stores the agreement, and the held init then goes on to
        // an InitResult.
        panel.findViewById(com.bytedance.ttgame.module.compliance.impl.protocol.R.id.btn_agree).performClick();
        assertTrue(panel.isFinishing());
        assertTrue(RocketCn.getInstance().isAgreedPrivacyProtection());
        // The failure message shows the GSDKError, or null if init never answered.
        assertTrue(String.valueOf(await(result)), result.get() instanceof InitResult);
    }

    /** Refusing answers false and stores nothing (RocketCn then ends the app); an agreement answers at once. */
    @Test
    public void privacyRefuseAndEarlierAgreement() throws Exception {
        IPrivacyService privacy = ModuleManager.INSTANCE.getService(IPrivacyService.class);
        AtomicReference<Boolean> answer = new AtomicReference<>();
        // The answer comes from the disagree button on the page started below, delivered through
        // into's callback.
        privacy.privacyProtection(activity, "init", into(answer));
        ShadowLooper.idleMainLooper();
        startedPage(LicenseActivity.class).findViewById(
                com.bytedance.ttgame.module.compliance.impl.protocol.R.id.btn_disagree).performClick();
        assertEquals(Boolean.FALSE, answer.get());
        assertFalse(privacy.isAgreedPrivacyProtection());

        // With the agreement stored, the second call answers at once: the value is already set
        // without idling the looper, and no page is started.
        SpUtil.setSharedPreferences("policy_agree", true, app);
        answer.set(null);
        privacy.privacyProtection(activity, "init", into(answer));
        assertEquals(Boolean.TRUE, answer.get());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /** The protocol panel lists the user agreement and the privacy policy; closing it tells the game (code 19). */
    @Test
    public void protocolPanelCloseIsReported() throws Exception {
        AtomicReference<Boolean> closed = new AtomicReference<>();
        // The close listener only records true, so a set value proves it was called.
        ModuleManager.INSTANCE.getService(IProtocolService.class).openProtocolPanel(activity, () -> closed.set(true));
        ShadowLooper.idleMainLooper();
        Activity panel = startedPage(LicenseActivity.class);
        android.widget.LinearLayout list = panel.findViewById(com.bytedance.ttgame.module.compliance.impl.protocol.R.id.ll_protocols);
        assertEquals(2, list.getChildCount());
        panel.findViewById(com.bytedance.ttgame.module.compliance.impl.protocol.R.id.btn_close).performClick();
        // Idled so that a close report posted to the main looper runs before the flag is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(Boolean.TRUE, closed.get());
    }

    /** The protocol addresses come from the cloud settings; a recorded protocol update shows the update guide, and agreeing clears it. */
    @Test
    public void protocolAddressAndUpdateGuide() throws Exception {
        // The init runs with the agreement stored, so protocolAddress is called after a completed
        // init.
        assertTrue(await(agreedInit()) instanceof InitResult);
        AtomicReference<ProtocolAddressData> address = new AtomicReference<>();
        RocketCn.getInstance().protocolAddress(activity, into(address));
        // Only the ends of the URLs are checked, so the assertion does not depend on the host the
        // cloud settings give.
        assertTrue(await(address).userAgreementUrl, address.get().userAgreementUrl.endsWith("/user_agreement"));
        assertTrue(address.get().privacyPolicy.endsWith("/privacy_policy"));

        // No update is recorded at first; writing updateType 1 to shared preferences makes
        // checkProtocolVersion report one.
        assertFalse(RocketCn.getInstance().checkProtocolVersion());
        SpUtil.setSharedPreferences("updateType", 1, app);
        assertTrue(RocketCn.getInstance().checkProtocolVersion());
        AtomicReference<Boolean> agreed = new AtomicReference<>();
        // Agreeing on LicenseUpdateActivity answers TRUE and clears the recorded update, so the
        // check turns false again.
        ModuleManager.INSTANCE.getService(IProtocolService.class).showLicenseUpdateGuide(activity, into(agreed));
        startedPage(LicenseUpdateActivity.class)
                .findViewById(com.bytedance.ttgame.module.compliance.impl.protocol.R.id.btn_agree).performClick();
        assertEquals(Boolean.TRUE, agreed.get());
        assertFalse(RocketCn.getInstance().checkProtocolVersion());
    }

    /** Second real-name check: without a login it answers -109800; after a login a well-formed name and ID number pass with the age; a malformed one gets the server's error. */
    @Test
    public void secondRealNameVerify() throws Exception {
        AtomicReference<RealNameUserInfoResult> result = new AtomicReference<>();
        IRealNameCallback<RealNameUserInfoResult> callback = realName(result);
        assertTrue(await(agreedInit()) instanceof InitResult);
        IAccountService account = ModuleManager.INSTANCE.getService(IAccountService.class);
        AtomicReference<UserInfoResult> login = new AtomicReference<>();
        IAccountCallback<UserInfoResult> into = account(login);
        // An account may still be logged in from earlier state in this process, so it is logged
        // out first to reach the no-login case.
        if (account.isLogin()) {
            account.logout(activity, into);
            await(login);
            // Cleared so that the next await waits for the visitor login's answer, not this
            // logout's.
            login.set(null);
        }
        RocketCn.getInstance().secondRealNameVerify(activity, "110105199001011232", "张三", callback);
        ShadowLooper.idleMainLooper();
        // Without a login the answer arrives after a single looper idle, so no await is needed; a
        // toast is shown along with it.
        assertEquals(-109800, result.get().gsdkError.getCode());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // Reset before each new call so await waits for the new answer instead of returning the
        // old one.
        result.set(null);

        account.loginVistor(activity, into);
        assertEquals(0, await(login).gsdkError.getCode());

        RocketCn.getInstance().secondRealNameVerify(activity, "110105199001011232", "张三", callback);
        RealNameUserInfoResult adult = await(result);
        assertEquals(adult.gsdkError.toString(), 0, adult.gsdkError.getCode());
        assertTrue(adult.data.extraData.isVerified);
        // Only a lower bound on the age is asserted, not an exact value.
        assertTrue(adult.data.extraData.age >= 36);

        result.set(null);
        RocketCn.getInstance().secondRealNameVerify(activity, "110105201506011238", "李四", callback);
        // The second ID number gets anti-addiction tips that contain the checked phrase.
        assertTrue(await(result).data.extraData.anti_addiction_tips.contains("未成年人"));

        result.set(null);
        RocketCn.getInstance().secondRealNameVerify(activity, "110105199001011233", "张三", callback);
        // This ID number differs from the first only in its last character; the server answers
        // 40002, and the result stays unverified.
        assertEquals(40002, await(result).gsdkError.getCode());
        assertFalse(result.get().data.extraData.isVerified);
    }

    /** The account's real-name state and record through the channel, and the verification entry opening the H5 page. */
    @Test
    public void realNameStateRecordAndVerifyEntry() throws Exception {
        assertTrue(await(agreedInit()) instanceof InitResult);
        AtomicReference<UserInfoResult> login = new AtomicReference<>();
        // A visitor login is needed first, because the state and record below belong to the
        // logged-in account.
        ModuleManager.INSTANCE.getService(IAccountService.class).loginVistor(activity, account(login));
        assertEquals(0, await(login).gsdkError.getCode());

        AtomicReference<RealVerifyInfo> state = new AtomicReference<>();
        RocketCn.getInstance().isVerifyV2(activity, new IRealVerifyListener() {
            @Override
            public void onResponse(RealVerifyInfo info) {
                state.set(info);
            }

            @Override
            public void onFail(RealVerifyInfo info) {
                state.set(info);
            }
        });
        assertEquals(0, await(state).getGsdkError().getCode());
        // A fresh visitor has not verified, so the query succeeds with error 0 while isVerify is
        // false.
        assertFalse(state.get().isVerify());

        AtomicReference<RealNameResult> record = new AtomicReference<>();
        RocketCn.getInstance().checkRealNameResult(activity, into(record));
        // The record query for this fresh visitor fails; only a non-zero code is asserted, and the
        // exact code is not pinned.
        assertTrue(await(record).gsdkError.getCode() != 0);

        AtomicReference<RealNameUserInfoResult> verify = new AtomicReference<>();
        RocketCn.getInstance().realNameVerify(activity, 0, realName(verify));
        Intent page = null;
        // Polls up to 400 rounds of 25 ms for either a started page or an early callback. Stopping
        // on a callback lets the assertion below report its error instead of waiting the full
        // time.
        for (int i = 0; i < 400 && page == null && verify.get() == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
            page = shadowOf(activity).getNextStartedActivity();
        }
        // When realNameVerify answered without opening a page, the failure message is the
        // callback's error.
        assertNotNull(verify.get() == null ? "no page" : verify.get().gsdkError.toString(), page);
        assertEquals(VerifyDialog.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").contains("h5/personal_protection/verify"));
        // The page is built from the captured Intent so its url extra is present; closing it
        // reports -102801 to the realNameVerify callback.
        Robolectric.buildActivity(VerifyDialog.class, page).setup().get()
                .findViewById(com.bytedance.ttgame.module.compliance.impl.realname.R.id.btn_close).performClick();
        assertEquals(-102801, await(verify).gsdkError.getCode());
    }
}

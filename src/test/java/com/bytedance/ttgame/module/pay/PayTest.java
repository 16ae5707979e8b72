/*
 * Exercises the pay service against StubServer in four cases: refusal without login, an unpaid
 * order when logged in as a guest, a blocked order for another open id, and a goods query. setUp
 * fills SdkCoreData, the app log context and device registration before any test pays. login()
 * reuses AccountLoginTest's callback and await helpers to sign in as a guest, then waits out the
 * pay throttle. pay() folds the two-method callback into one awaited result and treats success as
 * an error, because billing answers unpaid here.
 */
package com.bytedance.ttgame.module.pay;

import static com.bytedance.ttgame.module.account.AccountLoginTest.await;
import static com.bytedance.ttgame.module.account.AccountLoginTest.callback;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.core.applog.BaseAppLogContextHolder;
import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.init.ApplogHelper;
import com.bytedance.ttgame.module.pay.api.IPayService;
import com.bytedance.ttgame.rocketapi.account.IAccountService;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;
import com.bytedance.ttgame.rocketapi.pay.IPayCallback;
import com.bytedance.ttgame.rocketapi.pay.QueryGoodsParams;
import com.bytedance.ttgame.rocketapi.pay.RocketGoods;
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo;
import com.bytedance.ttgame.rocketapi.pay.RocketPayResult;
import com.bytedance.ttnet.HostOverride;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.applog.TeaConfigBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import gsdk.impl.core.DEFAULT.UrlConfigHolder;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayTest {
    /**
     * The set-up activity that every pay and login call runs against.
     */
    private Activity activity;
    /**
     * The pay service from ModuleManager, initialised once per test in setUp.
     */
    private IPayService pay;

    /** The SDK as its init leaves it (config as assets/config.json gives it), pointed at the server stand-in. */
    @Before
    public void setUp() {
        // The host property and override come first, so every request below goes to StubServer.
        System.setProperty("gsdk.host", StubServer.get().baseUrl());
        HostOverride.install();
        ModuleManager.setAppContext(RuntimeEnvironment.getApplication());
        SdkConfig config = new SdkConfig();
        config.appId = "1781";
        config.channel = "bsdk";
        config.channelOp = "bsdk";
        config.loginChannelOp = "bsdk";
        config.isBsdkChannel = true;
        // The app log context is set before SdkCoreData init and before TeaAgent reads the URL
        // config below.
        BaseAppLogContextHolder.getInstance().init(new ApplogHelper());
        SdkCoreData.getInstance().init(RuntimeEnvironment.getApplication(), config, new HashMap<>());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        pay = ModuleManager.getService(IPayService.class);
        pay.init(activity.getApplication(), "");
        // The device registration the SDK init runs: the order must carry this device's id.
        TeaAgent.init(TeaConfigBuilder.create(activity, true, UrlConfigHolder.INSTANCE.getUrlConfig(), null).build());
        // Waits for device registration here, before any test creates an order.
        TeaAgent.tryWaitDeviceInit();
    }

    private void login() throws InterruptedException {
        IAccountService account = ModuleManager.getService(IAccountService.class);
        // The account service is initialised before the guest login; its init result is kept but
        // never checked.
        AtomicReference<Integer> init = new AtomicReference<>();
        account.init(activity, callback(init));
        AtomicReference<UserInfoResult> login = new AtomicReference<>();
        account.loginVistor(activity, callback(login));
        // The guest login must end with error code 0, or the test fails here before any pay.
        assertEquals(0, await(login).gsdkError.getCode());
        // a pay within a second of the last one is dropped (the pay throttle)
        Thread.sleep(PayService.MIN_INTERVAL_MS);
    }

    /**
     * Every order uses the same product, amount 600 and role. Only the open id varies, and the
     * local check compares it with the logged-in player.
     */
    private RocketPayInfo payInfo(String sdkOpenId) {
        RocketPayInfo info = new RocketPayInfo();
        info.productId = "gem_60";
        info.amount = 600;
        info.roleId = "role_1";
        info.sdkOpenId = sdkOpenId;
        return info;
    }

    private RocketPayResult pay(RocketPayInfo info) throws InterruptedException {
        AtomicReference<RocketPayResult> out = new AtomicReference<>();
        // Only onFailed stores a result, and await waits for it; a success fails the test from
        // inside the callback.
        pay.pay(activity, info, new IPayCallback<RocketPayResult>() {
            @Override
            public void onSuccess(RocketPayResult result) {
                throw new AssertionError("paid: billing answers unpaid");
            }

            @Override
            public void onFailed(RocketPayResult result) {
                out.set(result);
            }
        });
        return await(out);
    }

    /** Without a login the pay stops at once with the code's "please login" error; no order is made. */
    @Test
    public void payWithoutLoginIsRefused() throws Exception {
        IAccountService account = ModuleManager.getService(IAccountService.class);
        // A login left from an earlier test in the same run is ended first, so the pay sees no
        // user.
        if (account.isLogin()) {
            AtomicReference<UserInfoResult> logout = new AtomicReference<>();
            account.logout(activity, callback(logout));
            await(logout);
        }
        RocketPayResult result = pay(payInfo("someone"));
        assertNotNull(result);
        assertEquals(-399800, result.gsdkError.getCode());
        // Even when refused, the result still names the product that was asked for.
        assertEquals("gem_60", result.gameProductId);
    }

    /** Logged in: an order is created on the server, the cashier pays it through the channel, and it is not paid. */
    @Test
    public void payLoggedInEndsUnpaid() throws Exception {
        login();
        // The open id of the guest just logged in, so the order passes the local player check.
        String sdkOpenId = ModuleManager.getService(IGameSdkConfigService.class).getsUniqueIdLast();
        RocketPayResult result = pay(payInfo(sdkOpenId));
        assertNotNull(result);
        // The error's text is printed if the code is not 1, the unpaid ending.
        assertEquals(result.gsdkError.toString(), 1, result.gsdkError.getCode());
        assertNotNull(result.gameOrderId);
        assertEquals("gem_60", result.gameProductId);
        // Both requests appear in StubServer's log as method, path, arrow and status.
        assertTrue(StubServer.get().log.contains("POST /gsdk/pay/create_order -> 200"));
        assertTrue(StubServer.get().log.contains("POST /gsdk/pay/cashier/pay -> 200"));
    }

    /** An order made for another player fails the local check (-4005) and never reaches the cashier. */
    @Test
    public void orderOfAnotherPlayerIsBlocked() throws Exception {
        login();
        // Only log entries after this index belong to this pay.
        int before = StubServer.get().log.size();
        RocketPayResult result = pay(payInfo("another_player"));
        assertNotNull(result);
        assertEquals(-4005, result.gsdkError.getCode());
        // The log is copied, so the sublist below reads a fixed snapshot.
        List<String> log = new ArrayList<>(StubServer.get().log);
        assertFalse(log.subList(before, log.size()).toString().contains("cashier"));
    }

    /** The goods on sale come from the server. */
    @Test
    public void queryGoods() throws Exception {
        // No login is done first; goods are queried with default params.
        AtomicReference<RocketGoods> out = new AtomicReference<>();
        pay.queryGoods(activity, new QueryGoodsParams(), new IPayCallback<RocketGoods>() {
            @Override
            public void onSuccess(RocketGoods goods) {
                out.set(goods);
            }

            @Override
            public void onFailed(RocketGoods goods) {
                throw new AssertionError(String.valueOf(goods.gsdkError));
            }
        });
        assertNotNull(await(out).rocketGoods);
    }
}

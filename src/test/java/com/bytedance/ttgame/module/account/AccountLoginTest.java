package com.bytedance.ttgame.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.core.applog.BaseAppLogContextHolder;
import com.bytedance.ttgame.main.internal.init.ApplogHelper;
import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.IAccountService;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;
import com.bytedance.ttnet.HostOverride;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountLoginTest {
    private IAccountService account;
    private Activity activity;

    /**
     * The login needs the start part's main, network and cache services and the services part's
     * cloud service; until they are in the build the test is skipped.
     */
    @Before
    public void setUp() {
        Assume.assumeTrue(inBuild("com.bytedance.ttgame.main.internal.MainInternalService")
                && inBuild("com.bytedance.ttgame.core.net.RetrofitService")
                && inBuild("com.bytedance.ttgame.module.cloud.CloudService"));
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

    private static boolean inBuild(String className) {
        try {
            Class.forName(className, false, AccountLoginTest.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private static <T> IAccountCallback<T> callback(AtomicReference<T> out) {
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

    private static <T> T await(AtomicReference<T> out) throws InterruptedException {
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
}

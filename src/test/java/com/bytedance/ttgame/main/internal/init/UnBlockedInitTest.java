package com.bytedance.ttgame.main.internal.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.rocketapi.RocketCn;
import com.bytedance.ttgame.rocketapi.callback.InitCallback;
import com.bytedance.ttgame.rocketapi.callback.InitResult;
import com.bytedance.ttgame.unity.plugin.GameApplication;
import com.bytedance.ttgame.unity.plugin.GameStartTest;
import com.bytedance.ttnet.HostOverride;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/**
 * With device_register_optimization the init runs through UnBlockedInitiator; it ends the same way,
 * with the device id the server issued. A sandbox of its own, so this is the process's first init.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.bytedance.ttgame.main.internal.init")
public class UnBlockedInitTest {

    /** The SDK's hosts point at this sandbox's server stand-in (another test may have named its own). */
    @Before
    public void useThisServer() {
        System.setProperty(HostOverride.PROPERTY, "local");
    }

    @Test
    public void deviceRegisterOptimizationInitsWithoutBlocking() throws Exception {
        GameApplication app = (GameApplication) RuntimeEnvironment.getApplication();
        RocketCn.getInstance().getSDKConfig().deviceRegisterOptimization = true;
        AtomicReference<Object> result = new AtomicReference<>();
        app.initSdk(new InitCallback() {
            @Override
            public void onSuccess(InitResult initResult) {
                result.set(initResult);
            }

            @Override
            public void onFailed(GSDKError error) {
                result.set(error);
            }
        });
        GameStartTest.waitFor(() -> result.get() != null);
        assertTrue(String.valueOf(result.get()), result.get() instanceof InitResult);
        assertEquals(0, ((InitResult) result.get()).code);
        assertTrue(StubServer.get().state.containsValue(((InitResult) result.get()).did));
    }
}

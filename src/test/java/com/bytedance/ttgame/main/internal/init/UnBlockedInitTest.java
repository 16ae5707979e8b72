package com.bytedance.ttgame.main.internal.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.ttgame.rocketapi.RocketCn;
import com.bytedance.ttgame.rocketapi.callback.InitResult;
import com.bytedance.ttgame.unity.plugin.GameStartTest;
import com.bytedance.ttnet.HostOverride;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
        RocketCn.getInstance().getSDKConfig().deviceRegisterOptimization = true;
        InitResult result = GameStartTest.init();
        assertEquals(0, result.code);
        assertTrue(StubServer.get().state.containsValue(result.did));
    }
}

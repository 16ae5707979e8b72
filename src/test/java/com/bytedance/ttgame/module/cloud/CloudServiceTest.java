/*
 * Starts the cloud service with only SdkCoreData initialised, without the full SDK init. The test
 * first checks the service's request-state guard, then loads the cloud login config from
 * StubServer and checks that values can be read by key and are written through the service's DAO.
 * It then empties channelOp so the next request is rejected, and confirms that the stored values
 * stay readable while isRequestSuccess turns false. The local await polls a condition every 25 ms
 * for up to 200 rounds, idling the main looper each round so callbacks posted to it run.
 */
package com.bytedance.ttgame.module.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.cloud.api.ICloudService;
import com.bytedance.ttnet.HostOverride;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import stubserver.StubServer;

/**
 * A plain Application replaces the manifest's application class, so this test starts only the
 * pieces it needs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CloudServiceTest {

    /**
     * Once the device id is known the cloud login config is fetched for the channel, read by key
     * and stored; an answer the server rejects keeps the stored config and counts as no success.
     */
    @Test
    public void cloudConfigIsFetchedStoredAndKeptOnARejectedAnswer() throws Exception {
        StubServer server = StubServer.get();
        // The redirect is set before SdkCoreData and the service start, so the config request goes
        // to the stub server.
        System.setProperty(HostOverride.PROPERTY, server.baseUrl());
        SdkConfig config = new SdkConfig();
        config.appId = "1128";
        config.channel = "bsdk";
        config.channelOp = "bsdk";
        ModuleManager.setAppContext(RuntimeEnvironment.getApplication());
        SdkCoreData.getInstance().init(RuntimeEnvironment.getApplication(), config, null);

        ICloudService cloud = ModuleManager.INSTANCE.getService(ICloudService.class);
        cloud.init();
        // The state moves from 0 to 2 only once: the first call succeeds, and the second finds the
        // state is no longer 0 and returns false.
        assertTrue(cloud.compareAndSetRequestState(0, 2));
        assertFalse(cloud.compareAndSetRequestState(0, 2));
        cloud.loadCloudInfo();
        await(cloud::isRequestSuccess);
        String protocolUrl = server.baseUrl() + "/gsdk/web/bsdk/user_agreement";
        assertEquals(protocolUrl, cloud.fetchValue("protocol_url"));
        assertEquals(1, cloud.fetchValue("identity_type"));
        ExecutorService worker = Executors.newSingleThreadExecutor();
        // The last stored record is read on a separate thread, as the program does, and polled
        // until the saved config appears.
        await(() -> worker.submit(() -> cloud.getDBDaoImpl().getLastWithThread()).get() != null);

        // SdkCoreData was given this same config object, so emptying channelOp changes the next
        // request, which the server then rejects.
        config.channelOp = "";
        cloud.loadCloudInfo();
        await(() -> !cloud.isRequestSuccess());
        assertEquals(protocolUrl, cloud.fetchValue("protocol_url"));
        assertEquals(1, cloud.fetchValue("identity_type"));
    }

    /**
     * Waits at most about 5 s (200 rounds of 25 ms) and then checks once more, so a timeout fails
     * the test with an assertion instead of returning quietly.
     */
    private static void await(Callable condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.call());
    }

    /**
     * call may throw, so lambdas can contain blocking Future.get calls.
     */
    private interface Callable {
        boolean call() throws Exception;
    }
}

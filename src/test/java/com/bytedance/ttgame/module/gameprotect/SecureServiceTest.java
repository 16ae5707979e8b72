/*
 * Boots the game-protect module against StubServer and checks two things: the emulator verdict is
 * answered by the server, and guest login stays allowed. The host override property, SdkCoreData
 * and the module's boot Task are set up in that order before the service is taken from
 * ModuleManager. The verdict arrives through a callback, so the test polls while draining the main
 * looper.
 */
package com.bytedance.ttgame.module.gameprotect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.library.boot_manager.SubModuleContext;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.gameprotect.api.ISecureEmulatorCallback;
import com.bytedance.ttgame.module.gameprotect.api.ISecureService;
import com.bytedance.ttnet.HostOverride;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SecureServiceTest {

    /** Without the protection library the emulator verdict is the SDK server's; a real device keeps guest login. */
    @Test
    public void emulatorVerdictComesFromTheServerWithoutTheLibrary() throws Exception {
        System.setProperty(HostOverride.PROPERTY, StubServer.get().baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        SdkConfig config = new SdkConfig();
        config.appId = "1781";
        SdkCoreData.getInstance().init(app, config, null);
        new Task(new SubModuleContext(app, config)).init();

        ISecureService secure = ModuleManager.INSTANCE.getService(ISecureService.class);
        // A copy-on-write list, so the polling loop can read it safely while the callback adds
        // from another thread.
        List<String> verdicts = new CopyOnWriteArrayList<>();
        secure.isEmulatorBackUp(new ISecureEmulatorCallback() {
            @Override
            public void OnSuccess(boolean isEmulator, String deviceType) {
                // Each verdict is recorded as the boolean, a space and the device type.
                verdicts.add(isEmulator + " " + deviceType);
            }

            @Override
            public void OnFailed(GSDKError error) {
                // A failure is recorded under a distinct prefix, so it shows up in the final
                // comparison instead of being lost.
                verdicts.add("failed " + error.getCode());
            }
        });
        // Up to 200 rounds of 25 ms, about 5 seconds. Each round idles the main looper so
        // callbacks posted to it run, and the loop stops at the first verdict.
        for (int i = 0; i < 200 && verdicts.isEmpty(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        // Comparing the whole list also proves that exactly one answer came.
        assertEquals("[false server]", verdicts.toString());
        assertTrue(secure.canShowVisitor());
    }
}

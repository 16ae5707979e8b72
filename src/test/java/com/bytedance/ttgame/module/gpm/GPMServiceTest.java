/*
 * Calls the GPM scene and cost reports without the native monitor library, then checks the empty
 * device facts the service answers.
 */
package com.bytedance.ttgame.module.gpm;

import static org.junit.Assert.assertEquals;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.gpm.api.IGPMService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GPMServiceTest {

    /** Without libgpm the monitor cannot start: the service answers empty device facts and drops reports. */
    @Test
    public void answersAsADeviceWithoutTheMonitorLibrary() {
        IGPMService gpm = ModuleManager.INSTANCE.getService(IGPMService.class);
        // None of these reports is checked directly; each must simply return without throwing, or
        // the test fails. Start and end calls are paired in the order a game makes them.
        gpm.logSceneStart("sdk_scene", "login", Collections.singletonMap("step", "1"));
        gpm.monitorCostStart("sdk_scene", "login", "request", null);
        gpm.monitorCostEnd("sdk_scene", "login", "request", null);
        gpm.logSceneEnd("sdk_scene", "login");
        assertEquals("", gpm.getCPUModel());
        assertEquals(0, gpm.getRAMSize());
    }
}

/*
 * Checks that the godzilla service will not start until its boot task has run. The same service
 * instance from ModuleManager is used before and after the task, so the second start() sees the
 * state the task left.
 */
package com.bytedance.ttgame.module.godzilla;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.library.boot_manager.SubModuleContext;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.godzilla.api.IGodzillaService;
import com.bytedance.ttgame.module.godzilla.impl.GodzillaService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GodzillaTest {

    /** The "godzilla" boot task initialises the service; start() during init then starts it, once. */
    @Test
    public void startsOnlyAfterItsBootTask() {
        IGodzillaService service = ModuleManager.INSTANCE.getService(IGodzillaService.class);
        // The cast reaches isStarted on the implementation.
        GodzillaService godzilla = (GodzillaService) service;
        service.start();
        assertFalse(godzilla.isStarted());

        // Runs the boot task's body directly with a default SdkConfig, so this same service object
        // is initialised before the second start().
        new Task(new SubModuleContext(RuntimeEnvironment.getApplication(), new SdkConfig())).doInit();
        service.start();
        assertTrue(godzilla.isStarted());
    }
}

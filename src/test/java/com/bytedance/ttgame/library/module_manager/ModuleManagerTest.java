package com.bytedance.ttgame.library.module_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ModuleManagerTest {
    @Test
    public void componentsComeFromTheShippedList() {
        ModuleManager.setAppContext(RuntimeEnvironment.getApplication());
        Component compliance = ModuleManager.getComponent("compliance");
        assertNotNull(compliance);
        assertEquals(true, compliance.getImpls().containsKey("privacy"));
    }
}

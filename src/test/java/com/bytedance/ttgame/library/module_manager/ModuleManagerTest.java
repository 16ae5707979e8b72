/*
 * Robolectric tests of ModuleManager's lookups. The first gives it the application context, then
 * expects the "compliance" component to exist and list a "privacy" implementation. The second asks
 * INSTANCE for ICoreInternalService both ways. getPublicService must return a
 * Proxy__CoreInternalService whose getProxy() is the very object that getService returns, and a
 * second getService call must return that same instance.
 */
package com.bytedance.ttgame.library.module_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.bytedance.ttgame.core.coreservice.Proxy__CoreInternalService;
import com.bytedance.ttgame.main.internal.ICoreInternalService;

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

    /**
     * The class the service map names for an interface, created once: the facade gets that proxy,
     * the SDK's own callers the service behind it.
     */
    @Test
    public void serviceIsTheMappedProxyOnce() {
        ICoreInternalService proxy = ModuleManager.INSTANCE.getPublicService(ICoreInternalService.class);
        // An exact class comparison, so a subclass of the proxy would fail here too.
        assertEquals(Proxy__CoreInternalService.class, proxy.getClass());
        ICoreInternalService service = ModuleManager.INSTANCE.getService(ICoreInternalService.class);
        assertSame(((Proxy__CoreInternalService) proxy).getProxy(), service);
        // assertSame checks identity, proving the service is created once and then reused rather
        // than built on each call.
        assertSame(service, ModuleManager.INSTANCE.getService(ICoreInternalService.class));
    }
}

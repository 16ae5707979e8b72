/*
 * Checks that SDKActivity, named as the config's main activity, becomes the engine's activity,
 * keeps the link it was opened with, and lets the boot manager run tasks waiting for the main
 * activity. A BootTask subclass triggered after the main activity counts its runs in a static
 * counter. The test builds the boot manager with inline executors and a lifecycle service marked
 * as initialized before the activity starts, then checks all four effects.
 */
package com.elderex.mk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.net.Uri;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.core.init.MainActivityTaskLifecycleCallback;
import com.bytedance.ttgame.core.lifecycle.LifecycleService;
import com.bytedance.ttgame.library.boot_manager.BootConfig;
import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.bytedance.ttgame.library.boot_manager.BootTask;
import com.bytedance.ttgame.library.boot_manager.TriggerType;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SDKActivityTest {
    /**
     * Static, so the count made by the task the boot manager holds can be read from the test.
     */
    static final AtomicInteger ran = new AtomicInteger();

    public static class AfterMainActivityTask extends BootTask {
        public AfterMainActivityTask() {
            super(null);
        }

        @Override
        public void init() {
            ran.incrementAndGet();
        }

        @Override
        protected int triggerOn() {
            return TriggerType.AFTER_MAIN_ACTIVITY;
        }
    }

    /**
     * The game's main activity (the config's main_activity) becomes the engine's activity, keeps
     * its link, and (the SDK init having run) the lifecycle service starts the tasks waiting for it.
     */
    @Test
    public void mainActivityStartsTheEngineSide() {
        SdkConfig config = new SdkConfig();
        config.mainActivityName = SDKActivity.class.getName();
        // Every executor runs its task on the calling thread, so the task has already run when the
        // activity's setup returns, with no looper to pump.
        BootManager.getInstance().init(new BootConfig.Builder().mainExecutor(Runnable::run).serialExecutor(Runnable::run).idleExecutor(Runnable::run)
                .context(RuntimeEnvironment.getApplication()).sdkConfig(config).build(),
                Collections.<BootTask>singletonList(new AfterMainActivityTask()));
        LifecycleService lifecycle = new LifecycleService();
        lifecycle.init(RuntimeEnvironment.getApplication(), config, false);
        // The callback has to be registered, and afterSdkInitialized called, before the activity
        // launches, or the main activity would pass unseen.
        lifecycle.registerActivityLifecycleCallbacks(new MainActivityTaskLifecycleCallback());
        lifecycle.afterSdkInitialized();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("snssdk://game?code=7"));
        SDKActivity activity = Robolectric.buildActivity(SDKActivity.class, intent).setup().get();
        assertSame(activity, UnityPlayer.currentActivity);
        assertSame(activity, lifecycle.getMainActivity().get());
        assertEquals("snssdk://game?code=7", SDKActivity.douLinkUrl);
        // The task runs once for the single main activity launch.
        assertEquals(1, ran.get());
    }
}

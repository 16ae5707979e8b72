package com.bytedance.ttgame.core.init;

import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.bytedance.ttgame.library.boot_manager.TriggerType;
import com.bytedance.ttgame.main.internal.lifecycle.IActivityLifecycleCallback;

/**
 * Starts the boot tasks that wait for the game's main activity (TriggerType.AFTER_MAIN_ACTIVITY)
 * once it is created and the SDK init (TriggerType.SDK_INIT) has run, in whichever order they come.
 */
public class MainActivityTaskLifecycleCallback implements IActivityLifecycleCallback {

    @Override
    public void onMainActivityCreatedAfterSdkInitialized() {
        BootManager.getInstance().onTrigger(TriggerType.AFTER_MAIN_ACTIVITY);
    }
}

package com.bytedance.ttgame.core.init;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.bytedance.ttgame.library.boot_manager.TriggerType;
import com.bytedance.ttgame.main.internal.lifecycle.IActivityLifecycleCallback;

/**
 * Starts the boot tasks that wait for the game's main activity (TriggerType.AFTER_MAIN_ACTIVITY)
 * once it is created.
 */
public class MainActivityTaskLifecycleCallback implements IActivityLifecycleCallback {

    @Override
    public void onMainActivityCreated(Activity activity, Bundle savedInstanceState) {
        BootManager.getInstance().onTrigger(TriggerType.AFTER_MAIN_ACTIVITY);
    }
}

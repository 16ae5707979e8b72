/*
 * Runs a patch through the base executor, tracks whether that run is in progress, reports the base
 * result to a listener that fires once, and then asks the PatchManager for the application to
 * start its pending patch.
 */
package com.bytedance.frankie.patch;

import android.content.Context;

import com.bytedance.frankie.Frankie;
import com.bytedance.frankie.PatchManager;
import com.meituan.robust.PatchExecutor;
import com.meituan.robust.PatchManipulate;
import com.meituan.robust.RobustCallBack;

public class FrankiePatchExecutor extends PatchExecutor {
    protected PatchExecuteListener listener;
    private volatile boolean running = false;    // 是否在执行

    public FrankiePatchExecutor(Context context, PatchManipulate manipulate, RobustCallBack callback, ClassLoader classLoader) {
        super(context, manipulate, callback, classLoader);
    }

    public void setListener(PatchExecuteListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The flag is true only around the base run; it drops before the listener fires and before
        // the pending patch is started.
        running = true;
        super.run();
        running = false;
        // Reads the field once so the null check and the call use the same listener even if
        // setListener runs at the same time.
        PatchExecuteListener listener = this.listener;
        if (listener != null) {
            listener.onPatchExecute(mResultSuccess);
            // Cleared after notifying, so a listener hears about one run only and a later run
            // needs setListener again.
            this.listener = null;
        }
        PatchManager.getInstance(Frankie.getInstance().getApplication()).startPendingPatch();
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }
}

/*
 * Keeps a set of listeners on its own dispatcher thread and calls each of them with the current
 * wall-clock time every 30 seconds. The singleton starts the thread when it is built. addListener
 * registers a listener and restarts the wait before the next tick, and timeTask requeues itself
 * after every run.
 */
package com.bytedance.framwork.core.task.event;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.CopyOnWriteArraySet;

public class LogSendManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static long flushIntervalMs = 30000;
    private volatile boolean running = true;
    /**
     * Only OutOfMemoryError is swallowed here. Because of finally, the next tick is queued even
     * when a listener throws something else.
     */
    private final Runnable timeTask = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c6bc04e454ff25a80dbac45c48c90d33") != null) {
                return;
            }
            try {
                for (TimeEventListener listener : listeners) {
                    listener.onTimeEvent(System.currentTimeMillis());
                }
            } catch (OutOfMemoryError ignored) {
            } finally {
                if (running)
                    dispatcher.postDelayed(this, flushIntervalMs);
            }
        }
    };
    CopyOnWriteArraySet<TimeEventListener> listeners = new CopyOnWriteArraySet<>();
    private MessageDispatcher dispatcher = new MessageDispatcher("LogSendManager-Thread");

    private LogSendManager() {
        dispatcher.start();
    }

    public static LogSendManager getInstance() {
        return InstanceHolder.INSTANCE;
    }


    /**
     * The tick starts only once the first listener has been added. Each later add, including a
     * duplicate the set ignores, resets the wait to a full 30 seconds.
     */
    public void addListener(TimeEventListener timeEventListener) {
        if (PatchProxy.proxy(new Object[]{timeEventListener}, this, changeQuickRedirect, false, "a65e5a6aa0d11023d202f4ca383f8ce7") != null) {
            return;
        }
        if (null != timeEventListener) {
            try {
                listeners.add(timeEventListener);
                if (running) {
                    // restart the periodic tick
                    dispatcher.removeCallbacks(timeTask);
                    dispatcher.postDelayed(timeTask, flushIntervalMs);
                }
            } catch (Throwable throwable) {

            }
        }
    }

    private static final class InstanceHolder {
        static final LogSendManager INSTANCE = new LogSendManager();

        private InstanceHolder() {
        }
    }
}

/*
 * Runs a background looper thread and, on it, a tick that repeats every 30 seconds for registered
 * listeners. The singleton's constructor starts a MessageDispatcher; post and postDelayed pass
 * non-null runnables to it. addListener registers a listener and reschedules timeTask, which gives
 * each listener the current wall-clock time and then queues itself again. A non-null PatchProxy
 * result means an installed patch has handled the call, so the method body is skipped.
 */
package com.bytedance.framwork.core.task.event;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.CopyOnWriteArraySet;

public class AsyncEventManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static long flushIntervalMs = 30000;
    private volatile boolean running = true;
    /**
     * Runs on the dispatcher thread. Only OutOfMemoryError is swallowed here. Any other throwable
     * still passes through finally, so the next tick is queued before the error reaches the
     * dispatcher's looper loop.
     */
    private final Runnable timeTask = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "233dbe6b9c9b242c403c3292b8796fad") != null) {
                return;
            }
            try {
                // The set iterates over a snapshot, so a listener added during a tick is first
                // called on the next tick.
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
    private MessageDispatcher dispatcher = new MessageDispatcher("AsyncEventManager-Thread");

    private AsyncEventManager() {
        dispatcher.start();
    }

    public static AsyncEventManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void post(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, "ebed748b8db146ada93d3fb4fa2cd852") != null) {
            return;
        }
        if (runnable == null) {
            return;
        }
        dispatcher.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMills) {
        if (PatchProxy.proxy(new Object[]{runnable, new Long(delayMills)}, this, changeQuickRedirect, false, "5d5daf6315c479b39fa958988ce61497") != null) {
            return;
        }
        if (runnable == null) {
            return;
        }
        dispatcher.postDelayed(runnable, delayMills);
    }

    /**
     * Adding an equal listener leaves the set unchanged but still pushes the next tick back. For
     * example, an add made 20 s after a tick moves the next tick from 30 s to 50 s after that
     * tick.
     */
    public void addListener(TimeEventListener timeEventListener) {
        if (PatchProxy.proxy(new Object[]{timeEventListener}, this, changeQuickRedirect, false, "ae19489efd5a47d1c1cc678003adb92a") != null) {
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
        static final AsyncEventManager INSTANCE = new AsyncEventManager();

        private InstanceHolder() {
        }
    }
}

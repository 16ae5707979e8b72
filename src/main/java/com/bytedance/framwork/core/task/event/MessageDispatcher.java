/*
 * Gives one HandlerThread a post and delay API that can be used before its looper exists. Until
 * onLooperPrepared creates the handler, sendMessageAtTime buffers each message in delayedQueue
 * together with its absolute uptime. Once the handler exists, the buffered messages are forwarded
 * to it and new posts go straight to it. The shared lock keeps those two paths ordered.
 * removeCallbacks removes a runnable from both buffers and from the handler's queue. start() must
 * be called before anything can run, but posting before start is allowed.
 */
package com.bytedance.framwork.core.task.event;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bytedance.framwork.core.task.util.EventUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MessageDispatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Decides whether a buffered entry belongs to a runnable. A null key matches a null entry, an
     * entry without a message, or a message without a callback. Any other key matches only a
     * message whose callback equals it.
     */
    static final EventUtils.Matcher<DelayedMessage, Runnable> runnableMatcher = new EventUtils.Matcher<DelayedMessage, Runnable>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean match(DelayedMessage value, Runnable key) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value, key}, this, changeQuickRedirect, false, "a5069856ece28242ba70adb0f7d8709d");
            if (proxy != null) {
                return (boolean) proxy.result;
            }
            if (key == null)
                return null == value || null == value.message || null == value.message.getCallback();

            return null != value && null != value.message && key.equals(value.message.getCallback());
        }
    };
    static final EventUtils.Matcher<Message, Runnable> messageMatcher = new EventUtils.Matcher<Message, Runnable>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean match(Message value, Runnable key) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value, key}, this, changeQuickRedirect, false, "4adc2238c340f411b25116c02a2c5940");
            if (proxy != null) {
                return (boolean) proxy.result;
            }
            if (key == null)
                return null == value || null == value.getCallback();

            return null != value && key.equals(value.getCallback());
        }
    };
    /**
     * Holds each buffered message with its absolute uptime, so waiting in the buffer does not
     * lengthen its delay.
     */
    private final Queue<DelayedMessage> delayedQueue = new ConcurrentLinkedQueue<>();
    /**
     * Entries drained from here are sent with sendMessageAtFrontOfQueue, before the contents of
     * delayedQueue.
     */
    private final Queue<Message> frontQueue = new ConcurrentLinkedQueue<>();
    private final Object lock = new Object();
    private final HandlerThread thread;
    /**
     * Declared volatile because sendMessageAtTime and removeCallbacks read it outside the lock
     * from other threads.
     */
    private volatile Handler handler;

    public MessageDispatcher(String threadName) {
        // The thread is created here but not started. Until start() is called, every post waits in
        // delayedQueue.
        thread = new DispatchThread(threadName);
    }

    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "33750d5a64722fcc69a7ca28edaa016f") != null) {
            return;
        }
        thread.start();
    }

    private Message obtainMessage(Runnable runnable) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, "5fde5d59c559ffc44507a22453b771e6");
        if (proxy != null) {
            return (Message) proxy.result;
        }
        // Before the looper is ready the handler is still null, so the message has no target.
        // Handler.sendMessageAtTime sets the target when it enqueues the message, so the message
        // still reaches this handler.
        return Message.obtain(handler, runnable);
    }

    public final boolean post(Runnable runnable) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, "0d68ebb4a1b9ede35672329078456629");
        if (proxy != null) {
            return (boolean) proxy.result;
        }
        return sendMessageDelayed(obtainMessage(runnable), 0);
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{r, new Long(delayMillis)}, this, changeQuickRedirect, false, "3e59fbb9ac670e309fbf1bd4647777f3");
        if (proxy != null) {
            return (boolean) proxy.result;
        }
        return sendMessageDelayed(obtainMessage(r), delayMillis);
    }

    public final void removeCallbacks(Runnable r) {
        if (PatchProxy.proxy(new Object[]{r}, this, changeQuickRedirect, false, "fa47ebcdbc82624a2d0423b424b02481") != null) {
            return;
        }
        // The isEmpty checks skip walking the buffers once they have been drained, which is the
        // usual state after startup.
        if (!delayedQueue.isEmpty() || !frontQueue.isEmpty()) {
            EventUtils.removeMatching(delayedQueue, r, runnableMatcher);
            EventUtils.removeMatching(frontQueue, r, messageMatcher);
        }
        if (handler != null)
            handler.removeCallbacks(r);
    }

    public final boolean sendMessageDelayed(Message msg, long delayMillis) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{msg, new Long(delayMillis)}, this, changeQuickRedirect, false, "f645c2367f15460bc0f91725cd63499f");
        if (proxy != null) {
            return (boolean) proxy.result;
        }
        // A negative delay is clamped to zero, so it runs as soon as possible. For example, a
        // 30000 ms delay at uptime 1000 gives target 31000.
        if (delayMillis < 0) {
            delayMillis = 0;
        }
        return sendMessageAtTime(msg, SystemClock.uptimeMillis() + delayMillis);
    }

    public final boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{msg, new Long(uptimeMillis)}, this, changeQuickRedirect, false, "c2adfbd4e1c6a41ed4188c152fb86245");
        if (proxy != null) {
            return (boolean) proxy.result;
        }
        boolean sent = false;
        // until the looper thread has created its handler and handed on what waited, messages are
        // queued: the lock keeps a new one from overtaking them
        synchronized (lock) {
            if (handler == null) {
                // A buffered message reports true even though it is not yet in any looper queue.
                delayedQueue.add(new DelayedMessage(msg, uptimeMillis));
                sent = true;
            }
        }
        if (!sent) {
            // This call is made outside the lock, which is safe because handler, once set, is
            // never cleared in this class.
            sent = handler.sendMessageAtTime(msg, uptimeMillis);
        }
        return sent;
    }

    /**
     * Pairs a message with the absolute uptime at which it should run. That time is kept as is
     * when the message is later handed to the handler.
     */
    static class DelayedMessage {
        Message message;
        long timeMillis;

        DelayedMessage(Message msg, long uptimeMillis) {
            message = msg;
            timeMillis = uptimeMillis;
        }
    }

    /**
     * Runs only inside onLooperPrepared while the lock is held, so the handler is already set.
     */
    class PendingFlusher implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c5c981388aff9e5d4448efcef816ff6d") != null) {
                return;
            }
            drainFront();
            drainDelayed();
        }

        void drainDelayed() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "aae69505fdd367497ae0ca3fbc12f211") != null) {
                return;
            }
            // Messages whose time has already passed are handled by the looper at once, in time
            // order.
            while (!delayedQueue.isEmpty()) {
                DelayedMessage delayedMessage = delayedQueue.poll();
                if (handler != null && delayedMessage != null)
                    handler.sendMessageAtTime(delayedMessage.message, delayedMessage.timeMillis);
            }
        }

        void drainFront() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "2ce11542a424f31dac8b0c75751f305c") != null) {
                return;
            }
            while (!frontQueue.isEmpty()) {
                if (handler != null)
                    handler.sendMessageAtFrontOfQueue(frontQueue.poll());
            }
        }
    }

    class DispatchThread extends HandlerThread {
        public static ChangeQuickRedirect changeQuickRedirect;

        DispatchThread(String name) {
            super(name);
        }

        @Override
        protected void onLooperPrepared() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "09ee377f016f4bee23dbeb35a54e13d7") != null) {
                return;
            }
            super.onLooperPrepared();
            synchronized (lock) {
                // Handler's no-argument constructor binds to the current thread's looper, which
                // here is this thread's own.
                handler = new Handler();
                // what was queued before the handler goes first, ahead of what is posted from now on
                new PendingFlusher().run();
            }
            // keep the looper running even if a message throws
            for (; ; ) {
                try {
                    Looper.loop();
                } catch (Throwable e) {
                }
            }
        }
    }
}

/*
 * Runs verification work on one background HandlerThread named TuringVerifyThread, shared through
 * a lazily built singleton. startThread() must be called first: until it has run, every send, post
 * and remove call is silently dropped and getLooper() has no thread to read. The inner handler
 * takes messages one at a time in queue order. Depending on the message code, it destroys a
 * VerifyView, forwards a BridgeMessage to VerifyDispatcher.dispatch, or calls
 * VerifyDispatcher.finish.
 */
package com.bytedance.bdturing;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.bytedance.bdturing.methods.BridgeMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 验证时所使用的子线程，以及对应的管理线程
 */

public class VerifyThreadManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Message codes read by VerifyMessageHandler: 1 carries a VerifyView to destroy, 2 carries a
     * BridgeMessage to dispatch, and 3 carries no payload and ends the dispatcher.
     */
    public static final int MSG_PROCESS = 1;
    public static final int MSG_CALLBACK = 2;
    public static final int MSG_FINISH = 3;

    /**
     * Both fields are volatile, so the unlocked null checks in startThread and in the send methods
     * see a handler only after it is fully built.
     */
    private volatile HandlerThread thread;
    private volatile VerifyMessageHandler handler;

    private VerifyThreadManager() {

    }

    /**
     * The holder class is loaded, and the single instance built, on the first getInstance() call;
     * class loading makes that creation happen once.
     */
    private static class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static VerifyThreadManager instance = new VerifyThreadManager();
    }

    public static VerifyThreadManager getInstance() {
        // A non-null PatchProxy result replaces the normal return value; otherwise the holder's
        // instance is returned.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "a60f7b076fbd82d39e65debdd82e63d1");
        return proxy != null ? (VerifyThreadManager) proxy.result : InstanceHolder.instance;
    }

    public void startThread() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "3dd7d3ec06da8608abff87ae09dd1ec2") != null) {
            return;
        }
        // Double-checked locking: the outer check avoids taking the lock once the thread is
        // started, and the inner check keeps two racing callers from starting two threads.
        // Repeated calls reuse the same thread.
        if (handler == null) {
            synchronized (VerifyThreadManager.class) {
                if (handler == null) {
                    thread = new HandlerThread("TuringVerifyThread");
                    thread.start();
                    // The handler is assigned last, after the thread is running and its Looper
                    // exists, so no caller can reach a handler without a live thread behind it.
                    handler = new VerifyMessageHandler(thread.getLooper());
                }
            }
        }
    }

    public Looper getLooper() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "71e847479d035df5e46d3aff41c9b6be");
        // Requires startThread() to have run first, since thread stays null until then.
        return proxy != null ? (Looper) proxy.result : thread.getLooper();
    }

    public void sendMessage(int what, Object obj) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(what), obj}, this, changeQuickRedirect, false, "30e992dd6036911918ff4cfd88e64abf") != null) {
            return;
        }
        if (handler != null) {
            Message message = handler.obtainMessage(what, obj);
            handler.sendMessage(message);
        }
    }

    public void sendMessageWithArgs(int what, int arg1, int arg2, Object obj) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(what), Integer.valueOf(arg1), Integer.valueOf(arg2), obj}, this, changeQuickRedirect, false, "91d84df29704187ee05e31aa613eeb23") != null) {
            return;
        }
        if (handler != null) {
            Message message = handler.obtainMessage(what, arg1, arg2, obj);
            handler.sendMessage(message);
        }
    }

    public void sendMessageDelayed(int what, Object obj, long time) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(what), obj, Long.valueOf(time)}, this, changeQuickRedirect, false, "146d1e6cf055c72f27f774d2a9f78959") != null) {
            return;
        }
        if (handler != null) {
            Message message = handler.obtainMessage(what, obj);
            // time is a delay in milliseconds from now, passed straight to
            // Handler.sendMessageDelayed.
            handler.sendMessageDelayed(message, time);
        }
    }

    public void post(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, "ca5eb0761c3055bdac0af9d8cea2783a") != null) {
            return;
        }
        if (handler != null) {
            handler.post(runnable);
        }
    }

    public void postDelayed(Runnable callback, long timeout) {
        if (PatchProxy.proxy(new Object[]{callback, Long.valueOf(timeout)}, this, changeQuickRedirect, false, "b0c602f6d32e408bfa61eaeb06bf8826") != null) {
            return;
        }
        // A null callback is ignored here rather than handed to the Handler.
        if (handler != null && callback != null) {
            handler.postDelayed(callback, timeout);
        }
    }

    public void removeCallbacks(Runnable callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, "bead7ffce442e6bb80e6433082195009") != null) {
            return;
        }
        if (handler != null && callback != null) {
            handler.removeCallbacks(callback);
        }
    }

    public void removeMessages(int what) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(what)}, this, changeQuickRedirect, false, "91bb04cd9c7ea34e20a264c792a350b6") != null) {
            return;
        }
        // Removes every pending message with this code that has not yet been handled; a message
        // already being handled is not stopped.
        if (handler != null) {
            handler.removeMessages(what);
        }
    }

    private class VerifyMessageHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;

        private VerifyMessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, "593cfba60875590ecbd266a03aaae54e") != null) {
                return;
            }
            // Codes other than the three constants fall through and are ignored.
            switch (msg.what) {
                case MSG_PROCESS:
                    handleVerifyMessage(msg);
                    break;
                case MSG_CALLBACK:
                    // A MSG_CALLBACK message must carry a BridgeMessage in obj, or the cast fails.
                    VerifyDispatcher.dispatch((BridgeMessage) msg.obj);
                    break;
                case MSG_FINISH:
                    VerifyDispatcher.finish();
                    break;
            }
        }
    }

    private void handleVerifyMessage(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, "c900f87d8735981ef9386aa47fa7acf2") != null) {
            return;
        }
        // A MSG_PROCESS message with a null obj does nothing; otherwise obj must be a VerifyView,
        // which is destroyed on the worker thread.
        if (msg.obj != null) {
            VerifyView verifyView = (VerifyView) msg.obj;
            verifyView.destroy();
        }
    }
}

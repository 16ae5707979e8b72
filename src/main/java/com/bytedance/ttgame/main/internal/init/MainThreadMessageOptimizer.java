/*
 * Moves a pending activity-pause or activity-launch message to the head of the main thread's
 * message queue, so it is handled before other queued work. The constructor uses reflection to
 * find the ActivityThread Handler, the main MessageQueue, the message codes for those two events
 * and the queue's linked-list fields. A lookup that throws there marks the instance unavailable,
 * while a failed queue lookup only leaves the queue null. start installs a Printer on the main
 * Looper once and records the requested type as pending. The Printer then runs around each
 * dispatched message, walks the queue, moves the first matching message to the front and marks the
 * type done on success; optType and the concurrent optMaps carry this state between the caller of
 * start and the main thread.
 */
package com.bytedance.ttgame.main.internal.init;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.util.Log;
import android.util.Printer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

import timber.log.Timber;

public class MainThreadMessageOptimizer {
    private static final String TAG = "MainMsgOpt";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built with double-checked locking; volatile makes the fully constructed instance visible to
     * other threads.
     */
    private static volatile MainThreadMessageOptimizer sInstance;
    private Class<?> activityThreadClass = null;
    private Class<?> handlerClass = null;
    private Class<?> messageQueueClass = null;
    private Class<?> messageClass = null;

    /**
     * Cleared when a reflective lookup in the constructor throws; start then returns without
     * installing anything.
     */
    private boolean available = true;
    private Handler mH = null;
    private MessageQueue mainMessageQueue = null;

    /**
     * These are the values callers pass to start, and they select which message code the Printer
     * looks for; any other value is recorded but matches no case.
     */
    private static final int PAUSE_ACTIVITY_TYPE = 0;
    private static final int LAUNCH_ACTIVITY_TYPE = 1;

    /**
     * Holds the type most recently passed to resetState. It is -1 until then, which has no entry
     * in optMaps, so the Printer does nothing.
     */
    private volatile int optType = -1;
    private Printer msgListener = null;
    /**
     * Maps each requested type to whether its message has been moved: false means pending, true
     * means done, and a missing entry means the type was never requested.
     */
    private final ConcurrentHashMap<Integer, Boolean> optMaps = new ConcurrentHashMap<>();

    /**
     * Message codes read from constants on the class of mH; if that class lacks either field, the
     * constructor fails and the optimizer becomes unavailable.
     */
    private int LAUNCH_ACTIVITY;
    private int PAUSE_ACTIVITY;
    Field mMessagesField;
    Field nextField;

    private MainThreadMessageOptimizer() {
        try {
            activityThreadClass = Class.forName("android.app.ActivityThread");
            handlerClass = Class.forName("android.os.Handler");
            messageQueueClass = Class.forName("android.os.MessageQueue");
            messageClass = Class.forName("android.os.Message");

            mH = hookActivityThreadHandler();
            // If hookActivityThreadHandler returned null, mH.getClass() below throws and the catch
            // marks the instance unavailable.
            mainMessageQueue = hookMainMessageQueue(mH);

            Field field = mH.getClass().getDeclaredField("LAUNCH_ACTIVITY");
            field.setAccessible(true);
            LAUNCH_ACTIVITY = (int) field.get(mH);

            Field field1 = mH.getClass().getDeclaredField("PAUSE_ACTIVITY");
            field1.setAccessible(true);
            PAUSE_ACTIVITY = (int) field1.get(mH);

            mMessagesField = messageQueueClass.getDeclaredField("mMessages");
            mMessagesField.setAccessible(true);

            nextField = messageClass.getDeclaredField("next");
            nextField.setAccessible(true);
            Log.d(TAG, "init main msg opt success");
        } catch (Throwable throwable) {
            Log.e(TAG, "failed to get system class");
            available = false;
        }
    }

    public static MainThreadMessageOptimizer getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                "754f666e4ae3b8d76e2d45ffa853b10f");
        if (result != null) {
            return (MainThreadMessageOptimizer) result.result;
        }
        if (sInstance == null) {
            synchronized (MainThreadMessageOptimizer.class) {
                if (sInstance == null) {
                    sInstance = new MainThreadMessageOptimizer();
                }
            }
        }
        return sInstance;
    }

    public void start(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false,
                "c1e4e6d84fb21d60245aa59372d8bb5a") != null) {
            return;
        }
        if (!available) {
            return;
        }
        // The Printer is installed only once per instance; later start calls only reset the
        // pending state.
        if (msgListener == null) {
            setPrinter();
        }
        Log.e(TAG, "start " + type);
        resetState(type);
    }

    /**
     * @return hook后的Handler对象
     */
    private Handler hookActivityThreadHandler() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "f5f56cea01716fd73b62be72475354b6");
        if (result != null) {
            return (Handler) result.result;
        }
        Handler mainHandler = null;
        try {
            // 先获取到当前的ActivityThread对象
            Method currentActivityThreadMethod = activityThreadClass.getDeclaredMethod("currentActivityThread");
            Object currentActivityThread = currentActivityThreadMethod.invoke(null);

            Field mainHandlerField = activityThreadClass.getDeclaredField("mH");
            mainHandlerField.setAccessible(true);
            mainHandler = (Handler) mainHandlerField.get(currentActivityThread);
        } catch (Throwable e) {
            return null;
        }

        return mainHandler;
    }

    private MessageQueue hookMainMessageQueue(Handler mainHandler) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mainHandler}, this, changeQuickRedirect, false,
                "f3633cf0c99984d4cc195b6d3c5362af");
        if (result != null) {
            return (MessageQueue) result.result;
        }
        try {
            // From API 23 the main Looper exposes its queue publicly; older releases read the
            // Handler's private mQueue field instead. A failure is logged and yields null.
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                return Looper.getMainLooper().getQueue();
            } else {
                Field queueField = handlerClass.getDeclaredField("mQueue");
                queueField.setAccessible(true);
                MessageQueue queue = (MessageQueue) queueField.get(mainHandler);
                return queue;
            }
        } catch (Throwable throwable) {
            Timber.tag(TAG).e(throwable);
        }
        return null;
    }

    /**
     * 将指定类型的消息前置到消息队列头部
     */
    private boolean moveMessageToFront(Handler mainHandler, MessageQueue mainQueue, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mainHandler, mainQueue, new Integer(type)}, this,
                changeQuickRedirect, false, "6deea3c0d7084b181299b6898962a820");
        if (result != null) {
            return (Boolean) result.result;
        }
        try {
            if (mMessagesField == null) {
                return false;
            }
            // mMessages is the head of the queue's singly linked list, ordered by delivery time;
            // the walk follows next until it finds a match or reaches the end.
            Message queueMessage = (Message) mMessagesField.get(mainQueue);
            while (queueMessage != null) {
                // Both the code and the target must match, so a message with the same what aimed
                // at another Handler is left alone.
                if (queueMessage.what == type && queueMessage.getTarget() == mainHandler) {
                    // The copy is taken before removal because removeMessages recycles the
                    // original. removeMessages drops the queued messages with this code and object
                    // for mH, and only this first match is re-sent, at the head with no delay.
                    Message newMsg = Message.obtain(queueMessage);
                    mainHandler.removeMessages(queueMessage.what, queueMessage.obj);
                    mainHandler.sendMessageAtFrontOfQueue(newMsg);
                    return true;
                }
                queueMessage = getNextMessage(queueMessage);
            }
        } catch (Exception e) {
            Timber.tag(TAG).e(e);
        }

        return false;
    }

    private Message getNextMessage(Message queueMessage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{queueMessage}, this, changeQuickRedirect, false,
                "50fdd8b187b48c58dcb7dc2042214396");
        if (result != null) {
            return (Message) result.result;
        }
        try {
            if (nextField == null) {
                return null;
            }
            // Returns null at the end of the list, when nextField was not found, or when the read
            // throws; any of these ends the walk in moveMessageToFront.
            Object nextMessage = nextField.get(queueMessage);
            if (nextMessage != null) {
                return (Message) nextMessage;
            }
        } catch (Exception e) {
            Timber.tag(TAG).e(e);
        }

        return null;
    }

    private void setPrinter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "483e982427a36151aeb934d4a172136a") != null) {
            return;
        }
        msgListener = new Printer() {
            public static ChangeQuickRedirect changeQuickRedirect;
            // Kept on the Printer itself rather than in optMaps, so once a pause message has been
            // moved, no later PAUSE_ACTIVITY_TYPE request tries again for the life of this
            // Printer.
            private boolean pauseOpt = false;

            @Override
            public void println(String x) {
                if (PatchProxy.proxy(new Object[]{x}, this, changeQuickRedirect, false,
                        "1d8c343830e97540782f98ec9fe220bc") != null) {
                    return;
                }
                Boolean isFinish = optMaps.get(optType);
                if (isFinish != null && !isFinish) {
                    switch (optType) {
                        case PAUSE_ACTIVITY_TYPE:
                            if (!pauseOpt) {
                                pauseOpt = moveMessageToFront(mH, mainMessageQueue, PAUSE_ACTIVITY);
                                if (pauseOpt) {
                                    Log.e(TAG, "PAUSE_ACTIVITY opt success");
                                    optMaps.put(optType, true);
                                }
                            }
                            break;
                        case LAUNCH_ACTIVITY_TYPE:
                            if (moveMessageToFront(mH, mainMessageQueue, LAUNCH_ACTIVITY)) {
                                Log.e(TAG, "LAUNCH_ACTIVITY opt success");
                                optMaps.put(optType, true);
                            }
                            break;
                    }
                }
            }
        };
        // setMessageLogging holds one Printer per Looper, so this replaces any Printer set earlier
        // on the main Looper.
        Looper.getMainLooper().setMessageLogging(msgListener);
    }

    public void resetState(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false,
                "70e640b8d79549b05097e4f4da1635c8") != null) {
            return;
        }
        // Marking the type false makes it pending again even after an earlier success, so each
        // start call requests one more move, except for pause once pauseOpt is set.
        optType = type;
        optMaps.put(type, false);
    }
}

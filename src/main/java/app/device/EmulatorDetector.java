/*
 * Holds one emulator-check result and delivers it to IEmulatorCallback listeners. notifyResult
 * posts a type-1 result to the main thread, where setResult stores it and drains the queued
 * callbacks. queryWithTimeout posts a registerCallback call, which answers at once if a result is
 * stored and otherwise queues the callback. It can also schedule onTimeout. state, message and
 * callbacks are shared and changed under the EmulatorDetector.class lock. A queued callback leaves
 * the list through either setResult or onTimeout, so it gets the result or the timeout, not both.
 */
package app.device;

import com.bytedance.gameprotect.IEmulatorCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EmulatorDetector {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Written only inside the static synchronized getInstance, which locks the same
     * EmulatorDetector.class monitor as the instance methods.
     */
    private static volatile EmulatorDetector instance;
    /**
     * Callbacks registered while state is 0; guarded by the class lock and emptied by setResult.
     */
    private List<IEmulatorCallback> callbacks = new ArrayList();
    private String message;
    // 0 while no result has been set yet
    private volatile int state = 0;

    private EmulatorDetector() {
    }

    private static synchronized EmulatorDetector getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "5c029c41c2a59419639b9a33fe40d302");
        if (proxy != null) {
            return (EmulatorDetector) proxy.result;
        }
        if (instance == null) {
            instance = new EmulatorDetector();
        }
        return instance;
    }

    public static void notifyResult(int type, final int result, final String message) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), new Integer(result), message}, null, changeQuickRedirect, true, "3c019fe449b49a20b90b6c7d0c61871b") != null) {
            return;
        }
        // Only type 1 carries this result; other types are dropped with no effect.
        if (type != 1) {
            return;
        }
        // setResult runs on the main thread with the captured message and result.
        GameProtectInit.runOnMainThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "cf3de7c1408850a9dfc33d16726dd073") != null) {
                    return;
                }
                EmulatorDetector.getInstance().setResult(message, result);
            }
        });
    }

    public static void queryWithTimeout(final IEmulatorCallback iEmulatorCallback, long timeout) {
        if (PatchProxy.proxy(new Object[]{iEmulatorCallback, new Long(timeout)}, null, changeQuickRedirect, true, "a6868569711009dec7114a80ddcf0e64") != null) {
            return;
        }
        GameProtectInit.runOnMainThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "da17d937696ddfd398191a5d05d53428") != null) {
                    return;
                }
                EmulatorDetector.getInstance().registerCallback(iEmulatorCallback);
            }
        });
        // A timeout of 0 schedules nothing, so the callback waits until a result arrives.
        if (timeout != 0) {
            GameProtectInit.runOnMainThreadDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "4a554514a253d9508a6e9343060bda11") != null) {
                        return;
                    }
                    EmulatorDetector.getInstance().onTimeout(iEmulatorCallback);
                }
            }, timeout);
        }
    }

    private void notifyCallback(IEmulatorCallback iEmulatorCallback) {
        if (PatchProxy.proxy(new Object[]{iEmulatorCallback}, this, changeQuickRedirect, false, "caf1e0a67f170160e62f69ba516b571b") != null) {
            return;
        }
        // A state of 1 gives OnSuccess(false), and 2 gives OnSuccess(true). Any other value,
        // including 0 when setResult stored 0, gives OnFailure with the stored message.
        if (this.state == 1) {
            iEmulatorCallback.OnSuccess(false, this.message);
        } else if (this.state == 2) {
            iEmulatorCallback.OnSuccess(true, this.message);
        } else {
            iEmulatorCallback.OnFailure(this.message);
        }
    }

    private void registerCallback(IEmulatorCallback iEmulatorCallback) {
        if (PatchProxy.proxy(new Object[]{iEmulatorCallback}, this, changeQuickRedirect, false, "1a07c92b482d8329bc953a2c414128c1") != null) {
            return;
        }
        synchronized (EmulatorDetector.class) {
            // Before any result the callback is queued. Afterwards it is answered immediately on
            // the calling thread while the lock is held.
            if (this.state == 0) {
                this.callbacks.add(iEmulatorCallback);
            } else {
                notifyCallback(iEmulatorCallback);
            }
        }
    }

    /**
     * Runs from the delayed runnable. If the result already arrived, remove finds nothing and this
     * does nothing.
     */
    public void onTimeout(IEmulatorCallback iEmulatorCallback) {
        if (PatchProxy.proxy(new Object[]{iEmulatorCallback}, this, changeQuickRedirect, false, "baa20f92b57d0a1ccb2c779ad3591dd8") != null) {
            return;
        }
        synchronized (EmulatorDetector.class) {
            // Fires only if the callback is still queued, so a callback never gets both a timeout
            // and a result.
            if (this.state == 0 && this.callbacks.remove(iEmulatorCallback)) {
                iEmulatorCallback.OnFailure("GP_Emulator_Err_TimeOut");
            }
        }
    }

    public void setResult(String message, int state) {
        if (PatchProxy.proxy(new Object[]{message, new Integer(state)}, this, changeQuickRedirect, false, "757e4cf4dfa3a634f8848b0a20363d15") != null) {
            return;
        }
        synchronized (EmulatorDetector.class) {
            // state and message are stored before draining so that notifyCallback reads the new
            // values. Removing through the iterator avoids a ConcurrentModificationException.
            // Callbacks run while the class lock is held. A call with state 0 answers the queued
            // callbacks with OnFailure but leaves later registrations queueing again.
            this.state = state;
            this.message = message;
            Iterator<IEmulatorCallback> it = this.callbacks.iterator();
            while (it.hasNext()) {
                notifyCallback(it.next());
                it.remove();
            }
        }
    }
}

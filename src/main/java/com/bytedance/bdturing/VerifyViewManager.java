/*
 * Keeps the one verification view currently in use and decides when it may be refreshed.
 * startVerify() builds and creates a VerifyView for the request, holds it only weakly, and clears
 * any pending refresh. markRefreshPending() arms a refresh, and refreshView() then sends a refresh
 * bridge call to that view and shows it, once, if the view is still alive and of the requested
 * type. Start and end times are recorded in wall-clock milliseconds.
 */
package com.bytedance.bdturing;

import android.app.Activity;
import android.os.Build;

import com.bytedance.bdturing.methods.BridgeMessage;
import com.bytedance.bdturing.verify.request.BaseVerifyRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class VerifyViewManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set by markRefreshPending() and cleared by startVerify() and by a successful refreshView(),
     * so each arming allows at most one refresh.
     */
    private boolean refreshPending = false;
    /**
     * Weak, so the view can be collected if nothing else holds it; refreshView() then finds null
     * and returns false.
     */
    private WeakReference<VerifyView> viewRef;
    private long startTime;
    private long endTime;

    private VerifyViewManager() {

    }

    private static class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static VerifyViewManager instance = new VerifyViewManager();
    }

    public static VerifyViewManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "7dd3c7abcc82b1f874d9e9e8b79dbdfc");
        return proxy != null ? (VerifyViewManager) proxy.result : InstanceHolder.instance;
    }

    public void startVerify(Activity activity, BaseVerifyRequest request, VerifyCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, request, callback}, this, changeQuickRedirect, false, "0d1793d01f9411b7334cbf024a039b90") != null) {
            return;
        }
        // Below Android 5.0 (API 21) nothing is built, and the fields keep their previous values,
        // including any earlier view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            request.setActivity(activity);
            request.setPreload(true);
            startTime = System.currentTimeMillis();
            VerifyView verifyView = new VerifyView(request, callback);
            verifyView.create();
            viewRef = new WeakReference<>(verifyView);
            refreshPending = false;
        }
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void markRefreshPending() {
        refreshPending = true;
    }

    public boolean refreshView(int verifyType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(verifyType)}, this, changeQuickRedirect, false, "c31aa8b8627ba0406670c4559b6ada23");
        if (proxy != null) {
            return (boolean) proxy.result;
        }
        if (viewRef == null) {
            return false;
        }
        VerifyView verifyView = viewRef.get();
        // Example: after startVerify() with a request of type 2 and a call to
        // markRefreshPending(), refreshView(3) returns false and keeps the flag set.
        // refreshView(2) then refreshes and clears the flag, so a second refreshView(2) returns
        // false.
        if (refreshPending && verifyView != null && verifyType == verifyView.getRequest().getType()) {
            refreshPending = false;
            endTime = System.currentTimeMillis();
            verifyView.dispatch(
                    BridgeMessage.create(
                            1,
                            "bytedcert.refreshVerifyView",
                            "call",
                            new JSONObject(),
                            "bytedcert.refreshVerifyView"
                    )
            );
            verifyView.show();
            return true;
        }
        return false;
    }
}

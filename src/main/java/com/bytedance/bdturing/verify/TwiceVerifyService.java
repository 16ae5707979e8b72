/*
 * Runs second-step verification as a VerifyHandler. execute checks that TwiceVerifyManager is
 * enabled, raises the in-progress flag, marks the start through SettingsReporter and hands the
 * request to the manager. The anonymous callback clears the flag on either outcome and forwards
 * the result to the caller's VerifyCallback: code 0 on success, or the manager's code with a null
 * message on failure. isVerifyCode names the error codes this handler takes.
 */
package com.bytedance.bdturing.verify;

import com.bytedance.bdturing.VerifyCallback;
import com.bytedance.bdturing.SettingsReporter;
import com.bytedance.bdturing.twiceverify.TwiceVerifyManager;
import com.bytedance.bdturing.verify.request.BaseVerifyRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 进行二次验证
 */
public class TwiceVerifyService implements VerifyHandler {

    /**
     * Read and written only through the synchronized accessors. It is true from startVerify until
     * either callback fires.
     */
    private boolean isOnVerify;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean execute(BaseVerifyRequest request, VerifyCallback callback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{request, callback}, this, changeQuickRedirect, false, "ae6ef1d5d683b451eede8d3dacefee1b");
        if (proxy != null) {
            return ((Boolean) proxy.result).booleanValue();
        }

        // Returning false tells the caller no verification began, and the flag is left untouched.
        if (!TwiceVerifyManager.getInstance().isEnabled()) {
            return false;
        }
        //开始做二次验证
        setOnVerify(true);
        SettingsReporter.markVerifyStart();
        TwiceVerifyManager.getInstance().startVerify(request, null, new TwiceVerifyManager.TwiceVerifyCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "8ad0a998841218953bead52b8e498c33") != null) {
                    return;
                }
                setOnVerify(false);
                callback.onSuccess(0, null);
            }

            @Override
            public void onFail(int i, String str) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(i), str}, this, changeQuickRedirect, false, "2027e8b08ed2f3013930b1140cedb229") != null) {
                    return;
                }
                setOnVerify(false);
                callback.onFail(i, null);
            }
        });
        // True means verification was started; the outcome arrives later through callback.
        return true;
    }

    public synchronized boolean isOnVerify() {
        return isOnVerify;
    }

    public synchronized void setOnVerify(boolean isOnVerify) {
        this.isOnVerify = isOnVerify;
    }

    @Override
    public boolean isVerifyCode(int code) {
        // Codes 6 through 11 and 13 are claimed; 12, for example, falls to default and returns
        // false.
        switch (code) {
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 13:
                return true;
            default:
                return false;
        }
    }
}

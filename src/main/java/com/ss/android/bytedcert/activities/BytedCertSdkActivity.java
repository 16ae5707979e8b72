/*
 * Base activity for the certification screens. It adds a permission check that can launch a
 * follow-up screen, a finished-state test, and a single loading dialog shown and hidden on the UI
 * thread. checkPermissionAndLaunch collects the required permissions from a PermissionProvider and
 * requests them through PermissionHelper. It passes the outcome to the caller's callback and, when
 * the outcome's second flag is true, asks the provider for an intent and starts it. showLoading
 * and hideLoading both post through runOnUiThread and share the dialog field, so showing a new
 * dialog first dismisses any previous one.
 */
package com.ss.android.bytedcert.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.bytedcert.R;
import com.ss.android.bytedcert.dialog.LoadingDialogManager;
import com.ss.android.cert.manager.CertConfigHolder;
import com.ss.android.cert.manager.ablity.DialogProvider;
import com.ss.android.cert.manager.permission.PermissionHelper;
import com.ss.android.cert.manager.permission.PermissionItem;
import com.ss.android.cert.manager.permission.PermissionRequest;

import java.util.HashMap;

public abstract class BytedCertSdkActivity extends AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The dialog this activity currently holds. showLoading replaces it, and hideLoading dismisses
     * it but never sets it back to null.
     */
    private Dialog dialog = null;

    /**
     * Supplies the permissions to request and the intent to open afterwards;
     * createPermissionIntent receives the first flag of the request outcome.
     */
    public interface PermissionProvider {
        Intent createPermissionIntent(Context context, boolean z);

        HashMap<String, PermissionItem> getRequiredPermissions(Context context);
    }

    public static void checkPermissionAndLaunch(Context context, PermissionProvider permissionProvider, PermissionHelper.PermissionRequestCallback permissionRequestCallback) {
        Object[] objArr = new Object[]{context, permissionProvider, permissionRequestCallback};
        if (PatchProxy.proxy(objArr, null, changeQuickRedirect, true, "67ee2a666d69cd3e11037bae6c20820e") != null) {
            return;
        }
        // Passes -1 as the request code, which is used only when the context is an Activity and
        // startActivityForResult is called.
        checkPermissionAndLaunch(context, -1, permissionProvider, permissionRequestCallback);
    }

    public static void checkPermissionAndLaunch(final Context context, final int i, final PermissionProvider permissionProvider, final PermissionHelper.PermissionRequestCallback permissionRequestCallback) {
        Object[] objArr = {context, new Integer(i), permissionProvider, permissionRequestCallback};
        if (PatchProxy.proxy(objArr, null, changeQuickRedirect, true, "9f1742029429ea4396abfab12d943ffd") != null) {
            return;
        }
        // With no context nothing is requested; the callback, if present, gets false, false and a
        // null map.
        if (context == null) {
            if (permissionRequestCallback != null) {
                permissionRequestCallback.onRequest(false, false, null);
            }
        } else if (permissionProvider != null) {
            PermissionHelper.checkRequestPermissions(context, new PermissionRequest().setPermissions(permissionProvider.getRequiredPermissions(context)).setCallback(new PermissionHelper.PermissionRequestCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onRequest(boolean z, boolean z2, HashMap<String, PermissionItem> hashMap) {
                    Object[] objArr = {new Byte(z ? (byte) 1 : 0), new Byte(z2 ? (byte) 1 : 0), hashMap};
                    if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, "d8da6a8d3dea210c9b3faf29722dc887") != null) {
                        return;
                    }
                    // The caller learns the outcome before any intent is launched, and it is told
                    // even when no intent follows.
                    PermissionHelper.PermissionRequestCallback callback = permissionRequestCallback;
                    if (callback != null) {
                        callback.onRequest(z, z2, hashMap);
                    }
                    if (z2) {
                        Intent createPermissionIntent = permissionProvider.createPermissionIntent(context, z);
                        if (createPermissionIntent != null) {
                            // An Activity context launches for a result using the request code i.
                            // Any other context sets flags on the intent and calls plain
                            // startActivity, because only an Activity can receive a result.
                            if (context instanceof Activity) {
                                ((Activity) context).startActivityForResult(createPermissionIntent, i);
                                return;
                            }
                            createPermissionIntent.setFlags(268435456);
                            context.startActivity(createPermissionIntent);
                        }
                    }
                }
            }));
        }
    }

    protected boolean isFinished() {
        Object[] objArr = new Object[0];
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, "d11b658564c1a8c8c1057f1c81b796cb");
        if (proxyResult != null) {
            return (Boolean) proxyResult.result;
        }
        // Parsed as (API 17+ and isDestroyed) or isFinishing. isDestroyed first appeared in API
        // 17, so older devices rely on isFinishing alone.
        return Build.VERSION.SDK_INT >= 17 && isDestroyed() || isFinishing();
    }

    protected void showLoading() {
        Object[] objArr = new Object[0];
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, "f3b84d61340cdea98f859847e80fea99") != null) {
            return;
        }
        // Uses false, so by default a tap outside the dialog does not dismiss it.
        showLoading(false);
    }

    protected void showLoading(final boolean z) {
        Object[] objArr = {new Byte(z ? (byte) 1 : 0)};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, "070b3cbbedfb743686b4a8fa99a606cd") != null) {
            return;
        }
        runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                Object[] objArr = new Object[0];
                if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, "61288f58868f1280b584b2543e14285d") != null) {
                    return;
                }
                // A DialogProvider from CertConfigHolder takes priority; without one,
                // LoadingDialogManager builds the dialog. The two branches show different text.
                DialogProvider ability = CertConfigHolder.getInstance().getAbility();
                if (BytedCertSdkActivity.this.dialog != null) {
                    BytedCertSdkActivity.this.dialog.dismiss();
                }
                if (ability != null) {
                    BytedCertSdkActivity bytedCertSdkActivity = BytedCertSdkActivity.this;
                    bytedCertSdkActivity.dialog = ability.showDialog(bytedCertSdkActivity, bytedCertSdkActivity.getApplication().getString(R.string.byted_face_compare_recognized));
                    if (BytedCertSdkActivity.this.dialog != null) {
                        BytedCertSdkActivity.this.dialog.show();
                        // The caller's flag is applied after show, and only when the provider
                        // actually returned a dialog.
                        BytedCertSdkActivity.this.dialog.setCanceledOnTouchOutside(z);
                    }
                } else {
                    BytedCertSdkActivity bytedCertSdkActivity2 = BytedCertSdkActivity.this;
                    // The fallback shows the general loading text instead of the face-compare text
                    // used with a provider.
                    bytedCertSdkActivity2.dialog = LoadingDialogManager.create(bytedCertSdkActivity2, bytedCertSdkActivity2.getApplication().getString(R.string.byted_loading_text)).getDialog();
                    if (BytedCertSdkActivity.this.dialog != null) {
                        BytedCertSdkActivity.this.dialog.show();
                        BytedCertSdkActivity.this.dialog.setCanceledOnTouchOutside(z);
                    }
                }
            }
        });
    }

    protected void hideLoading() {
        Object[] objArr = new Object[0];
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, "8d81033670a1830ad2c3da451d1b32b5") != null) {
            return;
        }
        runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                Object[] objArr = new Object[0];
                if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, "e10d6e90610d77887d71d869f0d9dde3") != null) {
                    return;
                }
                // Does nothing if no dialog was ever shown. The field still holds the dismissed
                // dialog, so a repeated call dismisses it again.
                if (BytedCertSdkActivity.this.dialog != null) {
                    BytedCertSdkActivity.this.dialog.dismiss();
                }
            }
        });
    }
}

/*
 * Hosts the permission explanation screen. It reads a request code and permission list from its
 * launch intent, shows a PermissionTipsFragment for them in a full-screen layout, and waits for
 * the system permission result. When that result arrives it passes it to
 * PermissionController.dispatchPermissionResult, removes the fragment and closes. A back press
 * closes the screen only when the intent carries KEY_ALLOW_CLOSE set to true.
 */
package com.bytedance.ttgame.tob.common.host.framework.permission;

import android.os.Bundle;
import android.view.WindowManager;

import com.bytedance.ttgame.tob.common.host.framework.HostAppCompactBaseActivity;
import com.bytedance.ttgame.tob.framework.dynamic_r.DynamicR;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * 显示权限说明的proxy activity
 */
public class PermissionActivity extends HostAppCompactBaseActivity {
    /**
     * replace adds the tips fragment under this tag, so onRequestPermissionsResult can find and
     * remove the same instance.
     */
    private static final String FRAGMENT_TAG = "tag_permission";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each method first offers its call to PatchProxy. A non-null result means the call was
        // handled there, and the body below is skipped.
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "cccba0e8054637b519b537f4d66de3bf");
        if (proxy != null)
            return;
        super.onCreate(savedInstanceState);
        // The layout is resolved by name at runtime. It must contain the fragment_container id
        // that replace puts the fragment into.
        setContentView(DynamicR.getResId("jaldalix_activity_permission_tips","layout"));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Without an intent there is no request to show, so the activity closes at once.
        if (getIntent() == null) {
            finish();
            return;
        }
        // A code of 0 counts as missing. The controller hands out codes from 1 to 255, so 0 only
        // comes from the default when the extra is absent.
        int requestCode = getIntent().getIntExtra(PermissionController.KEY_REQUEST_CODE, 0);
        ArrayList<String> permissions =
                getIntent().getStringArrayListExtra(PermissionController.KEY_PERMISSIONS);
        // A missing code or an empty or absent list closes the activity without showing any tips.
        if (requestCode == 0 || permissions == null || permissions.isEmpty()) {
            finish();
            return;
        }
        replace(PermissionTipsFragment.newInstance(requestCode, permissions));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{requestCode, permissions, grantResults}, this, changeQuickRedirect, false, "571d4021b169b5365bbf42cba52f3e85");
        if (proxy != null)
            return;
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The controller is told first, so the listener gets its answer before this screen is torn
        // down. Fragment removal and finish follow whatever the outcome.
        PermissionController.dispatchPermissionResult(this, requestCode, permissions, grantResults);

        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG);
            if (fragment != null) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(fragment);
                // commitAllowingStateLoss lets the removal go through even after state was saved.
                // executePendingTransactions applies it at once, before finish runs.
                fragmentTransaction.commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            }
        } catch (Exception e) {
            // A failure in the fragment manager is only printed, so finish below still runs.
            e.printStackTrace();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "f6ada48d97b8c22c9167ce084c2a28b2");
        if (proxy != null)
            return;
        // With the extra absent or false, the back press is swallowed and the activity stays open.
        if (getIntent() != null) {
            boolean isAllowClose = getIntent().getBooleanExtra(PermissionController.KEY_ALLOW_CLOSE, false);
            if (isAllowClose) {
                super.onBackPressed();
            }
        }
    }

    /**
     * Empties the back stack, then swaps the fragment into fragment_container under FRAGMENT_TAG
     * and runs the transaction at once. A null manager or fragment makes this a no-op, and
     * failures are printed and ignored.
     */
    private void replace(Fragment fragment) {
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, "c15bd4b23e7e73707357e5e4641e2e8b");
        if (proxy != null)
            return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null || fragment == null) {
            return;
        }
        try {
            clearBackStack(fragmentManager);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(DynamicR.getResId("fragment_container", "id"),
                    fragment, FRAGMENT_TAG);
            fragmentTransaction.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues one pop for each entry counted at the start. The pops are asynchronous; the
     * executePendingTransactions call in replace carries them out.
     */
    private void clearBackStack(FragmentManager fragmentManager) {
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{fragmentManager}, this, changeQuickRedirect, false, "f1538f276f9fed83b6df5833d8e76dfc");
        if (proxy != null)
            return;
        int count = fragmentManager.getBackStackEntryCount();
        for (int i = 0; i < count; i++) {
            fragmentManager.popBackStack();
        }
    }
}

/*
 * Full-screen loading dialog that inflates a progress layout and keeps the status and navigation
 * bars hidden while it is shown. show() makes the window non-focusable for the duration of
 * super.show(), applies full-screen flags, then installs a listener that reapplies them whenever
 * system UI visibility changes. onShow and onDismiss switch the progress layout between visible
 * and gone. Each method first offers the call to PatchProxy and skips its own body when that
 * returns a non-null result.
 */
package com.bytedance.ttgame.channel.account.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.bytedance.ttgame.account.R;
import com.bytedance.ttgame.module.account.api.LoginLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoadingDialog extends Dialog implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Progress container found in initView; onShow and onDismiss change only its visibility.
     */
    private RelativeLayout mRelativeLayoutLoading;
    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false,
                "56d4705d885d440c100c3d699f3d6884") != null) {
            return;
        }
        // Inflating with the application context and a null root gives a view with no parent
        // layout params, which is then set as the whole content.
        View view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.view_loading,null);
        setContentView(view);
        mRelativeLayoutLoading = view.findViewById(R.id.rl_progress_bar);
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "bf1b38e04f7878372bc2712fa71308d4") != null) {
            return;
        }
        // The flag is cleared in finally, so the dialog becomes focusable again even if showing or
        // setting up full screen throws.
        try {
            //屏蔽当前window句柄焦点
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            super.show();
            setFullScreen();
            // Touching the screen edge can bring the bars back; this listener calls setFullScreen
            // again on every visibility change to hide them.
            getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false,
                            "c934cbd1d86c552ecaddadc3edf9f13c") != null) {
                        return;
                    }
                    setFullScreen();
                }
            });
        } catch (Exception e) {
            // Errors are only logged, so callers of show() never see an exception from it.
            LoginLogger.e("gsdk_account", "LoadingDialog: " + e.getMessage());
        } finally {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }

    }

    //隐藏虚拟按键和状态栏
    public void setFullScreen() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "aa7e72c58a4b3f2d9b4c07c5967d0562") != null) {
            return;
        }
        // FLAG_FULLSCREEN hides the status bar at window level, and the decor view flags below
        // also hide navigation and use sticky immersive mode, so bars swiped into view hide again
        // by themselves.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false,
                "05a735c987e3cbd3b70b2ef3ac277359") != null) {
            return;
        }
        mRelativeLayoutLoading.setVisibility(View.GONE);
    }
    @Override
    public void onShow(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false,
                "b35526ab62f6afe722b95857d80019f2") != null) {
            return;
        }
        mRelativeLayoutLoading.setVisibility(View.VISIBLE);
    }
}

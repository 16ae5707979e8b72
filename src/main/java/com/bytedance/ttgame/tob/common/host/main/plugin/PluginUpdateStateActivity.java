/*
 * Shows a progress screen while PluginUpdateManager applies a plugin update, and keeps the
 * manager's update dialog disabled while the screen exists. show() starts the screen and sets that
 * flag, and onDestroy clears it. init binds the views, fills in the title and text from
 * ZeusPluginConfig, and observes the manager's update-state LiveData. Each non-null state goes to
 * handleUpdateState, which updates the text or progress bar, closes the screen, or switches to a
 * mode where the action button restarts the app. Back presses are ignored, so the screen closes
 * only through a state change or the restart.
 */
package com.bytedance.ttgame.tob.common.host.main.plugin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bytedance.ttgame.tob.common.host.base.impl.settings.ZeusPluginConfig;
import com.bytedance.ttgame.tob.common.host.framework.HostAppCompactBaseActivity;
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger;
import com.bytedance.ttgame.tob.framework.dynamic_r.DynamicR;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import androidx.lifecycle.Observer;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginUpdateStateActivity extends HostAppCompactBaseActivity {

    /**
     * When PatchProxy.proxy returns non-null, each method here, including those in the anonymous
     * classes, returns at once and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by state 2 in handleUpdateState, and read by the action button's click listener.
     */
    public boolean mNeedReboot = false;
    private TextView mTvUpdateInfo;
    private TextView mTvUpdateAction;
    private ProgressBar mProgressBar;
    private View mHintView;
    /**
     * Wall-clock milliseconds taken in init; used for the reported cost_time and for the
     * one-second check before finishing.
     */
    private long mStartTime;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity Context, such as the application context, start
     * this screen.
     */
    public static void show(Context activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, "fe4cf4f665056dc5e042bfcb67a34f2d") != null) {
            return;
        }
        Intent intent = new Intent(activity, PluginUpdateStateActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        // Cleared again in onDestroy, so the dialog stays disabled for as long as this screen
        // lives.
        PluginUpdateManager.INSTANCE.setDisableUpdateDialog(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "e8e2eeac9eef5acc292960c3134a84bb") != null) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(DynamicR.getResId("jaldalix_layout_plugin_update", "layout"));
        init();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "aac617be56e582ee0f3f8218dcaaf886") != null) {
            return;
        }
        super.onDestroy();
        PluginUpdateManager.INSTANCE.setDisableUpdateDialog(false);
    }



    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "860cd4f5e911611ebf0880c6578c9755") != null) {
            return;
        }
        // Timing starts when the views are set up, not when show() was called.
        mStartTime = System.currentTimeMillis();
        mTvUpdateInfo = findViewById(DynamicR.getResId("tv_update_info", "id"));
        mProgressBar = findViewById(DynamicR.getResId("pb_update_progress", "id"));
        mTvUpdateAction = findViewById(DynamicR.getResId("tv_update_action", "id"));
        mHintView = findViewById(DynamicR.getResId("hint_view", "id"));

        ((TextView) findViewById(DynamicR.getResId("tv_update_title", "id"))).setText(ZeusPluginConfig.load().dialogTitle);
        mTvUpdateInfo.setText(ZeusPluginConfig.load().dialogContentUpdating);
        // Bound to this Activity's lifecycle, so LiveData delivers states only while the screen is
        // active and drops the observer on destroy; the raw Observer type needs the cast in
        // onChanged.
        PluginUpdateManager.INSTANCE.getUpdateStateLiveData().observe(this, new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Object state) {
                if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, "cc661499a6ca369234ae252d8f2e783f") != null) {
                    return;
                }
                handleState((PluginUpdateState) state);
            }

            public void handleState(PluginUpdateState updateState) {
                if (PatchProxy.proxy(new Object[]{updateState}, this, changeQuickRedirect, false, "60532a9d86fc7b0e5d3e95e8a4fda4b4") != null) {
                    return;
                }
                ALogger.d("PluginUpdateStateActivity", "[osdk_zeus]onChanged " + updateState);
                // Null states are logged and then ignored.
                if (updateState == null) {
                    return;
                }
                handleUpdateState(updateState);
            }
        });
        mTvUpdateAction.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, "0809deb87f4b00768acfea1af16d5ded") != null) {
                    return;
                }
                // Taps do nothing until state 2 has set mNeedReboot.
                if (mNeedReboot) {
                    restartApp();
                }
            }
        });
    }


    /**
     * Reports the close and click events, asks the launcher component to start in a fresh task,
     * then ends the process. Any Throwable from the reporting or from building the intent is
     * swallowed, so exit(0) still runs even if no launch intent is found.
     */
    public void restartApp() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "bb411bb7f49a7867f84dc1a76eab52c6") != null) {
            return;
        }
        try {
            JSONObject jo = new JSONObject();
            jo.put("reason", "restart");
            jo.put("cost_time", System.currentTimeMillis() - mStartTime);
            PluginUpdateManager.INSTANCE.reportEvent(
                "prepare_zeus_update_dialog_close", jo);
            PluginUpdateManager.INSTANCE.reportEvent(
                "prepare_zeus_click_restart", (JSONObject) null);

            // makeRestartActivityTask builds an intent that clears the task and starts the app's
            // launch component as its root.
            Intent intent = Intent.makeRestartActivityTask(getPackageManager()
                    .getLaunchIntentForPackage(getPackageName()).getComponent());
            startActivity(intent);
        } catch (Throwable e) {
        }
        // Ends the process after the restart request, so the app comes back up with a fresh
        // process.
        Runtime.getRuntime().exit(0);
    }

    /**
     * The empty body keeps the user from leaving while the update is in progress.
     */
    @Override
    public void onBackPressed() {
    }


    /**
     * Maps each numeric state from the LiveData to a UI change; values other than 1 to 5 leave the
     * screen as it is.
     */
    public void handleUpdateState(PluginUpdateState updateState) {
        if (PatchProxy.proxy(new Object[]{updateState}, this, changeQuickRedirect, false, "26db91a2b4ce5e5e6de20ee6a9fc60fe") != null) {
            return;
        }
        switch (updateState.getState()) {
            // An empty info string keeps the previous text instead of clearing it.
            case 5:
                if (!TextUtils.isEmpty(updateState.getInfo())) {
                    mTvUpdateInfo.setText(updateState.getInfo());
                }
                break;

            case 3:
                refreshUpdateProgress(updateState.getProgress());
                break;

            case 4:
                // The bar is forced to full before closing, whatever the last progress value was.
                refreshUpdateProgress(100);
                try {
                    JSONObject jo = new JSONObject();
                    jo.put("reason", "update_succ");
                    jo.put("cost_time", System.currentTimeMillis() - mStartTime);
                    PluginUpdateManager.INSTANCE.reportEvent(
                        "prepare_zeus_update_dialog_close", jo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // If the update completes 300 ms after init, finishing waits a further 500 ms so
                // the full bar is seen; at 1500 ms the screen closes at once.
                if (System.currentTimeMillis() - mStartTime < 1000) {
                    mTvUpdateAction.postDelayed(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6601e1be8890a00d5a7ffe6d391d1430") != null) {
                                return;
                            }
                            finish();
                        }
                    }, 500);
                } else {
                    finish();
                }
                break;
            // Closes without reporting a close event.
            case 1:
                finish();
                break;

            case 2:
                if (!TextUtils.isEmpty(updateState.getInfo())) {
                    mTvUpdateInfo.setText(updateState.getInfo());
                }
                // Hides the progress bar and hint and shows the action button labelled with the
                // exit string; later taps on it then call restartApp.
                if (mProgressBar.getVisibility() == View.VISIBLE) {
                    mProgressBar.setVisibility(View.GONE);
                    mHintView.setVisibility(View.GONE);
                }
                if (mTvUpdateAction.getVisibility() != View.VISIBLE) {
                    mTvUpdateAction.setVisibility(View.VISIBLE);
                }
                mTvUpdateAction.setText(getString(DynamicR.getResId("jaldalix_popup_plugin_update_exitapp", "string")));
                mNeedReboot = true;
                break;
        }
    }

    /**
     * Clamps to 0..100 before display, for example -5 becomes 0 and 130 becomes 100.
     */
    private void refreshUpdateProgress(int progress) {
        if (PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, "ec9badf064cf8809612fee654ccddeec") != null) {
            return;
        }
        if (progress < 0) {
            progress = 0;
        }

        if (progress > 100) {
            progress = 100;
        }
        mProgressBar.setProgress(progress);
    }
}

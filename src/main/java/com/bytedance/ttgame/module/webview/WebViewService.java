/*
 * Opens SDK web pages and holds the commands pages may call. Both showWebView overloads funnel
 * into showWebViewWithCallback, which picks the portrait or landscape main-process web activity
 * from the SDK config and hands the callbacks to BaseWebActivity before starting it. The command
 * map and the user context are static and shared by every instance; initBridge adds the command
 * that reads the context setUserInfoContext stores, so that command exists only after initBridge
 * runs.
 */
package com.bytedance.ttgame.module.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.webview.api.IWebViewCloseCallback;
import com.bytedance.ttgame.module.webview.api.IWebViewErrorCodeCallback;
import com.bytedance.ttgame.module.webview.api.IWebViewService;
import com.bytedance.ttgame.module.webview.api.aidl.Command;
import com.bytedance.ttgame.module.webview.api.aidl.SyncCommand;
import com.bytedance.ttgame.rocketapi.account.BsdkUserInfoContext;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import gsdk.impl.webview.DEFAULT.BaseWebActivity;

/**
 * Opens the SDK's web pages in the web activity of the game's orientation (the main-process
 * activities), and keeps the commands a page may call.
 */
public class WebViewService implements IWebViewService {
    /**
     * Public so Proxy__WebViewService can send its enter and exit events on the service it wraps.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    /** The commands pages may call, by name. */
    public static final Map<String, Command> COMMANDS = new ConcurrentHashMap<>();

    /**
     * Volatile so a value set on one thread is seen when a page's command reads it on another.
     */
    private static volatile BsdkUserInfoContext userInfoContext;

    /**
     * May return null; callers check before logging.
     */
    public static IGLogService getLogService() {
        return ModuleManager.INSTANCE.getService(IGLogService.class);
    }

    @Override
    public void showWebView(Context context, String title, String url) {
        showWebViewWithCallback(context, title, url, null, null);
    }

    @Override
    public void showWebView(Context context, String title, String url, IWebViewErrorCodeCallback callback) {
        showWebViewWithCallback(context, title, url, callback, null);
    }

    /**
     * An empty url or a missing context opens nothing and reports the error; otherwise the page
     * opens in the landscape or portrait web activity, as the SDK config's screen orientation says.
     */
    @Override
    public void showWebViewWithCallback(Context context, String title, String url, IWebViewErrorCodeCallback callback,
                                        IWebViewCloseCallback closeCallback) {
        IGLogService logService = getLogService();
        if (logService != null) {
            logService.d("gsdk_webview_service", "showWebView: " + url);
        }
        // A null context is checked first, so with both missing the message is "context is null";
        // with no callback the failure is silent.
        if (context == null || TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onErrorResponse(new GSDKError(-1, context == null ? "context is null" : "url is empty"));
            }
            return;
        }
        String orientation = ModuleManager.INSTANCE.getService(ICoreInternalService.class).getSdkConfig().screenOrientation;
        // A case-insensitive substring test: "sensorPortrait" lowers to "sensorportrait" and picks
        // the portrait activity, while null or "landscape" picks the landscape one.
        Class<?> activity = orientation != null && orientation.toLowerCase().contains("portrait")
                ? PMainByteWebActivity.class : LMainByteWebActivity.class;
        Intent intent = new Intent(context, activity)
                .putExtra(BaseWebActivity.EXTRA_TITLE, title)
                .putExtra(BaseWebActivity.EXTRA_URL, url);
        // The intent carries only title and url, so the callbacks are handed over with the url
        // before the activity starts.
        BaseWebActivity.setCallbacks(url, callback, closeCallback);
        if (!(context instanceof Activity)) {
            // Android requires NEW_TASK to start an activity from a non-Activity context such as
            // the application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void registerCommand(int level, Command command) {
        if (command != null) {
            // Only the name keys the map: level is not kept, and a later command with the same
            // name replaces the earlier one.
            COMMANDS.put(command.name(), command);
        }
    }

    /**
     * Registers the bridge's own command: "getUserInfoContext" answers the logged-in user
     * (user_id, user_type) that setUserInfoContext stored.
     */
    public void initBridge() {
        registerCommand(0, new SyncCommand() {
            @Override
            public String name() {
                return "getUserInfoContext";
            }

            @Override
            public Map execute(Context context, Map params) {
                Map<String, Object> result = new HashMap<>();
                // Read once so a concurrent setUserInfoContext cannot swap it between the null
                // check and the two reads; with no user stored, the page gets an empty map.
                BsdkUserInfoContext current = userInfoContext;
                if (current != null) {
                    result.put("user_id", current.getUserId());
                    result.put("user_type", current.getUserType());
                }
                return result;
            }
        });
    }

    /** Whether the top activity's screen has a cutout (notch). */
    @Override
    public boolean isConcaveDevice() {
        // Cutout insets are in the API only from Android 9 (P).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        ILifecycleService lifecycleService = ModuleManager.INSTANCE.getService(ILifecycleService.class);
        WeakReference<Activity> top = lifecycleService == null ? null : lifecycleService.getTopActivity();
        // A missing service, reference or activity each answers false.
        Activity activity = top == null ? null : top.get();
        if (activity == null) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        // getRootWindowInsets is null while the decor view is not attached to a window, which also
        // answers false.
        return decor.getRootWindowInsets() != null && decor.getRootWindowInsets().getDisplayCutout() != null;
    }

    @Override
    public void setUserInfoContext(BsdkUserInfoContext userInfoContext) {
        // Passing null clears it, and getUserInfoContext then answers an empty map.
        WebViewService.userInfoContext = userInfoContext;
    }
}

/*
 * Decides where the user lands when a push arrives. A web URL opens in the WebView service, any
 * other non-empty open URL is tried as a VIEW intent, and a missing URL falls back to the
 * configured main activity. launchMainActivity is the shared fallback for an empty URL, for an
 * intent that resolves to no activity or to the push module's IntransitActivity, and for a start
 * that throws. The Context passed to the constructor is used for every launch and for the toast.
 */
package gsdk.impl.push.DEFAULT;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Toast;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.module.push.PushService;
import com.bytedance.ttgame.module.push.api.IPushCallback;
import com.bytedance.ttgame.module.push.api.PushInfo;
import com.bytedance.ttgame.module.webview.api.IWebViewErrorCodeCallback;
import com.bytedance.ttgame.module.webview.api.IWebViewService;

import java.util.List;

public class PushNotificationHandler implements IPushCallback {
    private Context context;

    public PushNotificationHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onReceivedPush(PushInfo pushInfo) {
        PushService.Companion.getModuleLogger().i("gsdk_push_service", "onReceivedPush: " + pushInfo);
        String openUrl = pushInfo.getOpenUrl();

        // Null and empty are handled alike, and both go straight to the main activity.
        if (openUrl != null && !TextUtils.isEmpty(openUrl)) {
            // Anything Patterns.WEB_URL matches is shown in the WebView, and anything it does not
            // match is parsed as an intent URI.
            if (Patterns.WEB_URL.matcher(openUrl).matches()) { // 如果是外部链接，直接在 WebView 中打开
                IWebViewService webViewService = ModuleManager.INSTANCE.getService(IWebViewService.class);
                if (webViewService != null) {
                    // WebView errors are only logged; this path never falls back to the main
                    // activity.
                    webViewService.showWebView(context, "", openUrl, new IWebViewErrorCodeCallback() {
                        @Override
                        public void onErrorResponse(GSDKError gsdkError) {
                            PushService.Companion.getModuleLogger().i("gsdk_push_service", gsdkError.toString());
                        }
                    });
                } else {
                    // Without the WebView module, the user sees a short toast and handling stops
                    // there, without opening the main activity.
                    String text = "The link cannot be opened because the WebView module is not connected.";
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                    PushService.Companion.getModuleLogger().i("gsdk_push_service", text);
                }
            } else { // 如果不是 url，按 Intent 跳转
                boolean isOpenSuccess = true;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(openUrl));
                // NEW_TASK is needed because the Context is not guaranteed to be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // Starts as true so that an intent that resolves to no activity is treated like a
                // self-match and falls back to the main activity.
                boolean isSelf = true;

                // 若解析到本 SDK 的 IntransitActivity，则不再重新开启
                PackageManager packageManager = context.getPackageManager();
                List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);

                // If any resolved activity is IntransitActivity, isSelf ends up true even when
                // other handlers exist, because the loop never sets it back to false.
                if (activities != null && !activities.isEmpty()) {
                    isSelf = false;

                    for (ResolveInfo info : activities) {
                        PushService.Companion.getLogger().i("IntransitActivity", "activityInfo: " + info.activityInfo.name);
                        PushService.Companion.getModuleLogger().i("gsdk_push_service", "IntransitActivity, activityInfo: " + info.activityInfo.name);

                        if ("com.bytedance.ttgame.module.push.IntransitActivity".equals(info.activityInfo.name)) {
                            isSelf = true;
                        }
                    }
                }

                //只有在判断不是自身 Activity 的情况下 才start
                if (!isSelf) {
                    // Launch failures are caught so that the fallback to the main activity below
                    // still runs.
                    try {
                        context.startActivity(intent);
                    } catch (Exception e) {
                        isOpenSuccess = false;
                        PushService.Companion.getLogger().e("push: start target activity", e.toString());
                        PushService.Companion.getModuleLogger().e("gsdk_push_service", "push: start target activity", e);
                    }
                } else {
                    isOpenSuccess = false;
                }

                if (!isOpenSuccess) { // 如果未成功跳转，则启动主 Activity
                    launchMainActivity();
                }
            }
        } else {
            launchMainActivity();
        }
    }

    private void launchMainActivity() {
        // Without the core service there is no config to read, so the method logs and returns
        // without launching anything.
        ICoreInternalService coreService = ModuleManager.INSTANCE.getService(ICoreInternalService.class);
        if (coreService == null) {
            PushService.Companion.getLogger().e("push", "coreService is null");
            PushService.Companion.getModuleLogger().e("gsdk_push_service", "coreService is null");

            return;
        }

        SdkConfig sdkConfig = coreService.getSdkConfig();

        // A null config and an empty name are both treated as "not set".
        String activityName = null;
        if (sdkConfig != null) {
            activityName = sdkConfig.mainActivityName;
        }

        if (TextUtils.isEmpty(activityName)) {
            PushService.Companion.getLogger().e("push", "not set main activity");
            PushService.Companion.getModuleLogger().e("gsdk_push_service", "not set main activity");

            return;
        }

        try {
            // mainActivityName must be a fully qualified class name that Class.forName can load.
            Intent mainActivityIntent = new Intent(context, Class.forName(activityName));
            // CLEAR_TOP clears any activities above an existing instance of the main activity in
            // its task, rather than stacking a new instance on top.
            mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            context.startActivity(mainActivityIntent);
        } catch (ClassNotFoundException | ActivityNotFoundException | SecurityException e) {
            PushService.Companion.getLogger().e("push: start activity", e.toString());
            PushService.Companion.getModuleLogger().e("gsdk_push_service", "push: start activity", e);
        }
    }
}

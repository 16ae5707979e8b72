// Stand-in for the TTWebView SDK's engine context (com.bytedance.lynx.webview.internal, not
// served). No TTWebView core is installed: the system WebView is in use, no core library is
// loaded, and a core download ends in failure. The debug switches are kept for the process.
package com.bytedance.lynx.webview.internal;

import android.os.Handler;
import android.os.HandlerThread;

import com.bytedance.lynx.webview.TTWebSdk;

public class WebEngineContext {
    private static final WebEngineContext INSTANCE = new WebEngineContext();
    private static final LibraryLoader LIBRARY_LOADER = new LibraryLoader();
    private static Handler taskHandler;
    private static TTWebSdk.InitListener initListener;
    private final SdkSharedPrefs sdkSharedPrefs = new SdkSharedPrefs();

    public static WebEngineContext getInstance() {
        return INSTANCE;
    }

    public static boolean isTTWebViewLoaded() {
        return false;
    }

    public String getLoadSoVersion() {
        return "0";
    }

    public SdkSharedPrefs getSdkSharedPrefs() {
        return sdkSharedPrefs;
    }

    /** No host has handed the SDK its app info here. */
    public static AppInfoProvider getAppInfoProvider() {
        return null;
    }

    public static void setInitListener(TTWebSdk.InitListener listener) {
        initListener = listener;
    }

    public static LibraryLoader getLibraryLoader() {
        return LIBRARY_LOADER;
    }

    /** Runs the task on the engine's worker thread. */
    public static synchronized void postTask(Runnable task) {
        if (taskHandler == null) {
            HandlerThread thread = new HandlerThread("TTWebView-task");
            thread.start();
            taskHandler = new Handler(thread.getLooper());
        }
        taskHandler.post(task);
    }

    /** Loads the core library; there is none to load here. */
    public static class LibraryLoader {
        private volatile TTWebSdk.LoadListener loadListener;

        public String getLoadInfo() {
            return "TTWebView core not installed: system WebView in use";
        }

        public void setLoadListener(TTWebSdk.LoadListener listener) {
            loadListener = listener;
        }

        void onCoreMissing() {
            TTWebSdk.LoadListener listener = loadListener;
            if (listener != null) {
                listener.onFail(-1, "no TTWebView core to download");
            }
        }
    }

    /** The SDK's switches and upgrade state. */
    public static class SdkSharedPrefs {
        private volatile boolean useTTWebView;
        private volatile boolean overrideSettingOrigin;
        private volatile String uptoSoVersionCode = "";
        private volatile String uptoSoMd5 = "";

        public boolean isUseTTWebView() {
            return useTTWebView;
        }

        public void setUseTTWebView(boolean use) {
            useTTWebView = use;
        }

        public String getUptoSoVersionCode() {
            return uptoSoVersionCode;
        }

        public String getUptoSoMd5() {
            return uptoSoMd5;
        }

        public void resetUpgradeState() {
            uptoSoVersionCode = "";
            uptoSoMd5 = "";
        }

        public boolean shouldOverrideSettingOrigin() {
            return overrideSettingOrigin;
        }

        public void setShouldOverrideSettingOrigin(boolean override) {
            overrideSettingOrigin = override;
        }
    }
}

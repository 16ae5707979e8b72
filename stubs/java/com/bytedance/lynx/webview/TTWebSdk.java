// Stand-in for the TTWebView SDK's entry (com.bytedance.lynx.webview, not served). No TTWebView
// core is installed here: nothing asks for an independent (separate-process) init, and pages run
// on the system WebView.
package com.bytedance.lynx.webview;

import android.content.Context;

public class TTWebSdk {

    /** Hears the end of the core's init. */
    public interface InitListener {
    }

    /** Hears a core download and load, step by step. */
    public interface LoadListener {
        void onSuccess();

        void onDownloadProgress(long current, long total);

        void onDecompress();

        void onDex2Oat();

        void onFail(int errorCode, String info);
    }

    public static boolean needInitIndependent(Context context) {
        return false;
    }

    /** The system's HTTP user agent, as no TTWebView core adds its own. */
    public static String getUserAgentString() {
        return System.getProperty("http.agent", "");
    }
}

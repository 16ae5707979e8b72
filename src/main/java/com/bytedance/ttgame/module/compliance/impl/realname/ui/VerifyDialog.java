/*
 * Loads the page named by the intent's "url" extra into a WebView with JavaScript enabled. Both
 * the close button and the back key go through close(). close() takes the static callback, clears
 * it, reports error -102801 to it if one was set, and then finishes the activity.
 */
package com.bytedance.ttgame.module.compliance.impl.realname.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.compliance.api.realname.callback.IRealNameCallback;
import com.bytedance.ttgame.module.compliance.impl.realname.R;

/**
 * The H5 real-name page ("url" extra), shown over the game. The flow's callback is handed in
 * statically before the page starts; leaving the page answers it with -102801.
 */
public class VerifyDialog extends Activity {
    /**
     * Static, so it holds at most one pending callback for all instances. A second setCallback
     * before close() replaces the first callback, which is then never answered.
     */
    private static IRealNameCallback callback;

    public static void setCallback(IRealNameCallback realNameCallback) {
        callback = realNameCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gsdk_compliance_verify_dialog);
        WebView webView = findViewById(R.id.wv_verify);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("url"));
        findViewById(R.id.btn_close).setOnClickListener(v -> close());
    }

    @Override
    public void onBackPressed() {
        close();
    }

    private void close() {
        // The field is copied and cleared before the callback is invoked. If close() runs twice,
        // for example from the back key and then the button, the second run finds null and does
        // not answer again.
        IRealNameCallback realNameCallback = callback;
        callback = null;
        if (realNameCallback != null) {
            realNameCallback.onResult(new GSDKError(-102801, "closed by user"));
        }
        finish();
    }
}

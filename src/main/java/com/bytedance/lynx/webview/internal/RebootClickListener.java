/*
 * Button handler that restarts the app: a click posts a RebootRunnable through WebEngineContext,
 * which later calls exitProcess to end this process.
 */
package com.bytedance.lynx.webview.internal;

import android.view.View;

class RebootClickListener implements View.OnClickListener {
    final TTWebSDKDebug debug;
    RebootClickListener(TTWebSDKDebug d) {debug = d;}

    @Override
    public void onClick(View v) {
        WebEngineContext.postTask(new RebootRunnable(this));
    }

    final void exitProcess() {
        System.exit(0);
    }
}

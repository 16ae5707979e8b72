/*
 * Carries out the restart queued by RebootClickListener: it asks the package manager for this
 * package's launch intent, adds FLAG_ACTIVITY_CLEAR_TOP when one exists, starts it, then ends the
 * process.
 */
package com.bytedance.lynx.webview.internal;

import android.content.Intent;

class RebootRunnable implements Runnable {
    final RebootClickListener listener;
    RebootRunnable(RebootClickListener l) {listener = l;}

    @Override
    public void run() {
        Intent i = listener.debug.mContext.getPackageManager().getLaunchIntentForPackage(listener.debug.mContext.getPackageName());
        if(i!=null) {
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        listener.debug.mContext.startActivity(i);
        // The process exits only after startActivity has been called, so the launch request goes
        // out first.
        listener.exitProcess();
    }
}

/*
 * Lets callers decide how a dialog showing a message is built and shown.
 */
package com.ss.android.cert.manager.ablity;

import android.app.Dialog;
import android.content.Context;

public interface DialogProvider {

    Dialog showDialog(Context context, String msg);

}

/*
 * Abstract base for bridge call handlers, each receiving a context, the bridge callback for
 * replies, and positional arguments.
 */
package com.ss.android.bytedcert.js;

import android.content.Context;

import com.bytedance.sdk.bridge.model.BridgeCallback;
import com.meituan.robust.ChangeQuickRedirect;

public abstract class BaseJsHandler {

    public static ChangeQuickRedirect changeRedirect;

    public abstract void handle(Context context, BridgeCallback brigeContext, Object... objs);
}

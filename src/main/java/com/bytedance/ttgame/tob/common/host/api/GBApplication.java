/*
 * Application subclass that, unless a hot patch intercepts, runs the normal startup and then hands
 * itself to GBCommonSDK.onCreate, which prepares the SDK in the main process.
 */
package com.bytedance.ttgame.tob.common.host.api;

import android.app.Application;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GBApplication extends Application {

    /** Robust hot-patch redirect; a non-null proxy result replaces the method body. */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    protected void attachBaseContext(Context base) {
        if (PatchProxy.proxy(new Object[]{base}, this, changeQuickRedirect, false, "9f36ec5e422174bbe88a3a950ca29b65") != null) {
            return;
        }
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "9db6e0da9fba3c74d3b254b4405ae3ae") != null) {
            return;
        }
        super.onCreate();
        // Runs after super.onCreate and sets the flag that GBCommonSDK.init checks before it does
        // anything.
        GBCommonSDK.onCreate(this);
    }
}

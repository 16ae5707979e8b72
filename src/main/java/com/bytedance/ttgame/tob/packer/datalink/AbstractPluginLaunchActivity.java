/*
 * Serves as a launcher that, on creation, closes itself and forwards its own launching intent to
 * the plugin service, which starts the activity in the plugin package named by
 * BuildConfig.pluginPackageName.
 */
package com.bytedance.ttgame.tob.packer.datalink;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.ttgame.tob.common.host.base.api.core.IPluginService;
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class AbstractPluginLaunchActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A non-null result from the patch proxy replaces the whole method body, so neither finish
        // nor the plugin launch runs.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false,
                "e689d67a195fab844f2d945e2d94bd2f") != null) {
            return;
        }
        super.onCreate(savedInstanceState);
        finish();
        ServiceManager.getService(IPluginService.class).startActivity(this, getIntent(), BuildConfig.pluginPackageName);
    }
}

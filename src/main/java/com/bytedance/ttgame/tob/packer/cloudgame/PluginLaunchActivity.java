/*
 * Trampoline activity: when created, it closes itself and passes its own launching Intent to
 * IPluginService, which starts it in the cloud game plugin package.
 */
package com.bytedance.ttgame.tob.packer.cloudgame;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.ttgame.tob.common.host.base.api.core.IPluginService;
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class PluginLaunchActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // If a Robust patch handles this call, the whole body below is skipped, including
        // super.onCreate.
        if ( PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "57bf13507e1bc8f541533466c3dfd830")!=null){
            return;
        }
        super.onCreate(savedInstanceState);
        // finish() only asks for the activity to close after onCreate returns. This instance and
        // getIntent() therefore stay usable as the context and Intent for the forwarding call
        // below.
        finish();
        ServiceManager.getService(IPluginService.class).startActivity(this, getIntent(), CloudGamePackerBuildConfig.PLUGIN_PKG_NAME);
    }
}

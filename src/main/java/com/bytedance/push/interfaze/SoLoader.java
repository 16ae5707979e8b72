/*
 * Loads a native library by name. The nested default implementation first lets the patch proxy
 * take the call, logs at debug level when that is enabled, then calls System.loadLibrary.
 */
package com.bytedance.push.interfaze;

import com.bytedance.push.PushSupport;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public interface SoLoader {

    public static class DefaultSoLoader implements SoLoader {
        public static ChangeQuickRedirect patchRedirect;

        @Override // com.bytedance.push.interfaze.SoLoader
        public void loadLibrary(String libraryName) {
            if (PatchProxy.proxy(new Object[]{libraryName}, this, patchRedirect, false, "00cc96c24938a52063082ae6c87b319e") != null) {
                return;
            }
            if (PushSupport.logger().isDebugEnabled()) {
                PushSupport.logger().debug("load so library by DefaultSoLoader");
            }
            // System.loadLibrary maps the bare name to a platform file name, for example foo to
            // libfoo.so on Android. It throws UnsatisfiedLinkError when the library cannot be
            // found.
            System.loadLibrary(libraryName);
        }
    }

    void loadLibrary(String libraryName);
}

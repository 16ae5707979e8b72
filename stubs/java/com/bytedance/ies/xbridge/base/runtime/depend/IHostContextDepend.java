// Stand-in for the web bridge engine com.bytedance.ies.xbridge (not served): what the host app
// tells bridge methods about itself.
package com.bytedance.ies.xbridge.base.runtime.depend;

public interface IHostContextDepend {
    String getDeviceId();

    int getAppId();

    String getChannel();
}

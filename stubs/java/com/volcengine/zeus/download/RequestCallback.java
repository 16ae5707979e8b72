// Stand-in for the Zeus plugin framework (not served): no plugin is installed, so nothing loads.
package com.volcengine.zeus.download;

import java.util.List;

public interface RequestCallback {
    void result(List<PluginDownloadBean> remoteData);
}

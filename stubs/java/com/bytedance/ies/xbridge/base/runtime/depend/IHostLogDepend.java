// Stand-in for the web bridge engine com.bytedance.ies.xbridge (not served): the host app's log
// parameters.
package com.bytedance.ies.xbridge.base.runtime.depend;

import java.util.Map;

public interface IHostLogDepend {
    /** Puts the host's common log parameters (iid ...) into params. */
    void putCommonParams(Map<String, Object> params, boolean withLocation);
}

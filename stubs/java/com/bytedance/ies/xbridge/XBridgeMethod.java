// Stand-in for the web bridge engine com.bytedance.ies.xbridge (not served): a method that a page
// calls by name.
package com.bytedance.ies.xbridge;

import java.util.Map;

public interface XBridgeMethod {

    String getName();

    Access getAccess();

    void handle(XReadableMap params, Callback callback, XBridgePlatformType type);

    /** Who may call a method: any page, pages of the host's domains, or only the host's own pages. */
    enum Access {
        PUBLIC, PROTECT, PRIVATE, SECURE
    }

    /** Takes the answer sent back to the page. */
    interface Callback {
        void invoke(Map<String, Object> data);
    }
}

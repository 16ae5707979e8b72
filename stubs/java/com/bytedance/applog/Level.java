// Stand-in for the AppLog analytics SDK (com.bytedance.applog, not served): registers the device and sends events through the network client its InitConfig names.
package com.bytedance.applog;

/** How many common params a request gets. */
public enum Level {
    L0, L1
}

// Stand-in for the web bridge engine com.bytedance.ies.xbridge (not served): the kind of container
// a call comes from.
package com.bytedance.ies.xbridge;

public enum XBridgePlatformType {
    ALL, WEB, LYNX, RN, NONE
}

// Stand-in for the web bridge SDK com.bytedance.sdk.xbridge (not served): marks a bridge method
// that keeps state, so a container makes a new instance for each call.
package com.bytedance.sdk.xbridge.cn.protocol;

public interface StatefulMethod {
}

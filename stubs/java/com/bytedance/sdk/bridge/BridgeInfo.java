// Stand-in for the JS bridge SDK com.bytedance.sdk.bridge (not served): the bridge method a page
// call is for, as an auth filter sees it.
package com.bytedance.sdk.bridge;

public class BridgeInfo {
    private final String methodName;

    public BridgeInfo(String methodName) {
        this.methodName = methodName;
    }

    public String getMethodName() {
        return methodName;
    }
}

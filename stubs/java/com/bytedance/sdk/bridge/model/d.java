// Stand-in for the JS bridge SDK com.bytedance.sdk.bridge (not served): a pending bridge call
// under the name the code calls it by; a(result) answers it.
package com.bytedance.sdk.bridge.model;

public interface d {
    void a(BridgeResult result);
}

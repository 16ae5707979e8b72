// Stand-in for the JS bridge SDK com.bytedance.sdk.bridge (not served): the call being checked by
// an auth filter (name as the code calls it).
package com.bytedance.sdk.bridge;

public interface g_2 {
}

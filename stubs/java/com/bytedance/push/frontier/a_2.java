// Stand-in for the push SDK's long-connection strategy (com.bytedance.push.frontier, not served).
package com.bytedance.push.frontier;

public enum a_2 {
    STRATEGY_NOT_USE
}

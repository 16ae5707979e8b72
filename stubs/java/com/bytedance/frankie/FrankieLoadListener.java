// Stand-in for part of the hot-fix SDK (com.bytedance.frankie, not served): told how a forced remote load ended.
package com.bytedance.frankie;

public interface FrankieLoadListener {

    void onLoadResult(boolean success, String message);
}

/*
 * Supplies a map of extra string parameters each time getParams is called.
 */
package com.bytedance.push.interfaze;

import java.util.Map;

public interface ExtraParamsProvider {
    Map<String, String> getParams();
}

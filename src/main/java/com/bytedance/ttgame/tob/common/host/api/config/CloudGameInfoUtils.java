/*
 * Copies the non-null params of a cloud-game info into a new HashMap, leaving the info's own map
 * unchanged; a null info throws.
 */
package com.bytedance.ttgame.tob.common.host.api.config;

import java.util.HashMap;
import java.util.Map;

public class CloudGameInfoUtils {
    /** The info's params that have a value. */
    public static Map<String, Object> getCloudGameInfoParams(CloudGameInfo info) {
        Map<String, Object> result = new HashMap<>();
        for (Map.Entry<String, Object> entry : info.params.entrySet()) {
            if (entry.getValue() != null) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }
}

package com.bytedance.ttgame.module.rn.api.model;

import java.util.Map;

/**
 * The result of a dynamic module's API: its result map, or the code of why it could not run.
 */
public interface RNAPICallback {
    void onSuccess(Map<String, Object> result);

    void onFailed(int code);
}

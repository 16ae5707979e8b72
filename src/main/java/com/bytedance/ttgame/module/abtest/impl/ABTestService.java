/*
 * Answers experiment lookups directly from the cached remote settings on each call and keeps no
 * state of its own.
 */
package com.bytedance.ttgame.module.abtest.impl;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.cache.ICacheService;
import com.bytedance.ttgame.module.abtest.api.IABTestService;

import org.json.JSONObject;

/**
 * Reads the experiments from the remote settings "gsdk_ab_test" (experiment key to value).
 */
public class ABTestService implements IABTestService {
    static final String SETTINGS_KEY = "gsdk_ab_test";

    @Override
    public String getExperimentValue(String key) {
        ICacheService cache = ModuleManager.INSTANCE.getService(ICacheService.class);
        // A missing cache service, a missing settings object and a missing key all give "":
        // settings {"x":"b"} answer "b" for "x" and "" for "y".
        JSONObject experiments = cache == null ? null : cache.optJsonObject(SETTINGS_KEY);
        return experiments == null ? "" : experiments.optString(key, "");
    }
}

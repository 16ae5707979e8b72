package com.bytedance.ttgame.module.dynamic.api;

import android.app.Activity;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.module.rn.api.model.RNAPICallback;

import java.util.Map;

/**
 * The dynamic (script) page module: opens a page of a module by its name. Not part of this build,
 * so callers fall back to their native pages.
 */
public interface IDynamicService extends IModuleApi {
    void openModuleByName(Activity activity, String moduleName, Map<String, ?> params, IDynamicListener listener);

    /** Runs an API of a module by its name; the callback gets its result map, or why it could not run. */
    void runApiWithModuleName(String moduleName, String apiName, Map<String, Object> params, RNAPICallback callback);
}

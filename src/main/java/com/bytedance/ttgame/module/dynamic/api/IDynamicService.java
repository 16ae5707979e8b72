package com.bytedance.ttgame.module.dynamic.api;

import android.app.Activity;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

import java.util.Map;

/**
 * The dynamic (script) page module: opens a page of a module by its name. Not part of this build,
 * so callers fall back to their native pages.
 */
public interface IDynamicService extends IModuleApi {
    void openModuleByName(Activity activity, String moduleName, Map<String, ?> params, IDynamicListener listener);
}

package com.bytedance.ttgame.tob.common.host.base.api.core;

import android.content.Context;

import com.bytedance.ttgame.tob.common.host.delegate.api.HostService;
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Reads the game's config.json from the assets, at the path the host names
 * (CONFIG_JSON_PATH_KEY), into the given type; null when it is missing or unreadable.
 */
public class ConfigJsonParser {
    private static final String DEFAULT_PATH = "gamelive_union/config.json";

    public static <T> T parse(Context context, Class<T> clazz) {
        String path = null;
        HostService hostService = ServiceManager.getService(HostService.class);
        if (hostService != null) {
            path = hostService.getHostConstantMap().get("CONFIG_JSON_PATH_KEY");
        }
        try (Reader reader = new InputStreamReader(context.getAssets().open(path != null ? path : DEFAULT_PATH),
                StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}

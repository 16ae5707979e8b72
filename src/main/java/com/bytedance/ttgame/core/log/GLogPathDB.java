package com.bytedance.ttgame.core.log;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.log.GLogPathData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The latest log paths of each module (where in the SDK each path-tagged line came from), kept so
 * that the server can ask for one module's recent path ("backtrack") through the remote config.
 */
public class GLogPathDB {

    private static final int MAX_PER_MODULE = 100;
    private static final Map<String, Deque<String>> paths = new ConcurrentHashMap<>();

    public static void record(String tag, GLogPathData pathData) {
        if (pathData == null || pathData.module == null) {
            return;
        }
        Deque<String> deque = paths.computeIfAbsent(pathData.module, m -> new ArrayDeque<>());
        synchronized (deque) {
            deque.addLast(tag + " " + pathData);
            if (deque.size() > MAX_PER_MODULE) {
                deque.removeFirst();
            }
        }
    }

    /** Sends the module's recorded path as an event and forgets it. */
    public static void uploadPathData(String module) {
        Deque<String> deque = paths.remove(module);
        IMainInternalService service = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        if (deque == null || service == null) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            synchronized (deque) {
                params.put("module", module).put("paths", new JSONArray(deque));
            }
        } catch (Exception ignored) {
        }
        service.sendLog("gsdk_backtrack", params);
    }
}

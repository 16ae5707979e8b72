// Stand-in for the anti-fraud SDK's manager registry (see MSManager): one manager per app id.
package com.bytedance.mobsec.metasec.ml;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MSManagerUtils {
    private static final Map<String, MSManager> managers = new ConcurrentHashMap<>();

    public static MSManager get(String appId) {
        return managers.computeIfAbsent(String.valueOf(appId), key -> new MSManager());
    }

    public static class MSBusinessHelper {
        public final int type;
        public final int event;
        public final Object data;

        public MSBusinessHelper(int type, int event, Object data) {
            this.type = type;
            this.event = event;
            this.data = data;
        }
    }
}

package gsdk.impl.main.DEFAULT;

import android.content.Context;

import com.bytedance.ttgame.library.module_manager.wrappersmap.__GSDKWrappersMap__;

import java.util.Map;

/**
 * The versions of the components bundled in this build, from the wrappers map
 * ("group:artifact" to "group:artifact:version").
 */
public class ComponentInfoManager {

    public ComponentInfoManager(Context context) {
    }

    /** The version of the component whose artifact (or group:artifact) is given; "" when not bundled. */
    public String getComponentVersion(String module) {
        if (module == null) {
            return "";
        }
        for (Map.Entry<String, String> entry : __GSDKWrappersMap__.wrappersMap.entrySet()) {
            String key = entry.getKey();
            if (key.equals(module) || key.endsWith(":" + module)) {
                return entry.getValue().substring(key.length() + 1);
            }
        }
        return "";
    }
}

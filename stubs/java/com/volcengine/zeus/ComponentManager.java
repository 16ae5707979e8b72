// Stand-in for the Zeus plugin framework (not served): no plugin is installed, so nothing loads.
package com.volcengine.zeus;

import android.content.Context;
import android.content.Intent;

/** Starts a plugin's activity; with no plugin loaded, the intent goes to the host as it is. */
public class ComponentManager {
    public static void startActivity(Context context, Intent intent, String pkgName) {
        context.startActivity(intent);
    }
}

// Stand-in for the page router's initializer (com.bytedance.router, not served): registers the
// host's routes with the router.
package com.bytedance.router;

import android.content.Context;

import java.util.Map;

public class RouterInitializer {

    public static void init(Context context, Map<String, String> routes) {
        j.a(context, routes);
    }
}

// Stand-in for the in-house page router (com.bytedance.router, not served; obfuscated names as its
// callers use them). a(ctx, map) registers "//host/path" -> class routes; a(ctx, url).a() opens
// the activity of the longest matching route, when that class is an activity of this program.
package com.bytedance.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class j {

    private static final Map<String, String> ROUTES = new ConcurrentHashMap<>();

    private final Context context;
    private final String url;

    private j(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public static void a(Context context, Map<String, String> routes) {
        if (routes != null) {
            ROUTES.putAll(routes);
        }
    }

    public static j a(Context context, String url) {
        return new j(context, url);
    }

    /** Opens the route; false when no route or no such activity. */
    public boolean a() {
        Uri uri = Uri.parse(url);
        String key = "//" + uri.getHost() + (uri.getPath() == null ? "" : uri.getPath());
        String target = null;
        int best = -1;
        for (Map.Entry<String, String> route : ROUTES.entrySet()) {
            if (key.startsWith(route.getKey()) && route.getKey().length() > best) {
                best = route.getKey().length();
                target = route.getValue();
            }
        }
        try {
            Class<?> cls = target == null ? null : Class.forName(target);
            if (cls == null || !Activity.class.isAssignableFrom(cls)) {
                Log.w("Router", "no page for " + url);
                return false;
            }
            Intent intent = new Intent(context, cls).setData(uri);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (ClassNotFoundException e) {
            Log.w("Router", "no page for " + url);
            return false;
        }
    }
}

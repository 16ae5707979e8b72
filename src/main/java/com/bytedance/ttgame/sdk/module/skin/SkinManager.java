/*
 * Looks up colours and drawables of the app by resource name for the SDK's look. The singleton's
 * init stores the application context in a static field, which the one shared ResourceManager
 * reads; until init runs, each lookup falls back to ModuleManager's app context.
 */
package com.bytedance.ttgame.sdk.module.skin;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bytedance.ttgame.library.module_manager.ModuleManager;

/**
 * The SDK's look, read by resource name from the app's resources.
 */
public class SkinManager {
    public static final SkinManager INSTANCE = new SkinManager();
    private static final ResourceManager RESOURCES = new ResourceManager();
    private static Context appContext;

    /** Keeps the app's context for the look's resources; the attach phase calls it. */
    public void init(Context context) {
        // The application context is kept rather than the given one, so the static field never
        // holds on to an activity.
        appContext = context.getApplicationContext();
    }

    public static ResourceManager getResourceManager() {
        return RESOURCES;
    }

    public static class ResourceManager {
        public int getColor(String name) {
            Context context = appContext != null ? appContext : ModuleManager.getAppContext();
            // getIdentifier returns 0 for an unknown name, and the resources then throw
            // NotFoundException instead of returning a colour.
            return context.getResources().getColor(context.getResources().getIdentifier(name, "color", context.getPackageName()));
        }

        public Drawable getDrawableByName(String name) {
            Context context = appContext != null ? appContext : ModuleManager.getAppContext();
            return context.getResources().getDrawable(context.getResources().getIdentifier(name, "drawable", context.getPackageName()));
        }
    }
}

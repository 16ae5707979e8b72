// Stand-in for the Zeus plugin framework (not served): no plugin is installed, so nothing loads.
package com.volcengine.zeus.plugin;

import android.content.res.Resources;

/** One installed plugin. */
public class Plugin {
    public String mPkgName;
    public int version;
    public ClassLoader mClassLoader;
    public Resources mResources;
    public String internalPath;
    public int internalVersionCode;
    private boolean loaded;

    public boolean isLoaded() {
        return loaded;
    }
}

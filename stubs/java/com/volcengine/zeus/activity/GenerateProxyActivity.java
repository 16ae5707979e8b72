// Stand-in for the Zeus plugin framework (not served): no plugin is installed, so nothing loads.
package com.volcengine.zeus.activity;

import android.app.Activity;

/** A host activity that shows an activity of the plugin it names. */
public abstract class GenerateProxyActivity extends Activity {
    public abstract String getPluginPkgName();
}

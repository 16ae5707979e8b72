// Stand-in for the Zeus plugin framework (not served): no plugin is installed, so nothing loads.
package com.volcengine.zeus.activity;

import androidx.appcompat.app.AppCompatActivity;

/** A host AppCompat activity that shows an activity of the plugin it names. */
public abstract class GenerateProxyAppCompatActivity extends AppCompatActivity {
    public abstract String getPluginPkgName();
}

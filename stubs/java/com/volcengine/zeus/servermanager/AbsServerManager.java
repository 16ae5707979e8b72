// Stand-in for the Zeus plugin framework (not served): no plugin is installed, so nothing loads.
package com.volcengine.zeus.servermanager;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** A host service that hands out a plugin's binder; none without a plugin. */
public abstract class AbsServerManager extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

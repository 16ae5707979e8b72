/*
 * Callback given each AppConfig passed to ConfigListenerRegistry.notifyListeners.
 */
package com.bytedance.apm;

import com.bytedance.apm.config.AppConfig;

public interface ConfigListener {

    void onConfigChanged(AppConfig config);

}

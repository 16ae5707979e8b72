package start;

import com.bytedance.ttnet.HostOverride;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * For the start command (-Dstart.script), before Robolectric creates the application: the app's
 * URL connections honour the gsdk.host setting too (its HTTP clients do by themselves), so the
 * run reaches only the server stand-in.
 */
public class HostSetting implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        if (System.getProperty("start.script") != null) {
            HostOverride.install();
        }
    }
}

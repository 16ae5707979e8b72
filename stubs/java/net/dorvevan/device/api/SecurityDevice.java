// Stand-in for the device risk SDK's entry (net.dorvevan.device.api, not served): it answers as a
// device where the SDK has made no session.
package net.dorvevan.device.api;

public class SecurityDevice {
    private static final SecurityDevice INSTANCE = new SecurityDevice();

    public static SecurityDevice getInstance() {
        return INSTANCE;
    }

    public SecuritySession getSession() {
        return null;
    }
}

// Stand-in for the device risk SDK's session (see SecurityDevice).
package net.dorvevan.device.api;

public class SecuritySession {
    public int code;
    public String session;
}

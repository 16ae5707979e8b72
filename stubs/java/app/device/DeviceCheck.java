// Stand-in for part of the game-protection SDK (not served): what the game lets the SDK read of
// the device. No game setting for it is in the tree, so phone and Wi-Fi details stay unread.
package app.device;

public class DeviceCheck {
    public static boolean isPhoneInfoAllowed() {
        return false;
    }

    public static boolean isWifiInfoAllowed() {
        return false;
    }

    public static boolean isWifiConnectionInfoAllowed() {
        return false;
    }
}

// Stand-in for part of the game-protection SDK (not served): request signing is done by the
// protection library, absent here, so no request gets signed.
package app.device;

import java.util.Map;

public class ChecksumHelper {
    public static boolean signRequest(String url, Map<String, String> header) {
        return false;
    }

    public static boolean signRequestWithBody(String url, Map<String, String> header, byte[] data) {
        return false;
    }
}

// Stand-in for part of the game-protection SDK (not served): a string's UTF-8 bytes.
package app.device;

import java.nio.charset.StandardCharsets;

public class Utf8Encoder {
    public static byte[] toUtf8Bytes(String str) {
        return str == null ? null : str.getBytes(StandardCharsets.UTF_8);
    }
}

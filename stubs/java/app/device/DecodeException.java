// Stand-in for part of the game-protection SDK (not served): a hex string that can't be decoded.
package app.device;

public class DecodeException extends Exception {
    public DecodeException(String message) {
        super(message);
    }
}

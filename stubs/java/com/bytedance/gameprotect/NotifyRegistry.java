// Stand-in for part of the game-protection SDK (not served): the game's listener for the
// library's notices; without the library none come.
package com.bytedance.gameprotect;

public class NotifyRegistry {
    private static Listener listener;

    public interface Listener {
        void onNotify(int code, String message);
    }

    public static void register(Listener object) {
        listener = object;
    }
}

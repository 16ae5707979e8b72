// Stand-in for the native entry of the game-protection library (not served, cannot load here): it
// answers as a device without the library, with no result for any command.
package com.bytedance.gameprotect;

public class IlIlllIiI {
    public static Object a(int code, long value, Object... args) {
        return null;
    }

    public static void a() {
    }
}

// Stand-in for part of the game-protection SDK (not served): the thread that drives the native
// anti-cheat; without the library it has nothing to drive.
package com.bytedance.gameprotect;

import android.content.Context;

public class DriverThread extends Thread {
    public DriverThread(Context context, UserConfig config) {
        super("gp-driver");
    }
}

/*
 * Empty AbsServerManager subclass nested in a holder class, with no behavior of its own.
 */
package com.bytedance.ttgame.tob.packer.cloudgame;

import com.volcengine.zeus.servermanager.AbsServerManager;

public class StubServerManager {
    public static class PushServerManager extends AbsServerManager {

    }
}

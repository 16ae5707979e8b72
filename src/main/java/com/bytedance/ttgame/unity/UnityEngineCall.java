package com.bytedance.ttgame.unity;

import com.unity3d.player.UnityPlayer;

/**
 * The engine side of the "tunnel_unity" tunnel: each answer and event of the bridge goes to the
 * engine's bridge object as one JSON message.
 */
public class UnityEngineCall {
    static final String GAME_OBJECT = "GBridge";
    static final String METHOD = "OnNativeMessage";

    public void callEngine(String message) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, METHOD, message);
    }
}

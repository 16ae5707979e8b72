/*
 * Receives a game-info string together with the command it answers.
 */
package com.bytedance.game.share.video.sdk.anchor;

public interface GameInfoCallback {
    void onDone(String cmd, String gameInfo);

}

package com.bytedance.ttgame.module.gameroom.api.callback;

/** Playback state of a game card video; the game room service is not in this build. */
public interface VideoStateCallback {
}

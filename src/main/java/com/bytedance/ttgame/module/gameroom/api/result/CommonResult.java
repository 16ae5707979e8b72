package com.bytedance.ttgame.module.gameroom.api.result;

/** A game room result; the game room service is not in this build. */
public class CommonResult {
}

package com.bytedance.ttgame.module.gameroom.api;

/** A game room result; the game room service is not in this build. */
public class InviteFromPanelResult {
}

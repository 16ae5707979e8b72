package com.bytedance.ttgame.module.gameroom.api.bean;

/** A game room value; the game room service is not in this build. */
public class GameRoomInvitation {
}

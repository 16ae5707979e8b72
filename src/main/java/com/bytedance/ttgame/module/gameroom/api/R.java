package com.bytedance.ttgame.module.gameroom.api;

public final class R
{
    private R() {
    }
}

package com.bytedance.ttgame.channel.api;

public final class R {
    private R() {
    }
}

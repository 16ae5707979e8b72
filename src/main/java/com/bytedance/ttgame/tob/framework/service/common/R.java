package com.bytedance.ttgame.tob.framework.service.common;

public final class R {
    private R() {
    }
}

package com.bytedance.ttgame.library.api_monitor;

/**
 * API 监控模块资源类
 *
 */
public final class R {

    private R() {
    }

}

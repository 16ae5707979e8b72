package com.bytedance.ttgame.library.boot_manager;

/**
 * 启动框架组件
 *
 */
public final class R {

    private R() {
    }

}

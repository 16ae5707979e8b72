package com.bytedance.ttgame.library.api_common;

/**
 * API 公共组件资源类
 *
 */
public final class R {

    private R() {
    }

}

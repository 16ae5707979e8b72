package com.elderex.mk;

/**
 * 截屏监听管理。GameActivity 留有此类型的字段，但从不创建或调用它。
 */
public class ScreenShotListenManager {
}

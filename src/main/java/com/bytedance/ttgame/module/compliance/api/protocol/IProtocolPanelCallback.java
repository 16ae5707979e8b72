/*
 * A single-method callback with no arguments and no return value.
 */
package com.bytedance.ttgame.module.compliance.api.protocol;

/**
 * 协议面板被用户关闭时的回调。
 */
public interface IProtocolPanelCallback {
    void OnPanelClosedByUser();
}

package com.bytedance.ttgame.sdk.module.bridge;

/**
 * Where a bridge event's result goes back to the page that called it.
 */
public interface IResultCallback {
}

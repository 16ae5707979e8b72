/*
 * Single-method callback that receives one response value of type T.
 */
package com.bytedance.ttgame.module.account.link;

public interface ICallback<T> {
    void onResponse(T resp);
}

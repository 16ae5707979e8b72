/*
 * Callback receiving an integer-string pair alongside a separate string.
 */
package com.ss.android.bytedcert.callback;

import android.util.Pair;

/**
 * 配对结果回调接口
 *
 */
public interface PairResultCallback {
    void onPairResult(Pair<Integer, String> resultPair, String data);
}

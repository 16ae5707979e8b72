/*
 * Logs failed shares with their code and message under the tag "Unity"; this class overrides
 * nothing else.
 */
package com.elderex.mk;

import android.util.Log;

import com.bilibili.bplus.followingshare.api.ShareCallback;

/**
 * bilibili 分享结果：只记日志，不回传 Unity。
 */
public class ShareCallBack implements ShareCallback {

    @Override
    public void onFailed(int code, String message) {
        //分享失败
        Log.e("Unity", String.format("BiliShare onFailed: %s %s", code, message));
    }
}

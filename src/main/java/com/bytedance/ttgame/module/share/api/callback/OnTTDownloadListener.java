/*
 * Reports one ITTShareDownloadConfig download from start to success, failure or cancel.
 */
package com.bytedance.ttgame.module.share.api.callback;

public interface OnTTDownloadListener {
    void onStart();

    void onProgress(int progress);

    void onSuccessed();

    void onFailed(Throwable e);

    void onCanceled();
}

package com.bytedance.ttgame.module.share.api.depend;

import com.bytedance.ttgame.module.share.api.callback.OnTTDownloadListener;

/**
 * Downloads a file the share needs (an image or a video) into a folder of the app.
 */
public interface ITTShareDownloadConfig {
    void onDownloadFile(String fileName, String dirPath, String url, OnTTDownloadListener listener);
}

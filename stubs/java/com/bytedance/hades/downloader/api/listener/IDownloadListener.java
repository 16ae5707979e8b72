// Stand-in for the Hades downloader's listener (com.bytedance.hades.downloader.api.listener, not
// served): a download config only holds one.
package com.bytedance.hades.downloader.api.listener;

public interface IDownloadListener {
}

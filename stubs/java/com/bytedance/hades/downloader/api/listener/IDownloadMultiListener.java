// Stand-in for the Hades downloader's multi-file listener (com.bytedance.hades.downloader.api.listener,
// not served): a multi-download config only holds one.
package com.bytedance.hades.downloader.api.listener;

public interface IDownloadMultiListener {
}

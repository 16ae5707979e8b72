/*
 * Stage of a file download reported through onDownloadEvent; it has no progress step.
 */
package com.bytedance.ttgame.module.share.api.entity;

public enum TTShareDownloadStatus {
    DOWNLOAD_START, DOWNLOAD_SUCCESS, DOWNLOAD_FAILED
}

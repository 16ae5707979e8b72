package com.bytedance.ttgame.main.internal.log;

/**
 * Handed to IGLogService.activeUploadLog for the result of a log upload.
 */
public interface IGLogUploadCallback {
}

/*
 * Attached to a share through TTShareData or TTShareModel, and every event of that share goes to
 * it. The download and permission events pass back the model they concern, so one listener can
 * tell several shares apart.
 */
package com.bytedance.ttgame.module.share.api.callback;

import com.bytedance.ttgame.module.share.api.entity.TTShareDownloadStatus;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.entity.TTSharePermissionType;
import com.bytedance.ttgame.module.share.api.entity.TTShareResult;
import com.bytedance.ttgame.module.share.api.entity.TTShareStatus;

/**
 * Events of one share; the result event ends it.
 */
public interface TTShareEventCallback {
    void onShareResultEvent(TTShareResult result);

    /**
     * status gives the download stage, and msg is free text that goes with it.
     */
    void onDownloadEvent(TTShareDownloadStatus status, String msg, TTShareModel model);

    void onPermissionGrantedEvent(TTSharePermissionType permission, TTShareModel model, String msg);

    void onStatusEvent(TTShareStatus status);

    /**
     * Ignores every event; callers override the ones they need.
     */
    class EmptyShareEventCallBack implements TTShareEventCallback {
        /**
         * Each method has an empty body, so any event that is not overridden is dropped silently.
         */
        @Override
        public void onShareResultEvent(TTShareResult result) {
        }

        @Override
        public void onDownloadEvent(TTShareDownloadStatus status, String msg, TTShareModel model) {
        }

        @Override
        public void onPermissionGrantedEvent(TTSharePermissionType permission, TTShareModel model, String msg) {
        }

        @Override
        public void onStatusEvent(TTShareStatus status) {
        }
    }
}

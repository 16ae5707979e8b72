/*
 * Built only through its Builder, which fills one instance in place and returns it from build();
 * the data itself has no setters. shareContent and shareContentSilent take it. The activity is
 * held as a plain reference for as long as the data object lives, so keeping the data keeps the
 * activity alive.
 */
package com.bytedance.ttgame.module.share.api.entity;

import android.app.Activity;

import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback;

/**
 * One share request of the game: where it starts, what it shares and who hears the result.
 * extraParams carries the Douyin unique id of a video share.
 */
public class TTShareData {
    private Activity activity;
    private TTShareContentModel shareContentModel;
    private TTShareEventCallback eventCallback;
    /**
     * Kept as a plain string and not parsed here.
     */
    private String extraParams;

    public Activity getActivity() {
        return activity;
    }

    public TTShareContentModel getShareContentModel() {
        return shareContentModel;
    }

    /**
     * The getter is spelled getEventCallBack, while the builder method is setEventCallback.
     */
    public TTShareEventCallback getEventCallBack() {
        return eventCallback;
    }

    public String getExtraParams() {
        return extraParams;
    }

    @Override
    public String toString() {
        // The event callback is left out of the text.
        return "TTShareData{activity=" + activity + ", shareContentModel=" + shareContentModel + ", extraParams='" + extraParams + "'}";
    }

    public static class Builder {
        private final TTShareData data = new TTShareData();

        public Builder setActivity(Activity activity) {
            data.activity = activity;
            return this;
        }

        public Builder setShareContentModel(TTShareContentModel model) {
            data.shareContentModel = model;
            return this;
        }

        public Builder setEventCallback(TTShareEventCallback callback) {
            data.eventCallback = callback;
            return this;
        }

        public Builder setExtraParams(String extraParams) {
            data.extraParams = extraParams;
            return this;
        }

        /**
         * Same instance on every call, so values set on the builder later still show in it.
         */
        public TTShareData build() {
            return data;
        }
    }
}

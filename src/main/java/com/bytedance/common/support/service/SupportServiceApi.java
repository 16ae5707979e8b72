package com.bytedance.common.support.service;

import com.bytedance.common.model.PushConfig;

/**
 * Push support service: settings access, task posting, and active, ready and timestamp queries.
 */
public interface SupportServiceApi {

    /**
     * get push settings
     *
     * @return push settings
     */
    PushConfig getSettings();

    /**
     * update push settings
     *
     * @param settings push settings
     */
    void setSettings(PushConfig settings);

    /**
     * post task
     *
     * @param task task to post
     */
    void postTask(Runnable task);

    /**
     * query support service is active or not
     *
     * @return is active or not
     */
    boolean isActive();

    /**
     * get timestamp
     *
     * @return timestamp
     */
    long getTimestamp();

    /**
     * get ready status
     *
     * @return ready status
     */
    boolean isReady();
}

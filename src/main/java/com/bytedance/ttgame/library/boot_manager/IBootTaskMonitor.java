package com.bytedance.ttgame.library.boot_manager;

/**
 * 业务层面监听
 *
 */
public interface IBootTaskMonitor {

    /**
     *
     * @param taskName 任务名
     * @param costTime 耗时
     * @param runType  任务类型(主线程/异步/闲时)
     * @param triggerTime 触发时机
     */
    void finishInit(String taskName,
                    long costTime,
                    int runType,
                    int triggerTime);
}

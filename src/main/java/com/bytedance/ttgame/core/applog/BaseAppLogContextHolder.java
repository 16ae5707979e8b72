/*
 * A single process-wide holder for the analytics agent: init stores it in a volatile field, and
 * fetchTeaAgent returns it, or null until init runs.
 */
package com.bytedance.ttgame.core.applog;

/**
 * Holds the analytics library the SDK was started with.
 */
public class BaseAppLogContextHolder {
    private static final BaseAppLogContextHolder INSTANCE = new BaseAppLogContextHolder();

    private volatile ITeaAgent teaAgent;

    public static BaseAppLogContextHolder getInstance() {
        return INSTANCE;
    }

    public void init(ITeaAgent agent) {
        teaAgent = agent;
    }

    public ITeaAgent fetchTeaAgent() {
        return teaAgent;
    }
}

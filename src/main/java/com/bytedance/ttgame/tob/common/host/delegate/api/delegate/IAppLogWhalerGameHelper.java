package com.bytedance.ttgame.tob.common.host.delegate.api.delegate;

/** The game-play results that endPlay reports. */
public interface IAppLogWhalerGameHelper {
    String UNCOMPLETED = "uncompleted";
    String SUCCESS = "success";
    String FAIL = "fail";
}

/*
 * Declares a lifecycle service that starts app logging from an Activity and reports through a
 * callback, takes a map of header values, and exposes an event handler.
 */
package com.bytedance.ttgame.tob.optional.applog.api;

import android.app.Activity;

import com.bytedance.ttgame.tob.common.host.api.callback.ApiCallback;
import com.bytedance.ttgame.tob.framework.service.annotation.ILifecycleService;

import java.util.HashMap;

public interface IAppLogInitService extends ILifecycleService {

    void init(Activity activity, ApiCallback callback);

    void setHeaderInfoAllTimes(HashMap<String, Object> header);

    IAppLogEventHandler getAppLogEventHandler();

}

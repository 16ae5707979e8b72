/*
 * A push service for the manager lifecycle: init, register with RegisterParams, start and stop,
 * each taking a Context. It also binds an account with a PushSetting and reports through a
 * StatusCallback. It turns push on or off, optionally with a PushResultCallback, returns tokens by
 * a type string, and syncs a list of PushModel objects.
 */
package com.bytedance.push.interfaze;

import android.content.Context;

import com.bytedance.push.BasePushService;
import com.bytedance.push.model.PushModel;
import com.bytedance.push.model.PushSetting;
import com.bytedance.push.register.RegisterParams;

import java.util.List;

public interface PushManagerApi extends BasePushService {
    void bindAccount(Context context, boolean enabled, PushSetting setting, StatusCallback callback);

    String getToken(Context context, String type);

    void init(Context context);

    void register(Context context, RegisterParams params);

    void setEnabled(Context context, boolean enabled);

    void setEnabledWithCallback(Context context, boolean enabled, PushResultCallback callback);

    void start(Context context);

    void stop(Context context);

    void syncModels(Context context, List<PushModel> models);
}

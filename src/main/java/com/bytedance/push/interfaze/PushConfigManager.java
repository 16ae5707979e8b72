/*
 * A push service that reports whether push is allowed and on for a Context and which int push
 * types are supported. It has start, stop and clear steps, an open switch, and updateConfig, which
 * takes a config string with an int type.
 */
package com.bytedance.push.interfaze;

import android.content.Context;

import com.bytedance.push.BasePushService;

public interface PushConfigManager extends BasePushService {
    boolean isAllowed(Context context);

    boolean isOn(Context context);

    boolean isSupported(int type);

    void onClear(Context context);

    void onInit();

    void onStart(Context context);

    void onStop(Context context);

    void setOpen(boolean open);

    void updateConfig(Context context, String config, int type);
}

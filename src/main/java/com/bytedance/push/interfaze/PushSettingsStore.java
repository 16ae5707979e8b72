/*
 * A push settings store that is initialised and refreshed with a Context and can clear its cache.
 * It reads the version, the enabled and silent states and blocked int ids, checks permission, and
 * suspends for a duration.
 */
package com.bytedance.push.interfaze;

import android.content.Context;

import java.util.List;

public interface PushSettingsStore {
    void clearCache();

    List<Integer> getBlockedIds();

    int getVersion();

    void initSettings(Context context);

    boolean isEnabled();

    boolean isSilent();

    boolean checkPermission(Context context);

    void refresh(Context context);

    void setSuspended(boolean suspended, long duration);
}

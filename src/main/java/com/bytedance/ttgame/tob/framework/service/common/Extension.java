/*
 * Source of module names and of classes loaded by name.
 */
package com.bytedance.ttgame.tob.framework.service.common;

import android.content.Context;

public interface Extension {
    String[] getModules(Context context);

    Class loadClass(String str);
}

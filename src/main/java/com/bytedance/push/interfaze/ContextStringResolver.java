/*
 * Looks up a string value by key, using the Context it is given.
 */
package com.bytedance.push.interfaze;

import android.content.Context;

public interface ContextStringResolver {
    String resolveString(Context context, String key);
}

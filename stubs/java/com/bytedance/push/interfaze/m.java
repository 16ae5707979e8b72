// Stand-in for the push SDK's pass-through message receiver (com.bytedance.push.interfaze, not
// served), by its obfuscated names; true means the app handled the message.
package com.bytedance.push.interfaze;

import android.content.Context;

import com.bytedance.push.PushBody;

public interface m {
    boolean a(Context context, int from, PushBody body);

    boolean b(Context context, int from, PushBody body);
}

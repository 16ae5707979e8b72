// Stand-in for the push SDK's listener (com.bytedance.push.interfaze, not served): hears the push
// SDK's events; the push config only holds one.
package com.bytedance.push.interfaze;

public interface PushListener {
}

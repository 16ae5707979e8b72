// Stand-in for the push SDK's common interfaces (com.bytedance.common.push.interfaze, not served):
// the push SDK's notification settings; the push config only holds one.
package com.bytedance.common.push.interfaze;

public interface PushSettings {
}

// Stand-in for the push SDK's common interfaces (com.bytedance.common.push.interfaze, not served):
// receives the push SDK's broadcasts; the push config only holds one.
package com.bytedance.common.push.interfaze;

public interface PushReceiver {
}

// Stand-in for the push SDK's common interfaces (com.bytedance.common.push.interfaze, not served):
// handles the push messages the app receives; the push config only holds one.
package com.bytedance.common.push.interfaze;

public interface PushHandler {
}

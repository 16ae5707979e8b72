// Stand-in for the push SDK's long-connection service type (com.bytedance.push.frontier.interfaze,
// not served); the game SDK hands none.
package com.bytedance.push.frontier.interfaze;

public interface a_2 {
}

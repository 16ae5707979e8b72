// Stand-in for the push SDK's notification permission callback type (com.bytedance.push.interfaze, not served); the
// SDK stand-in receives no message, so it never calls it.
package com.bytedance.push.interfaze;

public interface z {
}

// Stand-in for part of the crash SDK (com.bytedance.crash, not served): asked, when a crash is recorded, for custom key/values.
package com.bytedance.crash;

import java.util.Map;

public interface AttachUserData {

    Map<String, String> getUserData(CrashType type);
}

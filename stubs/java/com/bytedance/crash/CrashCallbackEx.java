// Stand-in for part of the crash SDK (com.bytedance.crash, not served): told of each recorded crash with its record.
package com.bytedance.crash;

import org.json.JSONObject;

public interface CrashCallbackEx {

    void onCrash(CrashType type, JSONObject record);
}

// Stand-in for the hot-fix monitor (com.bytedance.robust.monitor, not served): receives patch events.
package com.bytedance.robust.monitor;

import org.json.JSONObject;

public interface IPatchMonitor {

    void monitor(String event, JSONObject data);
}

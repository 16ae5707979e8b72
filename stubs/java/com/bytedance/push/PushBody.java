// Stand-in for the push SDK's message body (com.bytedance.push, not served), by the obfuscated
// field names the game SDK reads: the message's payload and its text.
package com.bytedance.push;

import org.json.JSONObject;

public class PushBody {
    public JSONObject p;
    public String m;

    @Override
    public String toString() {
        return "PushBody{" + p + ", " + m + "}";
    }
}

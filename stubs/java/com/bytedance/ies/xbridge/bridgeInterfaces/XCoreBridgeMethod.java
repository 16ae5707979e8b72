// Stand-in for the web bridge engine com.bytedance.ies.xbridge (not served): the base of a bridge
// method, giving it the container's objects and the answer forms.
package com.bytedance.ies.xbridge.bridgeInterfaces;

import com.bytedance.ies.xbridge.XBridgeMethod;

import java.util.HashMap;
import java.util.Map;

public abstract class XCoreBridgeMethod implements XBridgeMethod {
    private Object[] contexts = new Object[0];

    public void setContexts(Object... contexts) {
        this.contexts = contexts;
    }

    /** The first container object of the given type, or null. */
    public <T> T provideContext(Class<T> clazz) {
        for (Object context : contexts) {
            if (clazz.isInstance(context)) {
                return clazz.cast(context);
            }
        }
        return null;
    }

    /** Answers with code 1 and the data. */
    public void onSuccess(Callback callback, Map<String, Object> data) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("code", 1);
        answer.put("data", data);
        callback.invoke(answer);
    }

    /** Answers with the given code, message and data. */
    public void onFailure(Callback callback, int code, String msg, Map<String, Object> data) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        answer.put("data", data);
        callback.invoke(answer);
    }
}

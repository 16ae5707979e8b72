// Stand-in for the AppLog analytics SDK (com.bytedance.applog, not served): registers the device and sends events through the network client its InitConfig names.
package com.bytedance.applog.event;

/** What AppLog knows of an event beside its params. */
public class EventBasicData {
    public final long eventCreateTime;
    public final String sessionId;

    public EventBasicData(long eventCreateTime, String sessionId) {
        this.eventCreateTime = eventCreateTime;
        this.sessionId = sessionId;
    }
}

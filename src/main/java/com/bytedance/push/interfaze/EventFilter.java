/*
 * Decides whether a list of events with string parameters passes the filter. It also declares the
 * event and message type strings.
 */
package com.bytedance.push.interfaze;

import java.util.List;
import java.util.Map;

public interface EventFilter {
    public static final String EVENT_TYPE = "event";
    public static final String MESSAGE_TYPE = "message";

    boolean filter(List<String> events, Map<String, String> params);
}

/*
 * Immutable value for one queued monitor event; EventSender adds tag, label and time to the JSON
 * parsed from data, so data must hold JSON object text.
 */
package com.bytedance.framwork.core.task.model;

/**
 * One monitor event waiting to be sent.
 */
public class EventRecord {
    public final String appId;
    public final String tag;
    public final String label;
    public final String data;
    public final long time;

    public EventRecord(String appId, String tag, String label, String data, long time) {
        this.appId = appId;
        this.tag = tag;
        this.label = label;
        this.data = data;
        this.time = time;
    }
}

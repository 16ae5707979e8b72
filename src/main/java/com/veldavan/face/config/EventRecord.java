/*
 * Builds an event log record whose inherited RecordBase fields are filled once, at construction,
 * from fixed values, the current time and the ClientInfo singleton.
 */
package com.veldavan.face.config;

import com.veldavan.face.log.ClientInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

public class EventRecord extends RecordBase {
    public SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");

    public EventRecord() {
        setMagic("D-VM");
        // Stamps the construction time to the millisecond, with a colon rather than a dot before
        // the milliseconds.
        setLogTime(simpleDateFormat.format(new Date()));
        setClientId(ClientInfo.getInstance().getClientId());
        setClientVersion("2.2.7.1");
        setLogVersion("2");
        setActionId("event");
        setBizType(ClientInfo.getInstance().getBizType());
        setLogType("c");
        setAppId("APP_ID_PLACEHOLDER");
    }
}

package com.bytedance.ttgame.sdk.module.core.internal;

/**
 * Keys shared by the SDK's pages.
 */
public class Constants {
    /** Extra of the protocol page: 1 when the page reports that the agreement was shown and accepted. */
    public static final String SEND_EVENT_AGREEMENT = "send_event_agreement";
}

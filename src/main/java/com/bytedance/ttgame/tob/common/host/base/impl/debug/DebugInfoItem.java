/*
 * Holds one key and value string, shown as one debug list row.
 */
package com.bytedance.ttgame.tob.common.host.base.impl.debug;

public class DebugInfoItem {
    public String key;
    public String value;

    public DebugInfoItem(String key, String value) {
        this.key = key;
        this.value = value;
    }
}

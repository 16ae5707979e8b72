/*
 * Single-method callback that is handed a timestamp on each tick.
 */
package com.bytedance.apm.battery.internal;

public interface TimeTickListener {

    void onTick(long timestamp);
}

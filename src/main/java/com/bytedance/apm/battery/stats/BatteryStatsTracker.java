/*
 * Keeps records keyed by integer in a concurrent map and, on each refresh, charges them to the
 * window between the previous refresh and now. Construction sets the starting foreground and
 * charging state and the window start. The enter-foreground and enter-background callbacks then
 * update the foreground flag. refresh hands each window to processRecords, which prunes finished
 * records and passes overlapping ones to the subclass's applyRecord.
 */
package com.bytedance.apm.battery.stats;

import com.bytedance.apm.ApmContext;
import com.bytedance.apm.battery.stats.info.BatteryStatsInfo;
import com.bytedance.apm.battery.util.PowerUtils;
import com.bytedance.apm.core.ActivityLifeObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BatteryStatsTracker<T extends BatteryStatsInfo> implements BatteryStateListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final String name;
    volatile boolean foreground;
    volatile boolean charging;
    volatile long lastTimeMillis;
    /**
     * Records are read and removed through the entry iterator in processRecords, so the concurrent
     * map lets that removal happen while other threads may add records.
     */
    ConcurrentHashMap<Integer, T> records = new ConcurrentHashMap<>();

    BatteryStatsTracker(String name) {
        this.name = name;
        this.foreground = ActivityLifeObserver.getInstance().isForeground();
        this.lastTimeMillis = System.currentTimeMillis();
        this.charging = PowerUtils.isCharging(ApmContext.getContext());
    }

    public String getName() {
        return this.name;
    }

    @Override
    public void onEnterForeground(boolean debug) {
        this.foreground = true;
    }

    @Override
    public void onEnterBackground(boolean debug) {
        this.foreground = false;
    }

    @Override
    public void refresh(boolean debug) {
        // When the redirect hook returns non-null, refresh returns here and lastTimeMillis stays
        // unchanged.
        if (PatchProxy.proxy(new Object[]{new Byte(debug ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                "f62d6b6632fe34b1e64147f4334cb5c0") != null) {
            return;
        }
        long currentMillis = System.currentTimeMillis();
        if (records.size() != 0) {
            processRecords(lastTimeMillis, currentMillis, debug);
        }
        // The window start moves forward even when no records exist, so the next window covers
        // only time after this call.
        lastTimeMillis = currentMillis;
    }

    protected abstract void applyRecord(T info, long startMillis, long endMillis);

    protected void processRecords(long start, long end, boolean debug) {
        if (PatchProxy.proxy(new Object[]{new Long(start), new Long(end), new Byte(debug ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, "5d7906b41c2651bd11276808a076f413") != null) {
            return;
        }
        Iterator<Map.Entry<Integer, T>> iterator = records.entrySet().iterator();
        while (iterator.hasNext()) {
            T info = iterator.next().getValue();
            // A positive endTime means the record has finished; an endTime before its startTime is
            // inconsistent, so the record is dropped.
            if (0L < info.endTime && info.endTime < info.startTime) {
                iterator.remove();
            } else if (0L < info.endTime && info.endTime < start) {
                iterator.remove();
            } else if (end < info.startTime) {
                continue;
            } else {
                // Remaining records overlap the window, including ongoing ones with endTime 0.
                applyRecord(info, start, end);
            }
        }
    }
}

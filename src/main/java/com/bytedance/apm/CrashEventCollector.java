/*
 * register installs an anonymous provider in CrashProviderRegistry that turns the looper monitor's
 * message records into crash MessageRecord entries through MessageConverter. getEntries converts
 * the whole message history. getLastEntry takes the record at the current uptime, attaches its
 * formatted message to crash custom data under dispatch_last_msg, and returns it converted. Each
 * call to register replaces the provider set before, since the registry keeps only one.
 */
package com.bytedance.apm;

import android.os.SystemClock;

import com.bytedance.crash.NpthApi;
import com.bytedance.crash.entity.MessageRecord;
import com.bytedance.monitor.collector.LooperMonitor;
import com.bytedance.monitor.collector.MessageConverter;
import com.bytedance.monitor.collector.MessageFormatter;
import com.bytedance.monitor.collector.MonitorCollector;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CrashEventCollector {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void register() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "a07fb96e178aec4c8c4d5ab1129c2388") != null) {
            return;
        }
        CrashProviderRegistry.setProvider(new CrashProviderRegistry.CrashEntryProvider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public List<MessageRecord> getEntries() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "74fe9434dc0f7c245cf0c704cece6880");
                if (result != null) {
                    return (List<MessageRecord>) result.result;
                }
                try {
                    // Any Throwable from the monitor or the conversion is swallowed, and a null or
                    // empty history also ends in null, so callers get null rather than an empty
                    // list.
                    List<LooperMonitor.MessageInfo> eventList = MonitorCollector.getInstance().getLooperMonitor().getMessageHistory();
                    if (eventList != null && !eventList.isEmpty()) {
                        // Sized to the history so the list never has to grow; the output keeps the
                        // history's order, one entry per record.
                        List<MessageRecord> entryList = new ArrayList<>(eventList.size());
                        for (int i = 0; i < eventList.size(); i++) {
                            entryList.add(MessageConverter.convert(eventList.get(i)));
                        }
                        return entryList;
                    }
                } catch (Throwable e) {
                    // collection failures are ignored; no entries are reported
                }
                return null;
            }

            @Override
            public MessageRecord getLastEntry() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "9810c4e031ad7b4e130916a59cd04ba8");
                if (result != null) {
                    return (MessageRecord) result.result;
                }
                // Unlike getEntries, this path has no try block, so a failure here reaches the
                // caller of getLastEntry.
                LooperMonitor.MessageInfo entry = MonitorCollector.getInstance().getLooperMonitor().getMessageAt(SystemClock.uptimeMillis());
                NpthApi.addCustomData(Collections.singletonMap("dispatch_last_msg", entry.message == null ? "empty msg" : MessageFormatter.format(entry.message)));
                return MessageConverter.convert(entry);
            }
        });

    }
}

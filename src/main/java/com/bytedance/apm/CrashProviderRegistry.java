/*
 * Holds a single static CrashEntryProvider. setProvider is package-private, so only classes in
 * this package, such as CrashEventCollector, install one, and getProvider returns null until then.
 */
package com.bytedance.apm;

import com.bytedance.crash.entity.MessageRecord;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class CrashProviderRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static CrashEntryProvider provider;

    public static CrashEntryProvider getProvider() {
        return provider;
    }

    static void setProvider(CrashEntryProvider provider) {
        CrashProviderRegistry.provider = provider;
    }

    public interface CrashEntryProvider {
        List<MessageRecord> getEntries();

        MessageRecord getLastEntry();
    }

}

// Stand-in for part of the crash SDK (com.bytedance.crash, not served): adds the common params to a report.
package com.bytedance.crash.runtime.assembly;

import com.bytedance.crash.CrashType;
import com.bytedance.crash.NpthBus;
import com.bytedance.crash.entity.CrashReportEntity;

public class ReportAssembler {

    private static final ReportAssembler INSTANCE = new ReportAssembler();

    public static void init() {
    }

    public static ReportAssembler getInstance() {
        return INSTANCE;
    }

    public CrashReportEntity assemble(CrashType type, CrashReportEntity entity) {
        entity.put("crash_type", type.name());
        entity.putAll(NpthBus.getCommonParams().getParams());
        return entity;
    }
}

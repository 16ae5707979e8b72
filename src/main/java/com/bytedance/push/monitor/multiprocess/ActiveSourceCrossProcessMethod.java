/*
 * Provides one shared handler that the main or push process registers with the cross-process
 * helper under a fixed method name. When another process invokes that name, the first argument
 * picks which status of the current process to report. The reply is the push SDK monitor service's
 * DAU or transmit value, converted to text.
 */
package com.bytedance.push.monitor.multiprocess;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.android.service.manager.PushServiceManager;
import com.bytedance.common.model.ProcessType;
import com.bytedance.common.process.cross.CrossProcessHelper;
import com.bytedance.common.process.cross.CrossProcessMethod;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.message.util.ProcessUtils;

import java.util.List;

/**
 * 描述：用于跨进程注册的类，向其他进程返回当前进程的dau与transmit状态
 */
public class ActiveSourceCrossProcessMethod implements CrossProcessMethod {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String DAU_TYPE = "dau";
    public static final String TRANSMIT_TYPE = "transmit";
    public static final String ACTIVE_SOURCE_METHOD = "active_source_method";
    private static volatile ActiveSourceCrossProcessMethod instance;

    public static ActiveSourceCrossProcessMethod getInstance() {
        // A non-null result from the Robust patch proxy replaces the normal singleton lookup.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "6559244a9cbf80a504708796e3e82673");
        if (result != null) {
            return (ActiveSourceCrossProcessMethod) result.result;
        }
        // Double-checked locking: the volatile field lets threads that skip the lock see a fully
        // built instance.
        if (instance == null) {
            synchronized (ActiveSourceCrossProcessMethod.class) {
                if (instance == null) {
                    instance = new ActiveSourceCrossProcessMethod();
                }
            }
        }
        return instance;
    }

    private ActiveSourceCrossProcessMethod() {
    }

    public void registerForCrossProcess(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "cd182d573421c96f0927b5b619fd65e1") != null) {
            return;
        }
        // Registration happens only in the main or push process; calling this elsewhere registers
        // nothing.
        if (ProcessUtils.isMainProcess(context) || ProcessUtils.isPushProcess(context)) {
            CrossProcessHelper.getInstance().registerMethod(this);
        }
    }

    @Override
    public String getMethodName() {
        // Remote callers must use exactly this name to reach onMethodCall.
        return ACTIVE_SOURCE_METHOD;
    }

    @Override
    public String onMethodCall(ProcessType process, List list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{process, list}, this, changeQuickRedirect, false, "55935732cd3423bed2bc7b0a0fc1d17f");
        if (result != null) {
            return (String) result.result;
        }
        // Only the first element is read, and it is cast to String. For example, ["dau"] returns
        // curIsDau() as text, while a null or empty list returns null.
        if (list != null && list.size() > 0) {
            String str = (String) list.get(0);
            if (TextUtils.equals(DAU_TYPE, str)) {
                return String.valueOf(PushServiceManager.get().getPushExternalService().getPushSdkMonitorService().curIsDau());
            }
            if (TextUtils.equals(TRANSMIT_TYPE, str)) {
                return String.valueOf(PushServiceManager.get().getPushExternalService().getPushSdkMonitorService().curIsTransmit());
            }
            // An unrecognised type yields null rather than a default value.
            return null;
        }
        return null;
    }
}

/*
 * Carries the outcome of a protocol-panel interaction to its listeners: either a ProtocolEventData
 * result or an agreement flag, tagged with an integer event type. getEventType and toString first
 * offer the call to the patch hook and use the local fields only when it returns null.
 */
package com.bytedance.ttgame.module.compliance.impl.protocol;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import gsdk.impl.compliance.protocol.ProtocolEventData;
import gsdk.impl.compliance.protocol.ProtocolLogger2;

import java.io.Serializable;

public class ProtocolManageEvent implements Serializable {

    /**
     * Static hook shared by every instance; while PatchProxy.proxy returns null for it, each
     * guarded method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These are plain ints with no range check, so setEventType and the constructors accept any
     * value, not only 0, 1 or 4 to 6.
     */
    public static final int SUCCESS = 0;
    public static final int FAILED = 1;
    public static final int CLOSE_PROTOCOL_TYPE = 4;
    public static final int OPEN_USERCENTER_TYPE = 5;    //打开用户中心
    public static final int OPEN_LICENSE_TYPE = 6;

    private ProtocolEventData result = null;
    private int eventType;
    /**
     * Set only by the boolean constructor; the result constructor leaves it false.
     */
    public boolean hasAgreed;


    /**
     * Leaves hasAgreed at false.
     */
    public ProtocolManageEvent(ProtocolEventData result, int eventType) {
        this.result = result;
        this.eventType = eventType;
    }

    /**
     * Leaves result null, so getResult returns null for events built this way.
     */
    public ProtocolManageEvent(boolean hasAgreed, int eventType) {
        this.hasAgreed = hasAgreed;
        this.eventType = eventType;
    }

    public ProtocolEventData getResult() {
        return result;
    }

    public void setResult(ProtocolEventData result) {
        this.result = result;
    }

    public int getEventType() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a21e7a98aea82ebab4bcfa5f3ffdbd87");
        if (proxyResult != null) {
            // A patch must supply a non-null Integer here, or the unboxing throws.
            return (Integer) proxyResult.result;
        } else {
            // Logs at error level on every call, not only on failure.
            ProtocolLogger2.logError("protocol","getEventType:"+eventType);
            return eventType;
        }
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }


    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d6d1462a44aac57f96bdabd9c4a31f90");
        if (proxyResult != null) {
            return (String) proxyResult.result;
        } else {
            // hasAgreed is not included in the text.
            return "AccountManageEvent{" + "result=" + result + ", eventType=" + eventType + '}';
        }
    }
}

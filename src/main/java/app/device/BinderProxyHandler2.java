/*
 * Wraps an IBinder in a dynamic-proxy InvocationHandler. Every call reaches the wrapped binder
 * through reflection, but transact calls with code 1 or 9 first have their data parcel inspected.
 * For those codes the parcel is rewound and its interface token checked against
 * BinderConstants.INTERFACE_DESCRIPTOR. The string that follows is then passed with the caller
 * stack to ResultReportTask.executeFallback, and the position is moved again. A non-null result
 * from the PatchProxy redirect replaces the whole call.
 */
package app.device;

import android.os.IBinder;
import android.os.Parcel;

import com.bytedance.JProtect;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@JProtect
public class BinderProxyHandler2 implements InvocationHandler {
    public static ChangeQuickRedirect redirect;

    /**
     * The real binder; invoke forwards each proxied call to it once any inspection is done.
     */
    IBinder binder;

    public BinderProxyHandler2(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override // java.lang.reflect.InvocationHandler
    public Object invoke(Object obj, Method method, Object[] objArr) throws IllegalAccessException, InvocationTargetException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj, method, objArr}, this, redirect, false, "b42d04af4783cef4d995029c336f49f8");
        if (proxy != null) {
            return proxy.result;
        }
        if ("transact".equals(method.getName())) {
            // transact's arguments arrive as (code, data, reply, flags); only the code and the
            // data parcel are read here.
            int intValue = ((Integer) objArr[0]).intValue();
            Parcel parcel = (Parcel) objArr[1];
            int i = 0;
            // Transactions 1 and 9: report the name read from the parcel, then restore its position
            if (intValue == 1) {
                try {
                    // dataSize is kept as the position to restore, so after inspection the data
                    // position sits at the parcel's end, e.g. 40 for a 40-byte parcel.
                    i = parcel.dataSize();
                    parcel.setDataPosition(0);
                    parcel.enforceInterface(BinderConstants.INTERFACE_DESCRIPTOR);
                    ResultReportTask.executeFallback(parcel.readString(), CallStackUtils.getCallerStack());
                    parcel.setDataPosition(i);
                } catch (Throwable th) {
                    // If dataSize itself threw, i is still 0 and the position is left alone; any
                    // failure while reading or reporting is swallowed so the transact still
                    // proceeds.
                    if (i > 0) {
                        parcel.setDataPosition(i);
                    }
                }
            } else if (intValue == 9) {
                try {
                    i = parcel.dataSize();
                    parcel.setDataPosition(0);
                    parcel.enforceInterface(BinderConstants.INTERFACE_DESCRIPTOR);
                    ResultReportTask.executeFallback(parcel.readString(), CallStackUtils.getCallerStack());
                    parcel.setDataPosition(i);
                } catch (Throwable th2) {
                    if (i > 0) {
                        parcel.setDataPosition(i);
                    }
                }
            }
        }
        // Runs for every method, transact included, so the caller gets the real binder's result or
        // an InvocationTargetException from it.
        return method.invoke(this.binder, objArr);
    }
}

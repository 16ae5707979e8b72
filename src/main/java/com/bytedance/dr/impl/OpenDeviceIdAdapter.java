/*
 * Wraps a raw IBinder from the open device identifier service in its AIDL interface and reads two
 * values from it: the identifier string and a flag for whether its use is limited. toService runs
 * first to wrap the binder. queryIdentifiers then makes two synchronous transactions on the
 * underlying remote binder and pairs the results. Both methods defer to PatchProxy when it returns
 * a result.
 */
package com.bytedance.dr.impl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Pair;

import com.bytedance.bdtracker.ServiceBinder;
import com.bytedance.dr.aidl.OpenDeviceIdentifierService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class OpenDeviceIdAdapter implements ServiceBinder.Converter<OpenDeviceIdentifierService, Pair<String, Boolean>> {
    public static ChangeQuickRedirect quickRedirect;

    public OpenDeviceIdAdapter(OpenDeviceIdProvider provider) {
    }

    @Override
    public OpenDeviceIdentifierService toService(IBinder service) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{service}, this, quickRedirect, false, "d1f66562af0e73ab3d0fe0d4621148fb");
        if (proxy != null) {
            return (OpenDeviceIdentifierService) proxy.result;
        }
        // For a binder in another process, asInterface returns the Stub.Proxy that
        // queryIdentifiers later casts to.
        return OpenDeviceIdentifierService.Stub.asInterface(service);
    }

    @Override
    public Pair<String, Boolean> queryIdentifiers(OpenDeviceIdentifierService service) throws RemoteException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{service}, this, quickRedirect, false, "aa559983f76faba459af30d0541f86e2");
        if (proxy != null) {
            return (Pair<String, Boolean>) proxy.result;
        }
        if (null != service) {
            // Talks to the remote binder directly: transaction 1 reads the id, transaction 2 the limit flag.
            OpenDeviceIdentifierService.Stub.Proxy remoteProxy = (OpenDeviceIdentifierService.Stub.Proxy) service;
            String oaid;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                // The remote Stub checks this descriptor before it handles the transaction code,
                // so it must match the service's interface name.
                data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                remoteProxy.remote.transact(1, data, reply, 0);
                // readException rethrows any exception the service wrote into the reply, before
                // the string is read.
                reply.readException();
                oaid = reply.readString();
            } finally {
                // Parcels come from a shared pool, so both are recycled even when transact or
                // readException throws.
                reply.recycle();
                data.recycle();
            }
            boolean limited;
            Parcel limitData = Parcel.obtain();
            Parcel limitReply = Parcel.obtain();
            try {
                limitData.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                remoteProxy.remote.transact(2, limitData, limitReply, 0);
                limitReply.readException();
                // Any nonzero int counts as limited: 1 gives true and 0 gives false.
                limited = limitReply.readInt() != 0;
            } finally {
                limitReply.recycle();
                limitData.recycle();
            }
            Boolean isLimit = limited;
            return new Pair<>(oaid, isLimit);
        } else {
            // A null service gives null instead of a Pair.
            return null;
        }
    }

}

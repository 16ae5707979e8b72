/*
 * Binder contract for asking another process for an APK source path, in the usual AIDL shape. The
 * serving side extends Stub, and asInterface hands clients either that local object or a Proxy
 * that marshals the call. A call goes from Proxy.fetchSourceDir through transact to
 * Stub.onTransact and the implementation's fetchSourceDir, and the string comes back in the reply
 * parcel. Both sides must write and read the same descriptor token and field order.
 */
package com.bytedance.ttgame.tob.common.host.base.impl.applog;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public interface IApkSourceDirFetcher extends IInterface {

    abstract class Stub extends Binder implements IApkSourceDirFetcher {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final String DESCRIPTOR = "com.bytedance.ttgame.tob.common.host.base.impl.applog.IApkSourceDirFetcher";
        /**
         * The only custom code, equal to FIRST_CALL_TRANSACTION; Proxy and onTransact both use it,
         * so changing it on one side alone breaks the call.
         */
        static final int TRANSACTION_fetchSourceDir = (IBinder.FIRST_CALL_TRANSACTION + 0);

        /**
         * Registering the descriptor lets queryLocalInterface find this object when the caller is
         * in the same process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the stub itself for an in-process binder with this
         * descriptor, and otherwise a new Proxy around the remote binder.
         */
        public static IApkSourceDirFetcher asInterface(IBinder obj) {
            PatchProxyResult ret = PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect,
                    true, "dd27b9ef50bdeb6a357f81ffc5522bea");
            if (ret != null) {
                return (IApkSourceDirFetcher) ret.result;
            }

            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IApkSourceDirFetcher) {
                return (IApkSourceDirFetcher) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            try {
                PatchProxyResult ret = PatchProxy.proxy(new Object[]{code, data, reply, flags}, this,
                        changeQuickRedirect, false, "54b8df85d8f8fd196d495ef2f73ca994");
                if (ret != null) {
                    return (boolean) ret.result;
                }

                // INTERFACE_TRANSACTION answers with the descriptor; other codes go to
                // Binder.onTransact.
                switch (code) {
                    case INTERFACE_TRANSACTION: {
                        reply.writeString(DESCRIPTOR);
                        return true;
                    }
                    case TRANSACTION_fetchSourceDir: {
                        // Rejects parcels whose token does not match DESCRIPTOR, then writes the
                        // no-exception header before the string, the order in which Proxy reads
                        // them back.
                        data.enforceInterface(DESCRIPTOR);
                        String _result = this.fetchSourceDir();
                        reply.writeNoException();
                        reply.writeString(_result);
                        return true;
                    }
                }
                return super.onTransact(code, data, reply, flags);
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // Rethrows any throwable unchecked, so a checked RemoteException passes through.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        static class Proxy implements IApkSourceDirFetcher {
            public static ChangeQuickRedirect changeQuickRedirect;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public String fetchSourceDir() {
                try {
                    PatchProxyResult ret = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                            false, "e13a74d3e65422ff9bad24a023550900");
                    if (ret != null) {
                        return (String) ret.result;
                    }

                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    String _result;
                    try {
                        _data.writeInterfaceToken(DESCRIPTOR);
                        // Flags 0 makes this a blocking two-way call, so the reply is filled
                        // before readException runs.
                        mRemote.transact(Stub.TRANSACTION_fetchSourceDir, _data, _reply, 0);
                        // Rethrows an exception reported by the serving side before the string is
                        // read.
                        _reply.readException();
                        _result = _reply.readString();
                    } finally {
                        // Both parcels go back to the pool even when the transaction throws.
                        _reply.recycle();
                        _data.recycle();
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            // Rethrows any throwable unchecked, so a checked RemoteException passes through.
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }
    /**
     * Answered locally by a Stub subclass or remotely through Proxy; the checked RemoteException
     * is declared for the remote path.
     */
    public String fetchSourceDir() throws android.os.RemoteException;
}

/*
 * Gathers device attributes as strings: CPU ABIs, settings values, the Android ID, the advertising
 * ID, USB and battery state, battery capacity and the Bluetooth name. Most methods return an empty
 * string, "0" or false when a lookup fails. The advertising ID takes a separate path:
 * fetchAdvertisingId binds to the advertising-ID service, waits on AdvertisingServiceConnection
 * for its binder, and reads the ID through AdvertisingIdProxy. It stores the ID in advertisingId,
 * which getAdvertisingId returns without blocking, so a fetch must finish on a background thread
 * before the getter yields anything but an empty string. Each public method first lets the
 * PatchProxy redirect supply its result.
 */
package app.device;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.provider.Settings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Method;
import java.util.concurrent.LinkedBlockingQueue;

public class DeviceInfo2 {
    public static ChangeQuickRedirect redirect;

    /**
     * Written by fetchAdvertisingId and read by getAdvertisingId, possibly on another thread,
     * hence volatile; a fetch that binds but fails or finds no ID sets it back to empty.
     */
    static volatile String advertisingId = "";

    /**
     * Bridges the asynchronous service callback to a blocking caller: onServiceConnected hands the
     * binder over through a one-slot queue, and getBinder waits on it.
     */
    private static final class AdvertisingServiceConnection implements ServiceConnection {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Set by the first getBinder call, so a second call throws instead of waiting on a queue
         * that has already been drained.
         */
        boolean taken;

        /**
         * Holds at most one binder, the handoff between the callback thread and the thread in
         * getBinder.
         */
        private final LinkedBlockingQueue<IBinder> binderQueue;

        private AdvertisingServiceConnection() {
            this.taken = false;
            this.binderQueue = new LinkedBlockingQueue<>(1);
        }

        // Blocks until the service is connected; may only be called once
        public IBinder getBinder() throws InterruptedException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "14d7d883891deef915cb34a6369847de");
            if (proxy != null) {
                return (IBinder) proxy.result;
            }
            if (!this.taken) {
                this.taken = true;
                return this.binderQueue.take();
            }
            throw new IllegalStateException();
        }

        @Override // android.content.ServiceConnection
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (PatchProxy.proxy(new Object[]{name, service}, this, changeQuickRedirect, false, "804bb235392b84d0fb1284b705945ac3") != null) {
                return;
            }
            try {
                // An interrupted put is ignored, and in that case no binder reaches the queue.
                this.binderQueue.put(service);
            } catch (InterruptedException unused) {
            }
        }

        @Override // android.content.ServiceConnection
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    /**
     * Client for the advertising-ID service's binder that does by hand the parcel marshalling a
     * generated AIDL proxy would do.
     */
    private static final class AdvertisingIdProxy implements IInterface {
        public static ChangeQuickRedirect redirect;

        private IBinder remote;

        private AdvertisingIdProxy(IBinder remote) {
            this.remote = remote;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this.remote;
        }

        public String getId() throws RemoteException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, "29bed8a1ee3e87a439da91ebbd97b86e");
            if (proxy != null) {
                return (String) proxy.result;
            }
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                // The interface token must match the descriptor the service checks. The reply to
                // transaction 1 is read as an exception header followed by the ID string, and
                // readException rethrows any exception the service wrote.
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                this.remote.transact(1, data, reply, 0);
                reply.readException();
                return reply.readString();
            } finally {
                // Both parcels are recycled even when transact or readException throws.
                reply.recycle();
                data.recycle();
            }
        }
    }

    public static String getCpuAbis() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, redirect, true, "f33dde751e8fe8cbeafd140c8dbea689");
        if (proxy != null) {
            return (String) proxy.result;
        }
        // API 21 added Build.SUPPORTED_ABIS; older releases expose only CPU_ABI and CPU_ABI2.
        if (Build.VERSION.SDK_INT >= 21) {
            return getSupportedAbis();
        }
        return getCpuAbiLegacy();
    }

    public static String getSettingValue(long table, String name, Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(table), name, context}, null, redirect, true, "8c70641b85bc0927e829cf0784f0ac3d");
        if (proxy != null) {
            return (String) proxy.result;
        }
        String str = "";
        try {
            ContentResolver contentResolver = context.getContentResolver();
            Uri parse = Uri.parse("content://settings/system");
            // Table codes 0, 1 and 2 choose the secure, system or global call method of the
            // settings provider; any other code returns an empty string without querying.
            String str2 = table == 0 ? "GET_secure" : table == 1 ? "GET_system" : table == 2 ? "GET_global" : "";
            if (str2.isEmpty()) {
                return "";
            }
            // The provider answers with a Bundle whose "value" entry holds the setting; a missing
            // entry gives "", and a null Bundle throws and is caught below.
            String string = contentResolver.call(parse, str2, name, Bundle.EMPTY).getString("value", "");
            return string != null ? string : "";
        } catch (Throwable th) {
            return str;
        }
    }

    public static void fetchAdvertisingId(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, redirect, true, "bf7ed363b4adf715ba2dc4df95d74763") != null) {
            return;
        }
        String str = "";
        // Returns at once on the main thread, because getBinder blocks until the connection
        // callback arrives, and that callback is delivered on the main thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            return;
        }
        AdvertisingServiceConnection advertisingServiceConnection = new AdvertisingServiceConnection();
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        // If binding fails, nothing is waited on and advertisingId is set to an empty string.
        boolean bindService = context.bindService(intent, advertisingServiceConnection, 1);
        if (bindService) {
            try {
                String id = new AdvertisingIdProxy(advertisingServiceConnection.getBinder()).getId();
                if (id != null) {
                    str = id;
                }
            } catch (Exception unused) {
                str = "";
            } finally {
                // Unbinding in finally releases the connection whether the read succeeded or
                // threw.
                context.unbindService(advertisingServiceConnection);
            }
        }
        advertisingId = str;
    }

    public static String getAdvertisingId() {
        return advertisingId;
    }

    public static boolean isUsbConnected(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, redirect, true, "85bd81da17c472e1fe11afd6ef9371a8");
        if (proxy != null) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.hardware.usb.action.USB_STATE");
            // A null receiver only fetches the last sticky USB_STATE intent and leaves nothing
            // registered; if there is none, the null intent throws and false is returned.
            Bundle extras = context.registerReceiver(null, intentFilter).getExtras();
            if (extras != null) {
                return extras.getBoolean("connected");
            }
            return false;
        } catch (Exception unused) {
            return false;
        }
    }

    private static String getCpuAbiLegacy() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, redirect, true, "bdd7f5d26936e6dc2a6468c3487a79af");
        if (proxy != null) {
            return (String) proxy.result;
        }
        StringBuilder sb = new StringBuilder();
        String str = Build.CPU_ABI;
        // Gives CPU_ABI, then a comma and CPU_ABI2 when that is set, e.g. "armeabi-v7a,armeabi";
        // if only CPU_ABI2 is set the result starts with a comma.
        if (str != null && !str.isEmpty()) {
            sb.append(str);
        }
        String str2 = Build.CPU_ABI2;
        if (str2 != null && !str2.isEmpty()) {
            sb.append(',');
            sb.append(str2);
        }
        return sb.toString();
    }

    public static String getAndroidId(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, redirect, true, "a497929dbf7d37237fa1059d74ea6b14");
        if (proxy != null) {
            return (String) proxy.result;
        }
        String str = "";
        try {
            // A null value or any failure in the lookup ends as an empty string.
            String string = Settings.Secure.getString(context.getContentResolver(), "android_id");
            return string != null ? string : "";
        } catch (Throwable th) {
            return str;
        }
    }

    private static String getSupportedAbis() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, redirect, true, "c5885d18f602ec0de8f15c80fc0d18db");
        if (proxy != null) {
            return (String) proxy.result;
        }
        String[] supportedAbis = Build.SUPPORTED_ABIS;
        // The empty case returns first because deleteCharAt below assumes a trailing comma exists.
        if (supportedAbis.length == 0) {
            return "";
        }
        StringBuilder abis = new StringBuilder();
        for (String abi : supportedAbis) {
            abis.append(abi);
            abis.append(',');
        }
        // Drops the trailing comma, e.g. {"arm64-v8a", "armeabi-v7a"} gives
        // "arm64-v8a,armeabi-v7a".
        abis.deleteCharAt(abis.length() - 1);
        return abis.toString();
    }

    public static String getBatteryInfo(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, redirect, true, "46665a4c4e8b00b1298ab97150b334e9");
        if (proxy != null) {
            return (String) proxy.result;
        }
        // A null receiver returns the sticky battery intent without registering anything.
        Intent registerReceiver = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        int intExtra = registerReceiver.getIntExtra("status", 0);
        int intExtra2 = registerReceiver.getIntExtra("plugged", 0);
        int intExtra3 = registerReceiver.getIntExtra("level", 0);
        int intExtra4 = registerReceiver.getIntExtra("scale", 0);
        // Builds status-plugged-percent-capacity: level 45 of scale 50 gives round(0.9 * 100) =
        // 90, and a scale of 0 gives 0 instead of dividing by zero.
        return intExtra + "-" + intExtra2 + "-" + Math.round((intExtra4 != 0 ? (float) intExtra3 / intExtra4 : 0.0f) * 100.0f) + "-" + getBatteryCapacity(context);
    }

    public static String getBatteryCapacity(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, redirect, true, "f2d0533dad81852972c79de91d5bbae8");
        if (proxy != null) {
            return (String) proxy.result;
        }
        double d = 0.0d;
        try {
            // PowerProfile is a hidden platform class, so it is reached through reflection; any
            // failure leaves d at 0 and "0" is returned.
            Object newInstance = Class.forName("com.android.internal.os.PowerProfile").getConstructor(Context.class).newInstance(context);
            Class<?> cls = Class.forName("com.android.internal.os.PowerProfile");
            Method declaredMethod = cls.getDeclaredMethod("getAveragePower", String.class);
            declaredMethod.setAccessible(true);
            d = ((Double) declaredMethod.invoke(newInstance, "battery.capacity")).doubleValue();
        } catch (Throwable th) {
        }
        // The cast truncates, e.g. 3999.9 becomes "3999".
        return Integer.toString((int) d);
    }

    public static String getBluetoothName(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, redirect, true, "0048d70c7a227eae34ae13b6ca363e06");
        if (proxy != null) {
            return (String) proxy.result;
        }
        String str = "";
        try {
            str = Settings.Secure.getString(context.getContentResolver(), "bluetooth_name");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The settings lookup can return null; that case, like a caught exception, ends as an
        // empty string, and trim strips surrounding whitespace.
        if (str == null) {
            str = "";
        }
        return str.trim();
    }
}

/*
 * Static helpers that report device state to the SDK: wired or Bluetooth headset presence,
 * charging state and battery level, network state, display cutout support through the web-view
 * service, and screen brightness reads and writes. The headset and battery listeners live in two
 * static fields, so the matching unregister call can remove the same receiver from the application
 * context; unregistering clears the field. Battery queries read the sticky ACTION_BATTERY_CHANGED
 * intent instead of subscribing to it. The no-argument variants fetch the app context or the top
 * activity from ModuleManager and fall back to a default value when it is absent.
 */
package com.bytedance.ttgame.channel.broadcast;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.channel.activity.PermissionHandleActivity;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.R;
import com.bytedance.ttgame.main.internal.HeadsetPluggedResult;
import com.bytedance.ttgame.main.internal.NetStateManager;
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.module.webview.api.IWebViewService;
import com.bytedance.ttgame.rocketapi.callback.StateChangedCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import timber.log.Timber;

public class Manager {

    // 检测蓝牙连接状态的requestCode
    public static final int REQUEST_CODE_BLUETOOTH_CONNECT = -901006;

    private static final String TAG = "Manager";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept statically so headsetUnregisterReceiver can unregister the same instance; null means no
     * headset receiver is currently registered by this class.
     */
    private static HeadsetBroadcast mHeadsetBroadcast;
    private static BatteryBroadcast mBatteryBroadcast;
    /**
     * 全局的 AudioManager
     */
    private static AudioManager mAudioManager;

    /**
     * 检测耳机是否插入
     */
    public static void isHeadsetPlugged(final Activity activity, final ICallback<HeadsetPluggedResult> callback) {
        // A non-null proxy result means this body is skipped; every method below opens the same
        // way, and value-returning ones return the proxied result instead.
        if (PatchProxy.proxy(new Object[]{activity, callback}, null, changeQuickRedirect, true, "e6ce4ee427072a0157f646b89cedc1b0") != null) {
            return;
        }
        mAudioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // A wired headset settles the answer at once; Bluetooth is only checked when no wired
        // headset is on.
        if (mAudioManager.isWiredHeadsetOn()) {
            Timber.tag(TAG).d("已插入有线耳机");
            callback.onSuccess(new HeadsetPluggedResult(true, new GSDKError(0, "success")));
        } else {
            Timber.tag(TAG).d("未插入有线耳机，判断蓝牙耳机是否插入");
            final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // With no Bluetooth adapter the device cannot have a Bluetooth headset, so this is
            // reported as success with "not plugged" rather than as an error.
            if (adapter == null) {
                callback.onSuccess(new HeadsetPluggedResult(false, new GSDKError(0, "success")));
                return;
            }
            // The runtime request for BLUETOOTH_CONNECT happens only when both the device and the
            // app target are API 31 or higher. In every other case the Bluetooth profile is
            // queried directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ModuleManager.INSTANCE.getAppContext().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                Timber.tag(TAG).d("需要申请BLUETOOTH_CONNECT权限");
                ArrayList<String> rationaleList = new ArrayList<>();
                rationaleList.add(ModuleManager.INSTANCE.getAppContext().getString(R.string.gsdk_main_bluetooth_connect_introduce_first));
                rationaleList.add(ModuleManager.INSTANCE.getAppContext().getString(R.string.gsdk_main_bluetooth_connect_introduce_second));
                rationaleList.add(ModuleManager.INSTANCE.getAppContext().getString(R.string.gsdk_main_bluetooth_connect_introduce_perpetual));
                // The answer arrives asynchronously on the main looper, so the callback fires from
                // onReceiveResult after this method has already returned; the three rationale
                // strings are handed to the permission screen.
                PermissionHandleActivity.Companion.jump2RequestPermission(activity, REQUEST_CODE_BLUETOOTH_CONNECT, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, rationaleList, new ResultReceiver(new Handler(Looper.getMainLooper())) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    protected void onReceiveResult(int resultCode, Bundle resultData) {
                        if (PatchProxy.proxy(new Object[]{new Integer(resultCode), resultData}, this, changeQuickRedirect, false, "40e77bbc9a06a25f5f952877ef983bed") != null) {
                            return;
                        }
                        super.onReceiveResult(resultCode, resultData);
                        // Results carrying any other code are ignored, and in that case the
                        // callback is never invoked.
                        if (resultCode == REQUEST_CODE_BLUETOOTH_CONNECT) {
                            // A missing or false "is_all_granted" flag counts as denial and goes
                            // to onFailed, reusing the first rationale string as the error
                            // message.
                            if (resultData.getBoolean("is_all_granted", false)) {
                                boolean isHeadSetPlugged = false;
                                // Only the HEADSET profile is checked; STATE_CONNECTED gives true,
                                // and any other state, such as connecting or disconnected, gives
                                // false.
                                if (BluetoothAdapter.STATE_CONNECTED == adapter.getProfileConnectionState(BluetoothHeadset.HEADSET)) {
                                    isHeadSetPlugged = true;
                                }
                                callback.onSuccess(new HeadsetPluggedResult(isHeadSetPlugged, new GSDKError(0, "success")));
                            } else {
                                callback.onFailed(new HeadsetPluggedResult(false, new GSDKError(REQUEST_CODE_BLUETOOTH_CONNECT, ModuleManager.INSTANCE.getAppContext().getString(R.string.gsdk_main_bluetooth_connect_introduce_first))));
                            }
                        }
                    }
                });
            } else {
                Timber.tag(TAG).d("不需要申请BLUETOOTH_CONNECT权限");
                boolean isHeadSetPlugged = false;
                if (BluetoothAdapter.STATE_CONNECTED == adapter.getProfileConnectionState(BluetoothHeadset.HEADSET)) {
                    isHeadSetPlugged = true;
                }
                callback.onSuccess(new HeadsetPluggedResult(isHeadSetPlugged, new GSDKError(0, "success")));
            }
        }
    }

    /**
     * 注册耳机监听广播
     */
    public static void headsetRegisterReceiver(Context context, StateChangedCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, callback}, null, changeQuickRedirect, true, "212f81dde976929648069a9fe97f2a1b") != null) {
            return;
        }
        // If a receiver already exists it is reused with its original callback, so the callback
        // passed in this call is not used.
        if (mHeadsetBroadcast == null) {
            mHeadsetBroadcast = new HeadsetBroadcast(callback);
        }
        // On O and above the overload taking a flags argument is chosen; older versions use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getApplicationContext().registerReceiver(mHeadsetBroadcast, mHeadsetBroadcast.getIntentFilter(), Context.RECEIVER_EXPORTED);
        } else {
            context.getApplicationContext().registerReceiver(mHeadsetBroadcast, mHeadsetBroadcast.getIntentFilter());
        }
    }

    /**
     * 注销耳机监听广播
     */
    public static void headsetUnregisterReceiver(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, "3c1768b0096969dc238566e52d5fdba2") != null) {
            return;
        }
        Context applicationContext = context.getApplicationContext();
        // The null check makes a repeated unregister a no-op, and clearing the field lets the next
        // register build a fresh receiver with the new callback.
        if (mHeadsetBroadcast != null) {
            applicationContext.unregisterReceiver(mHeadsetBroadcast);
            mHeadsetBroadcast = null;
        }
    }

    public static boolean isCharging() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "437458f4817b1e6e814ed5bd25060fe2");
        if (proxyResult != null) {
            return (boolean) proxyResult.result;
        }
        boolean isCharging = false;
        // Returns false when ModuleManager has no app context.
        Context context = ModuleManager.INSTANCE.getAppContext();
        if (context != null) {
            isCharging = isCharging(context);
        }
        return isCharging;
    }

    public static boolean isCharging(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, "2e27d5f1570cc458cce972e29b4ff47c");
        if (proxyResult != null) {
            return (boolean) proxyResult.result;
        }
        Intent batteryStatus;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Passing a null receiver registers nothing; the call just returns the current sticky
            // battery intent, or null if there is none.
            batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED), Context.RECEIVER_EXPORTED);
        } else {
            batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }
        if (batteryStatus == null) {
            return false;
        }
        // A missing status extra yields -1, which matches neither charging nor full, so the method
        // returns false.
        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING;
        boolean isFull = status == BatteryManager.BATTERY_STATUS_FULL;
        // A full battery also counts as charging; for example, a plugged-in phone at 100% reports
        // FULL and this returns true, while DISCHARGING or NOT_CHARGING return false.
        boolean methodReturnValue = isCharging || isFull;
        return methodReturnValue;
    }

    /**
     * 注册电量监听广播
     */
    public static void batteryRegisterReceiver(Context context, StateChangedCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, callback}, null, changeQuickRedirect, true, "40c66baa94b025c0589f3df0f83c0774") != null) {
            return;
        }
        // The current state is pushed once before listening starts, so the caller gets a starting
        // value without waiting for the first broadcast.
        if (isCharging(context)) {
            callback.stateChanged(true);
        } else {
            callback.stateChanged(false);
        }
        // Same reuse rule as the headset receiver: an existing instance keeps its first callback.
        if (mBatteryBroadcast == null) {
            mBatteryBroadcast = new BatteryBroadcast(callback);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getApplicationContext().registerReceiver(mBatteryBroadcast, mBatteryBroadcast.getIntentFilter(), Context.RECEIVER_EXPORTED);
        } else {
            context.getApplicationContext().registerReceiver(mBatteryBroadcast, mBatteryBroadcast.getIntentFilter());
        }
    }

    /**
     * 注销电量监听广播
     */
    public static void batteryUnregisterReceiver(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, "3495cedded1a9eca707394d1d20f58bc") != null) {
            return;
        }
        Context applicationContext = context.getApplicationContext();
        // Mirrors headsetUnregisterReceiver: a no-op when nothing is registered, and it resets the
        // field afterwards.
        if (mBatteryBroadcast != null) {
            applicationContext.unregisterReceiver(mBatteryBroadcast);
            mBatteryBroadcast = null;
        }
    }

    public static double getBatteryLevel() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "37be91a4714f07adc62320fc3ee98bd3");
        if (proxyResult != null) {
            return (double) proxyResult.result;
        }
        // Stays 0 when ModuleManager has no app context.
        double batteryLevel = 0;
        Context context = ModuleManager.INSTANCE.getAppContext();
        if (context != null) {
            batteryLevel = getBatteryLevel(context);
        }
        return batteryLevel;
    }

    public static double getBatteryLevel(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, "26a9c64e485bf3bbcbd34544b6d3677e");
        if (proxyResult != null) {
            return (double) proxyResult.result;
        }
        Intent batteryStatus;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED), Context.RECEIVER_EXPORTED);
        } else {
            batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }
        int level = -1;
        int scale = -1;
        if (batteryStatus != null) {
            level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        }
        // The result is a fraction of the scale; for example, level 45 and scale 100 give 0.45.
        // Casting level to double first avoids integer division, which would yield 0.
        return (double) level / scale;
    }

    public static int getCurrentNetState() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "7d7af32181f97afef21fa6205fb2f712");
        if (proxyResult != null) {
            return (int) proxyResult.result;
        }
        // -1 means no app context was available; otherwise the value comes straight from
        // NetStateManager.
        int currentNetState = -1;
        Context context = ModuleManager.INSTANCE.getAppContext();
        if (context != null) {
            currentNetState = NetStateManager.INSTANCE.getCurrentNetState(context);
        }
        return currentNetState;
    }

    public static int isConcaveDevice() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "5015e20d4cfca980dd51416e79797b22");
        if (proxyResult != null) {
            return (int) proxyResult.result;
        }
        IGLogService logService = ModuleManager.INSTANCE.getService(IGLogService.class);
        // The result has three states: 1 for a concave display, 0 for a normal one, and -1 when
        // the web-view service is missing or its call throws. The exception is only logged.
        int isConcaveDevice = -1;
        try {
            IWebViewService webViewService = ModuleManager.INSTANCE.getService(IWebViewService.class);
            if (webViewService != null) {
                isConcaveDevice = webViewService.isConcaveDevice() ? 1 : 0;
            }
            if (logService != null) {
                logService.d("gsdk_webview", "isConcaveDevice:" + isConcaveDevice);
            }
        } catch (Exception e) {
            if (logService != null) {
                logService.d("gsdk_webview", "isConcaveDevice error: " + e);
            }
            return isConcaveDevice;
        }
        return isConcaveDevice;
    }

    public static double getScreenBrightness() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "30c4eeb99985418faa79af540eea224f");
        if (proxyResult != null) {
            return (double) proxyResult.result;
        }
        // Stays 0 when the lifecycle service or the top-activity reference is missing.
        double screenBrightness = 0;
        ILifecycleService lifecycleService = ModuleManager.INSTANCE.getService(ILifecycleService.class);
        if (lifecycleService != null) {
            WeakReference<Activity> topActivityRef = lifecycleService.getTopActivity();
            if (topActivityRef != null) {
                screenBrightness = getScreenBrightness(topActivityRef.get());
            }
        }
        return screenBrightness;
    }

    public static float getScreenBrightness(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, "1afcd60697786a393f1d84b806b5dd1a");
        if (proxyResult != null) {
            return (float) proxyResult.result;
        }
        // The raw setting is normalized by the same maximum the setter multiplies by, so values
        // read here and values passed to setScreenBrightness share one 0-to-1 scale.
        int manbirghtness = getmaxBrightness();
        int screenBrightness = 0;
        try {
            // If the setting cannot be read, screenBrightness stays 0 and the result is 0;
            // otherwise a reading of 128 with a maximum of 255 gives about 0.502.
            screenBrightness = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (float) (screenBrightness) / (float) manbirghtness;
    }

    public static void setScreenBrightness(Activity activity, float value) {
        if (PatchProxy.proxy(new Object[]{activity, new Float(value)}, null, changeQuickRedirect, true, "dd871b33aa00459b14b2d31bcd7dcdcd") != null) {
            return;
        }
        // Automatic mode lets the system keep adjusting brightness, so the mode is switched to
        // manual before writing. This runs even when write permission is missing, and any failure
        // is only printed.
        setManualMode(activity);
        if (Build.VERSION.SDK_INT >= 23) {
            // Without the WRITE_SETTINGS grant, the user is sent to this app's system settings
            // page and nothing is written; the caller has to call again once the grant is given.
            if (!Settings.System.canWrite(activity)) {
                Intent i = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                i.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(i);
            } else {
                // The argument is a fraction of the maximum; for example, 0.5 × 255 = 127.5, which
                // is truncated to 127 by the int cast.
                value *= getmaxBrightness();
                setBrightness(activity, (int) value);
            }
        } else {
            // Below API 23 there is no runtime write check, so the value is scaled and written
            // directly.
            value *= getmaxBrightness();
            setBrightness(activity, (int) value);
        }
    }

    private static void setBrightness(Activity activity, int brightness) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(brightness)}, null, changeQuickRedirect, true, "5f1f5934fd0d925358e9f4c024457cbf") != null) {
            return;
        }
        Uri uri = Settings.System
                .getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        Settings.System.putInt(activity.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, brightness);
        // Notifies observers of the brightness URI so that anything watching the setting sees the
        // new value.
        activity.getContentResolver().notifyChange(uri, null);
    }

    private static int getmaxBrightness() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "fb94da1d3a42cd50dc95a2c0db71253d");
        if (proxyResult != null) {
            return (int) proxyResult.result;
        }
        // 255 is kept when the framework resource is not found (identifier 0) or when the lookup
        // throws.
        int screenBrightnessMax = 255;
        try {
            Resources systemResources = Resources.getSystem();
            // The maximum is looked up by name in the "android" package at runtime rather than
            // through a compiled resource constant.
            int sysScreenBrightness_id = systemResources.getIdentifier("config_screenBrightnessSettingMaximum", "integer", "android");
            if (sysScreenBrightness_id != 0) {
                screenBrightnessMax = systemResources.getInteger(sysScreenBrightness_id);
            }
        } catch (Exception ignored) {
        }
        return screenBrightnessMax;
    }

    private static void setManualMode(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, "7bc89d22fe2371901157fbe2e8e9f996") != null) {
            return;
        }
        try {
            // The mode is only changed when it is currently automatic; if the setting is absent,
            // getInt throws and the catch below prints it.
            int mode = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
            if (mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                Settings.System.putInt(
                        activity.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS_MODE,
                        Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

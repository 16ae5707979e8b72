/*
 * A static entry point for an anti-cheat service, holding all of its state in static fields. An
 * init overload first resolves the application context, loads native libraries, sets up network
 * signing and forwards any host that was set earlier. startAntiCheat then launches a single
 * DriverThread. The query, signing and reporting calls throw if init has not completed. Most of
 * them also return a default while no driver thread exists. setEnabled(false) makes many calls
 * return silently, but not every one of them.
 */
package com.bytedance.gameprotect;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.ss.sys.ces.gg.tt_2;

import java.util.Map;

import app.device.ChecksumHelper;
import tt.game.protect.framework.internal.DeviceInfoUploader;
import app.device.EmulatorDetector;
import app.device.FrameCaptureManager;
import app.device.GameBridge;
import app.device.NativeLibLoader;

/**
 * GameProtect entry class
 * include init, getPayEnv
 */
public final class GameProtect {
    /**
     * Read only inside init(UserConfig), so setHost must be called before init for the host to
     * reach the native bridge.
     */
    private static String mHOST = "";
    /**
     * Non-null once startAntiCheat has run, and never cleared again; many methods return "", false
     * or nothing while it is null.
     */
    private static DriverThread mDriverThread;
    private static UserConfig CONFIG;
    /**
     * Starts true and is only ever set to false, at the end of a successful init(UserConfig).
     */
    private static boolean  sIsUnInitialized = true;
    /**
     * Checked before the initialization check, so a disabled instance returns silently instead of
     * throwing; getPayEnv, setPriority, the signing methods and captureScreenshot ignore it.
     */
    private static boolean GP_DISABLED = false;

    /**
     * Network configuration initialization.
     *
     */
    private static void initNetwork() {
        try {
            // A failure here is only logged; init carries on and still marks itself initialized.
            tt_2.init_gorgon();
        } catch (Throwable e) {
            Log.e("CZL_META", "[-] ****** CRITICAL ERROR: network init failed!!!");
        }
    }
    //region - Priority const definition
    /**
     * Priority levels accepted by setPriority.
     */
    public static final int PRIORITY_LOWEST = 1;
    public static final int PRIORITY_BELOW_NORMAL = 2;
    public static final int PRIORITY_NORMAL = 3;
    public static final int PRIORITY_ABOVE_NORMAL = 4;
    public static final int PRIORITY_HIGHEST = 5;
    //endregion
    private static final int OPTION_SET_PRIORITY = 1;
    private static final String NOT_INITIALIZED_EXCEPTION = "GameProtect Not Initialized!";

    /**
     *  region Interface Method
     */
    /**
     * This method is used to init GameProtect.
     * @param appId application id
     * @param region region code
     * @return false if the current application could not be obtained
     */
    public static synchronized boolean init(String appId, int region) {
        Context appContext = null;
        // Fetches the running Application by reflection on ActivityThread.currentApplication, so
        // the caller needs no Context.
        try {
            appContext = ((Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication")
                    .invoke(null));
        } catch (Throwable e) {
            return false;
        }
        // A null Application skips initialization, yet the method still returns true.
        if(appContext != null) {
            Context applicationContext = appContext.getApplicationContext();
            init(new UserConfig.Builder(applicationContext, appId).setRegion(region).build());
            // Because "1" is not empty, this reports device info and uploads it; the call throws
            // if init(UserConfig) returned early on GP_DISABLED… no, in that case this call also
            // returns early on GP_DISABLED.
            setDeviceInfo("1", "1");
        }
        return true;
    }
    public static synchronized void init(UserConfig config) {
        if(GP_DISABLED) {
            return;
        }
        // A repeated call keeps the first config and ignores the new one.
        if (!sIsUnInitialized) {    //already initialized
            return;
        }
        CONFIG = config;
        Context appContext = config.appContext.getApplicationContext();
        // The context must be set before initialize() runs.
        NativeLibLoader.getInstance().setContext(appContext);
        NativeLibLoader.getInstance().initialize();
        // Init network part
        initNetwork();
        // The host is passed under key 1L.
        if(!mHOST.isEmpty()) {
            GameBridge.sendLongString(1L, mHOST);
        }
        // Cleared last, so an exception in an earlier step leaves the instance uninitialized and a
        // later init can retry.
        sIsUnInitialized = false;
    }
    public static synchronized void startAntiCheat() {
        // Returns silently before init, and a second call does not start another thread.
        if (sIsUnInitialized) return;
        if (mDriverThread != null) return;
        mDriverThread = new DriverThread(CONFIG.appContext, CONFIG);
        mDriverThread.start();
    }
    public static synchronized void autoStartAntiCheat() {
        Context appContext = null;
        try {
            appContext = ((Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication")
                    .invoke(null));
        } catch (Throwable e) {
            return ;
        }
        if(appContext == null) {
            return ;
        }
        // The "agree" flag is saved in private preferences, so after it is first set, later calls
        // start immediately.
        final SharedPreferences sp = appContext.getSharedPreferences("gpsp", Context.MODE_PRIVATE);
        if(sp.getBoolean("agree", false)) {
            startAntiCheat();
            return;
        }
        /////////////////////////////////////////////////////////////////////////////////////
        SceneDetector.getInstance().setListener((code, value1, value2) -> {
            if(code == 40) {
                sp.edit().putBoolean("agree", true).apply();
                startAntiCheat();
            }
        });
        // new Handler() binds to the calling thread's Looper, so this method must run on a thread
        // that has one, such as the main thread.
        final Handler ha = new Handler();
        ha.post(new Runnable() {
            // Three attempts at most: the first run is immediate, runs 1 and 2 post retries 3 s
            // apart, and after the third run retryCount is 3 and nothing more is posted.
            int retryCount = 0;
            @Override
            public void run() {
                String[] cands = new String[] {"com.unity3d.player.UnityPlayer", " "};
                // Stops as soon as either candidate's checkHook returns true.
                for(int i=0; i<2; i++) {
                    if(SceneDetector.getInstance().checkHook(cands[i], "android.view.View$ListenerInfo",
                            "getListenerInfo", "mOnTouchListener", 1, 10, 2, false)) {
                        return;
                    }
                }
                if(++retryCount < 3) {
                    ha.postDelayed(this, 3 * 1000);    //3 attempts at most
                }
            }
        });
    }
    public static synchronized void setHost(String hst) {
        // An empty host keeps the previous value.
        if(hst.isEmpty()) {
            return;
        }
        mHOST = hst;
    }

    public static synchronized boolean isInitialized() {
        return !sIsUnInitialized;
    }
    /**
     * This method is used to get the payment environment string.
     *
     * @return payment environment string.
     */
    public static String getPayEnv() {
        // Unlike the other checks, this throws even when GP_DISABLED is true.
        if (sIsUnInitialized) {
            throw new RuntimeException(NOT_INITIALIZED_EXCEPTION);
        }
        // Returns "" until startAntiCheat has created the driver thread.
        if (mDriverThread == null) {
            return "";
        }
        return GameBridge.fetchString();
    }
    /**
     * This method is used to check whether the device is an emulator or not.
     * @param cb
     */
    public static void isEmulator(final IEmulatorCallback cb) {
        if(GP_DISABLED) {
            return;
        }
        if (sIsUnInitialized) {
            throw new RuntimeException(NOT_INITIALIZED_EXCEPTION);
        }
        if (mDriverThread == null) {
            return;
        }
        // Passes a timeout of 0 to queryWithTimeout.
        EmulatorDetector.queryWithTimeout(cb, 0);
    }

    public static void isEmulator(final IEmulatorCallback cb, long timeoutMS) {
        if(GP_DISABLED) {
            return;
        }
        if (sIsUnInitialized) {
            throw new RuntimeException(NOT_INITIALIZED_EXCEPTION);
        }
        if (mDriverThread == null) {
            return;
        }
        EmulatorDetector.queryWithTimeout(cb, timeoutMS);
    }
    /**
     * setPriority.
     *
     * @param priority
     */
    public static void setPriority(int priority) {
        // The value is not range-checked; for example, PRIORITY_HIGHEST is sent as "5". The call
        // runs even before init.
        String key = String.valueOf(priority);
        GameBridge.sendIntString(OPTION_SET_PRIORITY, key);
    }
    /**
     * sign Http Post Request .
     *
     * @param url
     * @param header
     * @param data
     * @return Boolean
     */
    public static boolean signHttpPostRequest(String url, Map<String, String> header, byte[] data) {
        if (sIsUnInitialized) {
            throw new RuntimeException(NOT_INITIALIZED_EXCEPTION);
        }
        if (mDriverThread == null) {
            // Returns false, meaning unsigned, until anti-cheat has started.
            return false;
        }
        return ChecksumHelper.signRequestWithBody(url, header, data);
    }

    /**
     * sign Http Get Request .
     *
     * @param url
     * @param header
     * @return Boolean
     */
    public static boolean signHttpGetRequest(String url, Map<String, String> header) {
        if (sIsUnInitialized) {
            throw new RuntimeException(NOT_INITIALIZED_EXCEPTION);
        }
        if (mDriverThread == null) {
            return false;
        }
        return ChecksumHelper.signRequest(url, header);
    }

    public static void isFrameCapture(final IFrameCaptureCallBack cb) {
        if(GP_DISABLED) {
            return;
        }
        if (sIsUnInitialized) {
            throw new RuntimeException(NOT_INITIALIZED_EXCEPTION);
        }
        // Uses a default timeout of 2000 ms.
        isFrameCapture(cb, 2000);
    }
    public static void isFrameCapture(final IFrameCaptureCallBack cb, long timeout) {
        if(GP_DISABLED) {
            return;
        }
        if (sIsUnInitialized) {
            throw new RuntimeException(NOT_INITIALIZED_EXCEPTION);
        }
        // Capture is started before the callback is registered.
        GameBridge.sendStart();
        FrameCaptureManager.addCallback(cb, timeout);
    }

    /**
     * Stops capture; the call needs only init, not a started driver thread.
     */
    public static void captureScreenshot() {
        if (sIsUnInitialized) {
            throw new RuntimeException(NOT_INITIALIZED_EXCEPTION);
        }
        GameBridge.sendStop();
    }
    /** endregion */

    /**
     * setDeviceInfo.
     *
     * @param oaid
     */
    public static synchronized void setDeviceInfo(String oaid, String imei) {
        if(GP_DISABLED) {
            return;
        }
        if (sIsUnInitialized) {
            throw new RuntimeException(NOT_INITIALIZED_EXCEPTION);
        }
        // An empty oaid skips both the report and the upload; imei is not checked.
        if (!oaid.isEmpty()) {
            RiskReporter.setDeviceInfo(oaid, imei);
            // Checked only after RiskReporter has already received the values.
            if(CONFIG == null) {
                throw new RuntimeException("UserConfig is null！");
            }
            Context appContext = CONFIG.appContext.getApplicationContext();
            DeviceInfoUploader.upload(appContext, CONFIG.appId, oaid, CONFIG.appChannel);
        }
    }

    public static synchronized void setEnabled(boolean enabled){
        // setEnabled(false) sets GP_DISABLED, and setEnabled(true) clears it, at any time.
        GP_DISABLED = !enabled; //disable if param false passed
    }

    public static synchronized void setUserInfo(int userInfoType, String userInfo) {
        if(GP_DISABLED) {
            return;
        }
        if (sIsUnInitialized) {
            throw new RuntimeException(NOT_INITIALIZED_EXCEPTION);
        }
        if (mDriverThread == null) {
            return;
        }
        // Delegates with gameUID -1 and an empty balance string.
        setUserInfo(userInfoType, userInfo, -1, "");
    }

    public static synchronized void setUserInfo(int userInfoType, String userInfo, long gameUID, String balanceInfo) {
        if(GP_DISABLED) {
            return;
        }
        if (sIsUnInitialized) {
            throw new RuntimeException(NOT_INITIALIZED_EXCEPTION);
        }
        if (mDriverThread == null) {
            return;
        }
        RiskReporter.setUserInfo(userInfoType, userInfo, gameUID, balanceInfo);
    }

    /**
     * Does nothing; the map is ignored.
     */
    public static synchronized void addExtraInfo(  final Map<String, Object> eInfoMap) {   //currently a no-op
    }

    public static synchronized void reportRiskInfo(String msg) {
        if(GP_DISABLED) {
            return;
        }
        if (sIsUnInitialized) {
            throw new RuntimeException(NOT_INITIALIZED_EXCEPTION);
        }
        if (mDriverThread == null) {
            return;
        }
        RiskReporter.reportRiskInfo(msg);
    }

    public static synchronized void setNotifyObject(NotifyRegistry.Listener object) {
        // Registers without any init or GP_DISABLED check, so a listener can be set before init.
        NotifyRegistry.register(object);
    }
}

/*
 * Holds process-wide state for an automated test mode: a flag, an injected face image with its
 * size, a motion string, image paths and a log callback. One lazily created instance is shared
 * through getInstance. The static outputLog forwards messages to the callback only while the flag
 * is set, and initHook reflectively initialises a hook class that is looked up by name.
 */
package com.ss.android.bytedcert.manager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Method;

public class AutoTestManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = "AutoTest";
    public LogCallback callback;
    private boolean mIsAutoTest;
    private byte[] mAutoTestFace = null;
    /**
     * Volatile, so a size written on one thread is visible to readers on other threads without
     * locking.
     */
    private volatile int mImageH;
    private volatile int mImageW;
    private String motionStr;
    private String frontImagePath;
    private String backImagePath;

    /**
     * Holder idiom: the instance is built on the first getInstance call, and JVM class
     * initialisation makes that thread-safe without explicit locks.
     */
    private static class InstanceHolder {
        static final AutoTestManager INSTANCE = new AutoTestManager();
    }

    public static AutoTestManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public boolean isAutoTest() {
        return mIsAutoTest;
    }

    public void setAutoTest(boolean mIsAutoTest) {
        this.mIsAutoTest = mIsAutoTest;
    }

    public byte[] getAutoTestFace() {
        return mAutoTestFace;
    }

    public void setAutoTestFace(byte[] mAutoTestFace) {
        synchronized (this) {
            this.mAutoTestFace = mAutoTestFace;
        }
    }

    public int getImageH() {
        return mImageH;
    }

    public void setImageH(int imageH) {
        mImageH = imageH;
    }

    public int getImageW() {
        return mImageW;
    }

    public void setImageW(int imageW) {
        mImageW = imageW;
    }


    public String getMotionStr() {
        return motionStr;
    }

    public void setMotionStr(String motionStr) {
        this.motionStr = motionStr;
    }

    public void initHook() throws Exception {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b60f5233a26b837540c4d0efb26afca4") != null){
            return;
        }

        // The class is resolved at run time, so this throws ClassNotFoundException when it is
        // absent; any reflection failure propagates through throws Exception.
        Class<?> sHookClass = Class.forName("com.ss.android.bytedcert.certTest.SHook");
        Method isgHookMethod = sHookClass.getMethod("isgHook");
        // Both methods are called as static (null receiver), and init runs only while isgHook
        // reports false.
        boolean flag = (Boolean) isgHookMethod.invoke(null);
        if(!flag){
            Method initMethod = sHookClass.getMethod("init");
            initMethod.invoke(null);
        }
    }

    public static void outputLog(String msg){
        if(PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, "39a43bb94ad38383737f77124078bec0") != null){
            return;
        }

        // Messages are dropped unless auto-test mode is on and a callback is set; a delivered
        // message gets a trailing newline, e.g. "start" reaches onLog as "start\n".
        if(AutoTestManager.getInstance().isAutoTest() && AutoTestManager.getInstance().callback != null){
            msg += "\n";
            AutoTestManager.getInstance().callback.onLog(msg);
        }
    }

    public interface LogCallback {
        void onLog(String log);
    }

    public String getFrontImagePath() {
        return frontImagePath;
    }

    public void setFrontImagePath(String frontImagePath) {
        this.frontImagePath = frontImagePath;
    }

    public String getBackImagePath() {
        return backImagePath;
    }

    public void setBackImagePath(String backImagePath) {
        this.backImagePath = backImagePath;
    }
}

/*
 * Checks and activates eID capability on background threads and reports the outcome to listeners
 * on the main thread. initEngine asks the TeIDAuthEngine for an app request code. On success it
 * posts message 678; on failure it either calls openEid (when autoOpen is set) or posts 6789 with
 * the engine's last error. openEid calls eID_Create and posts 688 or 6889. mainHandler turns these
 * codes into calls on the stored authListener and openCallback fields, so listener methods are
 * only ever invoked from the main looper.
 */
package com.veltefen.idocr.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import cn.eid.mobile.opensdk.authapi.ReqParams;
import cn.eid.mobile.opensdk.authapi.StringResult;
import cn.eid.mobile.opensdk.authapi.TeIDAuthEngine;
import cn.eid.mobile.opensdk.openapi.resp.TeIDResultCode;

import com.veltefen.idocr.sdk.listener.EidInitListener;
import com.veltefen.idocr.sdk.listener.EidOpenListener;

/**
 * A single shared instance whose two listener fields are overwritten by each call, so results go
 * to whichever listener was stored most recently.
 */
public class EidManager extends ReaderBridge {
    /**
     * Declared volatile so the double-checked locking in getInstance never hands another thread a
     * reference to a partly constructed object.
     */
    private static volatile EidManager instance;
    private EidInitListener authListener;
    private EidOpenListener openCallback;

    public static EidManager getInstance() {
        if (instance == null) {
            synchronized (EidManager.class) {
                if (instance == null) {
                    instance = new EidManager();
                }
            }
        }
        return instance;
    }

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whichever worker thread
     * posts; the what codes are the only link between the workers and the listeners.
     */
    @SuppressLint("HandlerLeak")
    private Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 6789:
                    if (authListener != null) {
                        // A 6789 message without obj falls back to a fixed text, so onFailed does
                        // not receive null from this path.
                        if (msg.obj == null) {
                            authListener.onFailed(  "eID未开通");
                        } else {
                            authListener.onFailed((String) msg.obj);
                        }
                    }
                    break;
                case 678:
                    if (authListener != null) {
                        authListener.onSuccess();
                    }
                    break;
                case 6889:
                    if (openCallback != null) {
                        openCallback.onFailed((String) msg.obj);
                    }
                    break;
                case 688:
                    if (openCallback != null) {
                        openCallback.onSuccess();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 初始化
     *
     * listener 初始化回调
     */
    public void initEngine(final Context context, final boolean autoOpen,
                           EidInitListener listener) {
        // A null listener makes the call a no-op: no engine query runs because there would be
        // nowhere to report.
        if (listener == null) {
            return;
        }
        authListener = listener;
        // Each call starts its own thread for the engine work, and results come back only as
        // mainHandler messages.
        new Thread(new Runnable() {
            @Override
            public void run() {
                TeIDAuthEngine authEngine = TeIDAuthEngine.eID_GetInstance(context);
                Log.e("eidmanager_authEngine", authEngine.toString());
                StringResult appReqCode = new StringResult();
                Log.e("eidmanager_AppReqCode", appReqCode.toString());
                // The filled appReqCode is not read afterwards; only the return code decides the
                // branch, with RC_00 meaning success.
                long ret = authEngine.eID_GeteIDAppReqCode(new ReqParams(), appReqCode);
                Log.e("eidmanager_ret", ret + "");
                if (ret == TeIDResultCode.RC_00.getIndex()) {
                    mainHandler.sendEmptyMessage(678);
                } else {
                    if (autoOpen) {
                        // This inner listener replaces openCallback, and its methods repost as 678
                        // or 6789, so the open outcome is delivered to the init listener instead
                        // of to a separate open listener.
                        openEid(new EidOpenListener() {
                            @Override
                            public void onSuccess() {
                                mainHandler.sendEmptyMessage(678);
                            }

                            @Override
                            public void onFailed(String error) {
                                Message message = Message.obtain();
                                message.what = 6789;
                                message.obj = error;
                                mainHandler.sendMessage(message);
                            }
                        });
                    } else {
                        Message message = Message.obtain();
                        message.what = 6789;
                        // Without autoOpen the engine's last error text is the failure reason; if
                        // it is null, the handler substitutes its default text.
                        message.obj = authEngine.eID_GetLastError();
                        mainHandler.sendMessage(message);
                    }
                }
            }
        }).start();
    }

    /**
     * 开通
     *
     */
    public void openEid(EidOpenListener callback) {
        // A null callback means nothing is started.
        if (callback == null) {
            return;
        }

        if (openCallback == null || openCallback != callback) {
            openCallback = callback;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Takes the context held in SdkConfig2 rather than a parameter, so this
                    // depends on that field having been set.
                    TeIDAuthEngine authEngine = TeIDAuthEngine.eID_GetInstance(SdkConfig2.context);
                    long ret = authEngine.eID_Create(new ReqParams());
                    if (TeIDResultCode.RC_00.getIndex() != ret) {
                        Message message = Message.obtain();
                        message.what = 6889;
                        // The failure text is the engine's last error followed by the enum
                        // constant that getEnum maps ret to, in square brackets.
                        message.obj = authEngine.eID_GetLastError() + "[" + TeIDResultCode.getEnum(ret) + "]";
                        mainHandler.sendMessage(message);
                    } else {
                        mainHandler.sendEmptyMessage(688);
                    }
                } catch (Exception e) {
                    Message message = Message.obtain();
                    message.what = 6889;
                    message.obj = "开通失败";
                    mainHandler.sendMessage(message);
                    Logger2.logException(e);
                }
            }
        }).start();
    }
}

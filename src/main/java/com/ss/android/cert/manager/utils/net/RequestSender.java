/*
 * Runs two GET requests on a background executor and hands each NetResult to a callback on the
 * main thread. Each public method starts an anonymous BackgroundTask whose run calls
 * HttpRequest.get with the caller's map. The result is then posted through a Handler bound to the
 * main looper. Callers get nothing back directly; the result arrives only through the callback. A
 * null callback would throw when the posted lambda runs on the main thread.
 */
package com.ss.android.cert.manager.utils.net;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.ss.android.cert.manager.constants.ApiEndpoints;
import com.ss.android.cert.manager.utils.thread.BackgroundTask;

import java.util.Map;

/**
 * 请求服务端接口
 */
public class RequestSender {

    public static ChangeQuickRedirect changeQuickRedirect;

    //用于将工作线程的请求结果切回主线程回调
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Uses ApiEndpoints.getGrayscaleStrategyPath(); apart from that path and the patch keys it
     * matches requestSecondary exactly.
     */
    public static void requestPrimary(final Map<String, String> requestBody, final RequestCallback2 callback) {
        if (PatchProxy.proxy(new Object[]{requestBody, callback}, null, changeQuickRedirect, true, "d566fa1259771fe91ef6d215366f8c90") != null) {
            return;
        }
        // The subclass overrides run, so BackgroundTask's wrapped runnable stays null and unused;
        // start submits this object to the shared executor and returns at once.
        new BackgroundTask() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ba421d79208b28c9e8971df5870600e9") != null) {
                    return;
                }
                //构造请求
                NetResult netResult =  HttpRequest.get(ApiEndpoints.getGrayscaleStrategyPath(), true,
                        null, requestBody, null);
                //回调结果
                mainHandler.post(() -> {
                    if (PatchProxy.proxy(new Object[]{callback, netResult}, null, changeQuickRedirect, true, "5449f240dfc944c4e657cee0906f4bf0") != null) {
                        return;
                    }
                    callback.onRequestFinish(netResult);
                });
            }
        }.start();
    }
    /**
     * Same flow as requestPrimary, but the request goes to ApiEndpoints.getAuthDecisionPath().
     */
    public static void requestSecondary(final Map<String, String> requestBody, final RequestCallback2 callback) {
        if (PatchProxy.proxy(new Object[]{requestBody, callback}, null, changeQuickRedirect, true, "c2218207c1867648908e2e2b20265eb8") != null) {
            return;
        }
        new BackgroundTask() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "0e8dd449175764f9b4dfd5a64f147bde") != null) {
                    return;
                }
                //构造请求
                NetResult netResult =  HttpRequest.get(ApiEndpoints.getAuthDecisionPath(), true,
                        null, requestBody, null);
                //回调结果
                mainHandler.post(() -> {
                    if (PatchProxy.proxy(new Object[]{callback, netResult}, null, changeQuickRedirect, true, "9e9435f394a9a169fa9c8febcef27b8b") != null) {
                        return;
                    }
                    callback.onRequestFinish(netResult);
                });
            }
        }.start();
    }
}

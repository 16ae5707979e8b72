/*
 * Process-wide request builder that hands POST jobs to a small thread pool. Callers take the
 * lazily created singleton from getInstance, set url, body, callback and tag through chained
 * setters, then call send. send copies the current four fields into an HttpPostTask and queues it.
 * The fields live on the shared instance, so all of a request's values must be set before send,
 * and the next caller's setters overwrite them.
 */
package com.veltefen.idocr.util;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HttpRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ResultCallback2 callback;
    /**
     * Three core threads, up to five threads, a one-second keep-alive for the extras, and a queue
     * of 100. With this bounded queue, extra threads start only once the queue is full. Under the
     * default policy, execute throws RejectedExecutionException when five threads are busy and 100
     * tasks are waiting.
     */
    public ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 5, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue(100));
    public static volatile HttpRequest instance;
    public String body;
    public String url;
    public String tag;

    public static HttpRequest getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, "9a4b66c4f6341aa4d8412b357b9ddbeb");
        if (result != null) {
            return (HttpRequest)result.result;
        } else {
            // Double-checked locking; instance is volatile, so other threads see a fully
            // constructed object.
            if (instance == null) {
                synchronized(HttpRequest.class) {
                    if (instance == null) {
                        instance = new HttpRequest();
                    }
                }
            }

            return instance;
        }
    }

    public HttpRequest setUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, "bcb1ed80585805e921b1d721f17ae7fb");
        if (result != null) {
            return (HttpRequest)result.result;
        } else {
            this.url = url;
            StringBuilder builder = new StringBuilder();
            builder.append("Http URL  ");
            builder.append(url);
            Logger2.log(builder.toString(), Logger2.logLevel);
            // Setters return the static instance rather than this, so a chain started on any
            // HttpRequest continues on the singleton.
            return instance;
        }
    }

    public HttpRequest setBody(String body) {
        this.body = body;
        return instance;
    }

    public HttpRequest setCallback(ResultCallback2 callback) {
        this.callback = callback;
        return instance;
    }

    public void send() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "bc2d0952f82c03ac5922f2d8e7938885");
        if (result != null) {
            return;
        }

        HttpPostTask task = new HttpPostTask(this.url, this.tag, this.body, this.callback);
        this.executor.execute(task);
    }

    public HttpRequest setTag(String tag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, "dac59ea0aa6ee5f525ce8a5b1db5e619");
        if (result != null) {
            return (HttpRequest)result.result;
        } else {
            // An empty or null tag is replaced by a fixed default.
            if (TextUtils.isEmpty(tag)) {
                tag = "eidtag";
            }

            this.tag = tag;
            return instance;
        }
    }
}

/*
 * Watches web page loads and reports a timeout event for any page whose load is not marked
 * finished within a delay read from settings. start schedules a PageLoadWork on a main-thread
 * Handler and records it in works under the URL's path, stop cancels and forgets that path's work,
 * and release cancels every pending one. works and the Handler are the state these three methods
 * share, so each stop or release must use the same instance as the matching start.
 * reportPageStatus sends a status event at once and does not touch works.
 */
package com.android.ttcjpaysdk.base.h5;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.android.ttcjpaysdk.base.CJPayCallBackCenter;
import com.android.ttcjpaysdk.base.settings.CJPaySettingsManager;
import com.android.ttcjpaysdk.base.utils.HostUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PageLoadMonitor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bound to the main looper, so timeout tasks run on the main thread whichever thread calls
     * start.
     */
    private Handler mTimeoutHandler = new Handler(Looper.getMainLooper());
    private Map<String, PageLoadWork> works = new HashMap<>();
    /**
     * Read once when the instance is built, so a later settings change does not affect this
     * monitor.
     */
    private long timeout = getTimeout();

    /**
     * Returns only the path part of the URL, or null if parsing throws; works accepts a null key,
     * so all such URLs share one entry.
     */
    private String getPath(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, "b6b6aced2f6633580056bee9b71ef838");
        if (proxy != null) {
            return (String) proxy.result;
        }
        try {
            return Uri.parse(url).getPath();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Holds the ids given to start and reports the timeout only if it is still posted when the
     * delay runs out.
     */
    class PageLoadWork implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        String appId;
        String merchantId;
        String url;

        @Override // java.lang.Runnable
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "e5eac6b1ded2a0ac092ff60468a7d32c") != null) {
                return;
            }
            try {
                // Common params come from the merchant and app ids, with url, timeout in
                // milliseconds and path added on top.
                JSONObject json = HostUtils.getCommonParams(this.merchantId, this.appId);
                json.put("url", this.url);
                json.put("timeout", PageLoadMonitor.this.timeout);
                json.put("path", PageLoadMonitor.this.getPath(this.url));
                // The same payload goes out through both reporting calls; any exception while
                // building or sending is swallowed.
                CJPayCallBackCenter.getInstance().reportEvent("wallet_rd_webview_page_timeout", json);
                CJPayCallBackCenter.getInstance().reportEvents("wallet_rd_webview_page_timeout", new JSONObject[]{json});
            } catch (Exception e) {
            }
        }

        public PageLoadWork(String url, String appId, String merchantId) {
            this.url = url;
            this.appId = appId;
            this.merchantId = merchantId;
        }
    }

    public void start(String url, String appId, String merchantId) {
        if (PatchProxy.proxy(new Object[]{url, appId, merchantId}, this, changeQuickRedirect, false, "341529f241772e643eb8be492a0c7e58") != null) {
            return;
        }
        String path = getPath(url);
        // A second start for a path is ignored while its entry exists, and run does not remove the
        // entry, so after a timeout fires the path stays blocked until stop or release.
        if (this.works.get(path) != null) {
            return;
        }
        PageLoadWork work = new PageLoadWork(url, appId, merchantId);
        this.works.put(path, work);
        this.mTimeoutHandler.postDelayed(work, this.timeout);
    }

    public void stop(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, "abafb1c53bb74e10bf3f4f92b3453530") != null) {
            return;
        }
        String path = getPath(url);
        PageLoadWork work = this.works.get(path);
        if (work != null) {
            // The callback is cancelled before the entry is dropped, so a page that finished in
            // time produces no timeout event.
            this.mTimeoutHandler.removeCallbacks(work);
            this.works.remove(path);
        }
    }

    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "1f7b6684a6a86ee86adf6ecd087b6e61") != null) {
            return;
        }
        // Cancels every pending task before clearing, so no queued timeout fires after release.
        for (PageLoadWork work : this.works.values()) {
            this.mTimeoutHandler.removeCallbacks(work);
        }
        this.works.clear();
    }

    public void reportPageStatus(int code, String url, String error_msg, String merchant_id, String app_id) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), url, error_msg, merchant_id, app_id}, this, changeQuickRedirect, false, "e6b397d0e9760c575185dda6916ce0c4") != null) {
            return;
        }
        try {
            // Reported straight away with the given code and error message, apart from any timeout
            // tracking.
            JSONObject json = HostUtils.getCommonParams(merchant_id, app_id);
            json.put("code", code);
            json.put("url", url);
            json.put("path", getPath(url));
            json.put("error_msg", error_msg);
            CJPayCallBackCenter.getInstance().reportEvent("wallet_rd_webview_page_status", json);
            CJPayCallBackCenter.getInstance().reportEvents("wallet_rd_webview_page_status", new JSONObject[]{json});
        } catch (Exception e) {
        }
    }

    // The setting is given in seconds; the result is in milliseconds.
    private long getTimeout() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "8b8014a30b0cb83dba536d46465934bc");
        if (proxy != null) {
            return ((Long) proxy.result).longValue();
        }
        int timeout_seconds;
        try {
            JSONObject json = new JSONObject(CJPaySettingsManager.getInstance().getSettingsInfo("cjpay_webview_monitor"));
            // A missing or non-numeric key falls back to 10 seconds, so the result is 10000 ms; a
            // value of 5 gives 5000 ms.
            timeout_seconds = json.optInt("wallet_rd_webview_page_timeout", 10);
        } catch (Exception e) {
            // Reached when the settings string is not valid JSON, which gives the same 10-second
            // default.
            timeout_seconds = 10;
        }
        return (long) (timeout_seconds * 1000);
    }
}

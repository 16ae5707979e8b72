/*
 * Singleton that holds anchor data fetched for one game id. init stores the id and context, then
 * posts a request task to the main looper. That task polls connectivity every 300 ms until a
 * network is available, then calls AnchorInfoApi, and the response callback parses the JSON into
 * the shared fields. The getters answer through AnchorCallBack: while no content is loaded they
 * return -1 with an empty string and post the request task again, so init must come first and
 * callers retry later.
 */
package com.bytedance.game.share.video.sdk.anchor;

import game.video.share.sdk.anchor.internal.impl.log.AnchorLog;
import game.video.share.sdk.anchor.internal.impl.request.AnchorInfoApi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.game.share.video.sdk.anchor.net.SimpleCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

public class DouYinHandleAnchor {

    public static final String TAG = "DouYinHandleAnchor";

    /**
     * Holder idiom: the JVM creates the single instance once, on the first getInstance call.
     */
    public static final class InstanceHolder {
        public static final DouYinHandleAnchor instance = new DouYinHandleAnchor();
    }

    public static DouYinHandleAnchor getInstance() {
        return InstanceHolder.instance;
    }

    public Context mAppContext;
    public final Handler mMainHandler = new Handler(Looper.getMainLooper());
    public String mAnchorInfo = "";
    public String mAnchorContent = "";
    public String mAnchorTitle = "";
    public String mAnchorUrl = "";
    /**
     * Kept until a successful response arrives; a response without anchor_business_type sets it to
     * -1.
     */
    public int mAnchorBusinessType = 13017;
    public String mGameId;

    public void init(String clientId, Context appContext) {
        AnchorLog.d(TAG, "init() called with: clientId = [" + clientId + "]");
        this.mGameId = clientId;
        this.mAppContext = appContext;

        // Posted rather than called, so the first fetch starts on the main looper after init
        // returns.
        mMainHandler.post(mRequestAnchorInfoTask);
    }


    /**
     * Only anchor_content decides validity; the raw JSON, title and icon URL are not checked.
     */
    private boolean isDataValid() {

        if (mAnchorContent == null || mAnchorContent.isEmpty()) {
            return false;
        }

        return true;
    }

    /**
     * On success hands back the whole raw response JSON with code 0; otherwise answers -1 at once
     * and starts a fresh fetch, so the callback never waits for the network.
     */
    public void getAllAnchorInfo(final AnchorCallBack callback) {
        if (isDataValid()) {
            callback.onDone(0, mAnchorInfo);
        } else {
            AnchorLog.e(TAG, "getAnchorInfo, but data is invalid.");
            callback.onDone(-1,"");

            mMainHandler.post(mRequestAnchorInfoTask);
        }
    }

    public String getAnchorIconUrl() {
        return mAnchorUrl;
    }

    /**
     * Same flow as getAllAnchorInfo, but hands back only the anchor_content string.
     */
    public void getAnchorInfo(final AnchorCallBack callback) {
        if (isDataValid()) {
            callback.onDone(0, mAnchorContent);
        } else {
            AnchorLog.e(TAG, "getAnchorContent, but data is invalid.");
            callback.onDone(-1,"");

            mMainHandler.post(mRequestAnchorInfoTask);
        }
    }

    public String getAnchorTitle() {
        return mAnchorTitle;
    }

    public int getAnchorType() {
        return mAnchorBusinessType;
    }


    /**
     * Example: {"point_icon":{"url_list":["a","b"]}} gives "a"; a missing object, a missing list
     * or an empty list gives "".
     */
    private String parseAnchorUrl(JSONObject jsonObject) {
        JSONObject obj = jsonObject.optJSONObject("point_icon");
        JSONArray arr = obj == null ? null : obj.optJSONArray("url_list");
        String url = "";
        if (arr != null && arr.length() > 0) {
            url = arr.optString(0);
        }
        return url;
    }

    private void requestAnchorInfo() {
        AnchorLog.d(TAG, "requestAnchorInfo() called");

        AnchorInfoApi.fetchAnchorInfo(mGameId, new SimpleCallBack() {
            @Override
            public void callback(int code, String resultData) {
                AnchorLog.d(TAG, "callback() called with: code = [" + code + "], resultData = [" + resultData + "]");
                // Non-zero codes leave the fields unchanged and schedule nothing, so the next
                // fetch happens only when a getter finds the data invalid.
                if (0 == code) {
                    try {
                        // Stored before parsing, so malformed JSON leaves the bad text here while
                        // the other fields keep their old values.
                        mAnchorInfo = resultData;
                        JSONObject jsonObject = new JSONObject(resultData);
                        mAnchorContent = jsonObject.optString("anchor_content");
                        mAnchorTitle = jsonObject.optString("anchor_title");
                        mAnchorBusinessType = jsonObject.optInt("anchor_business_type", -1);
                        mAnchorUrl = parseAnchorUrl(jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    public Runnable mRequestAnchorInfoTask = new Runnable() {

        @Override
        public void run() {
            boolean isNetworkAvailable = false;
            // Without a context from init the network counts as unavailable, and the task keeps
            // rescheduling itself.
            if (mAppContext != null) {
                ConnectivityManager cm = (ConnectivityManager) mAppContext
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                isNetworkAvailable = networkInfo != null && networkInfo.isAvailable();
            }

            if (!isNetworkAvailable) {
                AnchorLog.e(TAG, "mRequestAnchorInfoTask 无网络，请检查网络设置！");
                // Retries every 300 ms with no limit until connectivity is reported.
                mMainHandler.postDelayed(mRequestAnchorInfoTask, 300);
                return;
            }
            // 有网络，则去请求 Anchor 信息
            requestAnchorInfo();
        }
    };
}

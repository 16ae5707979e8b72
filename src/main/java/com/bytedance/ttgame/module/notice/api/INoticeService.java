package com.bytedance.ttgame.module.notice.api;

import android.content.Context;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;

import org.json.JSONArray;

import java.util.Map;

/**
 * The game's announcements (notices) for a region and language.
 */
public interface INoticeService extends IModuleApi {
    /** params: "region", "language" and any other query the notice server takes. */
    void fetchNotices(Context context, Map params, FetchNoticesCallback callback);

    interface FetchNoticesCallback {
        void onSuccess(JSONArray notices);

        void onFailed(GSDKError error);
    }
}

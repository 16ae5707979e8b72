// Stand-in for the share SDK (not served), of which the tree holds the content class and the WeChat channel:
// one direct share (no panel): the activity it starts from, the content and the interceptor,
// made by the builder a_3.
package com.bytedance.ug.sdk.share.api.panel.exposure;

import android.app.Activity;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;

import org.json.JSONObject;

import java.util.List;

public class a_2 {
    public Activity activity;
    public JSONObject requestData;
    public String panelId;
    public String resourceId;
    public ShareContent content;
    public boolean disableGetShareInfo;
    public List<Object> extraItems;
    public boolean forceUpdate;
    public com.bytedance.ug.sdk.share.api.callback.a_2 interceptor;

    public static class a_3 {
        private final a_2 request = new a_2();

        public a_3(Activity activity) {
            request.activity = activity;
        }

        public a_3 a(JSONObject requestData) {
            request.requestData = requestData;
            return this;
        }

        public a_3 a(String panelId) {
            request.panelId = panelId;
            return this;
        }

        public a_3 b(String resourceId) {
            request.resourceId = resourceId;
            return this;
        }

        public a_3 a(ShareContent content) {
            request.content = content;
            return this;
        }

        public a_3 a(boolean disableGetShareInfo) {
            request.disableGetShareInfo = disableGetShareInfo;
            return this;
        }

        public a_3 a(List<Object> extraItems) {
            request.extraItems = extraItems;
            return this;
        }

        public a_3 b(boolean forceUpdate) {
            request.forceUpdate = forceUpdate;
            return this;
        }

        public a_3 a(com.bytedance.ug.sdk.share.api.callback.a_2 interceptor) {
            request.interceptor = interceptor;
            return this;
        }

        public a_2 a() {
            return request;
        }
    }
}

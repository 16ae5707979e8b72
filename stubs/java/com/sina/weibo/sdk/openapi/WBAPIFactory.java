// Stand-in for the Weibo open SDK (not served; a sign-in and share service of the Weibo app):
// the entry point; every API it makes shares the one registration of the app.
package com.sina.weibo.sdk.openapi;

import android.content.Context;

public class WBAPIFactory {

    public static WBAPI createWBAPI(Context context) {
        return new WBAPI(context);
    }
}

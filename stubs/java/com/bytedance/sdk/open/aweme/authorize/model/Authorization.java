// Stand-in for the Douyin open SDK (not served, a sign-in service): without the Douyin app, an authorization answers "not installed" through the caller's entry activity.
package com.bytedance.sdk.open.aweme.authorize.model;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

public class Authorization {
    /** The type of an authorization's request and answer. */
    public static final int TYPE = 2;

    public static class Request extends BaseReq {
        public String scope;
        public String optionalScope0;
        public String optionalScope1;
        public String state;
        public String callerLocalEntry;
        public Bundle extras;

        @Override
        public int getType() {
            return TYPE;
        }
    }

    public static class Response extends BaseResp {
        public String authCode;
        public String state;
        public String grantedPermissions;

        @Override
        public int getType() {
            return TYPE;
        }
    }
}

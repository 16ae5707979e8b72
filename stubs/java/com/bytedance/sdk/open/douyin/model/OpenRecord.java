// Stand-in for the Douyin open SDK (not served, a sign-in service): the answer to a request to
// record in the Douyin app; without the app none comes.
package com.bytedance.sdk.open.douyin.model;

import com.bytedance.sdk.open.aweme.common.model.BaseResp;

public class OpenRecord {
    public static final int TYPE = 9;

    public static class Response extends BaseResp {
        @Override
        public int getType() {
            return TYPE;
        }
    }
}

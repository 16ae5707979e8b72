/*
 * One page of a friends query, with all three fields set by the constructor. friends is a List<?>,
 * so callers must cast each element. hasMore signals that further pages exist.
 */
package com.bytedance.ttgame.rocketapi.account.internal;

import com.bytedance.ttgame.base.GSDKError;

import java.util.List;

/**
 * 三方平台好友列表的查询结果。
 */
public class FriendsInfoResult {
    public List<?> friends;
    public boolean hasMore;
    public GSDKError gsdkError;

    public FriendsInfoResult(List<?> friends, boolean hasMore, GSDKError gsdkError) {
        this.friends = friends;
        this.hasMore = hasMore;
        this.gsdkError = gsdkError;
    }
}

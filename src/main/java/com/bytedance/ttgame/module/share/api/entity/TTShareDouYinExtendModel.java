/*
 * Immutable pair of the Douyin extras placed in TTShareContentModel: the hashtags and the anchor
 * info, both set once by the constructor. The list is kept as given, not copied.
 */
package com.bytedance.ttgame.module.share.api.entity;

import java.util.List;

public class TTShareDouYinExtendModel {
    private final List<String> hashTag;
    private final TTDYAnchorAppInfo dyAnchorAppInfo;

    public TTShareDouYinExtendModel(List<String> hashTag, TTDYAnchorAppInfo dyAnchorAppInfo) {
        this.hashTag = hashTag;
        this.dyAnchorAppInfo = dyAnchorAppInfo;
    }

    public List<String> getHashTag() {
        return hashTag;
    }

    public TTDYAnchorAppInfo getDyAnchorAppInfo() {
        return dyAnchorAppInfo;
    }
}

/*
 * Group label id and hashtag list for a share, set only through the nested Builder, since the
 * model has no setters of its own.
 */
package com.bytedance.ttgame.module.share.api.entity;

import java.util.List;

public class TTShareTapTapExtendModel {
    private String groupLabelId;
    private List<String> hashTags;

    public String getGroupLabelId() {
        return groupLabelId;
    }

    public List<String> getHashTags() {
        return hashTags;
    }

    public static class Builder {
        /**
         * build hands back this same object, so setters called after build still change the model
         * it returned.
         */
        private final TTShareTapTapExtendModel model = new TTShareTapTapExtendModel();

        public Builder setGroupLabelId(String groupLabelId) {
            model.groupLabelId = groupLabelId;
            return this;
        }

        public Builder setHashTags(List<String> hashTags) {
            model.hashTags = hashTags;
            return this;
        }

        public TTShareTapTapExtendModel build() {
            return model;
        }
    }
}

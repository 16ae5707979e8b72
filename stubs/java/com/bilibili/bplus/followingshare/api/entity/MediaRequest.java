// Stand-in for the Bilibili dynamic share SDK (not served; a share service of the Bilibili app):
// a post of text and local images.
package com.bilibili.bplus.followingshare.api.entity;

public class MediaRequest {
    public final String inputContent;
    public final String[] localImages;

    MediaRequest(Builder builder) {
        inputContent = builder.inputContent;
        localImages = builder.localImages;
    }

    public static class Builder {
        private String inputContent;
        private String[] localImages;

        public Builder setInputContent(String inputContent) {
            this.inputContent = inputContent;
            return this;
        }

        public Builder setLocalImages(String[] localImages) {
            this.localImages = localImages;
            return this;
        }

        public MediaRequest build() {
            return new MediaRequest(this);
        }
    }
}

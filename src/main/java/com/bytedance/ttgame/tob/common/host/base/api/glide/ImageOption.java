/*
 * Holds the settings for loading an image, filled in through a fluent Builder. Each setter writes
 * one field of a single ImageOption and returns the builder, so calls can be chained.
 */
package com.bytedance.ttgame.tob.common.host.base.api.glide;

import android.graphics.Bitmap;
import android.widget.ImageView;

/** How an image is to be loaded: size, format, placeholder, scale, caching and rotation. */
public class ImageOption {
    /**
     * Fields left unset keep Java defaults: 0 for the sizes, placeholder and angle, null for the
     * config and scale type, and false for both cache flags.
     */
    public int width;
    public int height;
    public Bitmap.Config config;
    public int placeholder;
    public ImageView.ScaleType scaleType;
    public boolean skipDiskCache;
    public boolean skipMemoryCache;
    public int angle;

    public static class Builder {
        /**
         * build returns this same object, not a copy. Setters called after build still change an
         * option already handed out, and every build call returns the same instance.
         */
        private final ImageOption option = new ImageOption();

        public Builder width(int width) {
            option.width = width;
            return this;
        }

        public Builder height(int height) {
            option.height = height;
            return this;
        }

        public Builder config(Bitmap.Config config) {
            option.config = config;
            return this;
        }

        public Builder placeholder(int placeholder) {
            option.placeholder = placeholder;
            return this;
        }

        public Builder scaleType(ImageView.ScaleType scaleType) {
            option.scaleType = scaleType;
            return this;
        }

        public Builder skipDiskCache(boolean skip) {
            option.skipDiskCache = skip;
            return this;
        }

        public Builder skipMemoryCache(boolean skip) {
            option.skipMemoryCache = skip;
            return this;
        }

        public Builder angle(int angle) {
            option.angle = angle;
            return this;
        }

        public ImageOption build() {
            return option;
        }
    }
}

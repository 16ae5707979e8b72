package com.bytedance.ttgame.module.share.api.entity;

/**
 * What a share carries. The value is the number the dynamic share module reads.
 */
public enum TTShareContentType {
    ALL(0), TEXT(1), IMAGE(2), H5(3), VIDEO(4), TEXT_IMAGE(5), SUPER_GROUP(6), NORMAL(7);

    private final int value;

    TTShareContentType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

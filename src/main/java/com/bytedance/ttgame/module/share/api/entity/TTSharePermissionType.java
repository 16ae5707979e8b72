/*
 * Whether storage permission was granted or denied for a share.
 */
package com.bytedance.ttgame.module.share.api.entity;

public enum TTSharePermissionType {
    STORAGE_GRANTED, STORAGE_DENIED
}

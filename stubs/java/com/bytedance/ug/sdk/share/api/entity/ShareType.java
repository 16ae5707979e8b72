// Stand-in for the share SDK (not served), of which the tree holds the content class and the WeChat channel:
// what a share carries; ALL lets the channel pick from what the content holds.
package com.bytedance.ug.sdk.share.api.entity;

public enum ShareType {
    ALL, TEXT, IMAGE, IMAGE_TEXT, H5, VIDEO, FILE, MUSIC, MINI_APP
}

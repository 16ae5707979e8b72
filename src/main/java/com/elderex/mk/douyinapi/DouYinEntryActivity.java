/*
 * Douyin share entry activity; its empty body leaves every behaviour to TTBdBaseEntryActivity.
 */
package com.elderex.mk.douyinapi;

import com.bytedance.ttgame.module.share.TTBdBaseEntryActivity;

public class DouYinEntryActivity extends TTBdBaseEntryActivity {
}

package com.bytedance.ttgame.module.account.toutiao.account.pojo;

import com.bytedance.ttgame.base.BaseResponse;

/**
 * The passport's answer to switching the current account.
 */
public class TTSwitchAccountResponse extends BaseResponse<Object> {
}

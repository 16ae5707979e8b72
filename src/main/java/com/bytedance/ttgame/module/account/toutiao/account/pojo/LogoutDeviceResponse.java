package com.bytedance.ttgame.module.account.toutiao.account.pojo;

import com.bytedance.ttgame.base.BaseResponse;

/**
 * The account server's answer to logging a device out.
 */
public class LogoutDeviceResponse extends BaseResponse<Object> {
}

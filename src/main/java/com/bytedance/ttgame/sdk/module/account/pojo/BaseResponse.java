package com.bytedance.ttgame.sdk.module.account.pojo;

/**
 * Code and message of an account server answer (the SDK's server answer, under the name the account code imports).
 */
public class BaseResponse extends com.bytedance.ttgame.base.BaseResponse<Object> {
}

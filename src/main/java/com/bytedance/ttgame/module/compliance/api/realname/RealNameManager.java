/*
 * Two process-wide static flags, both false until some code assigns them.
 */
package com.bytedance.ttgame.module.compliance.api.realname;

/**
 * 最近一次成功查询到的实名状态。
 */
public class RealNameManager {
    public static boolean needParent;
    public static boolean verify;
}

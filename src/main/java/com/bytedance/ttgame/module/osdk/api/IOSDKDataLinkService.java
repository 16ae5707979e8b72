/*
 * Declares tracking hooks for activation, account and role registration or login, payment, and
 * incoming link URIs.
 */
package com.bytedance.ttgame.module.osdk.api;

import android.net.Uri;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * Only the two role methods return a boolean result; the rest report nothing back.
 */
public interface IOSDKDataLinkService extends IModuleApi {

    /**
     * 激活回调
     */
    void onGameActive();

    /**
     * 统计账号注册（角色注册）
     */
    void onAccountRegister(String account);

    /**
     * 统计账号登录（角色登录）
     */
    void onAccountLogin(String account, long time);

    /**
     * 统计新角色注册
     */
    boolean onRoleRegister(String roleId);

    /**
     * 统计角色登录
     */
    boolean onRoleLogin(String roleId, long time);

    /**
     * 处理doulink跳转
     */
    void handleOpenUrl(Uri uri);

    /**
     * 统计充值
     */
    void onPay(String account, String orderNo, String currency,
               long money, String platformProduct, String gameProduct,
               String payType);

}

/*
 * Module interface through which the user center panel and the standalone phone-binding panel are
 * opened. Each method returns an int right away, and the account result goes to the
 * IAccountCallback it was given.
 */
package com.bytedance.ttgame.rocketapi.usercenter;

import android.app.Activity;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.IndependentAccountResult;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;

/**
 * 用户中心：账号管理面板与独立的绑定手机面板。返回值为打开的结果码。
 */
public interface IUserCenterService extends IModuleApi {
    int showUserCenter(Activity activity, boolean isShowDismissIcon, IAccountCallback<UserInfoResult> callback);

    /** onPanelClosed 在面板被关闭时调用。 */
    int showPhoneBindingView(Activity activity, IAccountCallback<IndependentAccountResult> callback, Runnable onPanelClosed);
}

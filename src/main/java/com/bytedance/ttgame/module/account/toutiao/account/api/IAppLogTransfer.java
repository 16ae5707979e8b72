/*
 * Internal module API for reporting switch-login events: the start of a switch, and the boolean
 * result of the current-user check.
 */
package com.bytedance.ttgame.module.account.toutiao.account.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.library.api_common.annotations.InternalApi;

@InternalApi
public interface IAppLogTransfer extends IModuleApi {
    public void sendSwitchLoginCheckResult(boolean isCurrentDouyinUSer);

    public void sendSwitchLoginBegin();

}

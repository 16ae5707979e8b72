/*
 * An account service on the bus that gives the current user id and the event types it handles. It
 * has separate subscriptions for login, logout and account-update events, each delivered through
 * its own typed BusCallback.
 */
package com.bytedance.push.interfaze;

import com.ss.android.ug.bus.UgBusService;
import com.ss.android.ug.bus.account.event.AccountUpdateEvent;
import com.ss.android.ug.bus.account.event.LoginEvent;
import com.ss.android.ug.bus.account.event.LogoutEvent;
import com.ss.android.ug.bus.callback.BusCallback;

import java.util.List;

public interface AccountBusSubscriber extends UgBusService {
    List<String> getEventTypes();

    String getUserId();

    void subscribeLogin(BusCallback<LoginEvent> callback);

    void subscribeLogout(BusCallback<LogoutEvent> callback);

    void subscribeUpdate(BusCallback<AccountUpdateEvent> callback);
}

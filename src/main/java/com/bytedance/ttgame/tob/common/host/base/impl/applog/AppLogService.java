/*
 * Serves IAppLogService by forwarding each call to the AppLog delegate of the host's HostService.
 * The delegate is looked up again on every call and never kept. setHeaderInfo copies the string
 * map into a HashMap with Object values, and addCommonParams adds the common network params at
 * level L1 using the SDK's stored context.
 */
package com.bytedance.ttgame.tob.common.host.base.impl.applog;

import com.bytedance.applog.Level;
import com.bytedance.ttgame.tob.common.host.base.api.applog.IAppLogService;
import com.bytedance.ttgame.tob.common.host.base.impl.core.CommonCoreData;
import com.bytedance.ttgame.tob.common.host.delegate.api.HostService;
import com.bytedance.ttgame.tob.common.host.delegate.api.delegate.AppLogDelegate;
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager;

import java.util.HashMap;
import java.util.Map;

/**
 * IAppLogService on the host's AppLog delegate.
 */
public class AppLogService implements IAppLogService {
    private AppLogDelegate delegate() {
        // Fetched through ServiceManager each time, so whichever delegate the host returns at that
        // moment is used.
        return ServiceManager.getService(HostService.class).getAppLogDelegate();
    }

    @Override
    public String getDid() {
        return delegate().getDid();
    }

    @Override
    public String getIid() {
        return delegate().getIid();
    }

    @Override
    public void flush() {
        delegate().flush();
    }

    @Override
    public void setHeaderInfo(Map<String, String> header) {
        // The copy widens the value type to Object, which the delegate's signature needs;
        // Map<String, String> cannot be passed as Map<String, Object>.
        delegate().setHeaderInfo(new HashMap<String, Object>(header));
    }

    @Override
    public String addCommonParams(String url, boolean isApi) {
        // Level L1 and the SDK's own context are fixed here, so callers choose only the URL and
        // whether it is an API call.
        return delegate().addNetCommonParams(CommonCoreData.getInstance().getContext(), url, isApi, Level.L1);
    }
}

/*
 * Forwards fetchNotices to a wrapped NoticeService. A patch hook gets the first chance to take the
 * call. The forwarded call is bracketed by monitor enter and exit notifications that name the
 * interface, the implementation, the method, its parameter types and its return type.
 */
package com.bytedance.ttgame.module.notice;

import com.bytedance.ttgame.module.notice.api.INoticeService;
import com.meituan.robust.PatchProxy;

public class Proxy__NoticeService implements INoticeService {
    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once per proxy and shared by getProxy and fetchNotices, so both reach the same
     * instance.
     */
    private com.bytedance.ttgame.module.notice.NoticeService proxy = new com.bytedance.ttgame.module.notice.NoticeService();

    public INoticeService getProxy() {
        return proxy;
    }

    @Override
    public void fetchNotices(android.content.Context context, java.util.Map map, com.bytedance.ttgame.module.notice.api.INoticeService.FetchNoticesCallback callback) {
        // A non-null result ends the call before the monitor or the wrapped service runs.
        if (PatchProxy.proxy(new Object[]{context, map, callback}, this, changeQuickRedirect, false, "47f98a15c9ea4472a37b3dad657acf5f") != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.notice.api.INoticeService", "com.bytedance.ttgame.module.notice.NoticeService", "fetchNotices", new String[]{"android.content.Context","java.util.Map","com.bytedance.ttgame.module.notice.api.INoticeService$FetchNoticesCallback"},"void");
        proxy.fetchNotices(context,  map,  callback);
        proxy.moduleApiMonitor.onProxyApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.notice.api.INoticeService", "com.bytedance.ttgame.module.notice.NoticeService", "fetchNotices", new String[]{"android.content.Context","java.util.Map","com.bytedance.ttgame.module.notice.api.INoticeService$FetchNoticesCallback"},"void");
    }
}

/*
 * Forwards fetchGameInfo to a GameInfoService that it creates itself. PatchProxy is asked first,
 * with the static changeQuickRedirect hook. When PatchProxy returns null, the forwarded call is
 * bracketed by onProxyApiEnter and onProxyApiExit on the wrapped service's own moduleApiMonitor.
 * Each event names the module id, interface, implementation, method, parameter types and return
 * type as plain strings.
 */
package com.bytedance.ttgame.module.gameinfo;

import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.module.gameinfo.api.IGameInfoService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import org.json.JSONObject;

/**
 * Wraps one GameInfoService: a patch may take each call; otherwise the call is bracketed by the
 * monitor's proxy events.
 */
public class Proxy__GameInfoService implements IGameInfoService {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each wrapper builds its own service instance, and getProxy hands that instance out so its
     * calls skip the monitor events.
     */
    private GameInfoService proxy = new GameInfoService();

    public IGameInfoService getProxy() {
        return proxy;
    }

    @Override
    public void fetchGameInfo(ICallback<JSONObject> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, "842b2b555741769294acade839343554") != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("gameinfo:impl:DEFAULT", "com.bytedance.ttgame.module.gameinfo.api.IGameInfoService", "com.bytedance.ttgame.module.gameinfo.GameInfoService", "fetchGameInfo", new String[]{"com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        proxy.fetchGameInfo(callback);
        // Exit is logged only if fetchGameInfo returns normally. It marks the method's return,
        // which need not be when the callback runs.
        proxy.moduleApiMonitor.onProxyApiExit("gameinfo:impl:DEFAULT", "com.bytedance.ttgame.module.gameinfo.api.IGameInfoService", "com.bytedance.ttgame.module.gameinfo.GameInfoService", "fetchGameInfo", new String[]{"com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }
}

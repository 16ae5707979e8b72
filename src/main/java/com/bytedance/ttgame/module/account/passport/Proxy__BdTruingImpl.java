/*
 * Forwards each IBdTuringService call to a BdTruingImpl it owns. Each call first gives the
 * PatchProxy hook a chance to handle it. Otherwise the real call runs between proxy enter and exit
 * events on the target's monitor.
 */
package com.bytedance.ttgame.module.account.passport;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class Proxy__BdTruingImpl implements IBdTuringService
{
  /**
   * Created together with the proxy. getProxy returns this same instance, so calls made on it
   * directly skip the hook and the proxy events.
   */
  private BdTruingImpl proxy = new BdTruingImpl();
  /**
   * Static, so one hook value serves every proxy instance; PatchProxy.proxy receives it on each
   * call.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public IBdTuringService getProxy()
  {
    return proxy;
  }

  public void initDBTuring() {
    // A non-null result ends the method at once: no monitor events are sent and the target is not
    // called.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "7412ca1ad6d21ac91adf9b4620581aa8") != null) {
      return;
    }
    this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.account.passport.IBdTuringService", "com.bytedance.ttgame.module.account.passport.BdTruingImpl", "initDBTuring", new String[0], "void");
    this.proxy.initDBTuring();
    this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.module.account.passport.IBdTuringService", "com.bytedance.ttgame.module.account.passport.BdTruingImpl", "initDBTuring", new String[0], "void");
  }

  /**
   * The raw WeakReference parameter is passed to the target unchanged.
   */
  public void registerDialogContext(WeakReference paramWeakReference) {
    if (PatchProxy.proxy(new Object[] { paramWeakReference }, this, changeQuickRedirect, false, "6743a2e08c18fe322bf4a1c0ee341ee0") != null) {
      return;
    }
    this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.account.passport.IBdTuringService", "com.bytedance.ttgame.module.account.passport.BdTruingImpl", "registerDialogContext", new String[] { "java.lang.ref.WeakReference" }, "void");
    this.proxy.registerDialogContext(paramWeakReference);
    this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.module.account.passport.IBdTuringService", "com.bytedance.ttgame.module.account.passport.BdTruingImpl", "registerDialogContext", new String[] { "java.lang.ref.WeakReference" }, "void");
  }
}

/*
 * Routes each IPushService call to one PushService that this class creates itself. Every method
 * first passes its arguments to PatchProxy.proxy, together with the shared static
 * changeQuickRedirect and a fixed key for that method. A non-null PatchProxyResult ends the call
 * there, and areNotificationEnabled then returns that result. Otherwise the method reports its
 * module, interface, implementation class, method name, parameter type names and return type to
 * the wrapped service's moduleApiMonitor. Only after that report does it forward the same
 * arguments, in the same order, to PushService.
 */
package com.bytedance.ttgame.module.push;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Wraps one PushService. Each method first offers the call to a Robust patch, then reports entry
 * to the service's monitor, then delegates.
 */
public class Proxy__PushService implements com.bytedance.ttgame.module.push.api.IPushService {
    /**
     * Created with the proxy, and no code here replaces it, so every call lands on the same
     * PushService. Its moduleApiMonitor field is read before each delegation.
     */
    private com.bytedance.ttgame.module.push.PushService proxy = new com.bytedance.ttgame.module.push.PushService();

    /**
     * Returns the wrapped PushService itself, so calls made on it skip both the patch check and
     * the monitor report.
     */
    public com.bytedance.ttgame.module.push.api.IPushService getProxy() {
        return proxy;
    } 

	/**
	 * Static, so one value is shared by all instances; it is passed unchanged into every
	 * PatchProxy.proxy call below along with that method's key.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
    @Override
	public void addLocalNotification(java.lang.String title,java.lang.String body,long timeInterval,java.lang.String identifier,com.bytedance.ttgame.module.push.api.PushInfo pushInfo,com.bytedance.ttgame.module.push.api.ILocalPushCallback callback) {
		// The arguments are boxed into an Object array in declaration order, and timeInterval
		// becomes a Long.
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{title,body,timeInterval,identifier,pushInfo,callback}, this, changeQuickRedirect, false, "3686663092f2a5202841c84734c35cbd");
		// Any non-null result ends this void call here, so neither the monitor report nor
		// PushService runs.
		if (patchProxyResult != null) {
			return;
		}

		
      // Both addLocalNotification overloads report the same method name, so only this type-name
      // array, with "long" in third place, tells them apart in the report.
      proxy.moduleApiMonitor.onProxyApiEnter("push:impl:DEFAULT", "com.bytedance.ttgame.module.push.api.IPushService", "com.bytedance.ttgame.module.push.PushService", "addLocalNotification", new String[]{"java.lang.String","java.lang.String","long","java.lang.String","com.bytedance.ttgame.module.push.api.PushInfo","com.bytedance.ttgame.module.push.api.ILocalPushCallback"}, "void");
      
      // Delegates unchanged; PushService treats timeInterval as seconds, so 60 becomes a time of
      // now plus 60000 ms.
      proxy.addLocalNotification(title,body,timeInterval,identifier,pushInfo,callback);
        
    }

    @Override
	public void addLocalNotification(java.lang.String title,java.lang.String body,java.util.Calendar calendar,java.lang.String identifier,com.bytedance.ttgame.module.push.api.PushInfo pushInfo,com.bytedance.ttgame.module.push.api.ILocalPushCallback callback) {
		// Its own key, different from the long overload's, with the Calendar boxed third.
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{title,body,calendar,identifier,pushInfo,callback}, this, changeQuickRedirect, false, "1098fc6f0d78018def4994556cbb31c1");
		if (patchProxyResult != null) {
			return;
		}

		
      proxy.moduleApiMonitor.onProxyApiEnter("push:impl:DEFAULT", "com.bytedance.ttgame.module.push.api.IPushService", "com.bytedance.ttgame.module.push.PushService", "addLocalNotification", new String[]{"java.lang.String","java.lang.String","java.util.Calendar","java.lang.String","com.bytedance.ttgame.module.push.api.PushInfo","com.bytedance.ttgame.module.push.api.ILocalPushCallback"}, "void");
      
      // PushService takes calendar.timeInMillis as the single fire time and reports a time already
      // past through callback.onFail.
      proxy.addLocalNotification(title,body,calendar,identifier,pushInfo,callback);
        
    }

    @Override
	public void addRepeatLocalNotification(java.lang.String title,java.lang.String body,long timeInterval,java.lang.String identifier,com.bytedance.ttgame.module.push.api.PushInfo pushInfo,com.bytedance.ttgame.module.push.api.ILocalPushCallback callback) {
		// The interval is checked only later, in PushService.
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{title,body,timeInterval,identifier,pushInfo,callback}, this, changeQuickRedirect, false, "38c0a569541af99ffb7aea8399b755fb");
		if (patchProxyResult != null) {
			return;
		}

		
      proxy.moduleApiMonitor.onProxyApiEnter("push:impl:DEFAULT", "com.bytedance.ttgame.module.push.api.IPushService", "com.bytedance.ttgame.module.push.PushService", "addRepeatLocalNotification", new String[]{"java.lang.String","java.lang.String","long","java.lang.String","com.bytedance.ttgame.module.push.api.PushInfo","com.bytedance.ttgame.module.push.api.ILocalPushCallback"}, "void");
      
      // PushService refuses a timeInterval outside 1..Int.MAX_VALUE through callback.onFail, so 0
      // or a negative value reaches the callback rather than throwing here.
      proxy.addRepeatLocalNotification(title,body,timeInterval,identifier,pushInfo,callback);
        
    }

    @Override
	public void addRepeatDayLocalNotification(java.lang.String title,java.lang.String body,java.util.Calendar calendar,java.lang.String identifier,com.bytedance.ttgame.module.push.api.PushInfo pushInfo,com.bytedance.ttgame.module.push.api.ILocalPushCallback callback) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{title,body,calendar,identifier,pushInfo,callback}, this, changeQuickRedirect, false, "390f7d679d01f52c6e5710cee5d04d57");
		if (patchProxyResult != null) {
			return;
		}

		
      proxy.moduleApiMonitor.onProxyApiEnter("push:impl:DEFAULT", "com.bytedance.ttgame.module.push.api.IPushService", "com.bytedance.ttgame.module.push.PushService", "addRepeatDayLocalNotification", new String[]{"java.lang.String","java.lang.String","java.util.Calendar","java.lang.String","com.bytedance.ttgame.module.push.api.PushInfo","com.bytedance.ttgame.module.push.api.ILocalPushCallback"}, "void");
      
      // PushService repeats this notification every day from calendar's time.
      proxy.addRepeatDayLocalNotification(title,body,calendar,identifier,pushInfo,callback);
        
    }

    @Override
	public void addRepeatWeekLocalNotification(java.lang.String title,java.lang.String body,java.util.Calendar calendar,java.lang.String identifier,com.bytedance.ttgame.module.push.api.PushInfo pushInfo,com.bytedance.ttgame.module.push.api.ILocalPushCallback callback) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{title,body,calendar,identifier,pushInfo,callback}, this, changeQuickRedirect, false, "169ebafb5f6c2f15bb39d2085b5b550a");
		if (patchProxyResult != null) {
			return;
		}

		
      proxy.moduleApiMonitor.onProxyApiEnter("push:impl:DEFAULT", "com.bytedance.ttgame.module.push.api.IPushService", "com.bytedance.ttgame.module.push.PushService", "addRepeatWeekLocalNotification", new String[]{"java.lang.String","java.lang.String","java.util.Calendar","java.lang.String","com.bytedance.ttgame.module.push.api.PushInfo","com.bytedance.ttgame.module.push.api.ILocalPushCallback"}, "void");
      
      // PushService repeats this notification every week from calendar's time.
      proxy.addRepeatWeekLocalNotification(title,body,calendar,identifier,pushInfo,callback);
        
    }

    @Override
	public void addRepeatMonthLocalNotification(int type,java.lang.String title,java.lang.String body,java.util.Calendar calendar,java.lang.String identifier,com.bytedance.ttgame.module.push.api.PushInfo pushInfo,com.bytedance.ttgame.module.push.api.ILocalPushCallback callback) {
		// type is boxed first, matching its place as the first parameter.
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{type,title,body,calendar,identifier,pushInfo,callback}, this, changeQuickRedirect, false, "8801b391605930835afe0648567350e0");
		if (patchProxyResult != null) {
			return;
		}

		
      proxy.moduleApiMonitor.onProxyApiEnter("push:impl:DEFAULT", "com.bytedance.ttgame.module.push.api.IPushService", "com.bytedance.ttgame.module.push.PushService", "addRepeatMonthLocalNotification", new String[]{"int","java.lang.String","java.lang.String","java.util.Calendar","java.lang.String","com.bytedance.ttgame.module.push.api.PushInfo","com.bytedance.ttgame.module.push.api.ILocalPushCallback"}, "void");
      
      // With type 2, PushService also records calendar's week of month and weekday; any other type
      // adds nothing beyond the monthly repeat.
      proxy.addRepeatMonthLocalNotification(type,title,body,calendar,identifier,pushInfo,callback);
        
    }

    @Override
	public boolean areNotificationEnabled() {
		// Empty Object array, since the method takes no arguments.
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "c7a0a2b9f217db951a4c8040e19d4867");
		if (patchProxyResult != null) {
			// The patch's result is unboxed to boolean and returned in place of the service's
			// answer.
			return (boolean) patchProxyResult.result;
		}

		// The false start value is always overwritten by the delegated call before it is returned.
		boolean result = false;
      proxy.moduleApiMonitor.onProxyApiEnter("push:impl:DEFAULT", "com.bytedance.ttgame.module.push.api.IPushService", "com.bytedance.ttgame.module.push.PushService", "areNotificationEnabled", new String[]{}, "boolean");
      // PushService answers false when it has no context or no NotificationManager.
      result = proxy.areNotificationEnabled();
      return result;
        
    }

    @Override
	public void enableNotification(boolean showDialog) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{showDialog}, this, changeQuickRedirect, false, "5802cd86fb7c50231da3b4d42fcdccce");
		if (patchProxyResult != null) {
			return;
		}

		
      proxy.moduleApiMonitor.onProxyApiEnter("push:impl:DEFAULT", "com.bytedance.ttgame.module.push.api.IPushService", "com.bytedance.ttgame.module.push.PushService", "enableNotification", new String[]{"boolean"}, "void");
      
      // PushService returns at once when notifications are already on; otherwise it asks first or
      // opens the settings, depending on showDialog.
      proxy.enableNotification(showDialog);
        
    }

    @Override
	public void removeAllLocalNotification() {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "831b758d7d6f919ab0e6fb26eff02a7d");
		if (patchProxyResult != null) {
			return;
		}

		
      proxy.moduleApiMonitor.onProxyApiEnter("push:impl:DEFAULT", "com.bytedance.ttgame.module.push.api.IPushService", "com.bytedance.ttgame.module.push.PushService", "removeAllLocalNotification", new String[]{}, "void");
      
      // PushService cancels each identifier the local scheduler lists, and does nothing without a
      // context.
      proxy.removeAllLocalNotification();
        
    }

    @Override
	public void removeLocalNotification(java.lang.String identifier) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{identifier}, this, changeQuickRedirect, false, "7d5ad2ecd33e031c892e2eda7360cb38");
		if (patchProxyResult != null) {
			return;
		}

		
      proxy.moduleApiMonitor.onProxyApiEnter("push:impl:DEFAULT", "com.bytedance.ttgame.module.push.api.IPushService", "com.bytedance.ttgame.module.push.PushService", "removeLocalNotification", new String[]{"java.lang.String"}, "void");
      
      // A null identifier is passed on; PushService maps it to the empty identifier.
      proxy.removeLocalNotification(identifier);
        
    }

}

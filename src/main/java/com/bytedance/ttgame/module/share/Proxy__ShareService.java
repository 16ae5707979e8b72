/*
 * Wraps a ShareService behind the IShareService interface, and every interface method follows the
 * same three steps. First it boxes the arguments into an Object array and hands them to Robust's
 * PatchProxy, along with the shared static changeQuickRedirect and a fixed string of its own. If
 * the result is non-null, the call ends there: the patch's value is returned, or nothing for void
 * methods. Otherwise the call is reported to the wrapped service's moduleApiMonitor under the tag
 * "share:impl:DEFAULT", with the interface, implementation, method, parameter type and return type
 * names. The call is then delegated to the same-named ShareService method, and its result is
 * returned unchanged.
 */
package com.bytedance.ttgame.module.share;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class Proxy__ShareService implements com.bytedance.ttgame.module.share.api.IShareService {
    /**
     * The one ShareService this proxy owns, created when the proxy is constructed; every forwarded
     * call and every monitor report goes to this instance.
     */
    private com.bytedance.ttgame.module.share.ShareService proxy = new com.bytedance.ttgame.module.share.ShareService();

    /**
     * Hands out the wrapped ShareService itself, typed as IShareService, so calls made on it skip
     * both the patch check and the monitor report that the proxy methods add.
     */
    public com.bytedance.ttgame.module.share.api.IShareService getProxy() {
        return proxy;
    } 

	/**
	 * Shared by all instances and passed to every PatchProxy.proxy call; nothing in this class
	 * assigns it, so it holds Java's default null unless code outside this class sets it.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
    @Override
	public java.lang.String getDouyinKey() {
		// Asks PatchProxy, with an empty argument array, whether a patch answers this call; the
		// string is this method's own constant and differs from every other method's string here.
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "721817435bf032da7f528e871f7ec93d");
		if (patchProxyResult != null) {
			// The patch's value is cast straight to String, so a result of any other type throws
			// ClassCastException here instead of falling back to ShareService.
			return (java.lang.String) patchProxyResult.result;
		}

		String result = null;
      // This runs only when no patch answered, so patched calls never reach moduleApiMonitor; the
      // empty String array records that the method takes no parameters.
      proxy.moduleApiMonitor.onProxyApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "getDouyinKey", new String[]{}, "java.lang.String");
      // Nothing is cached, so each call asks ShareService again.
      result = proxy.getDouyinKey();
      return result;
        
    }

    @Override
	public com.bytedance.ttgame.module.share.api.depend.ITTShareDownloadConfig getDownloadConfig() {
		// Same patch check as getDouyinKey but with this method's own string, so a patch can
		// replace the download config without touching the key.
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "5a2993e5beb33d53e9a2ecd6e91abce7");
		if (patchProxyResult != null) {
			// The proxy neither checks nor wraps what the patch supplies; the object must already
			// be an ITTShareDownloadConfig or the cast fails.
			return (com.bytedance.ttgame.module.share.api.depend.ITTShareDownloadConfig) patchProxyResult.result;
		}

		com.bytedance.ttgame.module.share.api.depend.ITTShareDownloadConfig result = null;
      proxy.moduleApiMonitor.onProxyApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "getDownloadConfig", new String[]{}, "com.bytedance.ttgame.module.share.api.depend.ITTShareDownloadConfig");
      result = proxy.getDownloadConfig();
      return result;
        
    }

    @Override
	public android.app.Activity getShareActivity() {
		// A patch answering here decides which Activity callers receive, and ShareService is then
		// never consulted.
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "d672185ea0344bbf88a79413b3800116");
		if (patchProxyResult != null) {
			return (android.app.Activity) patchProxyResult.result;
		}

		android.app.Activity result = null;
      proxy.moduleApiMonitor.onProxyApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "getShareActivity", new String[]{}, "android.app.Activity");
      result = proxy.getShareActivity();
      return result;
        
    }

    @Override
	public void handleShareResultOnActivityResult(int requestCode,int resultCode,android.content.Intent data) {
		// The two ints autobox into the Object array in declared order: for example, requestCode 5
		// becomes Integer 5 at index 0, resultCode sits at index 1 and data at index 2, so a patch
		// reads them by position.
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{requestCode,resultCode,data}, this, changeQuickRedirect, false, "3bf1f747a9f2811b383caf3da8a75be9");
		if (patchProxyResult != null) {
			// For a void method a non-null result only signals that the patch handled the call;
			// its value is ignored and ShareService never sees the activity result.
			return;
		}

		
      // The parameter type names are plain strings, so they do not follow a change to the method
      // signature unless they are edited to match.
      proxy.moduleApiMonitor.onProxyApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "handleShareResultOnActivityResult", new String[]{"int","int","android.content.Intent"}, "void");
      
      proxy.handleShareResultOnActivityResult(requestCode,resultCode,data);
        
    }

    @Override
	public boolean isToutiaoChannel() {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "96ced45c34b970f776875674cabbc84c");
		if (patchProxyResult != null) {
			// The cast unboxes a Boolean, so a patch result holding null or a non-Boolean throws
			// here rather than falling back to ShareService.
			return (boolean) patchProxyResult.result;
		}

		boolean result = false;
      proxy.moduleApiMonitor.onProxyApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "isToutiaoChannel", new String[]{}, "boolean");
      result = proxy.isToutiaoChannel();
      return result;
        
    }

    @Override
	public void onRequestPermissionsResult(android.app.Activity activity,int requestCode,java.lang.String[] permissions,int[] grantResults) {
		// The permissions and grantResults arrays go into the Object array by reference, not as
		// copies, so the patch sees the caller's own arrays.
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{activity,requestCode,permissions,grantResults}, this, changeQuickRedirect, false, "1f991564b8f73c0836e8821e057d7871");
		if (patchProxyResult != null) {
			return;
		}

		
      proxy.moduleApiMonitor.onProxyApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "onRequestPermissionsResult", new String[]{"android.app.Activity","int","java.lang.String[]","int[]"}, "void");
      
      proxy.onRequestPermissionsResult(activity,requestCode,permissions,grantResults);
        
    }

    @Override
	public void pollRequestAweShareVideoInfo(java.lang.String shareId,int first,int second,com.bytedance.ttgame.module.share.api.callback.IShareCallback callback) {
		// first and second box to Integers at indexes 1 and 2, between shareId at index 0 and
		// callback at index 3.
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{shareId,first,second,callback}, this, changeQuickRedirect, false, "e1aaf5604dacdd8161b195ff13113583");
		if (patchProxyResult != null) {
			// When a patch takes over, the callback runs only if the patch itself calls it; this
			// proxy never touches the callback.
			return;
		}

		
      proxy.moduleApiMonitor.onProxyApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "pollRequestAweShareVideoInfo", new String[]{"java.lang.String","int","int","com.bytedance.ttgame.module.share.api.callback.IShareCallback"}, "void");
      
      proxy.pollRequestAweShareVideoInfo(shareId,first,second,callback);
        
    }

    @Override
	public void requestAweShareId(java.lang.String param,com.bytedance.ttgame.module.share.api.callback.IShareCallback callback) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{param,callback}, this, changeQuickRedirect, false, "8de94dfe0e6e65cb6b13b89f02fae470");
		if (patchProxyResult != null) {
			return;
		}

		
      // The monitor call comes before delegation, so an exception thrown by onProxyApiEnter stops
      // the request before ShareService is reached.
      proxy.moduleApiMonitor.onProxyApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "requestAweShareId", new String[]{"java.lang.String","com.bytedance.ttgame.module.share.api.callback.IShareCallback"}, "void");
      
      proxy.requestAweShareId(param,callback);
        
    }

    @Override
	public void requestAweShareVideoInfo(java.lang.String shareId,com.bytedance.ttgame.module.share.api.callback.IShareCallback callback) {
		// Its string differs from requestAweShareId's, so a patch can replace fetching video info
		// while leaving the share-id request alone, or the reverse.
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{shareId,callback}, this, changeQuickRedirect, false, "0177f73bc56feae8647a69807c868322");
		if (patchProxyResult != null) {
			return;
		}

		
      proxy.moduleApiMonitor.onProxyApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "requestAweShareVideoInfo", new String[]{"java.lang.String","com.bytedance.ttgame.module.share.api.callback.IShareCallback"}, "void");
      
      proxy.requestAweShareVideoInfo(shareId,callback);
        
    }

    @Override
	public void saveVideo(android.content.Context context,java.lang.String videoPath,com.bytedance.ttgame.module.share.api.utils.MediaCallback callback) {
		// context, videoPath and callback reach the patch unchanged, and neither this path nor the
		// delegate path here checks them for null.
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context,videoPath,callback}, this, changeQuickRedirect, false, "9951ccd871fa0a4f561b28aaf5f8fd69");
		if (patchProxyResult != null) {
			return;
		}

		
      proxy.moduleApiMonitor.onProxyApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "saveVideo", new String[]{"android.content.Context","java.lang.String","com.bytedance.ttgame.module.share.api.utils.MediaCallback"}, "void");
      
      proxy.saveVideo(context,videoPath,callback);
        
    }

    @Override
	public void sdkInit(android.app.Application application) {
		// An init call can also be taken over by a patch, in which case ShareService.sdkInit is
		// skipped entirely.
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, "e27885149df727aa1eec6d390d73c0d5");
		if (patchProxyResult != null) {
			return;
		}

		
      proxy.moduleApiMonitor.onProxyApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "sdkInit", new String[]{"android.app.Application"}, "void");
      
      proxy.sdkInit(application);
        
    }

    @Override
	public void setScreenshotShare(boolean enable,boolean option,com.bytedance.ttgame.module.share.api.callback.OnScreenshotShareListener listener) {
		// Robust passes booleans to patches as bytes
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new java.lang.Byte(enable ? (byte) 1 : (byte) 0),new java.lang.Byte(option ? (byte) 1 : (byte) 0),listener}, this, changeQuickRedirect, false, "2e0c286e4c355b6b0f9c823c2df453c8");
		if (patchProxyResult != null) {
			return;
		}

		
      // The monitor records both flags as "boolean" even though the patch received them as Byte
      // values.
      proxy.moduleApiMonitor.onProxyApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "setScreenshotShare", new String[]{"boolean","boolean","com.bytedance.ttgame.module.share.api.callback.OnScreenshotShareListener"}, "void");
      
      proxy.setScreenshotShare(enable,option,listener);
        
    }

    @Override
	public void setWebShareBridgeResult(int code,android.os.Bundle bundle) {
		// code autoboxes to Integer at index 0, and bundle follows at index 1 by reference.
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{code,bundle}, this, changeQuickRedirect, false, "bb5fd690e029879d08726b3027d4f522");
		if (patchProxyResult != null) {
			return;
		}

		
      proxy.moduleApiMonitor.onProxyApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "setWebShareBridgeResult", new String[]{"int","android.os.Bundle"}, "void");
      
      proxy.setWebShareBridgeResult(code,bundle);
        
    }

    @Override
	public void share(android.app.Activity activity,com.bytedance.ttgame.module.share.api.entity.TTShareModel model) {
		// A patch answering here replaces the whole share, so neither the monitor report nor
		// ShareService.share runs.
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{activity,model}, this, changeQuickRedirect, false, "908cb9cccb5e3e791e78e6905d4dec47");
		if (patchProxyResult != null) {
			return;
		}

		
      proxy.moduleApiMonitor.onProxyApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "share", new String[]{"android.app.Activity","com.bytedance.ttgame.module.share.api.entity.TTShareModel"}, "void");
      
      proxy.share(activity,model);
        
    }

    @Override
	public boolean shareBehindEnable() {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "e33001aa19a740264f351a5783cbd2c9");
		if (patchProxyResult != null) {
			// Same unboxing rule as isToutiaoChannel: the patch must return a non-null Boolean or
			// this line throws.
			return (boolean) patchProxyResult.result;
		}

		boolean result = false;
      proxy.moduleApiMonitor.onProxyApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "shareBehindEnable", new String[]{}, "boolean");
      result = proxy.shareBehindEnable();
      return result;
        
    }

    @Override
	public void shareContent(com.bytedance.ttgame.module.share.api.entity.TTShareData data,boolean flag) {
		// flag is encoded like setScreenshotShare's booleans, so true becomes Byte 1 and false
		// Byte 0, placed at index 1 after data.
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{data,new java.lang.Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "2235e6016d5781dcfb5e1f23e8c07ba4");
		if (patchProxyResult != null) {
			return;
		}

		
      proxy.moduleApiMonitor.onProxyApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "shareContent", new String[]{"com.bytedance.ttgame.module.share.api.entity.TTShareData","boolean"}, "void");
      
      proxy.shareContent(data,flag);
        
    }

    @Override
	public void shareContentBehind(android.app.Activity activity,com.bytedance.ttgame.module.share.api.entity.TTShareModel model,boolean flag) {
		// Here the Byte for flag sits at index 2, after activity at index 0 and model at index 1.
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{activity,model,new java.lang.Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "e73bda92113e1b406e28b9724a832f65");
		if (patchProxyResult != null) {
			return;
		}

		
      proxy.moduleApiMonitor.onProxyApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "shareContentBehind", new String[]{"android.app.Activity","com.bytedance.ttgame.module.share.api.entity.TTShareModel","boolean"}, "void");
      
      proxy.shareContentBehind(activity,model,flag);
        
    }

    @Override
	public void shareContentSilent(com.bytedance.ttgame.module.share.api.entity.TTShareData data,boolean flag) {
		// Same argument layout as shareContent but with its own string, so a patch can replace
		// silent sharing on its own.
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{data,new java.lang.Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "84a2b85fcef70843e85233ca49aa1d4c");
		if (patchProxyResult != null) {
			return;
		}

		
      proxy.moduleApiMonitor.onProxyApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "shareContentSilent", new String[]{"com.bytedance.ttgame.module.share.api.entity.TTShareData","boolean"}, "void");
      
      proxy.shareContentSilent(data,flag);
        
    }

    @Override
	public void showPanel(android.app.Activity activity,com.bytedance.ttgame.module.share.api.panel.TTPanelContent content) {
		// activity and content are passed by reference; when a patch answers,
		// ShareService.showPanel is never called.
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{activity,content}, this, changeQuickRedirect, false, "a8bf029cc5c53b2e992b3bfe6d5f11ed");
		if (patchProxyResult != null) {
			return;
		}

		
      proxy.moduleApiMonitor.onProxyApiEnter("share:impl:DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService", "showPanel", new String[]{"android.app.Activity","com.bytedance.ttgame.module.share.api.panel.TTPanelContent"}, "void");
      
      proxy.showPanel(activity,content);
        
    }

}

/*
 * Wraps a CoreInternalService so that each ICoreInternalService call first goes to
 * PatchProxy.proxy, and is forwarded only when that call returns null. Each method packs its
 * arguments into an Object array, boxing an int with new Integer and a boolean as a Byte of 1 or
 * 0. It passes that array with this, the shared static changeQuickRedirect and its own string key.
 * If PatchProxy answers, the method returns the cast result.result, or simply ends for void
 * methods. Otherwise it builds the method name, parameter type names and return type name, then
 * calls onProxyApiEnter, the wrapped method and onProxyApiExit in that order. The wrapped instance
 * is the only per-object state, and getProxy hands it out directly.
 */
package com.bytedance.ttgame.core.coreservice;

/**
 * Works only by delegation and adds nothing beyond the wrapped instance and the static redirect
 * field, with every type written fully qualified so the file needs no imports. Any method added to
 * the interface needs a matching method here that keeps the same order: patch check, enter
 * notification, delegate call, exit notification.
 */
public class Proxy__CoreInternalService implements com.bytedance.ttgame.main.internal.ICoreInternalService{
    /**
     * Created when the wrapper is constructed, so each wrapper owns its own CoreInternalService.
     * Every monitoring branch below also reads moduleApiMonitor from this object; if that field is
     * null when a call reaches the else branch, the call throws before the wrapped method runs.
     */
    private CoreInternalService proxy = new CoreInternalService();
    /**
     * Returns the wrapped object itself rather than this wrapper. Callers that hold that reference
     * skip both the PatchProxy check and the enter/exit notifications that every method below
     * adds.
     */
    public com.bytedance.ttgame.main.internal.ICoreInternalService getProxy(){
        return proxy;
    }
//<methods>
    //**methodName:appLogUpdateCustomHeaders
    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void appLogUpdateCustomHeaders(){
        // For a void method only whether the PatchProxy result is null matters. A non-null result
        // falls into the empty branch and the method returns without calling the wrapped service
        // or either monitor hook.
        if (com.meituan.robust.PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "16e6c356255767cbfccdc9d763f81826") != null) {

        } else {
            // The six values built here are a fixed module tag, the interface name, the
            // implementation name, the method name, the parameter type names and the return type
            // name, and the same six are passed to enter and exit. Calling intern on a string
            // literal returns the same reference, because literals are already interned. An empty
            // parameter array marks a method with no arguments.
            String methodName = "appLogUpdateCustomHeaders".intern();String[] mParamTypes = new String[]{};String mReturnType = "void";proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            proxy.appLogUpdateCustomHeaders();
            // Exit is reached only if the wrapped call returns normally. If
            // appLogUpdateCustomHeaders throws, the exception propagates and the monitor gets an
            // enter with no matching exit.
            proxy.moduleApiMonitor.onProxyApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);

        }
    }

    //**methodName:changeContextLocale
    @Override
    public android.content.Context changeContextLocale(android.content.Context context){
        // The caller's context is the only element of the argument array, so a patched handler
        // sees the same reference the wrapped service would get. A null context is passed through
        // unchanged and is not checked here.
        com.meituan.robust.PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "7199bccdb48693edd9fe2e09140eeaf7");
        if (result != null) {
            // The patched value is cast to Context. Any other type stored in result.result throws
            // ClassCastException at this point, while null passes the cast and is returned to the
            // caller.
            return (android.content.Context) result.result;
        } else {
            String methodName = "changeContextLocale".intern();String[] mParamTypes = new String[]{"android.content.Context"};String mReturnType = "android.content.Context";proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            // The Context from the wrapped service is held in a local so that the exit
            // notification can run after the call and before the value is returned.
            android.content.Context mThisReturn = proxy.changeContextLocale(context);
            proxy.moduleApiMonitor.onProxyApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            return mThisReturn;
        }
    }

    //**methodName:getAppContext
    @Override
    public android.content.Context getAppContext(){
        // There are no arguments, so an empty array is passed. Among the no-argument getters in
        // this class, this and the static redirect are the same for every call, so the string key
        // is the only argument that differs from one method to the next.
        com.meituan.robust.PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "5a85882bcee8dd75d409da61ed1e695b");
        if (result != null) {
            return (android.content.Context) result.result;
        } else {
            String methodName = "getAppContext".intern();String[] mParamTypes = new String[]{};String mReturnType = "android.content.Context";proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            // The wrapped getter runs between the enter and exit notifications, and its value is
            // returned unchanged once exit has been sent.
            android.content.Context mThisReturn = proxy.getAppContext();
            proxy.moduleApiMonitor.onProxyApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            return mThisReturn;
        }
    }

    //**methodName:getAppLogCustomHeaders
    @Override
    public android.os.Bundle getAppLogCustomHeaders(){
        // The redirect call has the same shape as in the other no-argument getters. Only the
        // string key and the cast applied to a non-null answer differ.
        com.meituan.robust.PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "ea2a0434f3bbbb240df59ea6fc88720d");
        if (result != null) {
            // A patched Bundle is returned as it is. The wrapper makes no copy, so the caller
            // receives exactly the object stored in result.result.
            return (android.os.Bundle) result.result;
        } else {
            String methodName = "getAppLogCustomHeaders".intern();String[] mParamTypes = new String[]{};String mReturnType = "android.os.Bundle";proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            // The wrapped service's Bundle is also passed through as the same reference, without
            // copying, so changes a caller makes to it act on that object.
            android.os.Bundle mThisReturn = proxy.getAppLogCustomHeaders();
            proxy.moduleApiMonitor.onProxyApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            return mThisReturn;
        }
    }

    //**methodName:getAppLogOpenUdid
    @Override
    public java.lang.String getAppLogOpenUdid(){
        com.meituan.robust.PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "f9cbeee8583e9ab2500f3f5bd5be347f");
        if (result != null) {
            // Only the outer PatchProxyResult is tested for null. A non-null result whose result
            // field is null therefore makes this method return null without consulting the wrapped
            // service.
            return (java.lang.String) result.result;
        } else {
            String methodName = "getAppLogOpenUdid".intern();String[] mParamTypes = new String[]{};String mReturnType = "java.lang.String";proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            java.lang.String mThisReturn = proxy.getAppLogOpenUdid();
            proxy.moduleApiMonitor.onProxyApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            return mThisReturn;
        }
    }

    //**methodName:getApplogSession
    @Override
    public java.lang.String getApplogSession(){
        com.meituan.robust.PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "129f920e21c5efaca6827bf631744b82");
        if (result != null) {
            return (java.lang.String) result.result;
        } else {
            // mParamTypes is a new empty array on every call. mReturnType holds the declared
            // return type as text, which is not necessarily the runtime class of the value
            // returned.
            String methodName = "getApplogSession".intern();String[] mParamTypes = new String[]{};String mReturnType = "java.lang.String";proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            // The session string is taken from the wrapped service only on this path. On the
            // patched path the wrapped getApplogSession is never called.
            java.lang.String mThisReturn = proxy.getApplogSession();
            proxy.moduleApiMonitor.onProxyApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            return mThisReturn;
        }
    }

    //**methodName:getChannelConfig
    @Override
    public java.util.Map getChannelConfig(){
        com.meituan.robust.PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "d29bdd29922366a87b56aaf1b4732009");
        if (result != null) {
            // The map is a raw java.util.Map, so this cast checks only that the object is a Map.
            // Wrong key or value types are not detected here and only surface where entries are
            // used.
            return (java.util.Map) result.result;
        } else {
            String methodName = "getChannelConfig".intern();String[] mParamTypes = new String[]{};String mReturnType = "java.util.Map";proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            // The wrapped service's map is returned without copying, so callers receive the same
            // reference the delegate gave back.
            java.util.Map mThisReturn = proxy.getChannelConfig();
            proxy.moduleApiMonitor.onProxyApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            return mThisReturn;
        }
    }

    //**methodName:getCurrentLanguage
    @Override
    public java.lang.String getCurrentLanguage(){
        com.meituan.robust.PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "fc51e11f76b9d5e2edd8ed4f09814134");
        if (result != null) {
            return (java.lang.String) result.result;
        } else {
            // onProxyApiEnter runs before the wrapped call, so the monitor is told about the call
            // even if getCurrentLanguage then throws and the exit notification never happens.
            String methodName = "getCurrentLanguage".intern();String[] mParamTypes = new String[]{};String mReturnType = "java.lang.String";proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            java.lang.String mThisReturn = proxy.getCurrentLanguage();
            proxy.moduleApiMonitor.onProxyApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            return mThisReturn;
        }
    }

    //**methodName:getDeviceId
    @Override
    public java.lang.String getDeviceId(){
        com.meituan.robust.PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "4a2540ce9b96dbd763647f02cb5e24b9");
        if (result != null) {
            return (java.lang.String) result.result;
        } else {
            String methodName = "getDeviceId".intern();String[] mParamTypes = new String[]{};String mReturnType = "java.lang.String";proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            // The result is stored before exit is reported so that the order enter, call, exit
            // holds for every value, including null.
            java.lang.String mThisReturn = proxy.getDeviceId();
            proxy.moduleApiMonitor.onProxyApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            return mThisReturn;
        }
    }

    //**methodName:getEnv
    @Override
    public java.lang.String getEnv(){
        com.meituan.robust.PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "47df92f7af623ecea84255b9c654394c");
        if (result != null) {
            return (java.lang.String) result.result;
        } else {
            // The string names and the declared return type used here match the method's signature
            // exactly, and the monitor receives them as given.
            String methodName = "getEnv".intern();String[] mParamTypes = new String[]{};String mReturnType = "java.lang.String";proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            java.lang.String mThisReturn = proxy.getEnv();
            proxy.moduleApiMonitor.onProxyApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            return mThisReturn;
        }
    }

    //**methodName:getExecutor
    @Override
    public java.util.concurrent.ExecutorService getExecutor(int type){
        // The int is boxed with new Integer, which creates a fresh object on every call instead of
        // reusing cached values. The same position in mParamTypes below records the primitive name
        // int.
        com.meituan.robust.PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, "346494de726869d2a0a7b81f06309f38");
        if (result != null) {
            // A patched value must be an ExecutorService or null; any other type throws
            // ClassCastException at the cast.
            return (java.util.concurrent.ExecutorService) result.result;
        } else {
            String methodName = "getExecutor".intern();String[] mParamTypes = new String[]{"int"};String mReturnType = "java.util.concurrent.ExecutorService";proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            // The original primitive type is forwarded, not the boxed copy made for PatchProxy, so
            // the wrapped service receives the caller's value unchanged.
            java.util.concurrent.ExecutorService mThisReturn = proxy.getExecutor(type);
            proxy.moduleApiMonitor.onProxyApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            return mThisReturn;
        }
    }

    //**methodName:getGameId
    @Override
    public java.lang.String getGameId(){
        com.meituan.robust.PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "c80c2fabdc9ab47ec0f2f876ac69f052");
        if (result != null) {
            return (java.lang.String) result.result;
        } else {
            String methodName = "getGameId".intern();String[] mParamTypes = new String[]{};String mReturnType = "java.lang.String";proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            // Like the other String getters, the value is captured, exit is sent, and then the
            // value is returned unchanged.
            java.lang.String mThisReturn = proxy.getGameId();
            proxy.moduleApiMonitor.onProxyApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            return mThisReturn;
        }
    }

    //**methodName:getInstallId
    @Override
    public java.lang.String getInstallId(){
        com.meituan.robust.PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "ddc5e4c2fe341b90e4384aef7b59980c");
        if (result != null) {
            return (java.lang.String) result.result;
        } else {
            String methodName = "getInstallId".intern();String[] mParamTypes = new String[]{};String mReturnType = "java.lang.String";proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            // Nothing here caches the result, so every call goes through the patch check and, when
            // that returns null, through the wrapped service again.
            java.lang.String mThisReturn = proxy.getInstallId();
            proxy.moduleApiMonitor.onProxyApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            return mThisReturn;
        }
    }

    //**methodName:getLibraryLoader
    @Override
    public com.bytedance.ttgame.rocketapi.callback.ILibLoader getLibraryLoader(){
        // setLibraryLoader further down forwards to the same wrapped instance. Within one wrapper,
        // on the delegate path, this getter and that setter both act on one CoreInternalService
        // object.
        com.meituan.robust.PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "6ef28e4c48be08615a2e6b016fe428cb");
        if (result != null) {
            // The patched value is cast to the interface type ILibLoader, so any implementation
            // passes, and so does null.
            return (com.bytedance.ttgame.rocketapi.callback.ILibLoader) result.result;
        } else {
            String methodName = "getLibraryLoader".intern();String[] mParamTypes = new String[]{};String mReturnType = "com.bytedance.ttgame.rocketapi.callback.ILibLoader";proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            com.bytedance.ttgame.rocketapi.callback.ILibLoader mThisReturn = proxy.getLibraryLoader();
            proxy.moduleApiMonitor.onProxyApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            return mThisReturn;
        }
    }

    //**methodName:getMemoryLevel
    @Override
    public int getMemoryLevel(){
        com.meituan.robust.PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "6fedf38fce7ae67334c7b0fdbad0295d");
        if (result != null) {
            // The answer is cast to Integer and then auto-unboxed to int. A patched value must
            // therefore be a non-null Integer: null throws NullPointerException, and any other
            // type throws ClassCastException.
            return (Integer) result.result;
        } else {
            // mReturnType records the primitive name int, even though the patched path above
            // handles the value in its boxed form.
            String methodName = "getMemoryLevel".intern();String[] mParamTypes = new String[]{};String mReturnType = "int";proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            int mThisReturn = proxy.getMemoryLevel();
            proxy.moduleApiMonitor.onProxyApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            return mThisReturn;
        }
    }

    //**methodName:getPangoLinkChannel
    @Override
    public java.lang.String getPangoLinkChannel(android.content.Context context){
        // The context is the only argument and is forwarded unchanged to both PatchProxy and the
        // wrapped getPangoLinkChannel. Nothing here filters out null.
        com.meituan.robust.PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "5f4717fffd746c882096c4b756131cf9");
        if (result != null) {
            return (java.lang.String) result.result;
        } else {
            String methodName = "getPangoLinkChannel".intern();String[] mParamTypes = new String[]{"android.content.Context"};String mReturnType = "java.lang.String";proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            java.lang.String mThisReturn = proxy.getPangoLinkChannel(context);
            proxy.moduleApiMonitor.onProxyApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            return mThisReturn;
        }
    }

    //**methodName:getPlayerDeviceId
    @Override
    public java.lang.String getPlayerDeviceId(){
        // This getter and setPlayerDeviceId pass different keys to PatchProxy.proxy, so each is
        // checked separately on every call.
        com.meituan.robust.PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "f07ba214cfda28b4bd46311ec2c83d1c");
        if (result != null) {
            return (java.lang.String) result.result;
        } else {
            String methodName = "getPlayerDeviceId".intern();String[] mParamTypes = new String[]{};String mReturnType = "java.lang.String";proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            java.lang.String mThisReturn = proxy.getPlayerDeviceId();
            proxy.moduleApiMonitor.onProxyApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            return mThisReturn;
        }
    }

    //**methodName:getScheduledExecutor
    @Override
    public java.util.concurrent.ScheduledExecutorService getScheduledExecutor(){
        // Unlike getExecutor, this method takes no selector, so the argument array and the
        // parameter-type list are both empty.
        com.meituan.robust.PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "aeee9aaafe008d73c82d91c99692dbc8");
        if (result != null) {
            return (java.util.concurrent.ScheduledExecutorService) result.result;
        } else {
            String methodName = "getScheduledExecutor".intern();String[] mParamTypes = new String[]{};String mReturnType = "java.util.concurrent.ScheduledExecutorService";proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            // The executor instance comes from the wrapped service each time and is not stored in
            // this wrapper.
            java.util.concurrent.ScheduledExecutorService mThisReturn = proxy.getScheduledExecutor();
            proxy.moduleApiMonitor.onProxyApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            return mThisReturn;
        }
    }

    //**methodName:getSdkConfig
    @Override
    public com.bytedance.ttgame.core.SdkConfig getSdkConfig(){
        com.meituan.robust.PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "8fe72113cefebbf71b20fdad707fef6a");
        if (result != null) {
            // A non-null answer must be an SdkConfig or null; any other type throws
            // ClassCastException here.
            return (com.bytedance.ttgame.core.SdkConfig) result.result;
        } else {
            String methodName = "getSdkConfig".intern();String[] mParamTypes = new String[]{};String mReturnType = "com.bytedance.ttgame.core.SdkConfig";proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            com.bytedance.ttgame.core.SdkConfig mThisReturn = proxy.getSdkConfig();
            proxy.moduleApiMonitor.onProxyApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            return mThisReturn;
        }
    }

    //**methodName:getUrl
    @Override
    public java.lang.String getUrl(java.lang.String key){
        // The key is passed to PatchProxy and, if that returns null, to the wrapped getUrl.
        // Neither step checks it for null or for being empty.
        com.meituan.robust.PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, "349cd29e865756fc28a9dd79f3c331d4");
        if (result != null) {
            return (java.lang.String) result.result;
        } else {
            String methodName = "getUrl".intern();String[] mParamTypes = new String[]{"java.lang.String"};String mReturnType = "java.lang.String";proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            java.lang.String mThisReturn = proxy.getUrl(key);
            proxy.moduleApiMonitor.onProxyApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            return mThisReturn;
        }
    }

    //**methodName:isDebug
    @Override
    public boolean isDebug(){
        com.meituan.robust.PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "85fb5fee9f4b17736b3e8bf8373425d9");
        if (result != null) {
            // The answer is cast to Boolean and then unboxed, so a patched value must be a
            // non-null Boolean. Null throws NullPointerException here instead of reading as false.
            return (Boolean) result.result;
        } else {
            String methodName = "isDebug".intern();String[] mParamTypes = new String[]{};String mReturnType = "boolean";proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            // On the delegate path the primitive boolean comes straight from the wrapped service,
            // so the unboxing rule above applies only to patched answers.
            boolean mThisReturn = proxy.isDebug();
            proxy.moduleApiMonitor.onProxyApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            return mThisReturn;
        }
    }

    //**methodName:isNewUser
    @Override
    public boolean isNewUser(){
        com.meituan.robust.PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "57106f148a2b02520799b615cdee57d8");
        if (result != null) {
            // The same unboxing rule as in isDebug applies: the result field must hold a non-null
            // Boolean.
            return (Boolean) result.result;
        } else {
            String methodName = "isNewUser".intern();String[] mParamTypes = new String[]{};String mReturnType = "boolean";proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            boolean mThisReturn = proxy.isNewUser();
            proxy.moduleApiMonitor.onProxyApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            return mThisReturn;
        }
    }

    //**methodName:monitorCommonLog
    @Override
    public void monitorCommonLog(java.lang.String logType, org.json.JSONObject logData){
        // Both arguments go into the array in declared order, which matches the order of
        // mParamTypes below. A non-null answer suppresses both the wrapped log call and its
        // monitor notifications.
        if (com.meituan.robust.PatchProxy.proxy(new Object[]{logType, logData}, this, changeQuickRedirect, false, "783c9a7b9a0e02fe1c5349fca2f8f401") != null) {

        } else {
            String methodName = "monitorCommonLog".intern();String[] mParamTypes = new String[]{"java.lang.String", "org.json.JSONObject"};String mReturnType = "void";proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            proxy.monitorCommonLog(logType, logData);
            proxy.moduleApiMonitor.onProxyApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);

        }
    }

    //**methodName:monitorEvent
    @Override
    public void monitorEvent(java.lang.String serviceName, org.json.JSONObject category, org.json.JSONObject metric, org.json.JSONObject extra){
        // The four arguments, three of them JSONObjects, are passed by reference. A patched
        // handler and the wrapped service therefore see the same objects and any changes made to
        // them.
        if (com.meituan.robust.PatchProxy.proxy(new Object[]{serviceName, category, metric, extra}, this, changeQuickRedirect, false, "944eda7f61d4425de16a459505cb0fec") != null) {

        } else {
            // The parameter-type list names all four declared types in argument order. A null
            // JSONObject still appears under its declared type here.
            String methodName = "monitorEvent".intern();String[] mParamTypes = new String[]{"java.lang.String", "org.json.JSONObject", "org.json.JSONObject", "org.json.JSONObject"};String mReturnType = "void";proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            proxy.monitorEvent(serviceName, category, metric, extra);
            proxy.moduleApiMonitor.onProxyApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);

        }
    }

    //**methodName:monitorStatusRate
    @Override
    public void monitorStatusRate(java.lang.String serviceName, int status, org.json.JSONObject extra){
        // status is boxed with new Integer in the middle position of the array, matching its place
        // among the declared parameters.
        if (com.meituan.robust.PatchProxy.proxy(new Object[]{serviceName, new Integer(status), extra}, this, changeQuickRedirect, false, "5d6c882f61c15f2be7ebfd9bf1c8360e") != null) {

        } else {
            String methodName = "monitorStatusRate".intern();String[] mParamTypes = new String[]{"java.lang.String", "int", "org.json.JSONObject"};String mReturnType = "void";proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            // The original int status is forwarded, not the boxed copy that PatchProxy received.
            proxy.monitorStatusRate(serviceName, status, extra);
            proxy.moduleApiMonitor.onProxyApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);

        }
    }

    //**methodName:recordMiscLog
    @Override
    public void recordMiscLog(android.content.Context context, java.lang.String logType, org.json.JSONObject logData){
        // The context, the log type and the JSON data go to PatchProxy in declared order. When
        // PatchProxy answers, nothing is recorded through the wrapped service.
        if (com.meituan.robust.PatchProxy.proxy(new Object[]{context, logType, logData}, this, changeQuickRedirect, false, "2f2adb9416cca5b41541a7e452d769b5") != null) {

        } else {
            String methodName = "recordMiscLog".intern();String[] mParamTypes = new String[]{"android.content.Context", "java.lang.String", "org.json.JSONObject"};String mReturnType = "void";proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            proxy.recordMiscLog(context, logType, logData);
            proxy.moduleApiMonitor.onProxyApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);

        }
    }

    //**methodName:sendItfStatistics
    @Override
    public void sendItfStatistics(java.lang.String eventName, java.util.Map params){
        // params is a raw Map passed by reference to both paths. This wrapper neither copies it
        // nor checks its entries.
        if (com.meituan.robust.PatchProxy.proxy(new Object[]{eventName, params}, this, changeQuickRedirect, false, "76350f2a40b9c4562296024d5fdcdaaa") != null) {

        } else {
            String methodName = "sendItfStatistics".intern();String[] mParamTypes = new String[]{"java.lang.String", "java.util.Map"};String mReturnType = "void";proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            proxy.sendItfStatistics(eventName, params);
            proxy.moduleApiMonitor.onProxyApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);

        }
    }

    //**methodName:sendLog
    @Override
    public void sendLog(java.lang.String eventName, org.json.JSONObject params){
        // This overload and the three-argument sendLog below use the same method name. In the
        // monitor calls only mParamTypes tells them apart, and each passes a different key to
        // PatchProxy.
        if (com.meituan.robust.PatchProxy.proxy(new Object[]{eventName, params}, this, changeQuickRedirect, false, "b87d7c767e43223eee0b8e84340b1132") != null) {

        } else {
            // The two entries in mParamTypes are what separate this call from the three-argument
            // overload when the monitor is notified.
            String methodName = "sendLog".intern();String[] mParamTypes = new String[]{"java.lang.String", "org.json.JSONObject"};String mReturnType = "void";proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            proxy.sendLog(eventName, params);
            proxy.moduleApiMonitor.onProxyApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);

        }
    }

    //**methodName:sendLog
    @Override
    public void sendLog(boolean flag, java.lang.String eventName, org.json.JSONObject params){
        // The boolean is boxed as a Byte holding 1 for true and 0 for false, not as a Boolean. A
        // patched handler reading index 0 gets a Byte; for example, flag true puts Byte 1 there.
        if (com.meituan.robust.PatchProxy.proxy(new Object[]{new Byte(flag ? (byte)1 : (byte)0), eventName, params}, this, changeQuickRedirect, false, "5e78b229f3e9760c644c190b8658fb30") != null) {

        } else {
            // The type list records boolean, the declared type, not the Byte form used in the
            // PatchProxy argument array.
            String methodName = "sendLog".intern();String[] mParamTypes = new String[]{"boolean", "java.lang.String", "org.json.JSONObject"};String mReturnType = "void";proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            // The original boolean is forwarded to the wrapped overload, not the Byte built above.
            proxy.sendLog(flag, eventName, params);
            proxy.moduleApiMonitor.onProxyApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);

        }
    }

    //**methodName:setLibraryLoader
    @Override
    public void setLibraryLoader(com.bytedance.ttgame.rocketapi.callback.ILibLoader loader){
        // If PatchProxy answers, this loader is never handed to the wrapped setLibraryLoader, and
        // the monitor is not notified either.
        if (com.meituan.robust.PatchProxy.proxy(new Object[]{loader}, this, changeQuickRedirect, false, "6f2a5a77208cb4a4dd32d5aae32ed83e") != null) {

        } else {
            String methodName = "setLibraryLoader".intern();String[] mParamTypes = new String[]{"com.bytedance.ttgame.rocketapi.callback.ILibLoader"};String mReturnType = "void";proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            // The loader reaches the wrapped service only on this path. getLibraryLoader on its
            // own delegate path reads from that same instance.
            proxy.setLibraryLoader(loader);
            proxy.moduleApiMonitor.onProxyApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);

        }
    }

    //**methodName:setPlayerDeviceId
    @Override
    public void setPlayerDeviceId(java.lang.String playerDeviceId){
        // A non-null patch result means the id is never forwarded to the wrapped service. A later
        // getPlayerDeviceId on the delegate path reads the wrapped instance, which was not given
        // this id.
        if (com.meituan.robust.PatchProxy.proxy(new Object[]{playerDeviceId}, this, changeQuickRedirect, false, "062d5e06130f8b6ab37b2cc5c8346bc7") != null) {

        } else {
            String methodName = "setPlayerDeviceId".intern();String[] mParamTypes = new String[]{"java.lang.String"};String mReturnType = "void";proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);
            proxy.setPlayerDeviceId(playerDeviceId);
            // Exit is reported only after the wrapped setter returns normally. If it throws, the
            // monitor sees an enter for setPlayerDeviceId with no matching exit.
            proxy.moduleApiMonitor.onProxyApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", methodName, mParamTypes, mReturnType);

        }
    }

//</methods>
}

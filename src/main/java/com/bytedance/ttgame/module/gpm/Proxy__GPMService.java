/*
 * Forwards each IGPMService call to the one GPMService created with this object, adding two layers
 * around every call. First the arguments, boxed into an Object array, go to PatchProxy together
 * with the shared static changeQuickRedirect and a trailing string that differs for each method. A
 * non-null result means the call is taken over: void methods return at once and getters return
 * that result's value. Otherwise the call is bracketed by onProxyApiEnter and onProxyApiExit on
 * the wrapped service's moduleApiMonitor. Both receive the module key, interface and
 * implementation class names, method name, parameter type names and return type name.
 */
package com.bytedance.ttgame.module.gpm;

import com.bytedance.ttgame.module.gpm.api.IGPMService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

public class Proxy__GPMService implements IGPMService {
    
    /**
     * Static, so one redirect value is shared by all instances; it is passed unchanged to every
     * PatchProxy.proxy call, and this class never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created with the wrapper and never reassigned here, so each wrapper keeps one GPMService for
     * its lifetime; that object's moduleApiMonitor field carries the enter and exit notifications.
     */
    private GPMService proxy = new GPMService();
    
    /**
     * Hands out the wrapped GPMService itself; calls made on that reference bypass both the patch
     * check and the monitor notifications.
     */
    public IGPMService getProxy() {
        return proxy;
    }
    
    
    @Override
    public String getCPUModel() {
        // getCPUModel takes no arguments, so an empty array is passed; the trailing string is
        // distinct for each method in this class.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "7761d430fe39fd43b3991a0db4c09b24");
        // A non-null result means the patch path supplied the value: its result field is cast to
        // String and returned without touching GPMService or the monitor.
        if (patchProxyResult != null) {
            return (String) patchProxyResult.result;
        }
        
        // Enter is reported before delegation and exit after it, with no try/finally, so an
        // exception from GPMService propagates without an exit notification.
        proxy.moduleApiMonitor.onProxyApiEnter("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "getCPUModel", new String[]{}, "java.lang.String");
        // The value is held in a local so the exit notification can run before it is returned.
        String result = proxy.getCPUModel();
        proxy.moduleApiMonitor.onProxyApiExit("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "getCPUModel", new String[]{}, "java.lang.String");
        return result;
    }
    
    @Override
    public String getGLExtensions() {
        // Same pattern as getCPUModel: a non-null patch result short-circuits with its value cast
        // to String.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ead7281505c76322879af597964796e6");
        if (patchProxyResult != null) {
            return (String) patchProxyResult.result;
        }
        
        proxy.moduleApiMonitor.onProxyApiEnter("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "getGLExtensions", new String[]{}, "java.lang.String");
        String result = proxy.getGLExtensions();
        proxy.moduleApiMonitor.onProxyApiExit("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "getGLExtensions", new String[]{}, "java.lang.String");
        return result;
    }
    
    @Override
    public String getGPUModel() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "673cee32a188765587f862c11542e9a5");
        if (patchProxyResult != null) {
            return (String) patchProxyResult.result;
        }
        
        proxy.moduleApiMonitor.onProxyApiEnter("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "getGPUModel", new String[]{}, "java.lang.String");
        String result = proxy.getGPUModel();
        proxy.moduleApiMonitor.onProxyApiExit("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "getGPUModel", new String[]{}, "java.lang.String");
        return result;
    }
    
    @Override
    public int getRAMSize() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d81001f3b857328ec1586aeb68f24747");
        if (patchProxyResult != null) {
            // The patched value is cast to Integer and auto-unboxed to the int return type.
            return (Integer) patchProxyResult.result;
        }
        
        proxy.moduleApiMonitor.onProxyApiEnter("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "getRAMSize", new String[]{}, "int");
        int result = proxy.getRAMSize();
        proxy.moduleApiMonitor.onProxyApiExit("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "getRAMSize", new String[]{}, "int");
        return result;
    }
    
    @Override
    public void logMemoryUsage() {
        // Void methods use the result only as a flag: any non-null value ends the call, and its
        // result field is ignored.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "63a25dd2c487be56efe562dbfaec9ea7") != null) {
            return;
        }
        
        proxy.moduleApiMonitor.onProxyApiEnter("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "logMemoryUsage", new String[]{}, "void");
        proxy.logMemoryUsage();
        proxy.moduleApiMonitor.onProxyApiExit("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "logMemoryUsage", new String[]{}, "void");
    }
    
    @Override
    public void logSceneEnd(String eventType, String name) {
        if (PatchProxy.proxy(new Object[]{eventType, name}, this, changeQuickRedirect, false, "73d2082cbfda7d54381d39ab832f2450") != null) {
            return;
        }
        
        // Both logSceneEnd overloads pass the same method name, so this {String, String} type
        // array is what separates this one from the three-argument form in the data given to the
        // monitor.
        proxy.moduleApiMonitor.onProxyApiEnter("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "logSceneEnd", new String[]{"java.lang.String", "java.lang.String"}, "void");
        proxy.logSceneEnd(eventType, name);
        proxy.moduleApiMonitor.onProxyApiExit("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "logSceneEnd", new String[]{"java.lang.String", "java.lang.String"}, "void");
    }
    
    @Override
    public void logSceneEnd(String eventType, String name, boolean success) {
        // The boolean is boxed as a Byte rather than a Boolean: true becomes (byte) 1 and false
        // becomes (byte) 0 in the argument array.
        if (PatchProxy.proxy(new Object[]{eventType, name, new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "a78890c5757ebd2a62413a644c8745d0") != null) {
            return;
        }
        
        // Here the type list gains a trailing "boolean", which sets this call apart from the
        // two-argument overload.
        proxy.moduleApiMonitor.onProxyApiEnter("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "logSceneEnd", new String[]{"java.lang.String", "java.lang.String", "boolean"}, "void");
        proxy.logSceneEnd(eventType, name, success);
        proxy.moduleApiMonitor.onProxyApiExit("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "logSceneEnd", new String[]{"java.lang.String", "java.lang.String", "boolean"}, "void");
    }
    
    @Override
    public void logSceneInfo(String eventType, String name, String key, int value) {
        // The int is boxed with new Integer(value) so it can sit in the Object array; for value 5
        // the array is {eventType, name, key, Integer 5}.
        if (PatchProxy.proxy(new Object[]{eventType, name, key, new Integer(value)}, this, changeQuickRedirect, false, "ea7976d32a3cd16d5b08c3d6ba5df430") != null) {
            return;
        }
        
        // The last type name, "int" here and "java.lang.String" in the other logSceneInfo, is the
        // only part of the monitor arguments that tells the two overloads apart.
        proxy.moduleApiMonitor.onProxyApiEnter("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "logSceneInfo", new String[]{"java.lang.String", "java.lang.String", "java.lang.String", "int"}, "void");
        proxy.logSceneInfo(eventType, name, key, value);
        proxy.moduleApiMonitor.onProxyApiExit("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "logSceneInfo", new String[]{"java.lang.String", "java.lang.String", "java.lang.String", "int"}, "void");
    }
    
    @Override
    public void logSceneInfo(String eventType, String name, String key, String value) {
        if (PatchProxy.proxy(new Object[]{eventType, name, key, value}, this, changeQuickRedirect, false, "0f04c26d7aeb22819d26a4f076b20a18") != null) {
            return;
        }
        
        proxy.moduleApiMonitor.onProxyApiEnter("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "logSceneInfo", new String[]{"java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String"}, "void");
        proxy.logSceneInfo(eventType, name, key, value);
        proxy.moduleApiMonitor.onProxyApiExit("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "logSceneInfo", new String[]{"java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String"}, "void");
    }
    
    @Override
    public void logSceneStart(String eventType, String name, Map customSceneInfo) {
        // The raw Map is placed in the argument array and later handed to GPMService as the same
        // reference; this wrapper makes no copy.
        if (PatchProxy.proxy(new Object[]{eventType, name, customSceneInfo}, this, changeQuickRedirect, false, "cb09c57666800b08d55ea4d3b7a9bd51") != null) {
            return;
        }
        
        proxy.moduleApiMonitor.onProxyApiEnter("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "logSceneStart", new String[]{"java.lang.String", "java.lang.String", "java.util.Map"}, "void");
        proxy.logSceneStart(eventType, name, customSceneInfo);
        proxy.moduleApiMonitor.onProxyApiExit("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "logSceneStart", new String[]{"java.lang.String", "java.lang.String", "java.util.Map"}, "void");
    }
    
    @Override
    public void monitorCost(String eventType, String name, long time, Map customSceneInfo) {
        // time is boxed as a Long, so 1500 appears as Long 1500 in the argument array, while the
        // monitor type list records the primitive name "long".
        if (PatchProxy.proxy(new Object[]{eventType, name, new Long(time), customSceneInfo}, this, changeQuickRedirect, false, "14277397ce22b7f0105f8205f9e6fb32") != null) {
            return;
        }
        
        proxy.moduleApiMonitor.onProxyApiEnter("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "monitorCost", new String[]{"java.lang.String", "java.lang.String", "long", "java.util.Map"}, "void");
        proxy.monitorCost(eventType, name, time, customSceneInfo);
        proxy.moduleApiMonitor.onProxyApiExit("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "monitorCost", new String[]{"java.lang.String", "java.lang.String", "long", "java.util.Map"}, "void");
    }
    
    /**
     * monitorCostStart, monitorCostStage and monitorCostEnd share eventType, name and stage; this
     * wrapper forwards each one independently and does not check that start comes before stage or
     * end.
     */
    @Override
    public void monitorCostEnd(String eventType, String name, String stage, Map customSceneInfo) {
        if (PatchProxy.proxy(new Object[]{eventType, name, stage, customSceneInfo}, this, changeQuickRedirect, false, "df446fdd63851f45228a6872c4e9abfb") != null) {
            return;
        }
        
        proxy.moduleApiMonitor.onProxyApiEnter("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "monitorCostEnd", new String[]{"java.lang.String", "java.lang.String", "java.lang.String", "java.util.Map"}, "void");
        proxy.monitorCostEnd(eventType, name, stage, customSceneInfo);
        proxy.moduleApiMonitor.onProxyApiExit("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "monitorCostEnd", new String[]{"java.lang.String", "java.lang.String", "java.lang.String", "java.util.Map"}, "void");
    }
    
    @Override
    public void monitorCostStage(String eventType, String name, String stage) {
        if (PatchProxy.proxy(new Object[]{eventType, name, stage}, this, changeQuickRedirect, false, "f414614f4bcca37ce732f8b942b47275") != null) {
            return;
        }
        
        proxy.moduleApiMonitor.onProxyApiEnter("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "monitorCostStage", new String[]{"java.lang.String", "java.lang.String", "java.lang.String"}, "void");
        proxy.monitorCostStage(eventType, name, stage);
        proxy.moduleApiMonitor.onProxyApiExit("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "monitorCostStage", new String[]{"java.lang.String", "java.lang.String", "java.lang.String"}, "void");
    }
    
    @Override
    public void monitorCostStart(String eventType, String name, String stage, Map customSceneInfo) {
        if (PatchProxy.proxy(new Object[]{eventType, name, stage, customSceneInfo}, this, changeQuickRedirect, false, "c67e10b3b08c5e48bc920d7201d0b852") != null) {
            return;
        }
        
        proxy.moduleApiMonitor.onProxyApiEnter("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "monitorCostStart", new String[]{"java.lang.String", "java.lang.String", "java.lang.String", "java.util.Map"}, "void");
        proxy.monitorCostStart(eventType, name, stage, customSceneInfo);
        proxy.moduleApiMonitor.onProxyApiExit("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "monitorCostStart", new String[]{"java.lang.String", "java.lang.String", "java.lang.String", "java.util.Map"}, "void");
    }
    
    @Override
    public void monitorRateFailed(String eventType, String name, Map values) {
        // monitorRateFailed, monitorRateSuccess and monitorReport have identical signatures and
        // differ here only in the method name and trailing string they pass.
        if (PatchProxy.proxy(new Object[]{eventType, name, values}, this, changeQuickRedirect, false, "74a84c850c915b891739b34aa950a9b7") != null) {
            return;
        }
        
        proxy.moduleApiMonitor.onProxyApiEnter("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "monitorRateFailed", new String[]{"java.lang.String", "java.lang.String", "java.util.Map"}, "void");
        proxy.monitorRateFailed(eventType, name, values);
        proxy.moduleApiMonitor.onProxyApiExit("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "monitorRateFailed", new String[]{"java.lang.String", "java.lang.String", "java.util.Map"}, "void");
    }
    
    @Override
    public void monitorRateSuccess(String eventType, String name, Map values) {
        if (PatchProxy.proxy(new Object[]{eventType, name, values}, this, changeQuickRedirect, false, "337c6db44d6621836dc191c83549470d") != null) {
            return;
        }
        
        proxy.moduleApiMonitor.onProxyApiEnter("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "monitorRateSuccess", new String[]{"java.lang.String", "java.lang.String", "java.util.Map"}, "void");
        proxy.monitorRateSuccess(eventType, name, values);
        proxy.moduleApiMonitor.onProxyApiExit("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "monitorRateSuccess", new String[]{"java.lang.String", "java.lang.String", "java.util.Map"}, "void");
    }
    
    @Override
    public void monitorReport(String eventType, String name, Map values) {
        // As with every method in this class, the real monitorReport runs only when
        // PatchProxy.proxy returns null.
        if (PatchProxy.proxy(new Object[]{eventType, name, values}, this, changeQuickRedirect, false, "582c4d8636daba42ec1cb705e78efd5a") != null) {
            return;
        }
        
        proxy.moduleApiMonitor.onProxyApiEnter("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "monitorReport", new String[]{"java.lang.String", "java.lang.String", "java.util.Map"}, "void");
        proxy.monitorReport(eventType, name, values);
        proxy.moduleApiMonitor.onProxyApiExit("gpm:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "monitorReport", new String[]{"java.lang.String", "java.lang.String", "java.util.Map"}, "void");
    }
    
}

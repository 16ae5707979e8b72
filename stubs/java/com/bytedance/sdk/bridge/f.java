// Stand-in for the web JS bridge SDK (not served), through which web pages call methods of the app:
// the registry of the app's bridge modules, and the call of a page's method on them.
package com.bytedance.sdk.bridge;

import com.bytedance.sdk.bridge.annotation.BridgeContext;
import com.bytedance.sdk.bridge.annotation.BridgeMethod;
import com.bytedance.sdk.bridge.annotation.BridgeParam;
import com.bytedance.sdk.bridge.model.d;

import org.json.JSONObject;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class f {
    public static class b {
        private static final List<Object> modules = new CopyOnWriteArrayList<>();

        public static void a(Object module) {
            modules.add(module);
        }

        /**
         * Calls the method a page named with its parameters; the page gets a failure when no
         * module has it.
         */
        public static void call(String name, JSONObject params, d context) {
            for (Object module : modules) {
                for (Method method : module.getClass().getMethods()) {
                    BridgeMethod bridgeMethod = method.getAnnotation(BridgeMethod.class);
                    if (bridgeMethod != null && bridgeMethod.value().equals(name)) {
                        try {
                            method.invoke(module, arguments(method, params, context));
                        } catch (Exception e) {
                            context.a(com.bytedance.sdk.bridge.model.b.b_3.a(String.valueOf(e.getCause())));
                        }
                        return;
                    }
                }
            }
            context.a(com.bytedance.sdk.bridge.model.b.b_3.a("method not found: " + name));
        }

        private static Object[] arguments(Method method, JSONObject params, d context) {
            Annotation[][] annotations = method.getParameterAnnotations();
            Object[] args = new Object[annotations.length];
            for (int i = 0; i < args.length; i++) {
                for (Annotation annotation : annotations[i]) {
                    if (annotation instanceof BridgeContext) {
                        args[i] = context;
                    } else if (annotation instanceof BridgeParam) {
                        String key = ((BridgeParam) annotation).value();
                        args[i] = "__all_params__".equals(key) ? params : params.opt(key);
                    }
                }
            }
            return args;
        }
    }
}

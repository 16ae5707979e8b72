/*
 * Lets Unity call a public method on an SDK service by naming the service interface class, the
 * method and an argument array. callUnity loads the class, and findMethod picks a public method
 * whose name, arity and runtime argument types fit. ServiceManager supplies the instance, and
 * reflection invokes it. Each failure becomes a HostApiException with its own code: 991 class, 992
 * method, 993 service, 994 security, 995 invocation, 996 null params and 990 anything else.
 */
package com.bytedance.ttgame.tob.common.host.api;

import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger;
import com.bytedance.ttgame.tob.framework.service.annotation.IService;
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reflection bridge that lets Unity invoke methods on SDK services.
 */
public class GBUnityBridge {

    /** Robust hot-patch redirect; a non-null proxy result replaces the method body. */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "GBUnityBridge";
    /**
     * Holds getMethods results per class; entries are never removed, so later calls for a class
     * skip the reflection lookup.
     */
    private static ConcurrentHashMap<Class, Method[]> methodCache = new ConcurrentHashMap<>();


    public static Object callUnity(String className, String name, Object[] params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{className, name, params}, null, changeQuickRedirect, true,
                "bd8f21499858617ef95f8d3309da7288");
        if (proxyResult != null) {
            return (Object) proxyResult.result;
        }
        try {
            Class clazz = null;
            try {
                clazz = Class.forName(className);
            } catch (ClassNotFoundException e) {
                throw new HostApiException(991, "ClassNotFound, className:" + className + " message:" + e, e);
            }
            if (clazz == null) {
                throw new HostApiException(991, "ClassNotFound, className:" + className +  " message:class is null");
            }
            ALogger.d(TAG, "unityCall getClass success: " + clazz.getName());
            // A null array is rejected rather than read as no arguments; an empty array calls a
            // no-argument method.
            if (params == null) {
                throw new HostApiException(996, "Params can not be null");
            }
            // Matching happens before the service lookup, so a bad method name fails with 992 even
            // when no service exists.
            Method method = findMethod(clazz, name, params);
            if (method == null) {
                throw new HostApiException(992, "MethodNotFound: className:" + className +" methodName: "+name);
            }
            ALogger.d(TAG, "unityCall getMethod success: " + method.getName());

            // A class that ServiceManager cannot resolve to an instance yields 993.
            IService  mservice = ServiceManager.getService(clazz);
            if (mservice == null) {
                throw new HostApiException(993, "ServiceNotFound: serviceName: " + className);
            }
            ALogger.d(TAG, "unityCall getService success: " + mservice);
            try {
                // InvocationTargetException wraps an exception thrown by the service method itself
                // and is rethrown as 995 with the wrapper's message.
                Object result = method.invoke(mservice, params);
                ALogger.d(TAG, "unityCall invoke success, result: " + result);
                return result;
            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                throw new HostApiException(995, e.getMessage(), e);
            }
        } catch (HostApiException e) {
            ALogger.e(TAG, "unity call Exception: ", e);
            throw e;
        } catch (Throwable e) {
            ALogger.e(TAG, "unity call Exception: ", e);
            throw new HostApiException(990, e.getMessage(), e);
        }

    }

    private static Method findMethod(Class<?> clz, String name, Object[] params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{clz, name, params}, null, changeQuickRedirect, true,
                "067c57a2017438d2d799d9b4d991b6f6");
        if (proxyResult != null) {
            return (Method) proxyResult.result;
        }
        int paramsLen = params.length;
        Class<?>[] paramsTypes = new Class[paramsLen];
        for (int i = 0; i < params.length; i++) {
            // A null argument has no runtime type and is recorded as null, matched by the rule
            // noted below.
            if (params[i] == null) {
                paramsTypes[i] = null;
            } else {
                paramsTypes[i] = params[i].getClass();
            }
            ALogger.d(TAG, "unity call getParam [" + i + "] param: " + params[i] + "paramsType: " + paramsTypes[i]);
        }
        Method[] methods = methodCache.get(clz);
        if (methods == null) {
            try {
                // getMethods returns public methods, inherited ones included.
                methods = clz.getMethods();
                methodCache.put(clz, methods);
            } catch (SecurityException e) {
                ALogger.e(TAG, "unity call SecurityException ", e);
                throw new HostApiException(994, e.getMessage(), e);
            }
        }
        if (methods == null) {
            return null;
        }
        // Returns the first fit in getMethods order, which is unspecified, so two overloads that
        // both fit the arguments may resolve either way.
        for (int j = 0, methodLen = methods.length; j < methodLen; j++) {
            Method method = methods[j];
            if (method.getName().equals(name)) {
                Class<?>[] types = method.getParameterTypes();
                if (types.length == paramsLen) {
                    // null matches any non-primitive; boxed values also match their primitive type
                    boolean flag = true;
                    for (int k = 0; k < types.length; k++) {
                        if (paramsTypes[k] == null) {
                            if (types[k].isPrimitive()) {
                                flag = false;
                                break;
                            }
                        } else if (!types[k].isAssignableFrom(paramsTypes[k])) {
                            // A non-primitive parameter that cannot take the argument's class
                            // rejects this method; only primitives go on to the boxed-type check.
                            if (!types[k].isPrimitive()) {
                                flag = false;
                                break;
                            }
                            // Accepts only the exact box of each primitive: an int parameter takes
                            // an Integer, but a long parameter with an Integer fails, since no
                            // widening is applied.
                            if ((types[k] != int.class || paramsTypes[k] != Integer.class) && (types[k] != long.class || paramsTypes[k] != Long.class) && (types[k] != boolean.class || paramsTypes[k] != Boolean.class) && (types[k] != char.class || paramsTypes[k] != Character.class) && (types[k] != short.class || paramsTypes[k] != Short.class) && (types[k] != float.class || paramsTypes[k] != Float.class) && (types[k] != double.class || paramsTypes[k] != Double.class) && (types[k] != byte.class || paramsTypes[k] != Byte.class)) {
                                flag = false;
                                break;
                            }
                        }
                    }
                    if (flag) {
                        return method;
                    }
                }
            }
        }
        return null;
    }
}

/*
 * Finds services registered with ServiceManager and hands them out behind a wrapper that tolerates
 * failures. getOptionalServices keeps only the registered services that implement
 * IOptionalService, and hasService reports whether a lookup by class yields non-null. The
 * getService overloads chain from consumer to callback to callback plus listener; the last one
 * looks up the target class, wraps the result in a dynamic proxy and passes it to onSuccess. When
 * a call through that proxy throws, it is logged, reported to the optional listener and answered
 * with a zero, false or null default.
 */
package com.bytedance.ttgame.tob.common.host.base.api.service;

import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger;
import com.bytedance.ttgame.tob.framework.service.annotation.IService;
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class OptionalServiceManager {
  private static final String TAG = "OptionalServiceManager";
  public static ChangeQuickRedirect changeQuickRedirect;

  public static List<IOptionalService> getOptionalServices() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "fda71f0e73a5b543f14f83a703d736d8");
    if (proxy != null) {
      return (List) proxy.result;
    }
    List<IOptionalService> arrayList = new ArrayList<>();
    // Each call returns a new list in the order ServiceManager yields services, or an empty list
    // if none match.
    for (IService service : ServiceManager.getServices()) {
      if (service instanceof IOptionalService) {
        arrayList.add((IOptionalService) service);
      }
    }
    return arrayList;
  }

  public interface ServiceErrorListener<T> {
    void onInvokeError(T t, Method method, Throwable th);
  }

  public interface ServiceConsumer<T> {
    void accept(T t);
  }

  public interface ServiceCallback<T> {
    void onFailed(Throwable th);

    void onSuccess(T t);
  }

  public interface ServiceTarget<T> {
    Class<T> get();
  }

  public static <T extends IService> boolean hasService(ServiceTarget<T> serviceTarget) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{serviceTarget}, null, changeQuickRedirect, true, "901c53d3a3b4cb23ae31fdf6945e26be");
    if (proxy != null) {
      return (Boolean) proxy.result;
    }
    // Any throw during lookup, including one from serviceTarget.get, is logged and treated as an
    // absent service.
    try {
      return ServiceManager.getService(serviceTarget.get()) == null ? false : true;
    } catch (Throwable th) {
      ALogger.w(TAG, "Failed to get optional service", th);
      return false;
    }
  }

  public static <T extends IService> void getService(ServiceTarget<T> serviceTarget, final ServiceConsumer<T> serviceConsumer) {
    if (PatchProxy.proxy(new Object[]{serviceTarget, serviceConsumer}, null, changeQuickRedirect, true, "00621ed630d12fd8480237eae89b821a") != null) {
      return;
    }
    // The consumer is adapted to a callback whose onFailed does nothing, so lookup failures are
    // only logged and the consumer is never called.
    getService(serviceTarget, new ServiceCallback<T>() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onSuccess(T obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, "6a45c29be97c82e0952e3f44ca9c0ac9") != null) {
          return;
        }
        consume(obj);
      }

      public void consume(T t) {
        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, "84d7063319b91ea7ef4f0ae26a2e45fa") != null) {
          return;
        }
        serviceConsumer.accept(t);
      }

      @Override
      public void onFailed(Throwable th) {
      }
    });
  }

  public static <T extends IService> void getService(ServiceTarget<T> serviceTarget, ServiceCallback<T> serviceCallback) {
    if (PatchProxy.proxy(new Object[]{serviceTarget, serviceCallback}, null, changeQuickRedirect, true, "865223e00e76f6b040221705d70fcf8d") != null) {
      return;
    }
    // With a null listener, invoke errors are only logged.
    getService(serviceTarget, serviceCallback, null);
  }

  public static <T extends IService> void getService(final ServiceTarget<T> serviceTarget, ServiceCallback<T> serviceCallback, final ServiceErrorListener<T> serviceErrorListener) {
    if (PatchProxy.proxy(new Object[]{serviceTarget, serviceCallback, serviceErrorListener}, null, changeQuickRedirect, true, "466be37dcebc470df036aa54efc15acd") != null) {
      return;
    }
    try {
      final IService service = ServiceManager.getService(serviceTarget.get());
      // When the lookup returns null, neither onSuccess nor onFailed is called, so the caller gets
      // no signal.
      if (service != null) {
        // Wrap the service so that failing calls are logged and return a default value
        serviceCallback.onSuccess((T) Proxy.newProxyInstance(service.getClass().getClassLoader(), new Class[]{serviceTarget.get()}, new InvocationHandler() {
          public static ChangeQuickRedirect changeQuickRedirect;

          @Override
          public Object invoke(Object obj, Method method, Object[] objArr) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj, method, objArr}, this, changeQuickRedirect, false, "829abf839c3b2a49eee280669c4ea625");
            if (proxy != null) {
              return proxy.result;
            }
            try {
              // method.invoke wraps an exception thrown by the service in an
              // InvocationTargetException, so the Throwable that is logged and reported is that
              // wrapper, not the original.
              return method.invoke(service, objArr);
            } catch (Throwable th) {
                ALogger.w(OptionalServiceManager.TAG, "Failed to invoke optional service method", th);
                if (serviceErrorListener != null) {
                    serviceErrorListener.onInvokeError((T) service, method, th);
                }
                // A primitive return type cannot accept null from a proxy handler, so each
                // primitive gets a matching zero; for example, a failing int method returns 0 and
                // a failing boolean method returns false. Void and object return types fall
                // through to null.
                if (method.getReturnType() == Integer.TYPE) {
                    return 0;
                }
                if (method.getReturnType() == Short.TYPE) {
                    return (short) 0;
                }
                if (method.getReturnType() == Byte.TYPE) {
                    return (byte) 0;
                }
                if (method.getReturnType() == Long.TYPE) {
                    return (long) 0;
                }
                if (method.getReturnType() == Float.TYPE) {
                    return (float) 0;
                }
                if (method.getReturnType() == Double.TYPE) {
                    return (double) 0;
                }
                if (method.getReturnType() == Character.TYPE) {
                    return (char) 0;
                }
                return method.getReturnType() == Boolean.TYPE ? false : null;
            }
          }
        }));
      }
    } catch (Throwable th) {
      ALogger.w(TAG, "Failed to get optional service", th);
      // onSuccess runs inside this try, so an exception thrown by the caller's onSuccess also
      // lands here and triggers onFailed.
      serviceCallback.onFailed(th);
    }
  }
}

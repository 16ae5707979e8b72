package app.device;

import android.content.Intent;
import android.text.TextUtils;

import com.bytedance.JProtect;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

@JProtect
public class ActivityManagerProxy implements InvocationHandler {
 public static ChangeQuickRedirect redirect;
  private Object target;

  public ActivityManagerProxy(Object target) {
    this.target = target;
  }

  public static Object wrapServiceConnection(Intent service, Object conn) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{service, conn}, null, redirect, true, "dcbac740b86c4fce86a0b231adb40b1b");
      if (result != null) {
          return result.result;
      }
    try {
      String action = service.getAction();
      // Only binds whose action contains UrlKeys.serviceActionKey are wrapped. Any other intent, a
      // null intent, or any failure while building the proxy returns conn unchanged.
      if (!TextUtils.isEmpty(action) && action.contains(UrlKeys.serviceActionKey)) {
        ClassLoader classLoader = conn.getClass().getClassLoader();
        // The interface is loaded through conn's own class loader, so the proxy implements the
        // same type the caller passed.
        Class<?> iServiceConnectionCls = classLoader.loadClass("android.app.IServiceConnection");
        Object newProxy = Proxy.newProxyInstance(classLoader,
            new Class[] {iServiceConnectionCls}, new ServiceConnectionProxy(conn));
        return newProxy;
      }
    } catch (Throwable th) {
    }
    return conn;
  }

  @Override
  public Object invoke(Object proxy, Method method, Object[] args)
      throws IllegalAccessException, InvocationTargetException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{proxy, method, args}, this, redirect, false, "105426b911e089f1173b6c3e3c4f32fc");
    if (result != null) {
      return result.result;
    }
    if ("startActivity".equals(method.getName()) ||
        "startActivityForResult".equals(method.getName())) {
      // If no Intent argument is found, intent stays null and is passed on as null.
      Intent intent = null;
      for (int i = 0; i < args.length; i++) {
        Object arg = args[i];
        if (arg instanceof Intent) {
          intent = (Intent) arg;
          break;
        }
      }
      ResultReportTask.executeIntent(intent, CallerTrace.getCallerStack());
    }
    if ("bindService".equals(method.getName()) || "bindIsolatedService".equals(method.getName())) {
      Intent intent = null;
      // Fallback position of the ServiceConnection argument
      int index = 4;
      // The last argument whose class name contains "ServiceConnection" wins.
      for (int i = 0; i < args.length; i++) {
        Object arg = args[i];
        if (arg != null) {
          if (arg instanceof Intent) {
            intent = (Intent) arg;
          }
          if (arg.getClass().getName().contains("ServiceConnection")) {
            index = i;
          }
        }
      }
      Object newObj = wrapServiceConnection(intent, args[index]);
      // The argument is replaced only when a non-null object comes back.
      if (newObj != null) {
        args[index] = newObj;
      }
    }
    // Forwards the call with args that may have been modified. Exceptions from target arrive
    // wrapped in InvocationTargetException.
    return method.invoke(target, args);
  }
}

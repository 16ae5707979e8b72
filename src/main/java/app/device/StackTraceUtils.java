/*
 * Captures the current call stack as text, either as whole frames or as the class names joined
 * together. Both methods first ask PatchProxy, and a non-null result is returned instead.
 */
package app.device;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Arrays;

public class StackTraceUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getStackTraceString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "e85e89d3cbaacf80082955e1ad3e081c");
        // The frames begin at this method and are rendered by Arrays.toString as "[frame1, frame2,
        // ...]".
        return proxy != null ? (String) proxy.result : Arrays.toString(new Throwable().getStackTrace());
    }

    public static String getCurrentThreadClassNames() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "1d94e9cd76422935507db18c601b4be1");
        if (proxy != null) {
            return (String) proxy.result;
        }
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement element : stackTrace) {
            // Class names are appended with no separator, so "a.B" then "c.D" becomes "a.Bc.D".
            sb.append(element.getClassName());
        }
        return sb.toString();
    }
}

/*
 * Static front end that turns each typed call into one dispatch carrying a fixed integer code, a
 * long value and varargs, forwarded to IlIlllIiI.a. Each method fixes its own code and argument
 * order. Nothing is validated or buffered here, and failures show only as a null result from
 * dispatch. fetchString and processBytes use the returned value; the other senders discard it.
 */
package app.device;

import com.bytedance.gameprotect.IlIlllIiI;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GameBridge {
    public static ChangeQuickRedirect redirect;

    public static void sendStart() {
        if (PatchProxy.proxy(new Object[0], null, redirect, true, "d5da48318ebedf04b5a5c9e3def1fa7c") != null) {
            return;
        }
        // Codes 19 and 20 pass 0 as the value and no arguments.
        dispatch(19, 0L, new Object[0]);
    }

    public static void sendInt(int value) {
        if (PatchProxy.proxy(new Object[]{new Integer(value)}, null, redirect, true, "256de1ccfa6a5d55df78aa128f6ad2b6") != null) {
            return;
        }
        // The int is widened into the long slot with no arguments; sendIntAsString instead sends 0
        // and the value as a decimal string.
        dispatch(21, value, new Object[0]);
    }

    public static void sendIntString(int value, String text) {
        if (PatchProxy.proxy(new Object[]{new Integer(value), text}, null, redirect, true, "7f588be078d799c5ca60d6a067763576") != null) {
            return;
        }
        dispatch(7, value, text);
    }

    public static void sendIntStrings(int value, String first, String second) {
        if (PatchProxy.proxy(new Object[]{new Integer(value), first, second}, null, redirect, true, "71eeeda79ce14aa0c0295b13422a7776") != null) {
            return;
        }
        dispatch(9, value, first, second);
    }

    public static void sendLong(long value) {
        if (PatchProxy.proxy(new Object[]{new Long(value)}, null, redirect, true, "2bca7b0d34aee2b98893a4531a77f374") != null) {
            return;
        }
        dispatch(5, value, new Object[0]);
    }

    public static void sendLongString(long value, String text) {
        if (PatchProxy.proxy(new Object[]{new Long(value), text}, null, redirect, true, "d6a38d87a31e80e0ccd807dda912334d") != null) {
            return;
        }
        dispatch(16, value, text);
    }

    public static void sendBytes(long value, String name, byte[] data) {
        if (PatchProxy.proxy(new Object[]{new Long(value), name, data}, null, redirect, true, "b9ce61705b4acb34caa73bd831ff569c") != null) {
            return;
        }
        // The value goes in the long slot, followed by the name and then the data, in that order.
        dispatch(1, value, name, data);
    }

    public static void sendObject(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, null, redirect, true, "81d0820db03df9eec186c0dce19701d6") != null) {
            return;
        }
        // StartupThread uses this to pass the AssetManager of its application context.
        dispatch(13, 0L, obj);
    }

    public static String fetchString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, redirect, true, "20cec9ac63e09467e4e607891bb75f92");
        // A failed dispatch returns null here; unlike processBytes, the result is cast without a
        // type check.
        return proxy != null ? (String) proxy.result : (String) dispatch(18, 0L, new Object[0]);
    }

    public static void sendIntAsString(int value) {
        if (PatchProxy.proxy(new Object[]{new Integer(value)}, null, redirect, true, "c3ce6113ef145461c4ba3df7fbcb9866") != null) {
            return;
        }
        dispatch(4, 0L, String.valueOf(value));
    }

    public static void sendLongAndString(long value, String text) {
        if (PatchProxy.proxy(new Object[]{new Long(value), text}, null, redirect, true, "4bd105370db67fffb9cc19db49fe7841") != null) {
            return;
        }
        dispatch(2, value, text);
    }

    public static void sendStop() {
        if (PatchProxy.proxy(new Object[0], null, redirect, true, "4560389949541813c772ba4c4a9a6d40") != null) {
            return;
        }
        dispatch(20, 0L, new Object[0]);
    }

    public static String processBytes(byte[] data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, redirect, true, "834bbe9bb3c378e14fd9d1cd8d9889be");
        if (proxy != null) {
            return (String) proxy.result;
        }
        Object result = dispatch(8, 0L, data);
        // Null and non-String results both become "", so callers such as SignatureUtils always get
        // a string.
        return (result == null || !(result instanceof String)) ? "" : (String) result;
    }

    // Passes a command code and its arguments to the protection library; null if the call fails
    public static Object dispatch(int code, long value, Object... args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(code), new Long(value), args}, null, redirect, true, "e75622a39805216487534df4b27198a0");
        if (proxy != null) {
            return proxy.result;
        }
        try {
            // Every sender funnels through here, so any Exception from the library becomes null
            // for the caller, while Errors still propagate.
            return IlIlllIiI.a(code, value, args);
        } catch (Exception unused) {
            return null;
        }
    }
}

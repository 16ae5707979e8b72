/*
 * Static helpers that append two strings to a builder, start a new builder from a string, and
 * store a string preference. Each first offers the call to the Robust patch proxy and returns the
 * patched result whenever one comes back.
 */
package ca.ca.ca.ca;

import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class StringUtils2 {
    // Robust hot-patch hook; when a patch is installed it replaces the method bodies below
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String concat(StringBuilder sb, String str1, String str2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sb, str1, str2}, null, changeQuickRedirect, true,
                "87a20436ebac2cec1cfec40dc43d562f");
        if (result != null) {
            return (String) result.result;
        }
        // Appends to the caller's builder in place, so sb keeps the added text after return; for
        // sb holding "a" with "b" and "c", it returns "abc".
        sb.append(str1);
        sb.append(str2);
        return sb.toString();
    }

    public static StringBuilder newBuilder(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true,
                "b7628c14c33a6b611a3941d39488ef55");
        if (result != null) {
            return (StringBuilder) result.result;
        }
        return new StringBuilder().append(str);
    }

    public static void savePreference(SharedPreferences preferences, String key, String value) {
        if (PatchProxy.proxy(new Object[]{preferences, key, value}, null, changeQuickRedirect, true,
                "c9564aa2c6d5492bc2c4aa1d302ef52d") != null) {
            return;
        }
        // apply() updates memory at once and writes to disk asynchronously, reporting no result.
        preferences.edit().putString(key, value).apply();
    }
}

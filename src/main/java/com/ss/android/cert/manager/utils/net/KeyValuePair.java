/*
 * Holds an immutable string key and value with null-aware equality and hashing, so two pairs match
 * when both fields are equal or both null. Each of equals, hashCode and toString first offers its
 * call to PatchProxy and returns a non-null result instead of running its body.
 */
package com.ss.android.cert.manager.utils.net;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class KeyValuePair {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String key;
    private final String value;

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return this.key;
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object o) {
        // Pairs of different runtime classes, including subclasses, are never equal.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, "dec831f1205b6966cb868250543c372b");
        if (proxy != null) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (this == o) {
            return true;
        } else {
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            KeyValuePair that = (KeyValuePair) o;
            String str = this.key;
            if (str != null) {
                if (!str.equals(that.key)) {
                    return false;
                }
            } else if (that.key != null) {
                return false;
            }
            String str2 = this.value;
            if (str2 != null) {
                return str2.equals(that.value);
            }
            if (that.value != null) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Hash is 31 times the key hash plus the value hash, with null counting as 0; e.g. key
        // null and value "b" gives just "b".hashCode().
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "1b36349e7e0d473ae971dde58496a942");
        if (proxy != null) {
            return ((Integer) proxy.result).intValue();
        }
        String str = this.key;
        int i = 0;
        int result = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.value;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return result + i;
    }

    @Override
    public String toString() {
        // Formats as "key: value", printing a null field as empty; e.g. key "a" with a null value
        // gives "a: ".
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c00480795bdf8d269d843914abef4ec1");
        if (proxy != null) {
            return (String) proxy.result;
        }
        StringBuilder sb = new StringBuilder();
        String str = this.key;
        if (str == null) {
            str = "";
        }
        StringBuilder append = sb.append(str).append(": ");
        String str2 = this.value;
        if (str2 == null) {
            str2 = "";
        }
        return append.append(str2).toString();
    }
}

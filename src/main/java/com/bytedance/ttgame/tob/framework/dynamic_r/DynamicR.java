/*
 * Looks up resource ids by name at runtime and caches them, and keeps the attribute order of
 * styleables for later index lookups. init must run first, because getResId throws if no Context
 * has been stored. getStyleableArr turns attribute names into ids sorted in ascending order and
 * records the names in that same order under the styleable's name. getStyleableIndex finds an
 * attribute's position in that recorded order, so getStyleableArr must already have been called
 * for the styleable.
 */
package com.bytedance.ttgame.tob.framework.dynamic_r;

import android.content.Context;
import android.text.TextUtils;
import android.util.LruCache;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NavigableSet;
import java.util.TreeMap;

/**
 * Resolves resource ids and styleable indices by name at runtime.
 */
public class DynamicR {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Context sContext;
    private static String sPackageName;
    private static String TAG = "DynamicR";

    /**
     * Styleable name to attribute names in ascending-id order; written only by getStyleableArr.
     */
    private static final TreeMap<String, String[]> sGlobalIndexMap = new TreeMap<String, String[]>();

    /**
     * Holds up to 1800 "name_type" keys; a failed lookup caches 0 as well, so it is not resolved
     * again.
     */
    private static final LruCache<String, Integer> RES_ID_CACHE = new LruCache<String, Integer>(1800);

    public static void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, "47c96663bff689343c5a100fbb245aa7") != null) {
            return;
        }
        // Only the application context is kept, so no Activity is held by this static field.
        sContext = context.getApplicationContext();
        sPackageName = sContext.getPackageName();
    }

    public static int getResId(String filedName, String filedType) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{filedName, filedType}, null, changeQuickRedirect, true, "5f4bc754b0cc1f4e9d6d14845625a100");
        if (patchProxyResult != null) {
            Object result = patchProxyResult.result;
            return (int) result;
        }
        if (sContext == null) {
            throw new IllegalStateException("DynamicR must be init before getResId");
        }
        // For example, ("tv_update_info", "id") becomes the key "tv_update_info_id".
        String key = String.format("%s_%s", filedName, filedType);

        Integer id = RES_ID_CACHE.get(key);
        if (id != null) {
            return id;
        }
        int resId;
        // names prefixed with "android_" refer to framework resources
        if (!filedName.isEmpty() && filedName.startsWith("android_")) {
            // For example, "android_textSize" is looked up as "textSize" in the "android" package.
            resId = sContext.getResources().getIdentifier(filedName.replace("android_", ""), filedType, "android");
        } else {
            resId = sContext.getResources().getIdentifier(filedName, filedType, sPackageName);
        }
        RES_ID_CACHE.put(key, resId);
        return resId;
    }

    /**
     * Expects a name of the form "<styleable>_<attr>". Walking the sorted keys in descending order
     * tries longer prefixes first: with keys "View" and "ViewGroup", the name "ViewGroup_layout"
     * matches "ViewGroup". The result is the attribute's position in the stored array.
     */
    public static int getStyleableIndex(String filedName) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{filedName}, null, changeQuickRedirect, true, "fd0a2bfbbf386245b13cb76cba9dc6ed");
        if (patchProxyResult != null) {
            Object result = patchProxyResult.result;
            return (int) result;
        }
        String realStyleableName = null;
        String[] attrNameArray = null;

        if (!TextUtils.isEmpty(filedName)) {
            NavigableSet<String> styleableNameSet = sGlobalIndexMap.navigableKeySet();

            Iterator<String> styleableNameIterator = styleableNameSet.descendingIterator();
            while (styleableNameIterator.hasNext()) {
                String styleableName = styleableNameIterator.next();
                if (filedName.startsWith(styleableName)) {
                    attrNameArray = sGlobalIndexMap.get(styleableName);
                    realStyleableName = styleableName;
                    break;
                }
            }
            if (realStyleableName != null && attrNameArray != null) {
                // The +1 skips the underscore between the styleable name and the attribute name.
                String attrName = filedName.substring(realStyleableName.length() + 1);

                for (int i = 0; i < attrNameArray.length; i++) {
                    if (TextUtils.equals(attrName, attrNameArray[i])) {
                        return i;
                    }
                }
            }
        }

        // Reached for an empty name, when no registered styleable prefixes the name, or when the
        // attribute is not in the stored array.
        throw new RuntimeException("cannot find styleable index, something go wrong, " +
                "attrName = " + filedName + ", " +
                "realStyleableName = " + realStyleableName + "," +
                "attrNameArray = " + Arrays.toString(attrNameArray));
    }

    /**
     * For example, names ["b", "a"] with ids 20 and 10 return [10, 20] and store ["a", "b"], so
     * getStyleableIndex for "S_b" later returns 1.
     */
    public static int[] getStyleableArr(String styleableName, String[] attrNames) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{styleableName, attrNames}, null, changeQuickRedirect, true, "f7b9eb680f624b95edd54add76a414d8");
        if (patchProxyResult != null) {
            return (int[]) patchProxyResult.result;
        }
        // A null array returns null and registers nothing in sGlobalIndexMap.
        if (attrNames == null) {
            return null;
        }
        Pair<String, Integer>[] pairs = new Pair[attrNames.length];
        for (int i = 0; i < attrNames.length; i++) {
            int index = getResId(attrNames[i], "attr");
            Pair<String, Integer> pair = new Pair<String, Integer>(attrNames[i], index);
            pairs[i] = pair;
        }

        Arrays.sort(pairs, new Comparator<Pair<String, Integer>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int compare(Pair<String, Integer> lhs, Pair<String, Integer> rhs) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{lhs, rhs}, this, changeQuickRedirect, false, "949f93c848456d30c9a32b8b116778db");
                if (patchProxyResult != null) {
                    return (int) patchProxyResult.result;
                }
                return compareSecond(lhs, rhs);
            }

            public int compareSecond(Pair<String, Integer> lhs, Pair<String, Integer> rhs) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{lhs, rhs}, this, changeQuickRedirect, false, "3e32054f2bf77c7ddf3405d0a39c07bf");
                if (patchProxyResult != null) {
                    return (int) patchProxyResult.result;
                }
                // Sorts by ascending id; Arrays.sort on objects is stable, so equal ids, such as
                // two unresolved 0s, keep their input order.
                return lhs.second.compareTo(rhs.second);
            }
        });

        int[] reIndexArr = new int[attrNames.length];
        String[] attrNamesArr = new String[attrNames.length];
        for (int i = 0; i < pairs.length; i++) {
            Pair<String, Integer> pair = pairs[i];
            attrNamesArr[i] = pair.first;
            reIndexArr[i] = pair.second;
        }
        // Replaces any array stored earlier under the same styleable name.
        sGlobalIndexMap.put(styleableName, attrNamesArr);
        return reIndexArr;
    }

}

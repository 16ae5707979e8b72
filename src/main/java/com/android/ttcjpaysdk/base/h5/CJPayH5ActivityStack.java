/*
 * Keeps one shared, static list of weak references to open CJPayH5Activity instances so that pages
 * can be closed by page id. addActivity appends to the list, and removeActivity walks it,
 * finishing every live entry whose id matches while pruning the rest. batchRemoveActivity repeats
 * that walk once per id.
 */
package com.android.ttcjpaysdk.base.h5;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class CJPayH5ActivityStack {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Weak references let an activity be garbage collected even if it is never removed from this
     * list.
     */
    private static LinkedList<WeakReference<CJPayH5Activity>> sActivities = new LinkedList<WeakReference<CJPayH5Activity>>();

    public static void addActivity(CJPayH5Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, "b59741c3e21e4eee82e06bf8ae0efdab") != null) {
            return;
        }
        // Duplicates are not checked, so the same activity can be added twice.
        sActivities.add(new WeakReference(activity));
    }

    /**
     * Removes every match, not just the first one. The walk also drops entries whose activity was
     * collected or is already finishing, so a later walk never sees them.
     */
    public static void removeActivity(String pageId) {
        if (PatchProxy.proxy(new Object[]{pageId}, null, changeQuickRedirect, true, "9d0ee8dc864931b25f19fc37aeda608a") != null) {
            return;
        }
        Iterator<WeakReference<CJPayH5Activity>> iterator = sActivities.iterator();
        while (iterator.hasNext()) {
            final WeakReference<CJPayH5Activity> next = iterator.next();
            CJPayH5Activity activity = next.get();
            if (activity != null && !activity.isFinishing()) {
                if (activity.getPageId().equals(pageId)) {
                    activity.finish();
                    iterator.remove();
                }
            } else {
                iterator.remove();
            }
        }
    }

    /**
     * closePages must be non-null, because a for-each loop over null throws NullPointerException.
     */
    public static void batchRemoveActivity(List<String> closePages) {
        if (PatchProxy.proxy(new Object[]{closePages}, null, changeQuickRedirect, true, "8e9042052df61ff0352e9c71bb4668b2") != null) {
            return;
        }
        for (String pageId : closePages) {
            removeActivity(pageId);
        }
    }
}

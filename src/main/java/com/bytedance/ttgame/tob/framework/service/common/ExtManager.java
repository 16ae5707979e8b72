/*
 * Combines several Extension sources behind one Extension and answers ServiceManager's two
 * questions: which module names exist, and how to load a class by name. The shared instance starts
 * with a built-in source, which lists the "jaldalix_services" asset entries and uses
 * Class.forName, plus each class named in MODULES; addExtensions appends more sources later.
 * getModules merges the names from every source into one duplicate-free array. loadClass asks the
 * sources in list order and returns the first class found. The list is a CopyOnWriteArrayList, so
 * appending while another thread iterates does not throw ConcurrentModificationException.
 */
package com.bytedance.ttgame.tob.framework.service.common;

import android.content.Context;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class ExtManager implements Extension {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "ExtManager";
    // Must be initialized before INSTANCE, whose constructor reads it
    private static final String[] MODULES = {"com.bytedance.ttgame.tob.framework.service.extension.zeus.ZeusExtension"};
    private static final ExtManager INSTANCE = new ExtManager();
    private final List<Extension> extensions;

    /**
     * The constructor adds this source first, so its Class.forName result wins over every later
     * source in loadClass whenever it finds the class.
     */
    private static class BuiltinExtension implements Extension {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public String[] getModules(Context context) {
            // When a Robust patch supplies a result, PatchProxy.proxy returns it and the method
            // returns that value instead of running its own body; the same guard opens every
            // patchable method in these files.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "8436b48b5293301d14f0b6a4887231a4");
            if (proxy != null) {
                return (String[]) proxy.result;
            }
            try {
                // Module names are the entry names in the "jaldalix_services" assets folder. Null on
                // error means no modules from this source.
                return context.getAssets().list("jaldalix_services");
            } catch (Exception e) {
                Log.w(ExtManager.TAG, "list jaldalix_services failed", e);
                return null;
            }
        }

        @Override
        public Class loadClass(String str) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, "b0596473835d84ee9e5e6481353b43e6");
            if (proxy != null) {
                return (Class) proxy.result;
            }
            try {
                // Class.forName(String) resolves the name with the class loader that defined this
                // class; a ClassNotFoundException is caught below and becomes null, letting the
                // next source try.
                return Class.forName(str);
            } catch (Exception e) {
                Log.w(ExtManager.TAG, "load class for " + str + " failed", e);
                return null;
            }
        }
    }

    private ExtManager() {
        CopyOnWriteArrayList copyOnWriteArrayList = new CopyOnWriteArrayList();
        this.extensions = copyOnWriteArrayList;
        copyOnWriteArrayList.add(new BuiltinExtension());
        for (String str : MODULES) {
            try {
                // Each named class needs an accessible no-argument constructor; catching Throwable
                // means a class missing from the build, or any error while creating it, is only
                // logged and the remaining sources still load.
                this.extensions.add((Extension) Class.forName(str).newInstance());
            } catch (Throwable th) {
                Log.w(TAG, "Load extension " + str + " failed", th);
            }
        }
    }

    static ExtManager getInstance() {
        return INSTANCE;
    }

    /**
     * Appended sources come after the built-in and MODULES ones, so loadClass consults them only
     * when every earlier source returns null.
     */
    void addExtensions(List<Extension> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, "d93ae9b78d8cba7b8377ed2b7eb8bedb") != null) {
            return;
        }
        this.extensions.addAll(list);
    }

    @Override
    public String[] getModules(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "8f0ac91ac96bc92e8f8d62ceac64655e");
        if (proxy != null) {
            return (String[]) proxy.result;
        }
        // Names from every source go into one set, so a module listed by two sources is loaded
        // once. For example, ["a","b"] and ["b","c"] give three names, in no set order.
        Set hashSet = new HashSet();
        for (Extension extension : this.extensions) {
            String[] modules = extension.getModules(context);
            // A source returning null, such as the built-in one when listing assets fails, adds
            // nothing rather than aborting the merge.
            if (modules != null) {
                hashSet.addAll(Arrays.asList(modules));
            }
        }
        // When no source yields a name, the result is an empty array, not null.
        return (String[]) hashSet.toArray(new String[hashSet.size()]);
    }

    @Override
    public Class loadClass(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, "06f5cef712576fd43d84964a24592376");
        if (proxy != null) {
            return (Class) proxy.result;
        }
        // Sources are asked in list order, and the first non-null class stops the search; null is
        // returned when none can load the name.
        for (Extension extension : this.extensions) {
            Class<?> loadClass = extension.loadClass(str);
            if (loadClass != null) {
                return loadClass;
            }
        }
        return null;
    }
}

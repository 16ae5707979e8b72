// Stand-in for the hot-patch runtime com.meituan.robust (not served): the thread that applies the listed patches. A patch is a dex of replacement classes that only an Android runtime can load; where none loads (as here), the patch is reported not applied.
package com.meituan.robust;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

/**
 * Runs on its own thread: it fetches the patch list, then checks, verifies and applies each patch,
 * stopping that patch at the first failing step, and records and reports each result. The overall
 * flag stays true only if every patch passes and nothing throws. Applying builds a DexClassLoader
 * by reflection over the patch file and fills each target class's first static ChangeQuickRedirect
 * field.
 */
public class PatchExecutor extends Thread {

    public interface PatchExecuteListener {
        void onPatchExecute(boolean success);
    }

    protected final Context context;
    protected final PatchManipulate patchManipulate;
    protected final RobustCallBack robustCallBack;
    protected final ClassLoader classLoader;
    /** True when every listed patch was applied (so also with none). */
    protected volatile boolean mResultSuccess;

    public PatchExecutor(Context context, PatchManipulate patchManipulate, RobustCallBack robustCallBack,
                         ClassLoader classLoader) {
        this.context = context == null ? null : context.getApplicationContext();
        this.patchManipulate = patchManipulate;
        this.robustCallBack = robustCallBack;
        this.classLoader = classLoader;
    }

    @Override
    public void run() {
        boolean success = true;
        try {
            List<Patch> patches = patchManipulate.fetchPatchList(context);
            robustCallBack.onPatchListFetched(true, true, patches);
            if (patches != null) {
                for (Patch patch : patches) {
                    boolean applied = patchManipulate.ensurePatchExist(patch)
                            && patchManipulate.verifyPatch(context, patch) && apply(patch);
                    patch.setAppliedSuccess(applied);
                    robustCallBack.onPatchApplied(applied, patch);
                    success &= applied;
                }
            }
        } catch (Throwable t) {
            success = false;
            robustCallBack.exceptionNotify(t, "PatchExecutor.run");
        }
        mResultSuccess = success;
    }

    /** Points each patched class's redirect field at its patch class. */
    private boolean apply(Patch patch) {
        try {
            ClassLoader parent = classLoader != null ? classLoader : PatchExecutor.class.getClassLoader();
            Class<?> loaderClass = Class.forName("dalvik.system.DexClassLoader");
            ClassLoader loader = (ClassLoader) loaderClass.getConstructor(String.class, String.class, String.class,
                    ClassLoader.class).newInstance(patch.getLocalPath(), context.getCodeCacheDir().getPath(), null,
                    parent);
            Object info = loader.loadClass("com.meituan.robust.patch.PatchesInfoImpl").newInstance();
            @SuppressWarnings("unchecked")
            List<PatchedClassInfo> classes = (List<PatchedClassInfo>) info.getClass()
                    .getMethod("getPatchedClassesInfo").invoke(info);
            for (PatchedClassInfo classInfo : classes) {
                for (Field field : parent.loadClass(classInfo.patchedClassName).getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && field.getType() == ChangeQuickRedirect.class) {
                        field.setAccessible(true);
                        field.set(null, loader.loadClass(classInfo.patchClassName).newInstance());
                        break;
                    }
                }
            }
            patch.setPatchedClasses(classes);
            return true;
        } catch (Throwable t) {
            robustCallBack.exceptionNotify(t, "PatchExecutor.apply " + patch.getName());
            return false;
        }
    }
}

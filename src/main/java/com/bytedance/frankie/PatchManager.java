/*
 * Keeps one process-wide hot-patch coordinator that reconciles each newly delivered patch list
 * with the list currently in effect, then builds a PatchRunner to download and apply it. The live
 * list sits in fetchInfos and is shared by the reconciliation step, the runner's result callback
 * (which marks entries applied) and the invalidation methods (which null patched redirect fields
 * by reflection). Only one runner is treated as active: a call that arrives while it runs is
 * retried after a delayed main-looper message, or parked in a single pending slot that is started
 * after a failed run. Registered listeners receive download, apply, invalidate, native-library and
 * raw-response events under the list's own lock.
 */
package com.bytedance.frankie;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.frankie.patch.PatchCallBack;
import com.bytedance.frankie.patch.PatchFetchProvider;
import com.bytedance.frankie.patch.PatchHttpClientProvider;
import com.bytedance.frankie.patch.PatchRunner;
import com.bytedance.frankie.patch.model.PatchFetchInfo;
import com.bytedance.frankie.patch.sp.PatchSpHelper;
import com.bytedance.frankie.so.SoPatchInfo;
import com.bytedance.frankie.so.SoPatchManager;
import com.bytedance.frankie.utils.CallbackHandler;
import com.bytedance.frankie.utils.FileUtils;
import com.bytedance.frankie.utils.ReflectUtils;
import com.bytedance.robust.monitor.PatchDataReport;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.Patch;
import com.meituan.robust.PatchExecutor;
import com.meituan.robust.PatchedClassInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;

/**
 * @description: 热更新模块入口
 */
public class PatchManager implements PatchFetcher.PatchFetchCallback, CallbackHandler.FetchInfoListener {
    /**
     * 延迟应用补丁
     */
    private static final int MSG_APPLY_PATCH = 1000;
    /**
     * OKHttp访问默认超时
     */
    private static final int DEFAULT_TIMEOUT_MS = 1000 * 60;
    /**
     * 补丁下载默认超时
     */
    private static final int DOWNLOAD_TIMEOUT_MS = 1000 * 60;
    /**
     * Read without a lock and written once under the class lock; volatile makes the fully built
     * instance visible to other threads before they skip the synchronized block.
     */
    private static volatile PatchManager instance;
    /**
     * The most recently created runner; its isRunning state decides whether new requests start now
     * or wait.
     */
    private volatile PatchRunner patcher = null;
    /**
     * Patch list in effect, replaced wholesale by dealWithOnlinePatchInfo and updated in place by
     * the result callback and the invalidate methods.
     */
    private List<PatchFetchInfo> fetchInfos = new ArrayList<>();
    private Context context;
    private String patchRootDir;
    /**
     * Handed to each runner at build time, so it must be set before the run it should affect.
     */
    private ClassLoader classLoader;
    /**
     * Every read and write of this list synchronizes on the list itself, so callbacks from runner
     * threads never iterate while a listener is added or removed.
     */
    private final List<FrankieListener> listeners = new ArrayList<>();
    /**
     * Single waiting slot filled by patchWithListener and emptied by startPendingPatch; at most
     * one request waits here.
     */
    private PendingPatch pendingPatch = null;
    /**
     * Bound to the main looper, so delayed MSG_APPLY_PATCH messages come back to handleMsg on the
     * main thread.
     */
    private final CallbackHandler handler;

    /**
     * The context is used only by the call that creates the instance; later calls return the
     * existing one whatever context they pass.
     */
    public static PatchManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PatchManager.class) {
                if (instance == null) {
                    instance = new PatchManager(context);
                }
            }
        }
        return instance;
    }

    private PatchManager(Context context) {
        this.context = context;
        handler = new CallbackHandler(Looper.getMainLooper(), this);
    }

    /**
     * 设置补丁存储路径
     *
     * @param patchDir
     * @return
     */
    public boolean setPatchRootDir(String patchDir) {
        // TextUtils.isEmpty rejects both null and "", so the stored directory and the helper init
        // only change on a non-empty path.
        if (!TextUtils.isEmpty(patchDir)) {
            this.patchRootDir = patchDir;
            PatchSpHelper.init();
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取当前生效的补丁信息
     *
     * @return
     */
    public List<PatchFetchInfo> getFetchInfos() {
        return fetchInfos;
    }

    /**
     * 根据名称拿到具体的补丁信息
     *
     * @param patchName
     * @return
     */
    public List<PatchFetchInfo> getPatchInfosByName(String patchName) {
        // Matching entries are added as copies, so a caller changing them does not alter the live
        // list.
        List<PatchFetchInfo> list = new ArrayList<>();
        List<PatchFetchInfo> fetchInfos = getFetchInfos();
        // Null name, or no list, gives an empty result rather than null.
        if (patchName == null || fetchInfos == null || fetchInfos.isEmpty()) {
            return list;
        }
        try {
            for (PatchFetchInfo infoItem : fetchInfos) {
                if (infoItem != null && TextUtils.equals(infoItem.getName(), patchName)) {
                    list.add(infoItem.copy());
                }
            }
        } catch (Throwable e) {
            Log.e("Frankie", "getProcessedPatchInfo failed", e);
        }
        return list;
    }

    /**
     * 根据patch信息，清理对应本地存储信息
     *
     * @param fetchInfo
     */
    public boolean clearPatchRelatedFile(PatchFetchInfo fetchInfo) {
        if (fetchInfo == null) return false;
        // Stored records and patch directories are only changed from the main process; other
        // processes get false with nothing changed.
        if (!Frankie.getInstance().getFrankieConfig().isMainProcess()) {
            Log.d("Frankie", "clearPatchRelatedFile abort, not main process");
            return false;
        }
        try {
            // Version and apply records go first, then the name is saved as removed and its
            // directory deleted, and last the entry is dropped from the saved main list, which
            // matches by PatchFetchInfo.equals.
            PatchSpHelper.removeVersionRecord(fetchInfo.getName(), fetchInfo.getVersionCode());
            PatchSpHelper.removeApplyRecord(fetchInfo.getName(), fetchInfo.getVersionCode());
            Set<String> patchesToDelete = new HashSet<>();
            patchesToDelete.add(fetchInfo.getName());
            PatchSpHelper.saveRemovedPatchNames(context, patchesToDelete);
            FileUtils.deletePatchDirs(Frankie.getInstance().getFrankieConfig().getPatchDirName(), patchesToDelete);
            List<PatchFetchInfo> patchesMain = PatchSpHelper.getMainPatchInfos(context, true);
            patchesMain.remove(fetchInfo);
            PatchSpHelper.saveMainPatchInfos(context, patchesMain);
            return true;
        } catch (Throwable e) {
            Log.e("Frankie", "clearPatchRelatedFile failed", e);
        }
        return false;
    }

    /**
     * 根据名称废弃掉对应的补丁
     *
     * @param patchName
     */
    public boolean invalidatePatchByName(String patchName) {
        return invalidatePatchByName(patchName, false);
    }

    /**
     * 根据名称废弃掉对应的补丁
     *
     * @param patchName
     * @param isClear   是否清除相关补丁文件
     */
    public boolean invalidatePatchByName(String patchName, boolean isClear) {
        // The loop does not stop at the first match, so every entry carrying the name is
        // invalidated, and the result is true if any matched.
        boolean isSuccess = false;
        try {
            List<PatchFetchInfo> fetchInfos = getFetchInfos();
            if (fetchInfos == null || fetchInfos.isEmpty()) {
                return isSuccess;
            }
            for (PatchFetchInfo infoItem : fetchInfos) {
                if (infoItem != null && TextUtils.equals(infoItem.getName(), patchName)) {
                    // Redirect fields are cleared before the flag is reset, so listeners told of
                    // the invalidation still see the entry's patched classes.
                    invalidatePatch(infoItem);
                    infoItem.setAppliedSuccess(false);
                    if (isClear) {
                        // In a non-main process this call returns false and removes nothing, yet
                        // the method still reports true because the in-memory patch was
                        // invalidated.
                        clearPatchRelatedFile(infoItem);
                    }
                    isSuccess = true;
                }
            }
        } catch (Throwable e) {
            Log.e("Frankie", "invalidateSpecificPatch failed", e);
        }
        return isSuccess;
    }

    /**
     * 根据名称/版本，废弃掉对应的补丁
     *
     * @param patchName
     * @param patchVersion
     */
    public boolean invalidatePatchByNameAndVersion(String patchName, int patchVersion) {
        return invalidatePatchByNameAndVersion(patchName, patchVersion, false);
    }

    /**
     * 根据名称/版本，废弃掉对应的补丁
     *
     * @param patchName
     * @param patchVersion
     * @param isClear      是否清除相关文件
     */
    public boolean invalidatePatchByNameAndVersion(String patchName, int patchVersion, boolean isClear) {
        boolean isSuccess = false;
        try {
            List<PatchFetchInfo> fetchInfos = getFetchInfos();
            if (fetchInfos == null || fetchInfos.isEmpty()) {
                return isSuccess;
            }
            for (PatchFetchInfo infoItem : fetchInfos) {
                // Both name and version must match; for example name "a" with version 3 leaves an
                // entry "a" at version 2 in effect.
                if (infoItem != null
                        && TextUtils.equals(infoItem.getName(), patchName)
                        && (infoItem.getVersionCode() == patchVersion)) {
                    invalidatePatch(infoItem);
                    infoItem.setAppliedSuccess(false);
                    if (isClear) {
                        clearPatchRelatedFile(infoItem);
                    }
                    isSuccess = true;
                }
            }
        } catch (Throwable e) {
            Log.e("Frankie", "invalidateSpecificPatch failed", e);
        }
        return isSuccess;
    }

    /**
     * 加载已保存的补丁信息
     */
    public void loadSavedPatches() {
        // The saved list depends on the process kind; with nothing saved, the native-library
        // manager is updated with a null list.
        List<PatchFetchInfo> list = PatchSpHelper.getPatchInfos(context, Frankie.getInstance().getFrankieConfig().isMainProcess());
        if (list.isEmpty()) {
            SoPatchManager.getInstance().updatePatches((List) null);
            return;
        }
        boolean isMainProcess = Frankie.getInstance().getFrankieConfig().isMainProcess();
        // The main process always applies; any other process applies only when the helper allows
        // the saved list there.
        if (isMainProcess || PatchSpHelper.canApplyInCurrentProcess(list)) {
            // Native-library patches are installed before the class patch run starts for the same
            // list.
            SoPatchManager.getInstance().installPatches(list, isMainProcess);
            applyPatches(list);
        }
    }

    /**
     * 清除所有热修复补丁信息
     */
    public boolean clearPatchForCrash() {
        // Clears stored records, then the whole patch root directory, then the "patch_total"
        // record, then native-library patches; any throw returns false and skips the remaining
        // steps.
        try {
            Log.e("Frankie", "crashed for too many times. clearMoss now.");
            PatchSpHelper.clearAll(context);
            FileUtils.deleteDir(patchRootDir);
            FileUtils.deleteRecord(context, "patch_total");
            SoPatchManager.getInstance().clearPatches();
            return true;
        } catch (Throwable e) {
            Log.e("Frankie", "clearPatchForCrash", e);
            return false;
        }
    }

    /**
     * 补丁状态是否空闲状态
     *
     * @return
     */
    public boolean isPatchIdle() {
        // False until a runner has been created, so before any run this never reports idle.
        if (fetchInfos != null && patcher != null && !patcher.isRunning()) {
            return true;
        }
        return false;
    }

    public void addListener(FrankieListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void removeListener(FrankieListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * 应用补丁
     *
     * @param fetchInfos
     */
    public synchronized void applyPatches(List<PatchFetchInfo> fetchInfos) {
        // A null list is dropped; unlike runPatch, no listener is told.
        if (fetchInfos == null) {
            Log.w("Frankie", "start Moss, fetchInfos is null. just ignore it.");
            return;
        }
        // With no active runner the list starts now; otherwise each call posts its own message
        // delayed 3000 ms, and handleMsg calls back here, so the list keeps retrying every 3 s
        // until the runner is idle.
        if (patcher == null || !patcher.isRunning()) {
            startPatch(fetchInfos, null);
        } else {
            Message msg = handler.obtainMessage(MSG_APPLY_PATCH);
            PendingPatch pendingPatch = new PendingPatch();
            pendingPatch.fetchInfos = fetchInfos;
            msg.obj = pendingPatch;
            handler.sendMessageDelayed(msg, 3000);
        }
    }

    /**
     * 应用指定Listener到下一个补丁
     *
     * @param fetchInfos
     * @param listener
     */
    public synchronized void patchWithListener(List<PatchFetchInfo> fetchInfos, PatchExecutor.PatchExecuteListener listener) {
        // While a runner is active the first caller is parked in the pending slot; any further
        // caller while the slot is full is rejected at once with onPatchExecute(false).
        if (patcher == null || !patcher.isRunning()) {
            Log.d("Frankie", "patchWithListener start");
            startPatch(fetchInfos, listener);
        } else {
            if (pendingPatch == null) {
                pendingPatch = new PendingPatch();
                pendingPatch.fetchInfos = fetchInfos;
                pendingPatch.listener = listener;
                Log.d("Frankie", "patchWithListener wait, mLastPatcher already running");
            } else {
                if (listener != null) {
                    listener.onPatchExecute(false);
                }
                Log.d("Frankie", "patchWithListener abort, mLastPatcher already running");
            }
        }
    }

    /**
     * Called from the catch blocks of runPatch and runSpecificPatch; because the slot is emptied
     * first, a failure in the started run that calls back here finds nothing waiting and the chain
     * ends.
     */
    public void startPendingPatch() {
        // The slot is cleared before startPatch runs.
        if (pendingPatch != null) {
            PendingPatch next = pendingPatch;
            pendingPatch = null;
            Log.d("Frankie", "startPendingPatch");
            try {
                startPatch(next.fetchInfos, next.listener);
            } catch (Throwable e) {
                Log.e("Frankie", "startPendingPatch", e);
            }
        }
    }

    /**
     * 开始处理补丁
     *
     * @param fetchInfos
     */
    public synchronized void startPatch(List<PatchFetchInfo> fetchInfos, PatchExecutor.PatchExecuteListener listener) {
        // Full run: reconcile with the live list, then download and apply with checks enabled.
        runPatch(fetchInfos, listener, false, false, false);
    }

    /**
     * 通用创建补丁方法
     *
     * @param fetchInfos
     * @return
     */
    private PatchRunner createPatcher(List<PatchFetchInfo> fetchInfos) {
        // The fetch provider hands back exactly the list given here, so the runner works on the
        // same objects that become fetchInfos.
        return new PatchRunner.Builder(context)
                .setFetchProvider(new PatchFetchProvider() {
                    @Override
                    public List<PatchFetchInfo> getFetchInfos() throws Exception {
                        return fetchInfos;
                    }
                })
                .setHttpClientProvider(new PatchHttpClientProvider() {
                    @Override
                    protected OkHttpClient createOkHttpClient() {
                        // 为Okhttp补丁下载客户端设置参数
                        OkHttpClient.Builder builder = new OkHttpClient.Builder();
                        // Both timeouts are 1000 * 60 = 60000 ms, i.e. 60 s for connecting and for
                        // each read while downloading.
                        builder.connectTimeout(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
                        builder.readTimeout(DOWNLOAD_TIMEOUT_MS, TimeUnit.MILLISECONDS);
                        builder.followRedirects(true);
                        return builder.build();
                    }
                })
                .setPatchCallBack(new PatchCallBack() {

                    @Override
                    public void onPatchDownloadResult(int status, Patch patch) {
                        synchronized (listeners) {
                            for (FrankieListener listener : listeners) {
                                if (listener != null) {
                                    listener.onPatchDownloadResult(status, patch);
                                }
                            }
                        }
                    }

                    @Override
                    public void onPatchResult(boolean isSuccess, Patch patch, String message) {
                        // An applied patch is matched to live entries by both md5 and name; the
                        // patched classes recorded here are what invalidatePatch later uses to
                        // undo the patch.
                        if (patch != null && patch.isAppliedSuccess() && PatchManager.this.fetchInfos != null) {
                            for (PatchFetchInfo infoItem : PatchManager.this.fetchInfos) {
                                if (infoItem != null
                                        && TextUtils.equals(infoItem.getMd5(), patch.getMd5())
                                        && TextUtils.equals(infoItem.getName(), patch.getName())) {
                                    infoItem.setAppliedSuccess(true);
                                    infoItem.setPatchedClasses(patch.getPatchedClasses());
                                }
                            }
                        }
                        // Listeners are told of every result, success or failure, after the live
                        // list has been updated.
                        synchronized (listeners) {
                            for (FrankieListener listener : listeners) {
                                if (listener != null) {
                                    listener.onPatchResult(isSuccess, patch, message);
                                }
                            }
                        }
                    }

                    @Override
                    public void log(String message) {
                        synchronized (listeners) {
                            for (FrankieListener listener : listeners) {
                                if (listener != null) {
                                    listener.exceptionLog(message);
                                }
                            }
                        }
                    }
                })
                .setPatchRootDir(patchRootDir)
                .setClassLoader(classLoader)
                .build();
    }

    /**
     * 开始处理补丁
     *
     * @param newFetchInfos 全量补丁列表
     * @param listener
     * @param onlyExecute   只加载不下载
     * @param disableCheck  是否禁用前置检查
     * @param fetchOnly     只下载不加载
     */
    public synchronized void runPatch(List<PatchFetchInfo> newFetchInfos, PatchExecutor.PatchExecuteListener listener,
                                      boolean onlyExecute, boolean disableCheck, boolean fetchOnly) {
        Log.d("Frankie", "start Moss, newFetchInfos=" + newFetchInfos);
        try {
            // Process info is stored before reconciliation, so it covers the list as received,
            // before preset entries are added back.
            PatchSpHelper.updateProcessInfo(newFetchInfos, Frankie.getInstance().getFrankieConfig().isMainProcess());
            // Reconciliation replaces fetchInfos before the runner is built, so result callbacks
            // match against the new list.
            dealWithOnlinePatchInfo(newFetchInfos);
            patcher = createPatcher(newFetchInfos);
            patcher.setListener(listener);
            patcher.setDisableCheck(disableCheck);
            patcher.setFetchOnly(fetchOnly);
            // Runs on the calling thread when only execution is asked for or the helper disallows
            // async; otherwise starts in the background and is marked running at once so
            // applyPatches defers new lists.
            if (onlyExecute || !PatchSpHelper.canStartAsync(newFetchInfos)) {
                patcher.start();
            } else {
                patcher.startAsync();
                patcher.setRunning(true);
            }
        } catch (Throwable e) {
            Log.e("Frankie", "start Moss failed. newFetchInfos=" + newFetchInfos, e);
            PatchDataReport.reportHotfixException("PatchManager.patch", e);
            if (listener != null) {
                listener.onPatchExecute(false);
            }
            startPendingPatch();
        }
    }

    /**
     * 开始处理指定补丁
     *
     * @param newFetchInfos 新的要执行的补丁细信息(增量补丁)
     * @param listener
     * @param onlyExecute   只加载不下载
     * @param disableCheck  是否禁用前置检查
     * @param fetchOnly     只下载不加载
     */
    public synchronized void runSpecificPatch(List<PatchFetchInfo> newFetchInfos, PatchExecutor.PatchExecuteListener listener,
                                              boolean onlyExecute, boolean disableCheck, boolean fetchOnly) {
        Log.d("Frankie", "startSpecificPatch, newFetchInfos=" + newFetchInfos);
        try {
            // Unlike runPatch, fetchInfos is not reconciled or replaced here; the given list is
            // treated as an increment and run in specific mode.
            PatchSpHelper.updateProcessInfo(newFetchInfos, Frankie.getInstance().getFrankieConfig().isMainProcess());
            patcher = createPatcher(newFetchInfos);
            patcher.setListener(listener);
            patcher.setDisableCheck(disableCheck);
            patcher.setSpecific(true);
            // Fetch-only is set through the specific-mode setter, not setFetchOnly as in runPatch.
            patcher.setSpecificFetchOnly(fetchOnly);
            if (onlyExecute || !PatchSpHelper.canStartAsync(newFetchInfos)) {
                patcher.start();
            } else {
                patcher.startAsync();
                patcher.setRunning(true);
            }
        } catch (Throwable e) {
            Log.e("Frankie", "startSpecificPatch failed, newFetchInfos=" + newFetchInfos, e);
            PatchDataReport.reportHotfixException("PatchManager.startSpecificPatch", e);
            if (listener != null) {
                listener.onPatchExecute(false);
            }
            startPendingPatch();
        }
    }

    /**
     * 处理服务端返回的插件信息和本地保存的差异
     *
     * @param newInfos
     */
    private void dealWithOnlinePatchInfo(List<PatchFetchInfo> newInfos) {
        // Four cases: new list empty, old list empty, same set of patches, or a differing set; old
        // entries may be added to newInfos, so the caller's list is changed.
        Set<String> needRemove = new HashSet<>();
        // An empty delivery keeps old preset patches by adding them back and invalidates every
        // other old patch, deleting its records and directory.
        if (newInfos.isEmpty()) {
            Log.d("Frankie", "new patches empty, try invalidate all old patches");
            for (PatchFetchInfo oldInfo : fetchInfos) {
                if (oldInfo != null && oldInfo.isPreset()) {
                    Log.d("Frankie", "dealWithOnlinePatchInfo, new patches empty, auto add old preset patch");
                    newInfos.add(oldInfo);
                } else {
                    invalidatePatch(oldInfo);
                    PatchSpHelper.removeVersionRecord(oldInfo.getName(), oldInfo.getVersionCode());
                    PatchSpHelper.removeApplyRecord(oldInfo.getName(), oldInfo.getVersionCode());
                    needRemove.add(oldInfo.getName());
                }
            }
            PatchSpHelper.saveRemovedPatchNames(context, needRemove);
            FileUtils.deletePatchDirs(Frankie.getInstance().getFrankieConfig().getPatchDirName(), needRemove);
            // 清除后更新至最新的补丁列表
            fetchInfos = newInfos;
            PatchSpHelper.savePatchInfos(context, newInfos, Frankie.getInstance().getFrankieConfig().isMainProcess());
        } else if (fetchInfos.isEmpty()) {
            Log.d("Frankie", "old patches empty, use all new patches");
            FileUtils.deleteRecord(context, "patch_total");
            fetchInfos = newInfos;
            PatchSpHelper.savePatchInfos(context, newInfos, Frankie.getInstance().getFrankieConfig().isMainProcess());
        } else if (isSamePatchList(fetchInfos, newInfos)) {
            // 老的补丁和新的相同列表，同步相关信息到新补丁信息中
            for (PatchFetchInfo fetchInfo : newInfos) {
                for (PatchFetchInfo oldInfo : fetchInfos) {
                    if (fetchInfo.equals(oldInfo)) {
                        fetchInfo.setAppliedSuccess(oldInfo.isAppliedSuccess());
                        fetchInfo.setPatchedClasses(oldInfo.getPatchedClasses());
                    }
                }
            }
            Log.d("Frankie", "old patches equals new patches");
            fetchInfos = newInfos;
        } else {
            // Differing set: old entries missing from the new list are either kept as presets or
            // invalidated; entries in both carry their state over.
            Set<String> nextTimeCheck = new HashSet<>();
            for (PatchFetchInfo oldInfo : fetchInfos) {
                if (!newInfos.contains(oldInfo)) {
                    // A preset survives only if the new list has no patch of the same name; for
                    // example old preset "x" v1 with new "x" v2 is invalidated instead.
                    if (oldInfo != null && oldInfo.isPreset() && !hasPatchWithName(oldInfo.getName(), newInfos)) {
                        Log.d("Frankie", "dealWithOnlinePatchInfo, auto add old preset patch");
                        newInfos.add(oldInfo);
                    } else {
                        invalidatePatch(oldInfo);
                        PatchSpHelper.removeVersionRecord(oldInfo.getName(), oldInfo.getVersionCode());
                        PatchSpHelper.removeApplyRecord(oldInfo.getName(), oldInfo.getVersionCode());
                        needRemove.add(oldInfo.getName());
                        // 不是强制更新的，入库出下次比对
                        if (!hasForcePatchWithName(oldInfo.getName(), newInfos)) {
                            nextTimeCheck.add(oldInfo.getName());
                        }
                    }
                } else {
                    // 同一个补丁，获取旧的相关信息设置到新的补丁对象
                    int index = newInfos.indexOf(oldInfo);
                    if (index >= 0) {
                        PatchFetchInfo newInfo = newInfos.get(index);
                        if (newInfo != null && oldInfo != null) {
                            newInfo.setAppliedSuccess(oldInfo.isAppliedSuccess());
                            newInfo.setPatchedClasses(oldInfo.getPatchedClasses());
                        }
                    }
                }
            }
            // The saved set is nextTimeCheck, a subset of needRemove, while directory deletion
            // uses the full needRemove set.
            PatchSpHelper.saveRemovedPatchNames(context, nextTimeCheck);
            FileUtils.deletePatchDirs(Frankie.getInstance().getFrankieConfig().getPatchDirName(), needRemove);
            fetchInfos = newInfos;
            PatchSpHelper.savePatchInfos(context, newInfos, Frankie.getInstance().getFrankieConfig().isMainProcess());
        }
    }

    // 是否有强制更新的补丁
    private boolean hasForcePatchWithName(String patchName, List<PatchFetchInfo> fetchInfos) {
        // Returns true only when an entry has both the name and its force flag set; null inputs or
        // a throw give false.
        if (patchName == null || fetchInfos == null) {
            return false;
        }
        try {
            for (PatchFetchInfo fetchInfo : fetchInfos) {
                if (fetchInfo != null && fetchInfo.isForce() && patchName.equals(fetchInfo.getName())) {
                    return true;
                }
            }
        } catch (Throwable e) {
            Log.e("Frankie", "hasSameNameForcePatch", e);
        }
        return false;
    }

    /**
     * Name-only match across the list; version and other fields are ignored.
     */
    public static boolean hasPatchWithName(String patchName, List<PatchFetchInfo> fetchInfos) {
        if (patchName == null || fetchInfos == null) {
            return false;
        }
        try {
            for (PatchFetchInfo fetchInfo : fetchInfos) {
                if (fetchInfo != null && patchName.equals(fetchInfo.getName())) {
                    return true;
                }
            }
        } catch (Throwable e) {
            Log.e("Frankie", "hasSameNamePatch", e);
        }
        return false;
    }

    /**
     * 补丁列表是否相同
     *
     * @param oldList 当前生效的补丁列表
     * @param newList 新下发的补丁列表
     * @return 两个列表是否相同
     */
    private boolean isSamePatchList(List<PatchFetchInfo> oldList, List<PatchFetchInfo> newList) {
        // Same means equal size and every new entry contained in the old list; for example old [A,
        // B] and new [B, A] are the same, order being ignored.
        if (oldList.isEmpty() && newList.isEmpty()) {
            return true;
        } else if (oldList.isEmpty() || newList.isEmpty()) {
            return false;
        } else {
            if (oldList.size() != newList.size()) {
                return false;
            }
            for (PatchFetchInfo newInfo : newList) {
                // 有一个新补丁不在旧列表中就不同
                if (!oldList.contains(newInfo)) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * 补丁失效
     *
     * @param fetchInfo 需要使其失效的补丁信息
     */
    private void notifyPatchInvalidate(PatchFetchInfo fetchInfo) {
        // Listener exceptions are caught and logged so a failing listener does not abort the
        // invalidation that called this.
        if (listeners != null) {
            try {
                synchronized (listeners) {
                    for (FrankieListener listener : listeners) {
                        if (listener != null) {
                            listener.onPatchInvalidate(fetchInfo);
                        }
                    }
                }
            } catch (Throwable e) {
                Log.e("Frankie", "notifyPatchInvalidate failed", e);
            }
        }
    }

    /**
     * Undoes an applied patch by loading each patched class and setting its ChangeQuickRedirect
     * static field to null; listeners are notified whether or not classes were recorded.
     */
    private void invalidatePatch(PatchFetchInfo fetchInfo) {
        Log.d("Frankie", "invalidateMoss: MossFetchInfo=" + fetchInfo);
        List<PatchedClassInfo> MossedClasses = fetchInfo.getPatchedClasses();
        if (FileUtils.isEmpty(MossedClasses)) {
            Log.d("Frankie", "invalidateMoss->MossedClasses==null");
            notifyPatchInvalidate(fetchInfo);
            return;
        }

        for (PatchedClassInfo patchedClassInfo : MossedClasses) {
            try {
                String patchedClassName = patchedClassInfo.patchedClassName;
                // Loaded through the class loader of PatchExecutor; the recorded name is trimmed
                // first.
                Class oldClass = PatchExecutor.class.getClassLoader().loadClass(patchedClassName.trim());
                Field[] oldPatchFields = oldClass.getDeclaredFields();
                Log.d("Frankie", "invalidateMoss:oldClass :" + oldClass + "     fields " + oldPatchFields.length);
                for (Field oldPatchField : oldPatchFields) {
                    // The field must be of type ChangeQuickRedirect and declared on this class
                    // itself; only the first such field is cleared, then the loop breaks.
                    if (TextUtils.equals(oldPatchField.getType().getCanonicalName(), ChangeQuickRedirect.class.getCanonicalName())
                            && TextUtils.equals(oldPatchField.getDeclaringClass().getCanonicalName(), oldClass.getCanonicalName())) {
                        ReflectUtils.setStaticField(oldPatchField, null);
                        Log.i("Frankie", "invalidateMoss：set :" + oldClass + " changeQuickRedirectField " + oldPatchField.getName() + "=null");
                        break;
                    }
                }
            } catch (Throwable e) {
                Log.e("Frankie", "invalidateMoss failed! ", e);
            }
        }
        notifyPatchInvalidate(fetchInfo);
    }

    @Override
    public void handleMsg(Message msg) {
        // Only delayed apply messages carrying a PendingPatch are handled; they re-enter
        // applyPatches, which may post another delay.
        if (msg.what == MSG_APPLY_PATCH && msg.obj instanceof PendingPatch) {
            applyPatches(((PendingPatch) msg.obj).fetchInfos);
        }
    }

    /**
     * 获取所有生效补丁的md5内容
     *
     * @return
     */
    public JSONArray getMd5List() {
        // One entry per live patch in list order, taken straight from each entry's md5.
        JSONArray md5List = new JSONArray();
        for (PatchFetchInfo info : fetchInfos) {
            md5List.put(info.getMd5());
        }
        return md5List;
    }

    /**
     * 开始拉取服务端补丁信息
     *
     * @param canExecuteNewPatch
     */
    public void startLoading(boolean canExecuteNewPatch) {
        // A new fetcher is created per call; its results come back through onPatchInfosReceived
        // and onPatchInfoResponse.
        PatchFetcher fetcher = new PatchFetcher(this, canExecuteNewPatch);
        fetcher.start();
    }

    @Override
    public void onNoPatchAvailable() {

    }

    @Override
    public void onPatchInfosReceived(List<PatchFetchInfo> receivedInfos) {
        // Received lists go through applyPatches, so they wait in 3 s steps while a runner is
        // active.
        applyPatches(receivedInfos);
    }

    @Override
    public void onPatchInfoResponse(String patchInfo) {
        // Passes the raw response text to each listener unchanged.
        synchronized (listeners) {
            for (FrankieListener listener : listeners) {
                if (listener != null) {
                    listener.onPatchInfoResponse(patchInfo);
                }
            }
        }
    }

    /**
     * Affects only runners built after this call.
     */
    public void setClassLoader(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    /**
     * 通知补丁安装结果
     *
     * @param isSuccess
     * @param patch
     */
    public void notifySoInstall(boolean isSuccess, Patch patch, SoPatchInfo soPatchInfo, String message) {
        // Relays native-library install results from outside callers to every registered listener.
        synchronized (listeners) {
            for (FrankieListener observer : listeners) {
                if (observer != null) {
                    observer.onPatchSoInstall(isSuccess, patch, soPatchInfo, message);
                }
            }
        }
    }

    /**
     * 通知补丁安装后自动加载的结果
     *
     * @param isSuccess
     * @param md5
     * @param soNames
     * @param message
     */
    public void notifySoAutoLoad(boolean isSuccess, String md5, List<String> soNames, String message) {
        synchronized (listeners) {
            for (FrankieListener observer : listeners) {
                if (observer != null) {
                    observer.onPatchSoAutoLoadAfterInstall(isSuccess, md5, soNames, message);
                }
            }
        }
    }

    /**
     * 通知so加载
     *
     * @param soName
     */
    public void notifySoLoad(String soName) {
        synchronized (listeners) {
            for (FrankieListener observer : listeners) {
                if (observer != null) {
                    observer.onPatchSoLoad(soName);
                }
            }
        }
    }

    /**
     * Holds a list and an optional listener for a run deferred until the active runner finishes or
     * fails.
     */
    private static class PendingPatch {
        List<PatchFetchInfo> fetchInfos;
        PatchExecutor.PatchExecuteListener listener;
    }
}

/*
 * Installs and tracks il2cpp patches: it picks them out by name, builds the new global metadata
 * file from an extracted patch, decides where that file lives, and runs a patch fetch that reports
 * to one caller-supplied listener. The static metaReplace flag selects one of two storage modes.
 * When it is false, the new metadata is written to a save file under the external "hotfix_so"
 * directory. When it is true, the new metadata is written to a pending file, and
 * tryReplaceMetaFile later copies it over the origin file after backing that file up.
 * installGlobalMetadata takes its base file from getMetaOriginFileForInstall and its target from
 * getMetaInstallDestFile, and resetGlobalMetadataFile undoes whichever mode is active. All state
 * is held in static fields, and the shown code does not synchronize them.
 */
package com.bytedance.frankie.so;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.frankie.Frankie;
import com.bytedance.frankie.FrankieListener;
import com.bytedance.frankie.GlobalMetadataFileProvider;
import com.bytedance.frankie.PatchFetcher;
import com.bytedance.frankie.PatchManager;
import com.bytedance.frankie.patch.model.PatchFetchInfo;
import com.bytedance.frankie.patch.sp.PatchSpHelper;
import com.bytedance.frankie.patch.util.Md5Utils;
import com.bytedance.frankie.ttgame.SthenoHooker;
import com.bytedance.frankie.utils.AssetUtils;
import com.bytedance.frankie.utils.NetworkUtils;
import com.bytedance.robust.monitor.PatchDataReport;
import com.meituan.robust.Patch;
import com.meituan.robust.PatchExecutor;

import java.io.File;
import java.util.List;

/**
 * Il2Cpp（Unity游戏引擎中将C#转译为C并编译为本地二进制的组件，对应libil2cpp.so及global-metadata.dat）相关的工具类。
 */
public class Il2CppUtil {
    public static boolean enabled = false;
    public static final String PATCH_NAME_PREFIX = "stheno_il2cpp_";
    public static final String IL2CPP_SO_NAME = "libil2cpp.so";
    public static final String METADATA_DIR_NAME = "game_global_metadata";
    public static final String METADATA_FILE_NAME = "global-metadata.dat";
    public static final String GAME_INFO_FILE_NAME = "game-info.txt";

    /**
     * The single forwarding listener. It is created lazily on the first registerListener call and
     * added to Frankie; nothing shown removes it, so it stays registered and only stops forwarding
     * while il2CppPatchListener is null.
     */
    private static FrankieListener frankieListener;
    /**
     * Callback of the fetch that is in progress. A non-null value marks a fetch as running and
     * makes later fetches fail with -5. It is cleared when runPatch reports back, or in the catch
     * block of the fetch that set it.
     */
    private static Il2CppPatchListener il2CppPatchListener = null;

    /**
     * Selects the storage mode for the reset, install, ensure, destination and origin lookups. It
     * must have the same value at install time and at replacement time, because the two modes keep
     * their files in different places.
     */
    public static boolean metaReplace = false;
    public static final String META_REPLACE_DIR_NAME = "stheno_meta_replace";
    /**
     * Holds freshly installed metadata in replace mode until tryReplaceMetaFile copies it over the
     * origin file.
     */
    public static final String PENDING_FILE_NAME = "meta_replace_pending";
    /**
     * Copy of the unpatched origin metadata. resetGlobalMetadataFile restores it, and
     * getMetaOriginFileForInstall prefers it as the diff and MD5 base.
     */
    public static final String ORIGIN_BAK_FILE_NAME = "meta_origin_bak";

    /**
     * Plain prefix match, and null yields false. For example, "config_robust_stheno_il2cpp_a"
     * matches but "stheno_il2cpp_a" does not, because the literal is longer than
     * PATCH_NAME_PREFIX.
     */
    public static boolean isIl2CppPatchName(String name) {
        return name != null && name.startsWith("config_robust_stheno_il2cpp_");
    }

    public static boolean isIl2CppPatch(Patch patch) {
        return patch != null && isIl2CppPatchName(patch.getName());
    }

    public static boolean isIl2CppSoName(String soName) {
        return TextUtils.equals(soName, IL2CPP_SO_NAME);
    }

    /**
     * Returns the first matching entry in list order and skips null entries. It returns null for a
     * null or empty list, or when no entry matches.
     */
    public static PatchFetchInfo findIl2CppPatch(List<PatchFetchInfo> patchFetchInfoList) {
        if (patchFetchInfoList != null && !patchFetchInfoList.isEmpty()) {
            for (PatchFetchInfo fetchInfo : patchFetchInfoList) {
                if (fetchInfo != null && isIl2CppPatchName(fetchInfo.getName())) {
                    return fetchInfo;
                }
            }
        }
        return null;
    }

    /**
     * The name includes both the patch name and the plugin version, so different versions do not
     * collide. For example, a patch named "p" with version 3 maps to "p-3-global-metadata.dat" in
     * the extract directory.
     */
    public static File getExtractedGlobalMetadataFile(Patch patch) {
        if (patch != null) {
            return new File(SoPatchManager.getExtractDir(), patch.getName() + "-" + patch.getPluginVersion() + "-global-metadata.dat");
        }
        Log.e("Frankie", "getExtractedGlobalMetadataFile, patch is null");
        return null;
    }

    /**
     * Creates the directory when it is absent, without checking the result of mkdirs. Any
     * throwable is reported and turned into a null return, so callers must handle null.
     */
    public static File getGlobalMetadataSaveFile() {
        try {
            File metadataDir = new File(Frankie.getInstance().getApplication().getExternalFilesDir("hotfix_so"), METADATA_DIR_NAME);
            if (!metadataDir.exists()) {
                metadataDir.mkdirs();
            }
            return new File(metadataDir, METADATA_FILE_NAME);
        } catch (Throwable e) {
            reportException("getGlobalMetadataSaveFile", e);
            return null;
        }
    }

    /**
     * A configured provider takes priority, but only when its file exists. A provider that throws
     * is reported, and the method falls back to "Metadata/global-metadata.dat" under the external
     * "il2cpp" directory. The fallback is returned even if it does not exist.
     */
    public static File getOriginMetadataFile() {
        try {
            GlobalMetadataFileProvider globalMetadataFileProvider = Frankie.getInstance().getGlobalMetadataFileProvider();
            File file = null;
            if (globalMetadataFileProvider != null) {
                try {
                    file = globalMetadataFileProvider.provide();
                } catch (Throwable e) {
                    reportException("GlobalMetadataFileProvider provide", e);
                }
            }
            if (file != null && file.exists()) {
                return file;
            } else {
                return new File(Frankie.getInstance().getApplication().getExternalFilesDir("il2cpp"), "Metadata" + File.separator + METADATA_FILE_NAME);
            }
        } catch (Throwable e) {
            reportException("getGlobalMetadataSaveFile", e);
            return null;
        }
    }

    /**
     * Returns true whenever no exception is thrown; the outcome of deleteFile is not inspected.
     */
    public static boolean clearGlobalMetadataSaveFile() {
        try {
            Log.d("Frankie", "clearGlobalMetadataSaveFile");
            AssetUtils.deleteFile(Il2CppUtil.getGlobalMetadataSaveFile());
            return true;
        } catch (Throwable e) {
            reportException("clearGlobalMetadataSaveFile", e);
            return false;
        }
    }

    /**
     * In replace mode the pending file is deleted first, so a later tryReplaceMetaFile cannot
     * re-apply the patch. The origin is then restored from the backup and the backup is deleted,
     * which also makes ensureUpdatedMetaFile report false afterwards. In save mode, deleting the
     * save file is enough.
     */
    public static boolean resetGlobalMetadataFile() {
        try {
            Log.d("Frankie", "resetGlobalMetadataFile, sMetaReplace:" + metaReplace);
            if (metaReplace) {
                File pendingFile = getPendingMetaFile();
                if (pendingFile != null && pendingFile.exists()) {
                    Log.d("Frankie", "resetGlobalMetadataFile, delete pendingFile");
                    pendingFile.delete();
                }
                File bakFile = getOriginBakMetaFile();
                if (bakFile != null && bakFile.exists()) {
                    Log.d("Frankie", "resetGlobalMetadataFile, copy bak to origin");
                    AssetUtils.copyFile(bakFile, getOriginMetadataFile());
                    bakFile.delete();
                } else {
                    Log.d("Frankie", "resetGlobalMetadataFile, no bak file, already reset before");
                }
            } else {
                Log.d("Frankie", "resetGlobalMetadataFile, directly delete GlobalMetadataSaveFile");
                AssetUtils.deleteFile(Il2CppUtil.getGlobalMetadataSaveFile());
            }
            return true;
        } catch (Throwable e) {
            reportException("resetGlobalMetadataFile", e);
            return false;
        }
    }

    /**
     * Sends the error to both logcat and the hotfix report under one label; for example, the tag
     * "installGlobalMetadata" becomes "Il2CppUtil.installGlobalMetadata".
     */
    private static void reportException(String tag, Throwable throwable) {
        String msg = "Il2CppUtil." + tag;
        Log.e("Frankie", msg, throwable);
        PatchDataReport.reportHotfixException(msg, throwable);
    }

    /**
     * Returns null on success, or an error text otherwise. Only the first GameInfo is used, and
     * its name must be global-metadata.dat. Each branch resolves a source file that is then copied
     * to the destination. With noChange, the verified origin is the source. With isDiff, the
     * extracted patch is diffed against a copy of the origin. Otherwise, the extracted file is a
     * full replacement. noChange is tested first, so it wins when both flags are set.
     */
    public static String installGlobalMetadata(Patch patch, List<GameInfo> gameInfoList) {
        try {
            if (gameInfoList != null && !gameInfoList.isEmpty()) {
                GameInfo gameInfo = gameInfoList.get(0);
                if (gameInfo == null || !TextUtils.equals(gameInfo.name, METADATA_FILE_NAME)) {
                    Log.e("Frankie", "installGlobalMetadata, gameInfo invalid");
                    return "installGlobalMetadata, gameInfo invalid";
                }
                // A missing extracted file is tolerated only with noChange, because that branch
                // replaces srcFile with the origin file.
                File srcFile = Il2CppUtil.getExtractedGlobalMetadataFile(patch);
                if (srcFile == null || !srcFile.exists()) {
                    if (!gameInfo.noChange) {
                        Log.e("Frankie", "installGlobalMetadata, extracted " + METADATA_FILE_NAME + " not found");
                        return "installGlobalMetadata, extracted " + METADATA_FILE_NAME + " not found";
                    } else {
                        Log.d("Frankie", "installGlobalMetadata, " + METADATA_FILE_NAME + " not found, gameInfo.noChange=true");
                    }
                }
                //把未变化、全量和差分的情况都处理成源文件，最后只对源文件进行拷贝覆盖。
                File destFile = Il2CppUtil.getMetaInstallDestFile();
                if (destFile == null) {
                    Log.e("Frankie", "installGlobalMetadata, metaInstallDestFile got null");
                    return "installGlobalMetadata, metaInstallDestFile got null";
                }
                // The MD5 check against oldMd5 ensures that the base on the device is the one the
                // patch was built against; a mismatch aborts before anything is written.
                if (gameInfo.noChange) {
                    File originFile = Il2CppUtil.getMetaOriginFileForInstall();
                    if (originFile == null || !originFile.exists()) {
                        Log.e("Frankie", "installGlobalMetadata, originMetadataFile not found");
                        return "installGlobalMetadata, originMetadataFile not found";
                    }
                    String originFileMD5 = Md5Utils.getFileMd5(originFile.getAbsolutePath());
                    if (!TextUtils.equals(originFileMD5, gameInfo.oldMd5)) {
                        String err = "installGlobalMetadata, originMetadataFile md5 not match, md5:" + originFileMD5 + ", gameInfo.oldMd5:" + gameInfo.oldMd5;
                        Log.e("Frankie", err);
                        return err;
                    }
                    Log.d("Frankie", METADATA_FILE_NAME + " no change, use originMetadataFile as src file");
                    srcFile = originFile;
                } else if (gameInfo.isDiff) {
                    File originFile = Il2CppUtil.getMetaOriginFileForInstall();
                    if (originFile == null || !originFile.exists()) {
                        Log.e("Frankie", "installGlobalMetadata, originMetadataFile not found");
                        return "installGlobalMetadata, originMetadataFile not found";
                    }
                    //diff
                    File extractedOriginMetadataFile = new File(SoPatchManager.getExtractDir(), patch.getName() + "-" + patch.getPluginVersion() + "-origin-global-metadata.dat");
                    AssetUtils.copyFile(originFile, extractedOriginMetadataFile);
                    if (!extractedOriginMetadataFile.exists()) {
                        Log.e("Frankie", "installGlobalMetadata, extractedOriginMetadataFile not exists");
                        return "installGlobalMetadata, extractedOriginMetadataFile not exists";
                    }
                    String extractedOriginMetadataFileMD5 = Md5Utils.getFileMd5(extractedOriginMetadataFile.getAbsolutePath());
                    if (!TextUtils.equals(extractedOriginMetadataFileMD5, gameInfo.oldMd5)) {
                        String err = "installGlobalMetadata, extractedOriginMetadataFile md5 not match, md5:" + extractedOriginMetadataFileMD5 + ", gameInfo.oldMd5:" + gameInfo.oldMd5;
                        Log.e("Frankie", err);
                        return err;
                    }
                    File combinedMetadataFile = new File(SoPatchManager.getExtractDir(), patch.getName() + "-" + patch.getPluginVersion() + "-combined-global-metadata.dat");
                    // applyDiff takes the old file, the diff file and the output path. A result of
                    // 0 counts as success, and the output must also exist before it becomes the
                    // source.
                    if (SoPatchManager.getInstance().applyDiff(extractedOriginMetadataFile.getAbsolutePath(), srcFile.getAbsolutePath(), combinedMetadataFile.getAbsolutePath()) == 0) {
                        if (combinedMetadataFile.exists()) {
                            Log.d("Frankie", "combine " + METADATA_FILE_NAME + " success");
                            srcFile = combinedMetadataFile;
                        } else {
                            Log.e("Frankie", "installGlobalMetadata, combinedMetadataFile not exist");
                            return "installGlobalMetadata, combinedMetadataFile not exist";
                        }
                    } else {
                        Log.e("Frankie", "installGlobalMetadata, combine " + METADATA_FILE_NAME + " failed");
                        return "installGlobalMetadata, combine " + METADATA_FILE_NAME + " failed";
                    }
                }
                // In replace mode this writes only the pending file; the origin file in use is not
                // touched here.
                if (!AssetUtils.copyFile(srcFile, destFile)) {
                    Log.e("Frankie", "installGlobalMetadata, copy " + METADATA_FILE_NAME + " failed");
                    return "installGlobalMetadata, copy " + METADATA_FILE_NAME + " failed";
                }
                if (!destFile.exists()) {
                    String err = "installGlobalMetadata, metaInstallDestFile not exists";
                    Log.e("Frankie", err);
                    return err;
                }
                // The backup is taken only if none exists yet. After an earlier replacement, the
                // origin already holds patched data, so overwriting the backup would lose the
                // unpatched file.
                if (metaReplace) {
                    File bakFile = getOriginBakMetaFile();
                    if (bakFile != null) {
                        if (!bakFile.exists()) {
                            Log.d("Frankie", "installGlobalMetadata finish, copy origin to bak");
                            AssetUtils.copyFile(Il2CppUtil.getOriginMetadataFile(), bakFile);
                        } else {
                            Log.d("Frankie", "installGlobalMetadata finish, bak file already exists");
                        }
                    }
                }
                Log.d("Frankie", "installGlobalMetadata success");
                return null;
            } else {
                Log.e("Frankie", "installGlobalMetadata, gameInfoList got empty");
                return "installGlobalMetadata, gameInfoList got empty";
            }
        } catch (Throwable e) {
            reportException("installGlobalMetadata", e);
            // The full stack trace is returned in the error text, as well as being reported.
            return "installGlobalMetadata exception: " + Log.getStackTraceString(e);
        }
    }

    /**
     * Safe to call repeatedly, because registerFrankieListener returns early once the listener
     * exists.
     */
    static void registerListener() {
        registerFrankieListener();
    }

    private static void registerFrankieListener() {
        if (frankieListener == null) {
            // Events about a specific patch are forwarded only when that patch's name matches the
            // il2cpp prefix. exceptionLog, onPatchInfoResponse and onPatchSoLoad are passed
            // through unfiltered.
            frankieListener = new FrankieListener() {
                @Override
                public void exceptionLog(String exception) {
                    if (il2CppPatchListener != null) {
                        il2CppPatchListener.exceptionLog(exception);
                    }
                }

                @Override
                public void onPatchResult(boolean isSuccess, Patch patch, String fetchPatchException) {
                    // isIl2CppPatch returns false for a null patch, so null patches are dropped
                    // here.
                    if (isIl2CppPatch(patch)) {
                        if (il2CppPatchListener != null) {
                            il2CppPatchListener.onPatchResult(isSuccess, patch, fetchPatchException);
                        }
                    }
                }

                @Override
                public void onPatchInfoResponse(String patchInfo) {
                    if (il2CppPatchListener != null) {
                        il2CppPatchListener.onPatchInfoResponse(patchInfo);
                    }
                }

                @Override
                public void onPatchDownloadResult(int result, Patch patch) {
                    if (isIl2CppPatch(patch)) {
                        if (il2CppPatchListener != null) {
                            il2CppPatchListener.onPatchDownloadResult(result, patch);
                        }
                    }
                }

                @Override
                public void onPatchSoInstall(boolean success, Patch patch, SoPatchInfo soPatchInfo, String failReason) {
                    if (isIl2CppPatch(patch)) {
                        if (il2CppPatchListener != null) {
                            il2CppPatchListener.onPatchSoInstall(success, patch, soPatchInfo, failReason);
                        }
                    }
                }

                @Override
                public void onPatchSoLoad(String soName) {
                    if (il2CppPatchListener != null) {
                        il2CppPatchListener.onPatchSoLoad(soName);
                    }
                }

                @Override
                public void onPatchInvalidate(PatchFetchInfo fetchInfo) {
                    if (fetchInfo != null && isIl2CppPatchName(fetchInfo.getName())) {
                        if (il2CppPatchListener != null) {
                            il2CppPatchListener.onPatchInvalidate(fetchInfo);
                        }
                    }
                }

                @Override
                public void onPatchSoAutoLoadAfterInstall(boolean success, String patchName, List<String> soNames, String failReason) {
                    if (il2CppPatchListener != null && isIl2CppPatchName(patchName)) {
                        il2CppPatchListener.onPatchSoAutoLoadAfterInstall(success, patchName, soNames, failReason);
                    }
                }
            };
            Frankie.getInstance().addFrankieListener(frankieListener);
        }
    }

    /**
     * The field is read once into a local, so clearing it between the null check and the call
     * cannot cause a null dereference. A throwing listener is only logged.
     */
    public static void notifyIl2CppNoPatch() {
        Il2CppPatchListener listener = il2CppPatchListener;
        if (listener != null) {
            try {
                listener.onNoPatch();
            } catch (Throwable e) {
                Log.e("Frankie", "notifyIl2CppPatchNotSupported", e);
            }
        }
    }

    /**
     * Same single-read pattern as notifyIl2CppNoPatch. Exceptions from the listener are caught and
     * logged so they do not reach the caller.
     */
    public static void notifyIl2CppPatchAlreadyApplied(PatchFetchInfo fetchInfo) {
        Il2CppPatchListener listener = il2CppPatchListener;
        if (listener != null) {
            try {
                listener.onPatchAlreadyApplied(fetchInfo);
            } catch (Throwable e) {
                Log.e("Frankie", "notifyIl2CppPatchAlreadyApplied", e);
            }
        }
    }

    /**
     * The checks run in order and fail with fixed codes: -2 when not initialised or the context is
     * null, -3 outside the main process, and -4 without network or when the remote fetch fails.
     * Later codes are -5 for a fetch already running, -6 when runPatch fails, and -1 for an
     * exception. The callback may be null.
     */
    public static void fetchIl2CppPatch(Il2CppPatchListener callback) {
        if (!Frankie.getInstance().isInited()) {
            Log.d("Frankie", "fetchIl2CppPatch abort, not inited");
            if (callback != null) {
                callback.onFetchPatchFailed(-2, "not inited");
            }
            return;
        }
        final Context context = Frankie.getInstance().getApplication();
        if (context == null) {
            Log.d("Frankie", "fetchIl2CppPatch abort, context is null");
            if (callback != null) {
                callback.onFetchPatchFailed(-2, "context is null");
            }
            return;
        }
        if (!Frankie.getInstance().getFrankieConfig().isMainProcess()) {
            Log.d("Frankie", "fetchIl2CppPatch abort, not in main process");
            if (callback != null) {
                callback.onFetchPatchFailed(-3, "not main process");
            }
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Log.e("Frankie", "fetchIl2CppPatch abort, network unavailable");
            if (callback != null) {
                callback.onFetchPatchFailed(-4, "network unavailable");
            }
            return;
        }
        Log.d("Frankie", "fetchIl2CppPatch start");
        PatchFetcher fetcher = new PatchFetcher(new PatchFetcher.PatchFetchCallback() {
            @Override
            public void onPatchInfosReceived(List<PatchFetchInfo> patchFetchInfos) {
                // Records whether this invocation installed its callback, so the catch block
                // clears only a listener it set itself.
                boolean sCallbackSet = false;
                try {
                    // The remote list and the locally stored list are searched separately. If
                    // there is no remote patch and no local one applied successfully, the result
                    // is onNoPatch. If there is no remote patch but a local one was applied,
                    // runPatch still runs with a null il2cpp entry.
                    PatchFetchInfo remoteIl2CppPatchFetchInfo = findIl2CppPatch(patchFetchInfos);
                    PatchFetchInfo localIl2CppPatchFetchInfo = findIl2CppPatch(PatchManager.getInstance(context).getFetchInfos());
                    //优先判断有无il2cpp补丁
                    if (remoteIl2CppPatchFetchInfo == null) {
                        //无新下发的，也无现存的成功的。
                        if (localIl2CppPatchFetchInfo == null || !localIl2CppPatchFetchInfo.isAppliedSuccess()) {
                            Log.d("Frankie", "fetchIl2CppPatch found no il2cpp patch");
                            if (callback != null) {
                                callback.onNoPatch();
                            }
                            return;
                        }
                    } else {
                        //有新下发的
                        if (localIl2CppPatchFetchInfo != null && localIl2CppPatchFetchInfo.equals(remoteIl2CppPatchFetchInfo)) {
                            Log.d("Frankie", "fetchIl2CppPatch found same old il2cpp patch");
                            if (localIl2CppPatchFetchInfo.isAppliedSuccess()) {
                                Log.d("Frankie", "fetchIl2CppPatch found same old il2cpp patch already applied");
                                if (callback != null) {
                                    callback.onPatchAlreadyApplied(localIl2CppPatchFetchInfo);
                                }
                                return;
                            } else {
                                //已安装成功且meta文件已就绪时，视为已应用。
                                if (PatchSpHelper.getInstallStatus(localIl2CppPatchFetchInfo.getName(), localIl2CppPatchFetchInfo.getVersionCode()) == 1) {
                                    // In replace mode this call copies a pending file over the
                                    // origin as a side effect, so the check itself can complete
                                    // the replacement.
                                    if (Il2CppUtil.ensureUpdatedMetaFile()) {
                                        Log.d("Frankie", "fetchIl2CppPatch found same old il2cpp patch already installed success");
                                        if (callback != null) {
                                            callback.onPatchAlreadyApplied(localIl2CppPatchFetchInfo);
                                        }
                                        return;
                                    }
                                }
                            }
                        }
                    }
                    // The single-listener guard is applied only after the remote list arrives. A
                    // second fetch whose patch info arrives while the first is still running is
                    // refused here.
                    if (il2CppPatchListener != null) {
                        Log.d("Frankie", "fetchIl2CppPatch abort, sIl2cppPatchListener already set");
                        if (callback != null) {
                            callback.onFetchPatchFailed(-5, "already doing");
                        }
                        return;
                    }
                    il2CppPatchListener = callback;
                    sCallbackSet = true;
                    // Registration happens before runPatch, so events raised while the patch runs
                    // already reach the new callback.
                    registerListener();
                    final PatchFetchInfo il2CppPatchFetchInfo = remoteIl2CppPatchFetchInfo;
                    PatchManager.getInstance(context).runPatch(patchFetchInfos, new PatchExecutor.PatchExecuteListener() {
                        @Override
                        public void onPatchExecute(boolean executeResult) {
                            Log.d("Frankie", "fetchIl2CppPatch, onPatchExecute result:" + executeResult);
                            if (il2CppPatchListener != null) {
                                if (executeResult) {
                                    //新下发的补丁中没有il2cpp补丁，即为noPatch
                                    if (il2CppPatchFetchInfo == null) {
                                        il2CppPatchListener.onNoPatch();
                                    }
                                } else {
                                    il2CppPatchListener.onFetchPatchFailed(-6, "onPatchExecute failed");
                                }
                            }
                            // Cleared whatever the result, which ends the in-progress mark; events
                            // forwarded after this point are dropped.
                            il2CppPatchListener = null;
                        }
                    }, false, false, true);
                } catch (Throwable e) {
                    Log.e("Frankie", "fetchIl2CppPatch", e);
                    if (callback != null) {
                        callback.onFetchPatchFailed(-1, "exception when notifyToPatch");
                    }
                    if (sCallbackSet) {
                        il2CppPatchListener = null;
                    }
                }
            }

            @Override
            public void onPatchInfoResponse(String patchFetchUrl) {
                if (callback != null) {
                    callback.onPatchInfoResponse(patchFetchUrl);
                }
            }

            @Override
            public void onFetchRemoteFailed() {
                Log.d("Frankie", "fetchIl2CppPatch fail, onFetchRemoteFailed");
                if (callback != null) {
                    callback.onFetchPatchFailed(-4, "fetch remote failed");
                }
            }
        });
        // Only starts the fetch; every outcome reaches the caller through the callbacks above.
        fetcher.start();
    }

    /**
     * Lives in internal storage, unlike the save file, and is created on every call if it is
     * absent.
     */
    public static File getMetaReplaceDir() {
        File dir = new File(Frankie.getInstance().getApplication().getFilesDir(), META_REPLACE_DIR_NAME);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getPendingMetaFile() {
        return new File(getMetaReplaceDir(), PENDING_FILE_NAME);
    }

    public static File getOriginBakMetaFile() {
        return new File(getMetaReplaceDir(), ORIGIN_BAK_FILE_NAME);
    }

    /**
     * If a pending file exists, the origin is backed up first (only when no backup exists yet) and
     * then overwritten. The pending file is then deleted so it is applied once. Returns true if a
     * pending file was applied, or if a backup exists, meaning an earlier replacement is in place.
     * The backup copy result is not checked. If overwriting the origin fails, the pending file is
     * kept and false is returned.
     */
    public static boolean tryReplaceMetaFile() {
        try {
            File pendingFile = getPendingMetaFile();
            File bakFile = getOriginBakMetaFile();
            if (pendingFile.exists()) {
                Log.d("Frankie", "tryReplaceMetaFile, has pending file");

                File originFile = getOriginMetadataFile();
                if (!bakFile.exists()) {
                    Log.d("Frankie", "tryReplaceMetaFile, no bak file, copy origin to bak first");
                    AssetUtils.copyFile(originFile, bakFile);
                }
                Log.d("Frankie", "tryReplaceMetaFile, copy pending to origin");
                if (!AssetUtils.copyFile(pendingFile, originFile)) {
                    Log.e("Frankie", "tryReplaceMetaFile, copy pending to origin failed");
                    return false;
                }
                pendingFile.delete();
                return true;
            } else {
                boolean exists = bakFile.exists();
                Log.d("Frankie", "tryReplaceMetaFile, no pending file and bak file exists:" + exists);
                return exists;
            }
        } catch (Throwable e) {
            Log.e("Frankie", "tryReplaceMetaFile", e);
            return false;
        }
    }

    /**
     * In replace mode this can modify files through tryReplaceMetaFile. In save mode it only
     * checks that the save file exists.
     */
    public static boolean ensureUpdatedMetaFile() {
        boolean exists = false;
        if (metaReplace) {
            exists = tryReplaceMetaFile();
        } else {
            File metaFile = Il2CppUtil.getGlobalMetadataSaveFile();
            if (metaFile != null && metaFile.exists()) {
                exists = true;
            }
        }
        Log.d("Frankie", "ensureUpdatedMetaFile, sMetaReplace:" + metaReplace + ", result:" + exists);
        return exists;
    }

    /**
     * Replace mode writes to the pending file, and save mode writes to the external save file.
     */
    public static File getMetaInstallDestFile() {
        if (metaReplace) {
            Log.d("Frankie", "getMetaInstallDestFile, sMetaReplace=true, use meta replace pending file");
            return getPendingMetaFile();
        } else {
            Log.d("Frankie", "getMetaInstallDestFile, sMetaReplace=false, use meta save file");
            return getGlobalMetadataSaveFile();
        }
    }

    /**
     * The backup is preferred because, after a replacement, the origin holds patched data and
     * would fail the oldMd5 check. For example, a second patch built against the unpatched file
     * must be diffed against the backup.
     */
    public static File getMetaOriginFileForInstall() {
        if (metaReplace) {
            File bakFile = getOriginBakMetaFile();
            if (bakFile != null && bakFile.exists()) {
                Log.d("Frankie", "getMetaOriginFileForInstall, sMetaReplace=true, use bak file");
                return bakFile;
            } else {
                Log.d("Frankie", "getMetaOriginFileForInstall, sMetaReplace=true, no bak file, use origin file");
            }
            return getOriginMetadataFile();
        } else {
            Log.d("Frankie", "getMetaOriginFileForInstall, sMetaReplace=false, use origin file");
            return getOriginMetadataFile();
        }
    }

    /**
     * The bundled hooker is checked first. Otherwise the separate class is queried by reflection,
     * and a missing class or method, or a non-Boolean result, yields false.
     */
    public static boolean checkIl2cppLoadHookFailed() {
        if (SthenoHooker.isIl2cppLoadHookFailed()) {
            Log.d("Frankie", "checkIl2cppLoadHookFailed, inner SthenoHooker il2cppLoadHookFailed");
            return true;
        }
        //通过反射兼容独立接入的Stheno
        try {
            Class<?> SthenoHookerClazz = Class.forName("com.bytedance.stheno.engine_hooker.SthenoHooker");
            // A static method with no arguments, so the receiver passed to invoke is null.
            Object o = SthenoHookerClazz.getDeclaredMethod("isIl2cppLoadHookFailed", new Class[]{}).invoke(null, new Object[]{});
            Log.d("Frankie", "checkIl2cppLoadHookFailed, independent SthenoHooker il2cppLoadHookFailed:" + o);
            if (o instanceof Boolean) {
                return (Boolean) o;
            }
        } catch (Throwable e) {
            Log.d("Frankie", "checkIl2cppLoadHookFailed:" + e);
        }
        return false;
    }
}

/*
 * Acts as the process-wide entry point of a patching framework: a lazily created singleton checks
 * a config, resolves the patch directory, and then drives local, remote, force and preset patch
 * loading through PatchManager, PatchSpHelper, SoPatchManager and PatchFetcher. init must succeed
 * first, because the loading methods return early while mInited is false. Remote work is limited
 * to the main process, while sub processes register a content observer for change notices. A
 * CallbackHandler on the main looper runs the periodic remote pull, posts listener results and
 * performs restarts. The remaining members hold providers, interceptors and switches that are read
 * back through getters, and merge SDK version maps from three sources.
 */
package com.bytedance.frankie;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.frankie.emulator.EmulatorChecker;
import com.bytedance.frankie.patch.model.PatchFetchInfo;
import com.bytedance.frankie.patch.sp.PatchSpHelper;
import com.bytedance.frankie.preset.PresetPatchLoader;
import com.bytedance.frankie.provider.PatchSyncObserver;
import com.bytedance.frankie.restart.RestartHandler;
import com.bytedance.frankie.restart.TransActivity;
import com.bytedance.frankie.so.Il2CppPatchListener;
import com.bytedance.frankie.so.Il2CppUtil;
import com.bytedance.frankie.so.SoPatchInfo;
import com.bytedance.frankie.so.SoPatchManager;
import com.bytedance.frankie.so.SoUtils;
import com.bytedance.frankie.ttgame.SthenoHooker;
import com.bytedance.frankie.utils.AssetUtils;
import com.bytedance.frankie.utils.CallbackHandler;
import com.bytedance.frankie.utils.FileUtils;
import com.bytedance.frankie.utils.NetworkUtils;
import com.bytedance.frankie.utils.ProcessUtils2;
import com.bytedance.robust.monitor.IPatchMonitor;
import com.bytedance.robust.monitor.PatchDataReport;
import com.meituan.robust.PatchExecutor;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;

/**
 * Implements FetchInfoListener so that the CallbackHandler built in the constructor delivers its
 * messages to handleMsg.
 */
public class Frankie implements CallbackHandler.FetchInfoListener {
    private static final String TAG = "Frankie";


    /**
     * Marks the delayed, self-rescheduling remote pull message; handleMsg reacts only to this
     * value.
     */
    private static final int MESSAGE_DELAY_EXECUTE_LOADPATCH = 100;
    /**
     * Default pull interval: 120 * 60 * 1000 = 7,200,000 ms, which is two hours; it is the
     * starting value of sRequestInterval.
     */
    private static final long DEAFAULT_REQUEST_INTERVAL = 120 * 60 * 1000;
    /**
     * The 10,000 ms floor that changeRequestInterval enforces; loadRemotePatch also adds it to
     * each rescheduled pull, so the strict elapsed-time check passes when the message fires.
     */
    private static final long MIN_REQUEST_INTERVAL = 10 * 1000;


    /**
     * 两次请求的间隔
     */
    private static long sRequestInterval = DEAFAULT_REQUEST_INTERVAL;

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile Frankie sInstance;

    /**
     * Set from config.getApplication() in init, where checkParameters has already rejected a null
     * value.
     */
    private Application mContext;
    /**
     * Stays null until init reaches PatchManager.getInstance; many public methods test it to tell
     * whether init has got that far.
     */
    private PatchManager mPatchManager;

    private IFrankieConfig mConfig;
    private CallbackHandler mHandler;

    /**
     * Time in ms of the last accepted remote pull. It starts at 0, so with the default interval
     * the first loadRemotePatch call passes the interval check.
     */
    private volatile long mLastRequestTime;

    /**
     * A copy-on-write set, so getSdkVersionMap can iterate it while providers are added or removed
     * on other threads; a provider added twice is kept once.
     */
    private Set<SdkVersionMapProvider> mSdkVersionMapProviderSet = new CopyOnWriteArraySet<>();

    /**
     * Created lazily by addPresetSdkVersionMap; its entries override both other sources in
     * getSdkVersionMap.
     */
    private Map<String, String> mPresetSdkVersionMap = null;

    /**
     * Cache of the parsed stheno_sdk.txt asset: null means it has not been read yet, and an empty
     * map means it was read but gave nothing usable.
     */
    private Map<String, String> mAssetsSdkVersionMap = null;

    private SoFileProvider mSoFileProvider;

    private GlobalMetadataFileProvider mGlobalMetadataFileProvider;

    private EmulatorChecker mEmulatorChecker;

    private EngineHotUpdateConfigInterceptor mEngineHotUpdateConfigInterceptor;

    /**
     * Lazily created set of prefixes for isExceptPatch; guarded by the object lock through the
     * synchronized add and check methods.
     */
    private Set<String> mExceptPatchNames = null;
    private PatchApplyInterceptor mPatchApplyInterceptor;
    private RestartHandler mRestartHandler;

    // 子进程处理开关，true：子进程支持补丁的处理
    private boolean mSubProcessSwitch = true;
    // 缓存FrankieListener，用于init之前注册的FrankieListener
    private final List<FrankieListener> mListenerCache = new CopyOnWriteArrayList<>();
    // ContentObserver注册标志
    private boolean mSubProcessObserverRegistered = false;
    // 补丁第一次加载完成标记，完成后不再加载强制补丁
    private boolean mPatchLoadCompletedOnce = false;
    /**
     * Limits the restart-success report to one per process, set by the lifecycle callback after it
     * reports.
     */
    private boolean mRestartReported = false;

    /**
     * Kept so that the callbacks are built and registered only once, even if registration is
     * reached again.
     */
    private Application.ActivityLifecycleCallbacks mActivityLifecycleCallback;
    // 是否初始化了
    private volatile boolean mInited = false;
    // 避免重复检查强制补丁
    private boolean mCheckForcePatchExecuting = false;
    // 核查是否成功
    private boolean mCheckForcePatchSuccess = false;

    /**
     * Only stored here and handed out through getGameServerId.
     */
    private String mGameServerId = null;
    /**
     * Stays -1 until setSoPatchSaveSizeThreshold is called; it is only stored and returned here.
     */
    private long mSoPatchSaveSizeThreshold = -1;

    /**
     * When false, rescueIfNeed returns false without asking RescueManager, so loadForcePatch goes
     * on to load.
     */
    private boolean mRescueEnabled = true;
    /**
     * Gates preparePresetPatch; when false it returns before any other check.
     */
    private boolean mAssetPresetPatchEnabled = true;
    /**
     * Gates the asset read in prepareAssetsSdkVersionMap. While false the cache stays null, so
     * turning it on later still triggers a read.
     */
    private boolean mAssetPresetSdkEnabled = true;

    private Frankie() {
        // The handler runs on the main looper, so handleMsg, posted listener results, restarts and
        // postRunnable tasks execute on the main thread.
        mHandler = new CallbackHandler(Looper.getMainLooper(), this);
    }

    public static Frankie getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two racing threads from both constructing one.
        if (sInstance == null) {
            synchronized (Frankie.class) {
                if (sInstance == null) {
                    sInstance = new Frankie();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void handleMsg(Message msg) {
        // loadRemotePatch schedules the next message whenever it performs a pull, so each delivery
        // keeps the periodic pull loop going.
        if (msg.what == MESSAGE_DELAY_EXECUTE_LOADPATCH) {
            loadRemotePatch();
        }
    }

    public boolean isInited() {
        return this.mInited;
    }

    /**
     * 初始化补丁框架核心
     * <p/>
     *
     * @return true:初始化完成，可以进行后续的操作；false:初始化失败，需要重新初始化
     */
    public synchronized boolean init(IFrankieConfig config, FrankieListener listener) {
        // After a successful init, later calls return true without using their config or listener,
        // so the first config stays in force.
        if (mInited) {
            Log.w(TAG, "Frankie init abort, already inited");
            return true;
        }

        // Throws IllegalArgumentException for a null config or application before any field is
        // changed.
        checkParameters(config);

        mConfig = config;
        mContext = config.getApplication();

        // The process name decides only the early exit below; everywhere else, main versus sub
        // process comes from config.isMainProcess().
        String currentProcessName = ProcessUtils2.getCurrentProcessName();
        Log.d(TAG, "Frankie init, processName:" + currentProcessName);

        // A process whose name ends with :stheno_restart stays uninitialised: mConfig and mContext
        // are already set at this point, but mInited stays false.
        if (currentProcessName != null && currentProcessName.endsWith(":stheno_restart")) {
            Log.d(TAG, "Frankie init, is stheno_restart process, abort");
            return false;
        }

        // The restart-success report only needs to watch activities of the main process.
        if (config.isMainProcess()) {
            registerActivityLifecycleCallback();
        }

        mPatchManager = PatchManager.getInstance(mContext);

        // Listeners go straight to PatchManager now that it exists. Any added earlier through
        // addFrankieListener were cached and are flushed next, then the cache is cleared so none
        // is added twice.
        if (listener != null) {
            mPatchManager.addListener(listener);
        }
        // 处理init之前缓存的监听器
        if (mListenerCache.size() > 0) {
            for (FrankieListener listener1 : mListenerCache) {
                mPatchManager.addListener(listener1);
            }
            mListenerCache.clear();
        }


        // init Sp
        boolean isSpAvailable = PatchSpHelper.tryToGetSp(mContext);
        // A failure here returns false with mInited still false, so init can be called again
        // later.
        if (!isSpAvailable) {
            Log.e(TAG, "Frankie init abort, tryToGetSp failed");
            return false;
        }

        // The directory comes from config.getPatchDirName(), resolved through
        // FileUtils.getPatchDir. If PatchManager rejects it, init fails and can be retried.
        String patchRootPath = getDefaultPatchDir(mContext, mConfig.getPatchDirName());
        boolean initRootRet = mPatchManager.setPatchRootDir(patchRootPath);
        if (!initRootRet) {
            Log.e(TAG, "Frankie init abort, PatchManager init failed");
            return false;
        }

        // Set only after every step has succeeded; the loading and checking methods below test
        // this flag first.
        mInited = true;
        return true;
    }

    /**
     * 设置补丁监控
     */
    public void setPatchMonitor(long interval, IPatchMonitor monitor) {
        Log.d(TAG, "setPatchMonitor");
        // Delegates entirely to PatchDataReport and does not depend on init.
        PatchDataReport.init(interval, monitor);
    }

    public synchronized void loadLocalPatch() {
        // mInited being true already implies that init set mConfig and mPatchManager.
        if (!mInited) {
            Log.e(TAG, "loadLocalPatch, not inited");
            return;
        }

        if (mConfig == null) {
            Log.e(TAG, "loadLocalPatch, mConfig is null");
            return;
        }

        if (mPatchManager == null) {
            Log.e(TAG, "loadLocalPatch, mPatchManager is null");
            return;
        }

        Log.d(TAG, "loadLocalPatch");
        // The main process always loads saved patches. A sub process does so only while
        // mSubProcessSwitch is on, and it first registers its observer so it also receives later
        // change notices on the frankie content URI.
        if (mConfig.isMainProcess()) {
            mPatchManager.loadSavedPatches();
        } else {
            if (mSubProcessSwitch) {
                registerObserverForSubProcess(mContext);
                mPatchManager.loadSavedPatches();
            }
        }
    }

    /**
     * 获取apk的versionName
     *
     * @param mContext 上下文
     * @return versionName
     */
    public static String getAppVersionName(Context mContext) {
        // Falls back to the empty string when the package is not found, instead of throwing.
        String versionName = "";
        try {
            // 获取软件版本号
            PackageInfo packageInfo = mContext.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(mContext.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage());
        }
        Log.d(TAG, "getAppVersionName:" + versionName);
        return versionName;
    }


    /**
     * 设置两次请求的间隔（默认2小时）。
     */
    public void setRequestInterval(long interval) {
        // Takes effect at the next loadRemotePatch check. Unlike changeRequestInterval, it applies
        // no minimum and leaves any queued pull message at its old delay.
        Log.d(TAG, "setRequestInterval:" + interval);
        sRequestInterval = interval;
    }

    /**
     * 修改请求间隔，如果已有待执行的拉取任务，则按新的间隔重新排期
     *
     * @param interval 修改后的补丁拉取间隔，不能小于MIN_REQUEST_INTERVAL
     */
    public void changeRequestInterval(long interval) {
        Log.d(TAG, "changeRequestInterval:" + interval);
        // Example: 5,000 ms is rejected with IllegalArgumentException, while 10,000 ms is
        // accepted.
        if (interval < MIN_REQUEST_INTERVAL) {
            throw new IllegalArgumentException("requestInterval can not be less than " + MIN_REQUEST_INTERVAL);
        }
        sRequestInterval = interval;
        // Only a pull that is already queued is moved: it is removed and posted again with the new
        // interval as its delay, counted from now. With nothing queued, the new interval applies
        // at the next loadRemotePatch check.
        if (mHandler != null && mHandler.hasMessages(MESSAGE_DELAY_EXECUTE_LOADPATCH)) {
            mHandler.removeMessages(MESSAGE_DELAY_EXECUTE_LOADPATCH);
            Message message = mHandler.obtainMessage(MESSAGE_DELAY_EXECUTE_LOADPATCH);
            mHandler.sendMessageDelayed(message, sRequestInterval);
        }
    }

    /**
     * 添加补丁更新行为监听器，监听补丁的执行过程。
     * <p/>
     * 如果在init之前调用，会先加入缓存队列，init时再注册。
     *
     * @param listener 补丁数据加载回调监听器
     */
    public void addFrankieListener(FrankieListener listener) {
        Log.d(TAG, "addFrankieListener");
        // Before init mPatchManager is null, so the listener waits in mListenerCache until init
        // flushes it.
        if (mPatchManager != null) {
            mPatchManager.addListener(listener);
        } else {
            mListenerCache.add(listener);
        }
    }

    /**
     * 移除补丁更新行为监听器
     *
     * @param listener 补丁数据加载回调监听器
     */
    public void removeFrankieListener(FrankieListener listener) {
        Log.d(TAG, "removeFrankieListener");
        if (mPatchManager != null) {
            // Removes from both places, because the listener may have been added before or after
            // init.
            mPatchManager.removeListener(listener);
        }
        mListenerCache.remove(listener);
    }

    /**
     * 启动补丁拉取流程。
     */
    public void loadRemotePatch() {
        // mInited is tested first, so mConfig is never dereferenced before init has set it; remote
        // pulls run only in an initialised main process.
        if (!(mInited && mConfig.isMainProcess())) {
            Log.d(TAG, "loadRemotePatch abort, mInited:" + mInited);
            return;
        }
        final long current = System.currentTimeMillis();
        // Strict elapsed-time check. Example with the default 7,200,000 ms: a call 3,600,000 ms
        // after the last accepted pull is refused, and one at 7,210,000 ms proceeds.
        if (current - mLastRequestTime > sRequestInterval) {
            Log.d(TAG, "loadRemotePatch start");
            // The timestamp is updated and the next message scheduled even when the network is
            // down, so an offline attempt still counts as a pull and the loop keeps running.
            mLastRequestTime = current;
            if (NetworkUtils.isNetworkAvailable(mContext)) {
                PatchManager.getInstance(mContext).startLoading(true); // 开始拉取数据
            }
            // The next message fires after the interval plus 10,000 ms, 7,210,000 ms by default,
            // so the greater-than check above passes when handleMsg calls back in.
            Message message = mHandler.obtainMessage(MESSAGE_DELAY_EXECUTE_LOADPATCH);
            // 下次拉取的延迟在请求间隔基础上追加MIN_REQUEST_INTERVAL
            mHandler.sendMessageDelayed(message, sRequestInterval + MIN_REQUEST_INTERVAL);
            return;
        }
        Log.e(TAG, "loadRemotePatch abort, time interval less than DEAFAULT_REQUEST_INTERVAL");
    }

    /**
     * 启动补丁拉取流程，不检查请求间隔。
     */
    public void loadRemotePatchImmediately() {
        // Same process guard as loadRemotePatch, but it neither reads nor updates mLastRequestTime
        // and schedules no follow-up message; startLoading receives false here instead of true.
        if (!(mInited && mConfig.isMainProcess())) {
            Log.d(TAG, "loadRemotePatchImmediately abort, mInited:" + mInited);
            return;
        }
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Log.d(TAG, "loadRemotePatchImmediately start");
            PatchManager.getInstance(mContext).startLoading(false); // 开始拉取数据
            return;
        }
        Log.e(TAG, "loadRemotePatchImmediately abort, network unavailable");
    }

    /**
     * 强制进行补丁拉取并加载，结果通过loadListener在主线程回调。
     */
    public void forceLoadRemote(final FrankieLoadListener loadListener) {
        // Precondition failures are reported synchronously on the calling thread, while fetch and
        // execution outcomes are posted to the main thread through mHandler.
        if (!mInited) {
            Log.e(TAG, "forceLoadRemote abort, not inited");
            if(loadListener != null){
                loadListener.onLoadResult(false, "not inited");
            }
            return;
        }
        if (!mConfig.isMainProcess()) {
            Log.w(TAG, "forceLoadRemote abort, not in main process");
            if(loadListener != null){
                loadListener.onLoadResult(false, "not in main process");
            }
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            Log.e(TAG, "forceLoadRemote abort, network unavailable");
            if(loadListener != null){
                loadListener.onLoadResult(false, "network unavailable");
            }
            return;
        }
        Log.d(TAG, "forceLoadRemote start");
        // On success the fetched list goes to patchWithListener, and the execution result reaches
        // loadListener on the main thread with a null message.
        new PatchFetcher(new PatchFetcher.PatchFetchCallback() {
            @Override
            public void onFetchSuccess(final List<PatchFetchInfo> patchInfos) {
                PatchManager.getInstance(mContext).patchWithListener(patchInfos, new PatchExecutor.PatchExecuteListener() {
                    @Override
                    public void onPatchExecute(final boolean success) {
                        Log.d(TAG, "forceLoadRemote onPatchExecute:" + success);
                        if(loadListener != null){
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    loadListener.onLoadResult(success, null);
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void onFetchRemoteFailed() {
                Log.d(TAG, "forceLoadRemote fail, onFetchRemoteFailed");
                if(loadListener != null){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            loadListener.onLoadResult(false, "fetch remote failed");
                        }
                    });
                }
            }

            @Override
            public void onFetchFailed(String msg) {

            }
        }).start();
    }

    /**
     * 加载本地保存的强制补丁。
     */
    public synchronized void loadForcePatch() {
        // 未初始化不支持强制补丁
        if (!mInited) {
            // Checks run in order: init, the once-only completion flag, stored force patch
            // presence, the sub process switch and rescue, all before any patch info is read.
            Log.d(TAG, "loadForcePatch abort, not inited");
            return;
        }
        if(mPatchLoadCompletedOnce){
            Log.d(TAG, "loadForcePatch abort, PatchLoadCompletedOnce");
            return;
        }
        Log.d(TAG, "loadForcePatch");
        // 没有强制补丁的信息
        if (!PatchSpHelper.hasForcePatch(mContext)) {
            Log.d(TAG, "loadForcePatch, no force patch");
            return;
        }

        try {
            // isMainProcess selects which stored force patch set is read, and is passed on to the
            // so installation.
            boolean isMainProcess = mConfig.isMainProcess();

            // 子进程开关已关闭
            if (!isMainProcess && !mSubProcessSwitch) {
                Log.d(TAG, "loadForcePatch abort, subprocess switch closed");
                return;
            }

            // 需要恢复
            if(rescueIfNeed()){
                Log.d(TAG, "loadForcePatch abort, rescued");
                return;
            }

            // 获取强制补丁的信息
            List<PatchFetchInfo> patchInfos = PatchSpHelper.getForcePatchInfosToLoad(mContext, isMainProcess);

            // With no infos to load, SoPatchManager.loadSoPatches is still called with null before
            // returning.
            if (patchInfos == null || patchInfos.isEmpty()) {
                SoPatchManager.getInstance().loadSoPatches(null);
                Log.d(TAG, "loadForcePatch abort, patchFetchInfos empty");
                return;
            }
            // A sub process continues only if PatchSpHelper.hasSubProcessPatch finds an info that
            // supports sub processes.
            if (!isMainProcess) {
                if (!PatchSpHelper.hasSubProcessPatch(patchInfos)) {
                    Log.d(TAG, "loadForcePatch abort, no patch supporting sub process");
                    return;
                }
            }
            // Native so patches are installed first, then runPatch executes the same infos; the
            // result is only logged.
            SoPatchManager.getInstance().installSoPatches(patchInfos, isMainProcess);
            mPatchManager
                    .runPatch(patchInfos,
                            new PatchExecutor.PatchExecuteListener() {
                                @Override
                                public void onPatchExecute(final boolean success) {
                                    Log.d(TAG, "loadForcePatch, onPatchExecute result:" + success);
                                }
                            }, true, true, false);
        } catch (Throwable e) {
            Log.e(TAG, "loadForcePatch", e);
        }
    }

    /**
     * 加载指定名称的强制补丁。
     */
    public synchronized void loadSpecificForcePatch(final String patchName) {
        // Same gates as loadForcePatch, minus the completion flag, stored-presence and rescue
        // checks, plus a check of the name against the stored force patch names before any infos
        // are read.
        if (!mInited) {
            Log.d(TAG, "loadSpecificForcePatch abort, not inited");
            return;
        }
        if (TextUtils.isEmpty(patchName)) {
            Log.d(TAG, "loadSpecificForcePatch abort, patchName invalid");
            return;
        }
        Log.d(TAG, "loadSpecificForcePatch:" + patchName);
        List<String> patchNameList = PatchSpHelper.getForcePatchNames(mContext);
        if (patchNameList == null || !patchNameList.contains(patchName)) {
            Log.d(TAG, "loadSpecificForcePatch, no such force patch: " + patchName);
            return;
        }
        try {
            boolean isMainProcess = mConfig.isMainProcess();

            // 子进程开关已关闭
            if (!isMainProcess && !mSubProcessSwitch) {
                Log.d(TAG, "loadSpecificForcePatch abort, subprocess switch closed");
                return;
            }

            List<PatchFetchInfo> patchFetchInfos = PatchSpHelper.getSavedForcePatchInfos(mContext, isMainProcess);

            if (patchFetchInfos == null || patchFetchInfos.isEmpty()) {
                Log.d(TAG, "loadSpecificForcePatch abort, patchFetchInfos empty");
                return;
            }

            List<PatchFetchInfo> newPatchFetchInfos = new ArrayList<>();
            // Only the first info whose name matches is taken, so later infos with the same name
            // are ignored.
            for (PatchFetchInfo info : patchFetchInfos) {
                if (info != null && TextUtils.equals(info.getName(), patchName)) {
                    newPatchFetchInfos.add(info);
                    break;
                }
            }
            if (newPatchFetchInfos.isEmpty()) {
                Log.d(TAG, "loadSpecificForcePatch abort, " + patchName + " not found in patchFetchInfos");
                return;
            }
            if (!isMainProcess) {
                if (!PatchSpHelper.hasSubProcessPatch(newPatchFetchInfos)) {
                    Log.d(TAG, "loadSpecificForcePatch abort, no patch supporting sub process");
                    return;
                }
            }
            // Both the so installation and the patch run receive the single-element list built
            // above.
            SoPatchManager.getInstance().installSpecificSoPatches(newPatchFetchInfos, isMainProcess, false);
            mPatchManager
                    .runSpecificPatch(newPatchFetchInfos,
                            new PatchExecutor.PatchExecuteListener() {
                                @Override
                                public void onPatchExecute(final boolean success) {
                                    Log.d(TAG, "loadSpecificForcePatch, onPatchExecute result:" + success);
                                }
                            }, true, true, true);
        } catch (Throwable e) {
            Log.e(TAG, "loadSpecificForcePatch:" + patchName, e);
        }
    }

    /**
     * 检查强制补丁
     */
    public void checkForcePatch() {
        // Sub processes never fetch: they only make sure the change observer is registered, then
        // return. The fetch below runs in the main process alone.
        if (!mInited) {
            Log.e(TAG, "checkForcePatch abort, not inited");
            return;
        }
        if (mContext == null) {
            Log.e(TAG, "checkForcePatch abort, mContext is null");
            return;
        }
        try {
            if (!mConfig.isMainProcess()) {
                registerObserverForSubProcess(mContext);
                return;
            }
        } catch (Throwable e) {
            Log.e(TAG, "checkForcePatch", e);
            return;
        }

        // 是否正在进行强制补丁的拉取
        if (mCheckForcePatchExecuting) {
            Log.d(TAG, "checkForcePatch abort, already executing");
            return;
        }
        Log.d(TAG, "checkForcePatch start");

        // Set before the asynchronous fetch starts and cleared in the empty, no-new, fetch-failure
        // and execution callbacks, so overlapping calls are rejected until one of those runs.
        mCheckForcePatchExecuting = true;

        // 补丁拉取
        new PatchFetcher(new PatchFetcher.PatchFetchCallback() {
            @Override
            public void onFetchSuccess(final List<PatchFetchInfo> patchInfos) {
                // An empty fetch counts as a successful check, which also makes
                // checkSpecificForcePatch skip its own fetch afterwards unless it is told to
                // ignore this state.
                if (patchInfos == null || patchInfos.isEmpty()) {
                    // 拉取到的补丁为空
                    Log.d(TAG, "checkForcePatch, patchFetchInfos empty");
                    mCheckForcePatchExecuting = false;
                    // 本次的结果为成功
                    mCheckForcePatchSuccess = true;
                    return;
                }

                // The stored main process force infos serve as the baseline. updatePatchInfoToList
                // adds new infos to this in-memory list as a side effect, replacing any entry that
                // has the same name but another version.
                List<PatchFetchInfo> currentPatchFetchInfos = PatchSpHelper.getSavedForcePatchInfos(mContext, true);
                List<PatchFetchInfo> newPatchFetchInfos = new ArrayList<>();
                boolean restartIfForce = false;
                String toastBeforeRestart = null;

                // Example: stored [A v1, B v2] and fetched [A v2 force, B v2 force, C v1 not
                // force] give new [A v2]. C is skipped as not force, B as unchanged, and the
                // baseline becomes [B v2, A v2].
                for (PatchFetchInfo info : patchInfos) {
                    if (info == null || !info.isForce()) {
                        continue;
                    }
                    // 存在于已下发的信息中的强制补丁，不需要处理
                    boolean needUpdate = updatePatchInfoToList(currentPatchFetchInfos, info);
                    if (needUpdate) {
                        newPatchFetchInfos.add(info);
                        // When several new infos ask for a restart, the extra of the last one in
                        // fetch order becomes the toast text.
                        if (info.isRestartIfForce()) {
                            restartIfForce = true;
                            toastBeforeRestart = info.getExtra();
                        }
                    }
                }

                // 没有新的强制补丁
                if (newPatchFetchInfos.isEmpty()) {
                    Log.d(TAG, "checkForcePatch, has no new force patch");
                    mCheckForcePatchExecuting = false;

                    // 本次的结果为成功
                    mCheckForcePatchSuccess = true;
                    return;
                }

                // The updated baseline is persisted here only when a restart is pending.
                if (restartIfForce) { // 包含需要一并重启的强制补丁
                    // 修改SP指定补丁信息
                    PatchSpHelper.saveForcePatchInfos(mContext, currentPatchFetchInfos, true);
                }

                Log.d(TAG, "checkForcePatch, start load, shouldRestart:" + restartIfForce
                        + ", restartToast:" + toastBeforeRestart);

                final boolean shouldRestart = restartIfForce;
                final String restartToast = toastBeforeRestart;

                // Only the new infos are run, not the whole baseline.
                PatchManager.getInstance(mContext)
                        .runSpecificPatch(newPatchFetchInfos,
                                new PatchExecutor.PatchExecuteListener() {
                                    @Override
                                    public void onPatchExecute(final boolean success) {
                                        Log.d(TAG, "checkForcePatch onPatchExecute:" + success + ", shouldRestart:"
                                                + shouldRestart);
                                        // autoRestart is reached only when execution succeeded and
                                        // some new info requested a restart; both check flags are
                                        // updated after that call returns.
                                        if (success && shouldRestart) {
                                            autoRestart(restartToast);
                                        }
                                        mCheckForcePatchExecuting = false;
                                        mCheckForcePatchSuccess = success;
                                    }
                                }, true, false, false);
            }

            @Override
            public void onFetchRemoteFailed() {
                // 拉取失败，允许下一次重新检查
                mCheckForcePatchExecuting = false;
                // A fetch failure clears the running flag but leaves mCheckForcePatchSuccess
                // unchanged.
                Log.e(TAG, "checkForcePatch fail, onFetchRemoteFailed");
            }

            @Override
            public void onFetchFailed(String msg) {

            }
        }).start();
    }

    /**
     * 检查指定名称的强制补丁更新
     */
    public void checkSpecificForcePatch(final List<String> patchNameList) {
        // Delegates with ignoreCheckForcePatch false, so this form defers to the state of
        // checkForcePatch.
        checkSpecificForcePatch(patchNameList, false);
    }

    /**
     * 检查指定名称的强制补丁更新
     */
    public void checkSpecificForcePatch(final List<String> patchNameList, final boolean ignoreCheckForcePatch) {
        if (!mInited) {
            Log.e(TAG, "checkSpecificForcePatch abort, not inited");
            return;
        }
        if (mContext == null) {
            Log.e(TAG, "checkSpecificForcePatch abort, mContext is null");
            return;
        }
        if (patchNameList == null || patchNameList.isEmpty()) {
            Log.e(TAG, "checkSpecificForcePatch abort, patchNameList invalid");
            return;
        }
        try {
            if (!mConfig.isMainProcess()) {
                registerObserverForSubProcess(mContext);
                return;
            }
        } catch (Throwable e) {
            Log.e(TAG, "checkSpecificForcePatch", e);
            return;
        }
        // Unless ignored, a running full check or one that already succeeded makes this call a
        // no-op; a failed or never-run full check lets it proceed.
        if (!ignoreCheckForcePatch) {
            if (mCheckForcePatchExecuting) {
                Log.d(TAG, "checkSpecificForcePatch abort, checkForcePatch is executing");
                return;
            } else if (mCheckForcePatchSuccess) {
                Log.d(TAG, "checkSpecificForcePatch abort, checkForcePatch already success");
                return;
            }
        }

        Log.d(TAG, "checkSpecificForcePatch start");

        // 补丁拉取
        new PatchFetcher(new PatchFetcher.PatchFetchCallback() {
            @Override
            public void onFetchSuccess(final List<PatchFetchInfo> patchInfos) {
                // Unlike checkForcePatch, nothing here touches mCheckForcePatchExecuting or
                // mCheckForcePatchSuccess.
                if (patchInfos == null || patchInfos.isEmpty()) {
                    Log.d(TAG, "checkSpecificForcePatch, patchFetchInfos empty");
                    return;
                }

                List<PatchFetchInfo> currentPatchFetchInfos = PatchSpHelper.getSavedForcePatchInfos(mContext, true);
                List<PatchFetchInfo> newPatchFetchInfos = new ArrayList<>();
                boolean restartIfForce = false;
                String toastBeforeRestart = null;
                // The conditions short-circuit in order, so updatePatchInfoToList changes the
                // baseline only for listed force infos. Example: names [A], fetched [A v3 force, B
                // v2 force] and stored [A v2] give new [A v3], and B is ignored.
                for (PatchFetchInfo info : patchInfos) {
                    // 名称不存在传入列表中：跳过；非强制补丁：跳过；存在于已下发的信息中的强制补丁，不需要处理
                    if (info != null && info.getName() != null && patchNameList.contains(info.getName())
                            && info.isForce() && updatePatchInfoToList(currentPatchFetchInfos, info)) {
                        newPatchFetchInfos.add(info);
                        if (info.isRestartIfForce()) {
                            restartIfForce = true;
                            toastBeforeRestart = info.getExtra();
                        }
                    }
                }

                // 没有新的强制补丁
                if (newPatchFetchInfos.isEmpty()) {
                    Log.d(TAG, "checkSpecificForcePatch abort, newForcePatches empty");
                    return;
                }

                // As in checkForcePatch, the updated baseline is saved only when a restart is
                // pending.
                if (restartIfForce) {
                    // 修改SP指定补丁信息
                    PatchSpHelper.saveForcePatchInfos(mContext, currentPatchFetchInfos, true);
                }

                Log.d(TAG, "checkSpecificForcePatch, start load, shouldRestart:" + restartIfForce
                        + ", restartToast:" + toastBeforeRestart);

                final boolean shouldRestart = restartIfForce;
                final String restartToast = toastBeforeRestart;

                PatchManager.getInstance(mContext).runSpecificPatch(newPatchFetchInfos,
                        new PatchExecutor.PatchExecuteListener() {
                            @Override
                            public void onPatchExecute(final boolean success) {
                                Log.d(TAG, "checkSpecificForcePatch onPatchExecute:" + success + ", shouldRestart:"
                                        + shouldRestart);
                                if (success && shouldRestart) {
                                    autoRestart(restartToast);
                                }
                            }
                        }, true, false, false);
            }

            @Override
            public void onFetchRemoteFailed() {
                Log.e(TAG, "checkSpecificForcePatch fail, onFetchRemoteFailed");
            }

            @Override
            public void onFetchFailed(String msg) {

            }
        }).start();
    }


    /**
     * 准备assets中内置的补丁，仅在主进程中执行。
     */
    public synchronized void preparePresetPatch() {
        // Runs only when enabled, initialised and in the main process; the infos returned by
        // PresetPatchLoader are only logged.
        if(!mAssetPresetPatchEnabled){
            Log.d(TAG, "preparePresetPatch abort, not enabled");
            return;
        }
        if (!mInited) {
            Log.d(TAG, "preparePresetPatch abort, not inited");
            return;
        }
        if (mContext == null) {
            Log.e(TAG, "preparePresetPatch abort, mContext is null");
            return;
        }
        try {
            if (!mConfig.isMainProcess()) {
                return;
            }
            List<PatchFetchInfo> patchInfos = PresetPatchLoader.preparePresetPatches(mContext);
            Log.d(TAG, "preparePresetPatch:" + (patchInfos == null ? null : patchInfos.size()));
        } catch (Throwable e) {
            Log.e(TAG, "preparePresetPatch", e);
        }
    }


    /**
     * 尝试重启，如果本次已由自动重启拉起则不再重启。
     *
     * @param toastBeforeRestart 重启前显示吐司文本，设置为null代表不显示吐司。
     */
    private void autoRestart(final String toastBeforeRestart) {
        // The restart is skipped while PatchSpHelper reports the from-auto-restart flag, which
        // restart sets before it restarts.
        if (PatchSpHelper.isFromAutoRestart()) {
            Log.d(TAG, "autoRestart abort, find fromAutoRestart=true");
            return;
        }
        restart(toastBeforeRestart);
    }

    /**
     * 直接重启。
     *
     */
    public void restart(final String toastBeforeRestart) {
        if (mHandler == null) {
            Log.e(TAG, "restart fail, mHandler is null");
            return;
        }
        Log.d(TAG, "restart");
        // The flag is set before the restart is posted, so any autoRestart call that sees it set
        // returns early.
        PatchSpHelper.setFromAutoRestart(true);
        // Posted to the main looper so that the restart handler, the Toast and the activity launch
        // run on the main thread. A RestartHandler returning true takes over entirely; if it
        // returns false or throws, a non-empty toast is shown and TransActivity performs the
        // default restart.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean handled = false;
                if (mRestartHandler != null) {
                    try {
                        handled = mRestartHandler.handleRestart(toastBeforeRestart);
                    } catch (Throwable throwable) {
                        handled = false;
                        Log.e(TAG, "restart, mRestartHandler.handleRestart failed", throwable);
                    }
                }
                if (!handled) { // 未处理
                    if (!TextUtils.isEmpty(toastBeforeRestart)) {
                        try {
                            Toast.makeText(mContext, toastBeforeRestart, Toast.LENGTH_SHORT).show();
                        } catch (Throwable e) {
                            Log.e(TAG, "restart, show toastBeforeRestart", e);
                        }
                    }
                    Log.d(TAG, "perform default restart");
                    TransActivity.launchForRestartApp(mContext);

                } else {
                    Log.d(TAG, "restartHandled by RestartHandler");
                }
            }
        });
    }

    /**
     * Matches by name and version code, with TextUtils.equals treating two null names as equal;
     * returns false for null inputs.
     */
    private boolean contains(
            List<PatchFetchInfo> patchFetchInfos,
            PatchFetchInfo info) {
        if (info == null || patchFetchInfos == null) {
            return false;
        }
        for (PatchFetchInfo i : patchFetchInfos) {
            if (i != null && TextUtils.equals(info.getName(), i.getName()) && info.getVersionCode() == i.getVersionCode()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 将传入参数的补丁数据统一于特定列表中。
     *
     * @param patchFetchInfos 传入的补丁数据集合
     * @param info            待更新的数据
     * @return 是否更新成功
     */
    private static boolean updatePatchInfoToList(List<PatchFetchInfo> patchFetchInfos, PatchFetchInfo info) {
        // Returns true when info was appended as new: either no stored entry has its name, or the
        // one that did had another version and was removed first. Returns false for null inputs,
        // an identical name and version, or any thrown error.
        if (info == null || patchFetchInfos == null) {
            return false;
        }
        try {
            // Only the first entry with the same name is examined, because the loop breaks after
            // it; an info with a null name never matches and is therefore always appended.
            boolean findSameInfo = false; // 查找相同且版本一致的数据
            Iterator<PatchFetchInfo> iterator = patchFetchInfos.iterator();
            // 遍历指定的补丁集合
            while (iterator.hasNext()) {
                PatchFetchInfo i = iterator.next();

                // 已存在该补丁信息
                if (i != null && i.getName() != null && TextUtils.equals(i.getName(), info.getName())) {
                    if (i.getVersionCode() == info.getVersionCode()) { // 版本号一致
                        findSameInfo = true;
                    } else { // 版本号不一致
                        // 删除原有的信息
                        iterator.remove();
                    }
                    break;
                }
            }

            if (findSameInfo) {
                return false;
            }

            patchFetchInfos.add(info);
            return true;
        } catch (Throwable e) {
            Log.e(TAG, "updatePatchInfoToList", e);
        }
        return false;
    }

    /**
     * 拉取远端补丁并处理其中的Il2Cpp补丁，仅在主进程且网络可用时执行。
     */
    public void fetchIl2CppPatch() {
        // Same gates as forceLoadRemote but with no listener; fetched infos go to runPatch with a
        // null execute listener.
        if (!mInited) {
            Log.d(TAG, "fetchIl2CppPatch abort, not inited");
            return;
        }
        if (!mConfig.isMainProcess()) {
            Log.d(TAG, "fetchIl2CppPatch abort, not in main process");
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            Log.e(TAG, "fetchIl2CppPatch abort, network unavailable");
            return;
        }
        Log.d(TAG, "fetchIl2CppPatch start");
        new PatchFetcher(new PatchFetcher.PatchFetchCallback() {
            @Override
            public void onFetchSuccess(final List<PatchFetchInfo> patchInfos) {
                PatchManager.getInstance(mContext).runPatch(patchInfos, null, false, false, true);
            }

            @Override
            public void onFetchRemoteFailed() {
                Log.d(TAG, "fetchIl2CppPatch fail, onFetchRemoteFailed");
            }

            @Override
            public void onFetchFailed(String msg) {

            }
        }).start();
    }

    /**
     * 拉取Il2Cpp补丁，结果通过listener回调；发生异常时回调onFetchPatchFailed。
     *
     * @param listener 补丁回调监听器
     */
    public void fetchIl2CppPatch(final Il2CppPatchListener listener) {
        // Any throwable from Il2CppUtil becomes onFetchPatchFailed with code -1, which equals
        // ErrorReason.UNKNOWN.
        try {
            Il2CppUtil.fetchIl2CppPatch(listener);
        } catch (Throwable e) {
            Log.e(TAG, "fetchIl2CppPatch", e);
            if (listener != null) {
                listener.onFetchPatchFailed(-1, "exception when fetchIl2CppPatch");
            }
        }
    }

    /**
     * 获取默认的补丁存储路径
     *
     * @param context 上下文
     * @return 默认的补丁存储路径
     */
    public static String getDefaultPatchDir(Application context) {
        // Uses FileUtils' default directory, whereas init resolves its directory from
        // config.getPatchDirName() through the two-argument overload.
        return FileUtils.getDefaultPatchDir(context);
    }


    /**
     * 获取指定目录名称对应的补丁存储路径
     *
     * @param context      上下文
     * @param patchDirName 补丁存储的目录名称
     * @return 补丁存储路径
     */
    public static String getDefaultPatchDir(Application context, String patchDirName) {
        return FileUtils.getPatchDir(context, patchDirName);
    }


    /**
     * {@link #init(IFrankieConfig, FrankieListener)}
     *
     * @return IFrankieConfig
     */
    public IFrankieConfig getFrankieConfig() {
        return mConfig;
    }


    /**
     * {@link #init(IFrankieConfig, FrankieListener)}
     *
     * @return Application
     */
    public Application getApplication() {
        return mContext;
    }


    /**
     * 禁用子进程处理
     */
    public void disableSubProcess() {
        // Read by loadLocalPatch, loadForcePatch and loadSpecificForcePatch, and it has no effect
        // in the main process.
        mSubProcessSwitch = false;
        Log.d(TAG, "disableSubProcess");
    }


    /**
     * 启用子进程处理
     */
    public void enableSubProcess() {
        mSubProcessSwitch = true;
        Log.d(TAG, "enableSubProcess");
    }


    /**
     * 补丁引擎是否空闲
     *
     * @return true：表示当前引擎处于空闲状态
     */
    public boolean isHotFixReady() {
        // Before init there is no PatchManager, so the engine is reported as idle.
        if (mPatchManager != null) {
            return mPatchManager.isPatchIdle();
        }
        return true;
    }


    /**
     * 检测补丁数据是否需要紧急回滚。
     *
     * @return 进行回滚操作时，返回true，否则false
     */
    public boolean rescueIfNeed() {
        // Both RescueManager queries run, and either one being true counts as a rescue; an
        // exception counts as no rescue.
        if (!mInited || !mRescueEnabled) { // 框架未初始化或未开启回滚，不进行后续操作
            return false;
        }
        Log.d(TAG, "rescueIfNeed");
        try {
            boolean should = RescueManager.getInstance(mContext).shouldRescue();
            boolean did = RescueManager.getInstance(mContext).didRescue();
            return should || did;
        } catch (Throwable e) {
            Log.e(TAG, "rescueIfNeed", e);
        }
        return false;
    }


    /**
     * 延迟执行runnable任务
     *
     * @param runnable 待执行的任务
     * @param delay    延迟时长，小于0时不执行
     */
    public void postRunnable(final Runnable runnable, final long delay) {
        // A null runnable or a negative delay is dropped without notice; a zero delay posts to the
        // main looper's queue right away.
        if (mHandler != null && runnable != null && delay >= 0) {
            mHandler.postDelayed(runnable, delay);
        }
    }

    /**
     * 设置配置URL
     *
     * @param configUrl 配置地址
     */
    public void setConfigUrl(final String configUrl) {
        ConfigUrlStore.setConfigUrl(configUrl);
    }

    /**
     * 获取补丁信息
     *
     * @return 当前补丁
     */
    public JSONArray getPatchInfos() {
        // Returns an empty JSON array before init instead of null.
        if (mPatchManager != null) {
            return mPatchManager.getMd5List();
        }
        return new JSONArray();
    }


    /**
     * 获取当前框架的补丁管理PatchManager
     */
    public PatchManager getPatchManager() {
        return mPatchManager;
    }


    /**
     * 检查IFrankieConfig及其配置是否有效
     *
     * @param config IFrankieConfig
     */
    private void checkParameters(IFrankieConfig config) {
        if (config == null) {
            throw new IllegalArgumentException("IFrankieConfig can not be null!");
        }
        if (config.getApplication() == null) {
            throw new IllegalArgumentException("IFrankieConfig.getApplication() can not be null!");
        }
    }

    /**
     * 子进程注册ContentObserver，监听补丁变化通知
     *
     * @param context Application Context
     */
    private void registerObserverForSubProcess(Context context) {
        try {
            // Registers at most once per instance; a failed registration leaves the flag false, so
            // a later call tries again.
            if (!mConfig.isMainProcess()) {
                if (!mSubProcessObserverRegistered) {
                    Uri notifyUri = Uri.parse("content://" + context.getPackageName() + ".frankie");
                    context.getContentResolver()
                            .registerContentObserver(notifyUri, true, new PatchSyncObserver(null));
                    mSubProcessObserverRegistered = true;
                }
            }
        } catch (Throwable e) {
            Log.e(TAG, "registerObserverForSubProcess failed, current process name: "
                    + ProcessUtils2.getProcessName(context));
        }
    }

    /**
     * 设置模拟器检测器
     *
     * @param emulatorChecker 模拟器检测器
     */
    public void setEmulatorChecker(final EmulatorChecker emulatorChecker) {
        Log.d(TAG, "setEmulatorChecker");
        mEmulatorChecker = emulatorChecker;
    }

    public EmulatorChecker getEmulatorChecker() {
        return mEmulatorChecker;
    }

    public void addSdkVersionMapProvider(SdkVersionMapProvider provider) {
        Log.d(TAG, "addSdkVersionMapProvider");
        try {
            // Null providers are ignored.
            if (provider != null) {
                mSdkVersionMapProviderSet.add(provider);
            }
        } catch (Throwable e) {
            Log.e(TAG, "addSdkVersionMapProvider", e);
        }
    }

    public void removeSdkVersionMapProvider(SdkVersionMapProvider provider) {
        Log.d(TAG, "removeSdkVersionMapProvider");
        try {
            if (provider != null) {
                mSdkVersionMapProviderSet.remove(provider);
            }
        } catch (Throwable e) {
            Log.e(TAG, "removeSdkVersionMapProvider", e);
        }
    }

    public void addPresetSdkVersionMap(String sdkName, String sdkVersion) {
        Log.d(TAG, "addPresetSdkVersionMap, name:" + sdkName + ", version:" + sdkVersion);
        try {
            if (sdkName != null && sdkVersion != null) {
                // Null names or versions are ignored, and a repeated name overwrites the earlier
                // version.
                if (mPresetSdkVersionMap == null) {
                    mPresetSdkVersionMap = new HashMap<>();
                }
                mPresetSdkVersionMap.put(sdkName, sdkVersion);
            }
        } catch (Throwable e) {
            Log.e(TAG, "addPresetSdkVersionMap", e);
        }
    }

    public void removePresetSdkVersionMap(String sdkName) {
        Log.d(TAG, "removePresetSdkVersionMap:" + sdkName);
        try {
            if (sdkName != null && mPresetSdkVersionMap != null) {
                mPresetSdkVersionMap.remove(sdkName);
            }
        } catch (Throwable e) {
            Log.e(TAG, "removePresetSdkVersionMap", e);
        }
    }

    public Map<String, String> getSdkVersionMap() {
        // Returns a fresh map each time. Later sources overwrite earlier ones, so presets beat
        // providers and providers beat the asset file. Example: asset a=1, provider a=2 and preset
        // a=3 yield a=3.
        Map<String, String> map = new HashMap<>();
        try {
            // prepare from assets
            prepareAssetsSdkVersionMap();
            if (mAssetsSdkVersionMap != null && !mAssetsSdkVersionMap.isEmpty()) {
                map.putAll(mAssetsSdkVersionMap);
            }

            // get provider
            if (mSdkVersionMapProviderSet != null) {
                // Each provider has its own try, so a provider that throws does not lose the
                // others' entries.
                for (SdkVersionMapProvider provider : mSdkVersionMapProviderSet) {
                    try {
                        if (provider != null) {
                            Map<String, String> pMap = provider.getSdkVersionMap();
                            if (pMap != null) {
                                map.putAll(pMap);
                            }
                        }
                    } catch (Throwable e) {
                        Log.e(TAG, "getSdkVersionMap", e);
                    }
                }
            }

            // preset
            if (mPresetSdkVersionMap != null) {
                map.putAll(mPresetSdkVersionMap);
            }
        } catch (Throwable e) {
            Log.e(TAG, "getSdkVersionMap", e);
        }
        return map;
    }

    private void prepareAssetsSdkVersionMap() {
        // Called on each getSdkVersionMap, but it parses the asset at most once thanks to the
        // cache check below.
        if(!mAssetPresetSdkEnabled){
            Log.d(TAG, "prepareAssetsSdkVersionMap, not enabled");
            return;
        }
        if (mAssetsSdkVersionMap != null) {
            return;
        }
        try {
            // The map is assigned before reading, so a missing or empty asset file is cached as an
            // empty map and never read again.
            mAssetsSdkVersionMap = new HashMap<>();
            String sdkFiles = AssetUtils.readAssetFile(mContext, "stheno_sdk.txt");
            if (TextUtils.isEmpty(sdkFiles)) {
                Log.d(TAG, "prepareAssetsSdkVersionMap, not found");
                return;
            }

            // Expects comma-separated name_version entries, split at the last underscore. Example:
            // "foo_bar_1.2,baz_3" yields foo_bar=1.2 and baz=3; "plain" has no underscore and "x_"
            // has an empty version, so both are skipped. Entries are not trimmed.
            String[] sdkFileNames = sdkFiles.split(",");
            if (sdkFileNames == null || sdkFileNames.length == 0) {
                Log.d(TAG, "prepareAssetsSdkVersionMap, got sdkFileNames empty");
                return;
            }
            for (String fileName : sdkFileNames) {
                if (fileName != null) {
                    int index = fileName.lastIndexOf("_");
                    if (index != -1) {
                        String name = fileName.substring(0, index);
                        String version = fileName.substring(index + 1);
                        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(version)) {
                            Log.d(TAG, "prepareAssetsSdkVersionMap, sdk:" + name + ", version:" + version);
                            mAssetsSdkVersionMap.put(name, version);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            Log.e(TAG, "prepareAssetsSdkVersionMap", e);
        }
    }

    public String getSoStripType() {
        return SoUtils.getStripType();
    }

    public String getGameServerId() {
        return mGameServerId;
    }

    public void setGameServerId(String gameServerId) {
        Log.d(TAG, "setGameServerId");
        mGameServerId = gameServerId;
    }

    public long getSoPatchSaveSizeThreshold() {
        return mSoPatchSaveSizeThreshold;
    }

    public void setSoPatchSaveSizeThreshold(long threshold) {
        Log.d(TAG, "setSoPatchSaveSizeThreshold:" + threshold);
        mSoPatchSaveSizeThreshold = threshold;
    }

    public void setSoFileProvider(SoFileProvider provider) {
        Log.d(TAG, "setSoFileProvider");
        mSoFileProvider = provider;
    }

    public SoFileProvider getSoFileProvider() {
        return mSoFileProvider;
    }

    public void setGlobalMetadataFileProvider(GlobalMetadataFileProvider provider) {
        Log.d(TAG, "setGlobalMetadataFileProvider");
        mGlobalMetadataFileProvider = provider;
    }

    public GlobalMetadataFileProvider getGlobalMetadataFileProvider() {
        return mGlobalMetadataFileProvider;
    }

    public void setEngineHotUpdateConfigInterceptor(EngineHotUpdateConfigInterceptor interceptor) {
        Log.d(TAG, "setEngineHotUpdateConfigInterceptor");
        mEngineHotUpdateConfigInterceptor = interceptor;
    }

    public EngineHotUpdateConfigInterceptor getEngineHotUpdateConfigInterceptor() {
        return mEngineHotUpdateConfigInterceptor;
    }

    public void setExtraMonitor(IPatchMonitor monitor) {
        Log.d(TAG, "setExtraMonitor");
        // Assigns a static field of PatchDataReport directly, unlike setPatchMonitor, which goes
        // through PatchDataReport.init.
        PatchDataReport.sExtraMonitor = monitor;
    }

    public List<PatchFetchInfo> getAllProcessedPatchInfo() {
        Log.d(TAG, "getAllProcessedPatchInfo");
        // Returns an empty list before init, whereas getProcessedPatchList returns null in the
        // same case.
        if (mPatchManager == null) {
            return new ArrayList<>();
        } else {
            return mPatchManager.getFetchInfos();
        }
    }

    public List<PatchFetchInfo> getProcessedPatchInfo(String name) {
        Log.d(TAG, "getProcessedPatchInfo:" + name);
        if (mPatchManager == null) {
            return new ArrayList<>();
        } else {
            return mPatchManager.getPatchInfosByName(name);
        }
    }

    /**
     * 指定无效化某个名称的补丁
     */
    public boolean invalidateSpecificPatch(String name) {
        Log.d(TAG, "invalidateSpecificPatch:" + name);
        // The name-only and name-version forms pass false for resetSo; all four overloads return
        // false before init.
        if (mPatchManager == null) {
            return false;
        } else {
            return mPatchManager.invalidatePatchByName(name, false);
        }
    }

    /**
     * 指定无效化某个名称和版本的补丁
     */
    public boolean invalidateSpecificPatch(String name, int version) {
        Log.d(TAG, "invalidateSpecificPatch:" + name + ", version:" + version);
        if (mPatchManager == null) {
            return false;
        } else {
            return mPatchManager.invalidatePatchByNameAndVersion(name, version, false);
        }
    }

    /**
     * 指定无效化某个名称的补丁，可选择是否删除文件
     */
    public boolean invalidateSpecificPatch(String name, boolean resetSo) {
        Log.d(TAG, "invalidateSpecificPatch:" + name + ", deleteFile:" + resetSo);
        if (mPatchManager == null) {
            return false;
        } else {
            return mPatchManager.invalidatePatchByName(name, resetSo);
        }
    }

    /**
     * 指定无效化某个名称和版本的补丁，可选择是否删除文件
     */
    public boolean invalidateSpecificPatch(String name, int version, boolean resetSo) {
        Log.d(TAG, "invalidateSpecificPatch:" + name + ", version:" + version + ", deleteFile:" + resetSo);
        if (mPatchManager == null) {
            return false;
        } else {
            return mPatchManager.invalidatePatchByNameAndVersion(name, version, resetSo);
        }
    }

    public List<SoPatchInfo> getPatchSavedSo(String name) {
        Log.d(TAG, "getPatchSavedSo:" + name);
        // Returns null for an empty name rather than an empty list.
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        return SoPatchManager.getInstance().getSavedSo(name);
    }

    /**
     * 判断当前补丁的某个版本对应的so的安装状态
     *
     * @return so的安装状态，名称为空时返回0
     */
    public int getPatchSoInstallStatus(String name, int version) {
        Log.d(TAG, "getPatchSoInstallStatus:" + name + ", version:" + version);
        // Returns 0 for an empty name without asking PatchSpHelper.
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        return PatchSpHelper.getSoInstallStatus(name, version);
    }

    public PatchApplyInterceptor getPatchApplyInterceptor() {
        return mPatchApplyInterceptor;
    }

    public void setPatchApplyInterceptor(PatchApplyInterceptor interceptor) {
        Log.d(TAG, "setPatchApplyInterceptor");
        mPatchApplyInterceptor = interceptor;
    }

    public void setPatchLoadCompletedOnce(boolean patchLoadCompletedOnce) {
        // Once true, loadForcePatch returns before reading any force patch.
        mPatchLoadCompletedOnce = patchLoadCompletedOnce;
    }

    public void setRestartHandler(RestartHandler handler) {
        Log.d(TAG, "setRestartHandler");
        mRestartHandler = handler;
    }

    public RestartHandler getRestartHandler() {
        return mRestartHandler;
    }

    public String getTestDid() {
        String testDid = null;
        // Reads the debug.frankie_test_did system property through
        // android.os.SystemProperties.get(String) by reflection; any failure yields null.
        try {
            // 通过反射读取系统属性
            Class cls = Class.forName("android.os.SystemProperties");
            Method method = cls.getDeclaredMethod("get", String.class);
            if (!method.isAccessible()) {
                method.setAccessible(true);
            }

            Object obj = method.invoke(null, "debug.frankie_test_did");
            if (obj instanceof String) {
                testDid = (String) obj;
            }
        } catch (Throwable e) {
            Log.e(TAG, "getTestDid", e);
        }
        Log.d(TAG, "getTestDid:" + testDid);
        return testDid;
    }

    private void registerActivityLifecycleCallback() {
        if (mContext == null) {
            return;
        }
        if (mActivityLifecycleCallback == null) {
            mActivityLifecycleCallback = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {
                    // The first created activity whose intent carries frankie_restart_flag set to
                    // true reports restart success; after that, activities are ignored.
                    if (activity == null || mRestartReported) {
                        return;
                    }

                    final Intent intent = activity.getIntent();
                    if (intent != null && intent.getBooleanExtra("frankie_restart_flag", false)) {
                        PatchDataReport.reportRestartApp("success");
                        mRestartReported = true;
                    }
                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            };
            // Registered on the Application so that every activity of this process is observed.
            mContext.registerActivityLifecycleCallbacks(mActivityLifecycleCallback);
        }
    }

    public void setAutoInstallIl2CppPatch(boolean autoInstall) {
        Log.d(TAG, "setAutoInstallIl2CppPatch:" + autoInstall);
        // Writes a static flag on Il2CppUtil, so it applies to the whole process whether or not
        // init has run.
        Il2CppUtil.enabled = autoInstall;
    }

    /**
     * 添加不处理的补丁名，按前缀匹配
     */
    public synchronized void addExceptPatchName(String name) {
        Log.d(TAG, "addExceptPatchName:" + name);
        // Empty names are ignored; otherwise an empty prefix would match every name.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        if (mExceptPatchNames == null) {
            mExceptPatchNames = new HashSet<>();
        }
        mExceptPatchNames.add(name);
    }

    public synchronized boolean isExceptPatch(String name) {
        // Prefix match: with abc registered, abc and abc_fix are excepted while ab is not.
        if (name == null || mExceptPatchNames == null) {
            return false;
        }
        Iterator<String> iterator = mExceptPatchNames.iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            if (next != null) {
                if (name.startsWith(next)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setRescueInterval(long interval) {
        RescueManager.setRescueInterval(interval);
    }


    public void setRescueEnabled(boolean rescueEnabled) {
        mRescueEnabled = rescueEnabled;
    }

    public void setAssetPresetPatchEnabled(boolean enabled){
        mAssetPresetPatchEnabled = enabled;
    }

    public void setAssetPresetSdkEnabled(boolean enabled){
        mAssetPresetSdkEnabled = enabled;
    }

    /**
     * 获取已处理的补丁列表，包含各个补丁的状态
     *
     * @return 已处理的补丁列表，未初始化时返回null
     */
    public List<PatchFetchInfo> getProcessedPatchList() {
        if (mPatchManager == null) {
            return null;
        }
        return mPatchManager.getFetchInfos();
    }

    /**
     * hook libmain，需要先成功加载工具so。
     */
    public void hookLibMain(Context context, int hookMode, boolean subProcess) {
        Log.d(TAG, "hookLibMain, context:" + context + ", hookMode:" + hookMode + ", supportSubprocess:" + subProcess);
        // Needs a non-null context and a successful SoUtils.loadUtilSo before handing off to
        // SthenoHooker.
        if (context == null) {
            Log.e(TAG, "hookLibMain, context is null");
            return;
        }
        // 加载相关 so 库
        if (!SoUtils.loadUtilSo()) {
            Log.e(TAG, "hookLibMain, loadUtilSo failed");
            return;
        }
        SthenoHooker.hookLibMain(context, hookMode, subProcess);
    }

    public void setUnityMetaReplace(boolean unityMetaReplace) {
        Log.d(TAG, "setUnityMetaReplace:" + unityMetaReplace);
        // Static on Il2CppUtil, so the setting is shared by the whole process and read back by
        // isUnityMetaReplace.
        Il2CppUtil.metaReplace = unityMetaReplace;
    }

    public boolean isUnityMetaReplace() {
        return Il2CppUtil.metaReplace;
    }

    /**
     * 配置引擎热更新，设置了拦截器且拦截成功时不执行后续处理
     */
    public void configEngineHotUpdate(Context context, boolean hookLib, boolean hookMode, boolean subProcess, boolean unityMetaReplace) {
        // An interceptor returning true stops everything; returning false or throwing falls
        // through to the default setup.
        if (mEngineHotUpdateConfigInterceptor != null) {
            boolean intercepted = false;
            try{
                intercepted = mEngineHotUpdateConfigInterceptor.interceptEngineHotUpdateConfig(
                        context, hookLib, hookMode, subProcess, unityMetaReplace);
            } catch (Throwable e) {
                Log.e(TAG, "configEngineHotUpdate error", e);
            }

            if (intercepted) { // 已拦截，不执行后续处理
                Log.d(TAG, "configEngineHotUpdate, intercepted");
                return;
            }
        }
        Log.d(TAG, "configEngineHotUpdate");
        // Default setup: the meta replace flag is always written, and libmain is hooked only when
        // hookLib is set, with hookMode mapped to 1 for true and 0 for false.
        setUnityMetaReplace(unityMetaReplace);
        if (hookLib) {
            hookLibMain(context, hookMode ? 1 : 0, subProcess);
        }
    }

    /**
     * Negative reason codes; -1 is the code that fetchIl2CppPatch(listener) reports on exceptions.
     */
    public interface ErrorReason {
        int UNKNOWN = -1;
        int NOT_INITED = -2;
        int NOT_MAIN_PROCESS = -3;
        int NET_ERROR = -4;
        int DUPLICATE_OP = -5;
        int APPLY_FAIL = -6;
    }
}

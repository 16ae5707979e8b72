/*
 * Static entry point that brings up crash, ANR and upload monitoring and then exposes forwarding
 * methods for callbacks and settings. init settles which Application and Context to use, then
 * calls initGlobal. initGlobal runs its body once: it registers Java crash listeners, loads the
 * native library and optionally starts native crash capture on the calling thread. It then queues
 * initAsync on RuntimeExecutor, which starts networking, queues, optional modules, the native
 * callback thread, ANR handling, the upload queue and several registered callbacks. Static flags
 * record which monitors are running, and the start, stop and init methods do nothing until started
 * is true, so initialization must come first.
 */
package com.bytedance.crash;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.crash.alog.AlogCallback;
import com.bytedance.crash.alog.AlogListener;
import com.bytedance.crash.alog.AlogManager;
import com.bytedance.crash.anr.AnrDetector;
import com.bytedance.crash.anr.AnrFileScanner;
import com.bytedance.crash.anr.AnrMonitor;
import com.bytedance.crash.anr.AnrHandler;
import com.bytedance.crash.dart.DartCrashUploader;
import com.bytedance.crash.entity.CrashReportEntity;
import com.bytedance.crash.java.JavaCrashHandler;
import com.bytedance.crash.java.JavaCrashListener;
import com.bytedance.crash.logcat.LogcatHelper;
import com.bytedance.crash.mira.MiraHelper;
import com.bytedance.crash.mira.MiraRegistry;
import com.bytedance.crash.nativecrash.NativeCrashStarter;
import com.bytedance.crash.nativecrash.NativeImpl;
import com.bytedance.crash.runtime.RuntimeHelper;
import com.bytedance.crash.runtime.RuntimeListener;
import com.bytedance.crash.runtime.LogcatCollector;
import com.bytedance.crash.runtime.RuntimeExecutor;
import com.bytedance.crash.runtime.StageRecorder;
import com.bytedance.crash.runtime.StartupTracer;
import com.bytedance.crash.runtime.TaskQueue;
import com.bytedance.crash.runtime.KeyEventRecorder;
import com.bytedance.crash.runtime.assembly.AssemblyHelper;
import com.bytedance.crash.runtime.assembly.ReportAssembler;
import com.bytedance.crash.runtime.task.TaskScheduler;
import com.bytedance.crash.upload.EventUploadQueue;
import com.bytedance.crash.upload.UploadGate;
import com.bytedance.crash.upload.UploadListener;
import com.bytedance.crash.upload.UploadManager;
import com.bytedance.crash.upload.LaunchScanner;
import com.bytedance.crash.upload.NetworkHelper;
import com.bytedance.crash.upload.UploadCallback;
import com.bytedance.crash.util.FileUtils;
import com.bytedance.crash.util.NativeTools;
import com.bytedance.crash.util.BuildInfo;
import com.bytedance.crash.util.ThreadUtils;
import com.bytedance.crash.util.AppUtils;
import com.bytedance.crash.util.LogUtil;
import com.bytedance.news.common.service.manager.ServiceManager;
import com.bytedance.services.apm.api.IFdCheck;
import com.example.npth_morpheus.MiraCrashInitializer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NpthCore {
    /**
     * Every guarded method below first passes this to PatchProxy.proxy; when that returns a
     * non-null result, the method returns at once (value-returning methods return its result) and
     * the rest of the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set true by initGlobal before any other setup and never reset; startJavaCrash, startAnr,
     * initNativeCrash and stopAnr do nothing while it is false.
     */
    private static boolean started = false;
    /**
     * Set by initGlobal when either Java flag is passed, or later by startJavaCrash; it keeps
     * startJavaCrash from registering listeners a second time.
     */
    private static boolean javaCrashStarted = false;
    /**
     * Set by startAnr and by initAsync when ANR was requested, cleared by stopAnr; isAnrStarted
     * reports it.
     */
    private static boolean anrStarted = false;

    /**
     * Holds the last result of NativeImpl.startMonitorNativeCrash; while it is false,
     * initNativeCrash may try again.
     */
    private static boolean nativeCrashEnabled = false;
    /**
     * Set when starting native crash capture returns false and never cleared, even if a later
     * retry succeeds; initAsync reads it to choose which error to report.
     */
    private static boolean nativeLoadFailed = false;

    /**
     * Read only once, inside initAsync, so enableNativeHeap must be called before that queued task
     * runs to have any effect.
     */
    private static boolean nativeHeapEnabled = false;
    private static boolean gwpAsanEnabled = false;
    private static boolean retraceEnabled = false;

    /**
     * Stays null until setNativeHeapTracker; recordNativeHeap and startNativeHeap do nothing while
     * it is null.
     */
    private static NativeHeapTrackerImpl nativeHeapTracker;
    /**
     * Stays null until setGwpAsan; setGwpAsanEnabled and setGwpAsanPath do nothing while it is
     * null.
     */
    private static GwpAsanImpl gwpAsan;

    /**
     * Single shared store for crash, crash-info and OOM callbacks; every add and remove method
     * below forwards to it.
     */
    private static final RuntimeHelper runtimeHelper = new RuntimeHelper();

    public static RuntimeHelper getRuntimeHelper() {
        return runtimeHelper;
    }

    public static boolean isJavaCrashStarted() {
        return javaCrashStarted;
    }

    public static boolean isAnrStarted() {
        return anrStarted;
    }

    public static boolean isNativeCrashEnabled() {
        return nativeCrashEnabled;
    }

    @Deprecated
    public static void reportError(Throwable throwable) {
        // Reporting depends on the config manager's switch; when it is off, the throwable is
        // dropped without a trace.
        if (!NpthBus.getConfigManager().isReportErrorEnable()) {
            return;
        }

        JavaCrashHandler.reportError(throwable);
    }

    @Deprecated
    public static void reportErrorMessage(String message) {
        if (!NpthBus.getConfigManager().isReportErrorEnable()) {
            return;
        }

        JavaCrashHandler.reportErrorMessage(message);
    }

    /**
     * 是否启动了监控
     */
    public static boolean isStarted() {
        return started;
    }

    /**
     * 启动JavaCrash监控
     */
    public static void startJavaCrash() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "c056c88f380e9fab967151112c2d264b") != null) {
            return;
        }
        // Acts only after initGlobal and only if no Java listener was set up yet. It registers a
        // listener built with true (the flag initGlobal uses for javaCrashAll) and passes a new
        // false-flag listener to unregister, then marks Java monitoring as started.
        if (started && !javaCrashStarted) {
            Context context = NpthBus.getContext();
            JavaCrashHandler javaCrashHandler = JavaCrashHandler.getInstance();
            javaCrashHandler.register(new JavaCrashListener(context, true));
            javaCrashHandler.unregister(new JavaCrashListener(context, false));
            javaCrashStarted = true;
        }
    }

    /**
     * 启动ANR监控
     */
    public static void startAnr() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "51d9350bc6193b7ece25f55b7281445f") != null) {
            return;
        }
        // Unlike startJavaCrash there is no check of anrStarted, so each call made after init
        // calls AnrHandler.start again.
        if (started) {
            AnrHandler.getInstance(NpthBus.getContext()).start();
            anrStarted = true;
        }
    }

    /**
     * 启动NativeCrash监控
     */
    public static boolean initNativeCrash() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "b100d062acebf6f62d37d1d27b2476fe");
        if (proxy != null) {
            return (boolean) proxy.result;
        }
        // Retries only when a previous attempt failed or none was made. A false result marks
        // nativeLoadFailed, but initAsync reads that flag only once, so a later failure here is
        // not reported by it.
        if (started && !nativeCrashEnabled) {
            nativeCrashEnabled = NativeImpl.startMonitorNativeCrash(NpthBus.getContext());
            if (!nativeCrashEnabled) {
                nativeLoadFailed = true;
            }
        }

        // Returns false before initGlobal has run, because nothing above changes the flag then.
        return nativeCrashEnabled;
    }

    public static void log(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, "bb8403d0b6f32a0c111ace6569bf7552") != null) {
            return;
        }
        AppUtils.log(msg);
    }

    /**
     * SDK初始化，先确定{@link Application}，再调用{@link NpthCore#initGlobal}
     *
     * @param context        Context，或者{@link android.app.Application}
     * @param javaCrash      是否开启Java Crash监控
     * @param javaCrashAll   是否注册另一个Java Crash监听
     * @param nativeCrash    是否开启Native Crash监控
     * @param anr            是否开启ANR监控
     * @param javaCrashDelay 当前未使用
     */
    public synchronized static void init(Context context, boolean javaCrash, boolean javaCrashAll, boolean nativeCrash, boolean anr, long javaCrashDelay) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(javaCrash ? (byte) 1 : (byte) 0), new Byte(javaCrashAll ? (byte) 1 : (byte) 0), new Byte(nativeCrash ? (byte) 1 : (byte) 0), new Byte(anr ? (byte) 1 : (byte) 0), new Long(javaCrashDelay)}, null, changeQuickRedirect, true, "5704ece596880a9c3c3e46e64c579cac") != null) {
            return;
        }
        // The Application is picked in this order: one already given through setApplication, then
        // the context itself if it is an Application, then the cast result of
        // getApplicationContext. In the first case the caller's context is used unchanged.
        Application application;
        if (NpthBus.getApplication() != null) {
            application = NpthBus.getApplication();
        } else if (context instanceof Application) {
            application = (Application) context;
            // An Application whose base context is still null has not been attached yet, for
            // example one passed in before attachBaseContext finished, so init refuses it.
            if (((Application) context).getBaseContext() == null) {
                throw new IllegalArgumentException("Please slardar oncall. Application not be attached, please init use the param from attachBaseContext, and invoke Npth.setApplication(Application) before init.");
            }
        } else {
            // getApplicationContext returns a plain Context; the cast fails if it is not an
            // Application, and any failure becomes an IllegalArgumentException.
            try {
                application = (Application) context.getApplicationContext();
            } catch (Throwable e) {
                throw new IllegalArgumentException("Please slardar oncall. Please invoke Npth.setApplication(Application) before init.");
            }

            if (application == null) {
                throw new IllegalArgumentException("Please slardar oncall. Please invoke Npth.setApplication(Application) before init.");
            }

            // Once the Application is found, its base context replaces the caller's context when
            // it is non-null, so later setup works with the base context.
            Context baseContext = application.getBaseContext();
            if (baseContext != null) {
                context = baseContext;
            }
        }
        initGlobal(application, context, javaCrash, javaCrashAll, nativeCrash, anr, javaCrashDelay);
    }

    /**
     * 传入{@link Application}，需在init之前调用
     */
    public static void setApplication(Application application) {
        if (PatchProxy.proxy(new Object[]{application}, null, changeQuickRedirect, true, "e81aa2e0c9169cfd2c25ea66f4d7587d") != null) {
            return;
        }
        // This must come before init for the first branch of init's Application lookup to apply.
        NpthBus.setApplication(application);
    }

    /**
     * synchronized together with the started flag makes the body run at most once, even when
     * threads call init at the same time.
     */
    public synchronized static void initGlobal(Application application, Context context, boolean javaCrash, boolean javaCrashAll, boolean nativeCrash, boolean anr, long javaRegisterDelay) {
        if (PatchProxy.proxy(new Object[]{application, context, new Byte(javaCrash ? (byte) 1 : (byte) 0), new Byte(javaCrashAll ? (byte) 1 : (byte) 0), new Byte(nativeCrash ? (byte) 1 : (byte) 0), new Byte(anr ? (byte) 1 : (byte) 0), new Long(javaRegisterDelay)}, null, changeQuickRedirect, true, "bf1b21750bfdcf9fe1d8e950c600d4a2") != null) {
            return;
        }
        if (started) {
            return;
        }
        // The flag is set before the null check, so a call with a null context or Application
        // throws and still leaves started true; every later call then returns early.
        started = true;

        // StartupTracer.mark records a named stage after each step, and StartupTracer.end closes
        // this synchronous phase.
        StartupTracer.mark("start");

        if (context == null || application == null) {
            throw new IllegalArgumentException("context or Application must be not null.");
        }

        NpthBus.initGlobal(application, context);

        StartupTracer.mark("NpthBus_initGlobal");

        // Either flag or both may be set: javaCrashAll registers a true-flag listener first, then
        // javaCrash registers a false-flag one, so both flags give two listeners.
        if (javaCrash || javaCrashAll) {
            JavaCrashHandler javaCrashHandler = JavaCrashHandler.getInstance();
            if (javaCrashAll) {
                javaCrashHandler.register(new JavaCrashListener(context, true));
            }

            if (javaCrash) {
                javaCrashHandler.register(new JavaCrashListener(context, false));
            }
            javaCrashStarted = true;
        }
        StartupTracer.mark("javaCrashInit");

        // The library is loaded whether or not nativeCrash is set; initAsync later calls into
        // NativeImpl and NativeTools on the executor thread.
        NativeImpl.loadLibrary();
        StartupTracer.mark("NativeImpl_loadLibrary");
        if (nativeCrash) {
            nativeCrashEnabled = NativeImpl.startMonitorNativeCrash(context);
            StartupTracer.mark("NativeImpl_startMonitorNativeCrash");
            if (!nativeCrashEnabled) {
                nativeLoadFailed = true;
            }
        }

        AssemblyHelper.init();

        // The rest of setup is only queued here, so initGlobal returns before initAsync has run;
        // state set by initAsync, such as anrStarted, is not yet settled when init returns.
        scheduleInit(anr);

        StartupTracer.mark("startNpthDefaultThread");

        StartupTracer.end();
    }

    /**
     * Registration runs later on the executor and only when the app is debuggable; otherwise the
     * getter is dropped without notice.
     */
    public static void addFileContentGetter(final String path, final IFileContentGetter contentGetter) {
        if (PatchProxy.proxy(new Object[]{path, contentGetter}, null, changeQuickRedirect, true, "4e62a9e98b12860e1db3c33d0bf3555a") != null) {
            return;
        }
        RuntimeExecutor.getInstance().execute(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "628279a04a45ee57d83b170dc0f54e11") != null) {
                    return;
                }
                if (AppUtils.isDebuggable(NpthBus.getContext())) {
                    AnrFileScanner.addContentGetter(path, contentGetter);
                }
            }
        });

    }

    public static void addRuntimeListener(RuntimeListener runtimeListener) {
        if (PatchProxy.proxy(new Object[]{runtimeListener}, null, changeQuickRedirect, true, "3a4e4d152037af6092860cd6aef9245c") != null) {
            return;
        }
        // Runtime listeners are kept by LogcatCollector, not by RuntimeHelper.
        LogcatCollector.addListener(runtimeListener);

    }

    /**
     * 在默认线程中执行异步初始化
     *
     * @param anr 是否开启ANR监控
     */
    private static void scheduleInit(final boolean anr) {
        if (PatchProxy.proxy(new Object[]{new Byte(anr ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "ee901095b36c13663346469316e039a9") != null) {
            return;
        }
        // Even with a zero delay, initAsync runs on the executor's thread, not on the thread that
        // called init.
        RuntimeExecutor.getInstance().schedule(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "1f475f2142fb64036b35685a4ce2689c") != null) {
                    return;
                }
                initAsync(anr);
            }
        }, 0);
    }

    public static boolean isAnrEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "50992e073df400586682bf80f74da264");
        if (proxy != null) {
            return (boolean) proxy.result;
        }
        return AnrDetector.isEnabled();
    }

    /**
     * Has an effect only if called before initAsync reads nativeHeapEnabled.
     */
    public static void enableNativeHeap() {
        nativeHeapEnabled = true;
    }

    /**
     * 异步初始化各模块
     *
     * @param anr 是否启动ANR监控
     */
    private static void initAsync(boolean anr) {
        if (PatchProxy.proxy(new Object[]{new Byte(anr ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "19f3a94c300b95e92674c5f9151c27db") != null) {
            return;
        }
        // Steps run in a fixed order on the executor thread; ReportAssembler and the task queue
        // are set up before the optional modules and the native callback thread.
        NativeTools.prepare();

        NetworkHelper.init();

        Context context = NpthBus.getContext();

        ReportAssembler.init();
        if (nativeHeapEnabled) {
            NativeImpl.enableNativeHeapTracker();
        }

        TaskQueue.getInstance().start();

        // Each optional module is wrapped on its own and any Throwable is swallowed, so a failure
        // in one does not stop the later steps.
        try {
            NpthApm.init();
        } catch (Throwable t) {
        }

        try {
            NpthAlog.init();
        } catch (Throwable t) {
        }

        try {
            MiraCrashInitializer.initCrashSdk();
        } catch (Throwable t) {

        }

        try {
            MiraHelper.init();
        } catch (Throwable e) {

        }

        try {
            LogcatHelper.init();
        } catch (Throwable e) {

        }

        NpthTraceUtil.beginSection("Npth.initAsync-createCallbackThread");
        // A return value of 0 is treated as success. If the native library failed to start
        // earlier, that failure is reported with this code instead; for example, a load failure
        // plus code 3 gives one "NativeLibraryLoad faild 3" report and no second report.
        int sigResult = NativeImpl.createCallbackThread();
        NpthTraceUtil.endSection();
        if (nativeLoadFailed) {
            Ensure.getInstance().reportError("NativeLibraryLoad faild " + sigResult);
        } else if (sigResult != 0) {
            Ensure.getInstance().reportError("createCallbackThread faild " + sigResult);
        }
        // The callback thread is started whatever the creation result was.
        NativeImpl.startCallbackThread();

        NativeCrashStarter.start(context);

        NpthTraceUtil.beginSection("Npth.initAsync-NpthDataManager");
        NpthTraceUtil.endSection();

        // Calling getInstance makes sure the singleton exists at this point in the sequence, even
        // when no error was reported above.
        Ensure.getInstance();

        NpthTraceUtil.beginSection("Npth.initAsync-KeyEventRecorder");
        KeyEventRecorder.init();
        NpthTraceUtil.endSection();

        NpthTraceUtil.beginSection("Npth.initAsync-NetworkDisasterManager");
        UploadGate.init();
        NpthTraceUtil.endSection();

        NpthTraceUtil.beginSection("Npth.initAsync-LaunchScanner");
        LaunchScanner.scan(context);
        NpthTraceUtil.endSection();

        // ANR setup has four parts: the optional AnrMonitor (only when NpthBus allows it), the
        // AnrHandler, a native ANR monitor on its own named thread, and main-thread native setup
        // posted through the main Looper.
        if (anr) {
            NpthTraceUtil.beginSection("Npth.initAsync-CrashANRHandler");
            if (NpthBus.isAnrMonitorEnabled()) {
                AnrMonitor.enable();
            }

            AnrHandler.getInstance(context).start();

            ThreadUtils.startThread(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "dc98b15cd593dd8cfd302a01bc85f577") != null) {
                        return;
                    }
                    // A failure to start the native monitor is reported under its own tag; a
                    // failure while reporting is swallowed so the thread ends quietly.
                    try {
                        NativeTools.getInstance().startAnrMonitor();
                    } catch (Throwable throwable) {
                        try {
                            Ensure.reportException(throwable, "NPTH_ANR_MONITOR_ERROR");
                        } catch (Throwable ignored) {
                        }
                    }
                }
            }, "NPTH-AnrMonitor");
            // Posting to the main Looper makes initMainThread run on the main thread, whichever
            // thread initAsync is running on.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5b3ff899ae38d1fcc9991b975cb3e4ba") != null) {
                        return;
                    }
                    NativeTools.getInstance().initMainThread();
                }
            });
            NpthTraceUtil.endSection();
            // anr is always true inside this branch, so this marks ANR monitoring as started.
            anrStarted = anr;
        }

        NpthTraceUtil.beginSection("Npth.initAsync-EventUploadQueue");
        EventUploadQueue.getInstance().start();
        NpthTraceUtil.endSection();

        NpthTraceUtil.beginSection("Npth.initAsync-BlockMonitor");
        NpthTraceUtil.endSection();

        NpthTraceUtil.endSection();

        NpthTraceUtil.endSection();

        try {
            // Registers an IFdCheck service whose file-descriptor list comes from NativeTools; if
            // registration throws, the service is simply left unregistered.
            ServiceManager.registerService(IFdCheck.class, new IFdCheck() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public List<String> getFdList() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "77f9520902c18ff3e59edea25f0b3e07");
                    if (proxy != null) {
                        return (List<String>) proxy.result;
                    }
                    return NativeTools.getInstance().getFdList();
                }
            });
        } catch (Throwable throwable) {
        }

        try {
            // Adds an extra ANR content source only in debuggable builds and only when the
            // app-specific external directory exists; getExternalFilesDir may return null, which
            // skips it.
            File scenceRoot = context.getExternalFilesDir("fastbot");
            if (AppUtils.isDebuggable(NpthBus.getContext()) && scenceRoot != null && scenceRoot.exists()) {
                AnrFileScanner.addContentGetter(scenceRoot.getAbsolutePath(), new IFileContentGetter() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public String getContent(String dir, String name) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dir, name}, this, changeQuickRedirect, false, "61dfbaba284056fae3573aa2c54d720d");
                        if (proxy != null) {
                            return (String) proxy.result;
                        }
                        try {
                            // Only files whose names start with "anr" are read, with their lines
                            // joined by "\n"; other names and read errors give null.
                            if (name.startsWith("anr")) {
                                return FileUtils.readLines(dir + "/" + name, "\n");
                            }
                        } catch (Throwable ignored) {

                        }

                        return null;
                    }
                });
            }
        } catch (Throwable ignored) {

        }

        // The malloc_info address is handed to NativeTools before startMonitor runs.
        setMallocInfo();
        NativeTools.getInstance().startMonitor();

        // The retrace data holds the release build string only when it is longer than 16
        // characters, plus every common parameter; a shorter or null build string is left out.
        NpthApi.setRetraceDataCallback(new NpthApi.RetraceDataCallback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public JSONObject getRetraceData() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "aaf705158b419a187aa7e3cc7773d81d");
                if (proxy != null) {
                    return (JSONObject) proxy.result;
                }
                CrashReportEntity crashReportEntity = new CrashReportEntity();
                String releaseBuild = BuildInfo.getReleaseBuild();
                if (releaseBuild != null && releaseBuild.length() > 16) {
                    crashReportEntity.put("release_build", (Object) releaseBuild);
                }
                crashReportEntity.putAll(NpthBus.getCommonParams().getParams());
                return crashReportEntity.build();
            }
        });

        // Each plugin-load notification runs the default handling and then flushes TaskScheduler,
        // so pending tasks get another chance once a plugin is present.
        MiraRegistry.register(new MiraRegistry.Callback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLoaded(String pluginName, boolean isMain) {
                if (PatchProxy.proxy(new Object[]{pluginName, new Byte(isMain ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "39f0c67c39318b455ab4a94ebcd26553") != null) {
                    return;
                }
                super.onLoaded(pluginName, isMain);
                TaskScheduler.flush();
            }

            @Override
            public void onLoaded(String pluginName) {
                if (PatchProxy.proxy(new Object[]{pluginName}, this, changeQuickRedirect, false, "0f8182c74e0aa2c9b55067284063ec13") != null) {
                    return;
                }
                super.onLoaded(pluginName);
                TaskScheduler.flush();
            }
        });

        StageRecorder.record("afterNpthInit", "noValue");

        // A positive delay postpones StartupTracer.finish on the executor; for example, 3000
        // finishes about three seconds later. Zero or a negative value finishes at once.
        final long delay = NpthBus.getAfterInitDelay();
        LogUtil.print((Object) ("afterNpthInit delay:" + delay));
        if (delay > 0) {
            RuntimeExecutor.getInstance().schedule(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "58fa7780f3db1a3b727f273bf967f44b") != null) {
                        return;
                    }
                    LogUtil.print((Object) "afterNpthInit delay timeout");
                    StartupTracer.finish();
                }
            }, delay);
        } else {
            StartupTracer.finish();
        }
    }

    public static void dartLog(String log) {
        if (PatchProxy.proxy(new Object[]{log}, null, changeQuickRedirect, true, "a3dc3cd17e8c54cc5af92eada3298ac8") != null) {
            return;
        }
        // Null or empty logs are ignored.
        if (!TextUtils.isEmpty(log)) {
            DartCrashUploader.uploadDartCrash(log);
        }
    }

    private static void setMallocInfo() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "0a1657866976881e36b3ff85a7f1ed62") != null) {
            return;
        }
        // An address of 0 means the symbol was not found, and the malloc_info function is then
        // left unset.
        long libcSymbolAddress = NativeTools.getInstance().getSymbolAddress("libc.so", "malloc_info", true);
        if (libcSymbolAddress != 0) {
            NativeTools.getInstance().setMallocInfoFunc(libcSymbolAddress);
        }
    }

    public static void uploadDart(String header, Map<? extends String, ? extends String> params, Map<String, String> files, IUploadCallback iUploadCallback) {
        if (PatchProxy.proxy(new Object[]{header, params, files, iUploadCallback}, null, changeQuickRedirect, true, "6214016fedea1ba6698bc829e71629b2") != null) {
            return;
        }
        // Nothing is uploaded and the callback is never called when the header is null or empty.
        if (!TextUtils.isEmpty(header)) {
            DartCrashUploader.uploadDartCrashWithCallback(header, params, files, iUploadCallback);
        }
    }

    public static void addCrashCallback(ICrashCallback callback, CrashType type) {
        if (PatchProxy.proxy(new Object[]{callback, type}, null, changeQuickRedirect, true, "45fd2151d09cb206e1774569f954984a") != null) {
            return;
        }
        // Like the other add and remove methods here, this only forwards to the shared
        // RuntimeHelper, which keys callbacks by crash type.
        getRuntimeHelper().addCrashCallback(callback, type);
    }

    public static void addCrashInfoCallback(CrashInfoCallback callback, CrashType type) {
        if (PatchProxy.proxy(new Object[]{callback, type}, null, changeQuickRedirect, true, "082373fc6c323adedb8ae3191511d9d9") != null) {
            return;
        }
        getRuntimeHelper().addCrashInfoCallback(callback, type);
    }

    public static void addCrashCallbackEx(CrashCallbackEx callback, CrashType type) {
        if (PatchProxy.proxy(new Object[]{callback, type}, null, changeQuickRedirect, true, "58c1937ec9abd8e8af685dcde923d33b") != null) {
            return;
        }
        getRuntimeHelper().addCrashCallbackEx(callback, type);
    }

    public static void removeCrashCallbackEx(CrashCallbackEx callback, CrashType type) {
        if (PatchProxy.proxy(new Object[]{callback, type}, null, changeQuickRedirect, true, "9ebefe1ce621bbbcdadc8cb746f5a8a3") != null) {
            return;
        }
        getRuntimeHelper().removeCrashCallbackEx(callback, type);
    }

    public static void addOOMCallback(IOOMCallback oomCallback) {
        if (PatchProxy.proxy(new Object[]{oomCallback}, null, changeQuickRedirect, true, "8ad516227c841d883fca7148998eb080") != null) {
            return;
        }
        getRuntimeHelper().addOOMCallback(oomCallback);
    }

    public static void removeOOMCallback(IOOMCallback oomCallback) {
        if (PatchProxy.proxy(new Object[]{oomCallback}, null, changeQuickRedirect, true, "6b060480a8d666640a2a4fb7ebdd4613") != null) {
            return;
        }
        getRuntimeHelper().removeOOMCallback(oomCallback);
    }

    public static void removeOOMCallbackAll(IOOMCallback oomCallback) {
        if (PatchProxy.proxy(new Object[]{oomCallback}, null, changeQuickRedirect, true, "d8c6448bc80c009d551ffe3fa92b2a93") != null) {
            return;
        }
        getRuntimeHelper().removeOOMCallbackAll(oomCallback);
    }

    public static void removeCrashCallback(ICrashCallback callback, CrashType type) {
        if (PatchProxy.proxy(new Object[]{callback, type}, null, changeQuickRedirect, true, "5c6324a92d47b61f9105c8fd067cd77a") != null) {
            return;
        }
        getRuntimeHelper().removeCrashCallback(callback, type);
    }

    public static void removeOOMCallbackType(IOOMCallback callback, CrashType type) {
        if (PatchProxy.proxy(new Object[]{callback, type}, null, changeQuickRedirect, true, "45bc74af62f0e572e0ab9cb97b6342a8") != null) {
            return;
        }
        getRuntimeHelper().removeTypedOOMCallback(callback);
    }


    /**
     * 关闭ANR监控
     */
    public static void stopAnr() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "4589223a408c2630db93abf6e4d5929c") != null) {
            return;
        }
        // Before init this does nothing, so anrStarted stays as it was.
        if (started) {
            AnrHandler.getInstance(NpthBus.getContext()).stop();
            anrStarted = false;
        }
    }


    public static void addUploadListener(UploadListener uploadListener) {
        if (PatchProxy.proxy(new Object[]{uploadListener}, null, changeQuickRedirect, true, "fcf7e764cc93d6761c2d07f7d18e00a9") != null) {
            return;
        }
        UploadManager.addListener(uploadListener);
    }

    public static void addUploadCallback(UploadCallback uploadCallback) {
        if (PatchProxy.proxy(new Object[]{uploadCallback}, null, changeQuickRedirect, true, "0ec32c726673871eb32a371c1565f214") != null) {
            return;
        }
        UploadManager.addCallback(uploadCallback);
    }

    public static void uploadAlog(String alogFilePath, AlogListener alogListener, AlogCallback alogCallback) {
        if (PatchProxy.proxy(new Object[]{alogFilePath, alogListener, alogCallback}, null, changeQuickRedirect, true, "b9849c101735f24d9d02dc574a0f6958") != null) {
            return;
        }
        // The upload starts only for a non-empty path that exists on disk; otherwise neither
        // listener nor callback is called.
        if (!TextUtils.isEmpty(alogFilePath) && new File(alogFilePath).exists()) {
            AlogManager.getInstance().upload(alogFilePath, alogListener, alogCallback);
        }

    }

    public static void setNativeValueA(long v) {
        if (PatchProxy.proxy(new Object[]{new Long(v)}, null, changeQuickRedirect, true, "172f0226470367cc7c20de2170014c69") != null) {
            return;
        }
        NativeImpl.setNativeValueA(v);
    }


    public static void setNativeValueB(long v) {
        if (PatchProxy.proxy(new Object[]{new Long(v)}, null, changeQuickRedirect, true, "2bccdd6d6eb2ca63230baef2a1c005b3") != null) {
            return;
        }
        NativeImpl.setNativeValueB(v);
    }


    public static void setNativeValueC(long v) {
        if (PatchProxy.proxy(new Object[]{new Long(v)}, null, changeQuickRedirect, true, "97a49b44695a936dea81b81f5368df3f") != null) {
            return;
        }
        NativeImpl.setNativeValueC(v);
    }


    public static void setNativeValueD(long v) {
    }

    /**
     * Reports true when either the Java handler or native crash monitoring is on.
     */
    public static boolean isJavaCrashEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "f3684e83ef1b7a9dc117f7e865fe21a6");
        if (proxy != null) {
            return (boolean) proxy.result;
        }
        return JavaCrashHandler.isEnabled() || NativeImpl.isCrashMonitorEnabled();
    }

    public static boolean isNativeCrashAll() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "68132182519b58e46a1239cde31c8ebc");
        if (proxy != null) {
            return (boolean) proxy.result;
        }
        // Same pattern as isJavaCrashEnabled, but checks the handler's all-listener state together
        // with native monitoring.
        return JavaCrashHandler.isAllEnabled() || NativeImpl.isCrashMonitorEnabled();

    }

    public static boolean isJavaEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "dbbf89d69f6fe4c2035d39d04fb3236c");
        if (proxy != null) {
            return (boolean) proxy.result;
        }
        return JavaCrashHandler.isEnabled();
    }

    public static void setNativeString(String v) {
        if (PatchProxy.proxy(new Object[]{v}, null, changeQuickRedirect, true, "5ee68072a6cdd7d3fe727bbd7ea07d9f") != null) {
            return;
        }
        NativeTools.getInstance().setNativeString(v);
    }

    public static void setEncrypt(IEncrypt encrypt) {
        if (PatchProxy.proxy(new Object[]{encrypt}, null, changeQuickRedirect, true, "8cfe9dcc6ef39c7c686a885922c4b108") != null) {
            return;
        }
        // Stores the encryption implementation in the config manager, which other parts read from
        // there.
        NpthBus.getConfigManager().setEncryptImpl(encrypt);
    }

    public static boolean isGwpAsanEnabled() {
        return gwpAsanEnabled;
    }

    public static void enableGwpAsan() {
        gwpAsanEnabled = true;
    }

    public static void enableRetrace() {
        retraceEnabled = true;
    }

    public static boolean isRetraceEnabled() {
        return retraceEnabled;
    }

    /**
     * Instances come in through setGwpAsan; the static setGwpAsanEnabled and setGwpAsanPath
     * forward to them.
     */
    public static class GwpAsanImpl {
        public static ChangeQuickRedirect changeQuickRedirect;

        void setDumpPath(String path) {
        }

        void setEnabled(boolean enabled) {
        }
    }

    /**
     * Instances come in through setNativeHeapTracker; recordNativeHeap and startNativeHeap forward
     * to them.
     */
    public static class NativeHeapTrackerImpl {
        public static ChangeQuickRedirect changeQuickRedirect;

        void recordStacks(JSONArray jsonArray) {
        }

        void start() {
        }
    }

    public static void recordNativeHeap(JSONArray array) {
        if (PatchProxy.proxy(new Object[]{array}, null, changeQuickRedirect, true, "f656aee1e97b1b8ed4de488ce849215d") != null) {
            return;
        }
        // With no tracker set, the stacks array is dropped.
        if (nativeHeapTracker != null) {
            nativeHeapTracker.recordStacks(array);
        }
    }

    public static void startNativeHeap() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "9e04d500f9beecadc482a772e9bd2e38") != null) {
            return;
        }
        if (nativeHeapTracker != null) {
            nativeHeapTracker.start();
        }
    }

    public static void setNativeHeapTracker(NativeHeapTrackerImpl nativeHeapTracker) {
        // Replaces any tracker set before; passing null turns the forwarding methods into no-ops.
        NpthCore.nativeHeapTracker = nativeHeapTracker;
    }

    public static void setGwpAsanEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "1d30feec8a4ab49d36a388656ca480a0") != null) {
            return;
        }
        // With no GwpAsanImpl set, the request is dropped and gwpAsanEnabled is not changed; that
        // flag is separate from this call.
        if (gwpAsan != null) {
            gwpAsan.setEnabled(enabled);
        }
    }

    public static void setGwpAsanPath(String path) {
        if (PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, "e3701246522827531795523da5f0b88a") != null) {
            return;
        }
        if (gwpAsan != null) {
            gwpAsan.setDumpPath(path);
        }
    }

    public static void setGwpAsan(GwpAsanImpl gwpAsan1) {
        // Replaces any earlier instance; passing null turns setGwpAsanEnabled and setGwpAsanPath
        // into no-ops.
        gwpAsan = gwpAsan1;
    }
}

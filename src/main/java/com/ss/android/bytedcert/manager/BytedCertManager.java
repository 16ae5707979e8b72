/*
 * Coordinates certification flows. It checks that local liveness model files match their recorded
 * MD5 sums, asks the server for an auth decision through startAuthFlow, and then either opens the
 * returned web entry page or queries face-verify and launches the face liveness screen. A holder
 * instance answers getInstance() until startCertFlow creates activeInstance; from then on
 * getInstance() and the static helpers resolve to that per-flow object until its H5 result is
 * delivered. The busy flag is set when startAuthFlow accepts a request and cleared by
 * resetFlowState; while it is set, a second flow cannot start and setFlowParams is ignored.
 * Results leave through one-shot callbacks (faceLiveCallback, h5Callback) or persistent ones, and
 * the end points report tracking events with step timings measured from the flow_start entry in
 * CertParams.params.
 */
package com.ss.android.bytedcert.manager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.nfc.NfcManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.widget.Toast;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.concurrent.ThreadPlus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.bytedcert.R;
import com.ss.android.bytedcert.activities.FaceLiveSDKActivity;
import com.ss.android.bytedcert.activities.OCRTakePhotoActivity;
import com.ss.android.bytedcert.activities.SDKWebActivity;
import com.ss.android.bytedcert.activities.VideoUploadActivity;
import com.ss.android.bytedcert.callback.CodeJsonCallback;
import com.ss.android.bytedcert.callback.ConfirmCallback;
import com.ss.android.bytedcert.callback.EventCallback;
import com.ss.android.bytedcert.callback.JsonResultCallback;
import com.ss.android.bytedcert.callback.NetCallbacks;
import com.ss.android.bytedcert.callback.ProgressCallback;
import com.ss.android.bytedcert.callback.SelectionCallback;
import com.ss.android.bytedcert.cvlibrary.LivenessNativeBase;
import com.ss.android.bytedcert.config.DefaultFaceLiveSettings;
import com.ss.android.bytedcert.config.FaceLiveController;
import com.ss.android.bytedcert.config.FaceLiveSettings;
import com.ss.android.bytedcert.config.ModelManager;
import com.ss.android.bytedcert.config.ParamCallback;
import com.ss.android.bytedcert.config.ToggleConfig;
import com.ss.android.bytedcert.dialog.CommonDialog;
import com.ss.android.bytedcert.dialog.DialogController;
import com.ss.android.bytedcert.dialog.LoadingDialogManager;
import com.ss.android.bytedcert.dialog.MessageDialog;
import com.ss.android.bytedcert.helper.PhotoPickHelper;
import com.ss.android.bytedcert.js.TrustedDomainAuth;
import com.ss.android.bytedcert.model.CertParams;
import com.ss.android.bytedcert.model.CertResult;
import com.ss.android.bytedcert.model.LiveInfo;
import com.ss.android.bytedcert.net.ApiResponse;
import com.ss.android.bytedcert.net.CertNetwork;
import com.ss.android.bytedcert.utils.FileUtils;
import com.ss.android.bytedcert.utils.JsonEventUtils;
import com.ss.android.cert.manager.CertConfigHolder;
import com.ss.android.cert.manager.CertManager;
import com.ss.android.cert.manager.ablity.DialogProvider;
import com.ss.android.cert.manager.callback.ModelCallback;
import com.ss.android.cert.manager.constants.ApiEndpoints;
import com.ss.android.cert.manager.constants.CertConstants2.CertErrorCode;
import com.ss.android.cert.manager.model.AuthResult;
import com.ss.android.cert.manager.permission.PermissionHelper;
import com.ss.android.cert.manager.permission.PermissionItem;
import com.ss.android.cert.manager.utils.CameraUtils;
import com.ss.android.cert.manager.utils.event.EventTracker;
import com.ss.android.cert.manager.utils.net.NetResult;
import com.ss.android.cert.manager.utils.thread.BackgroundTask;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most public entry points are meant to be reached through getInstance(), so during a
 * startCertFlow run they act on activeInstance rather than on the holder object.
 */
public class BytedCertManager {
    /**
     * Passed to every PatchProxy.proxy call in this class. When such a call returns non-null, the
     * method returns at once (or returns the proxied result) and skips its own body.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Keys of an init params map. Only the presence of a key matters to checkLocalModel, and the
     * same strings are the prefixes handed to getModelPath.
     */
    public interface ModelKeys {
        String OFFLINE_MODEL_PRE = "offline";
        String REFLECTION_MODEL_PRE = "reflection";
    }

    /**
     * Keys of the init params map; getDefaultParams fills APP_ID and APP_VERSION when no init
     * params were stored.
     */
    public interface ParamKeys {
        String APP_ID = "appId";
        String APP_VERSION = "appVersion";
        String DEVICE_ID = "deviceId";
        String CHANNEL_LIST = "channelList";
    }

    /**
     * Fully qualified class names that loadAdapters looks up by reflection. When a class is
     * absent, the matching field keeps its previous value.
     */
    private static final String downloadAdapterClass = "com.ss.android.bytedcert.adapter.download.DownloadAdapter";
    private static final String sdkAdapterClass = "com.ss.android.bytedcert.adapter.MetaSecReporter";
    private static final String configAdapterClass = "com.ss.android.bytedcert.adapter.NfcServiceAdapter";
    private static final String geckoNetAdapterClass = "com.ss.android.bytedcert.adapter.network.GeckoNetImpl";

    /**
     * The three static flags are shared by the holder instance and any activeInstance. runFaceLive
     * and startOfflineFaceCheck set them to 1/false/true before a launch, and notifyFaceLiveFinish
     * sets them to 0/true/false afterwards.
     */
    private static int mode = 1;
    private static boolean faceFlowActive;
    private static boolean enabled = true;

    /**
     * Static and bound to the main looper, so postToMain and showErrorDialog run their work on the
     * UI thread whatever thread the network callback came from.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private int attemptCount = 0;
    private boolean showLoading = false;

    /**
     * h5Callback is one-shot: handleH5Result invokes it with non-null data and then clears it.
     * resultCallback and certCallback stay set across results.
     */
    public JsonResultCallback h5Callback = null;
    public ProgressCallback dataCallback = null;
    public CodeJsonCallback resultCallback = null;
    public ModelCallback certCallback = null;
    public SelectionCallback.SelectListener faceDetectListener = null;

    /**
     * Application context stored by the last accepted startAuthFlow call that had a context;
     * postRequest uses it for its auth check and error dialog.
     */
    private Context appContext = null;

    /**
     * Set by loadAdapters or setModelProvider. initModel, updateModel, warmUpModel,
     * checkLocalModel and runFaceLive dereference it without a null check, so it must be present
     * before they run.
     */
    private ModelManager modelProvider;
    private ParamCallback checkAdapter;
    private com.bytedance.geckox.net.c geckoNetwork;
    /**
     * LiveInfo driving the liveness screen. startAuthFlow clears it on acceptance, runFaceLive
     * fills it from the face-verify response and startOfflineFaceCheck builds an offline one; the
     * voice dialog writes voiceEnabled into it.
     */
    private LiveInfo faceLiveModel;
    /**
     * True for a direct startFaceCheck or an auth flow started with stage "face". It picks the
     * event name in reportFlowEvent, drops during_query_init, suppresses auth_verify_start and
     * skips reportVerifyEnd on permission denial.
     */
    public boolean faceMode;

    /**
     * Replaced only through setFlowParams, and only while busy is false, so a running flow keeps
     * the params it started with; most flow methods still null-check it.
     */
    private CertParams certParams;

    /**
     * Set by startAuthFlow once every precondition passes and by startFaceCheck; cleared only by
     * resetFlowState and onWebActivityFinish. While true, startAuthFlow answers CERT_IS_START and
     * setFlowParams does nothing.
     */
    public boolean busy = false;

    /**
     * Both settings and config may be null; getSettings and getConfig then return the DEFAULT
     * instances.
     */
    private FaceLiveSettings settings;
    private ToggleConfig config;
    /**
     * One-shot: notifyFaceLiveFinish delivers to it and then sets it to null, so a second finish
     * for the same flow reaches no callback.
     */
    private NetCallbacks.FaceLiveFinishCallback faceLiveCallback;

    public boolean isVerifyEnabled() {
        return verifyEnabled;
    }

    public void setVerifyEnabled(boolean verifyEnabled) {
        this.verifyEnabled = verifyEnabled;
    }

    private boolean verifyEnabled = false;

    private boolean finished;
    /**
     * Polled when face-verify or channel-query responses arrive; if it reports confirmed, the flow
     * ends with CHECK_CANCELED instead of continuing.
     */
    private ConfirmCallback cancelChecker;

    public boolean isPreloadEnabled() {
        return preloadEnabled;
    }

    public void setPreloadEnabled(boolean preloadEnabled) {
        this.preloadEnabled = preloadEnabled;
    }

    private boolean preloadEnabled = false;

    /**
     * When true, notifyFaceLiveFinish skips flowLogger.reportFinalResult. startFaceVerifyInternal
     * resets it to false for each new verify.
     */
    private boolean skipReport = false;

    private String sessionId;
    private String requestToken;

    /**
     * One-shot readiness flag. initModel's update error stores its skip argument here, and
     * warmUpModel answers success immediately while it is true and then clears it, so one ready
     * state serves a single warm-up.
     */
    private boolean modelReady = false;
    /**
     * Filled by parseBackendDecision after every auth decision response that carries
     * backend_decision; read through isOptimizedLive.
     */
    private boolean liveDetectOptimize = false;
    /**
     * Each instance owns its own FrameData and DetectSession. The static getters read them through
     * getInstance(), so during a startCertFlow run they return the activeInstance's objects.
     */
    private final FrameData sessionManager = new FrameData();
    private final DetectSession flowLogger = new DetectSession();
    private EventCallback moduleCallback;
    private HashMap<String, String> initParams;
    private DialogProvider dialogProvider;

    public long stepDuration;
    public long stepStartTime;

    public EventCallback getModuleCallback() {
        return moduleCallback;
    }

    public void setModuleCallback(EventCallback moduleCallback) {
        this.moduleCallback = moduleCallback;
    }

    /**
     * Stores the milliseconds since flow_start under key in this instance's CertParams.params. For
     * example, with flow_start "1000" and a current time of 1750, key becomes "750". Nothing is
     * written when certParams is null or flow_start has not been set by markFlowStart.
     */
    public void markFlowStep(String key) {
        if (PatchProxy.proxy(new Object[]{key}, this, patchRedirect, false, "c98ab5ec3b11cdf741b7bc1ae0ce0d46") != null) {
            return;
        }
        try {
            if (certParams != null && certParams.params.containsKey("flow_start")) {
                long endTime = System.currentTimeMillis();
                String start = certParams.params.get("flow_start");
                // A flow_start key that maps to null throws NullPointerException here; only
                // NumberFormatException from a non-numeric value is caught below.
                Objects.requireNonNull(start);
                certParams.params.put(key, String.valueOf(endTime - Long.parseLong(start)));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes on getInstance()'s CertParams and does nothing when none are set. startAuthFlow calls this
     * for an empty or start stage, so later markFlowStep values count from there.
     */
    public void markFlowStart() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "5ebc4e4a107b1b700accc2b747d05207") != null) {
            return;
        }
        CertParams flowParams = BytedCertManager.getInstance().getCertParams();
        if (flowParams != null) {
            flowParams.params.put("flow_start", String.valueOf(System.currentTimeMillis()));
        }
    }

    /**
     * Returns the params map of getInstance()'s CertParams itself, not a copy. reportVerifyEnd and
     * reportFlowEnd send it as full_flow_timestamp, so it carries flow_start and every
     * markFlowStep entry.
     */
    public Map<String, String> getFlowStats() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "a7a17b05bda5276fae4aaea725363522");
        if (result != null) {
            return (Map) result.result;
        }
        return BytedCertManager.getInstance().getCertParams().params;
    }

    // 对外
    public void initModel(final Context context, HashMap<String, String> params, final NetCallbacks.DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, params, callback}, this, patchRedirect, false, "f91542051e05966f776bf05b23ca5365") != null) {
            return;
        }
        modelReady = false;
        setInitParams(params);
        modelProvider.init(context, params);
        final ApiResponse response = checkLocalModel(params);
        if (response != null) {
            if (callback != null) {
                callback.onData(response);
            }
            return;
        }

        modelProvider.update(context, new ModelManager.UpdateListener() {

            @Override
            public void onError(boolean skip, Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{new Byte(skip ? (byte) 1 : (byte) 0), throwable}, this, patchRedirect, false, "d1f757cdac69b022ead60364dd69000b") != null) {
                    return;
                }
                // An update error marks the model ready only when skip is true; warmUpModel later
                // consumes that flag.
                modelReady = skip;
            }

            @Override
            public void onFinished(boolean skip) {
                if (PatchProxy.proxy(new Object[]{new Byte(skip ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "1c38d15b47a670241efa838251b7fa8c") != null) {
                    return;
                }
                if (callback != null) {
                    NetResult netResult = new NetResult(!skip);
                    callback.onData(new ApiResponse(netResult));
                }
            }
        });
    }

    // 对外
    public void updateModel(final Context context, HashMap<String, String> params, final NetCallbacks.DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, params, callback}, this, patchRedirect, false, "f941e4515967814efec3fdb7f8277374") != null) {
            return;
        }
        modelReady = false;
        modelProvider.init(context, params);
        final ApiResponse response = checkLocalModel(params);
        if (response != null) {
            // onFinished below is empty, so callback is reached only if the provider reports
            // through onError.
            modelProvider.update(context, new ModelManager.UpdateListener() {

                @Override
                public void onError(boolean ok, Throwable throwable) {
                    if (PatchProxy.proxy(new Object[]{new Byte(ok ? (byte) 1 : (byte) 0), throwable}, this, patchRedirect, false, "c24fe267ceb15a82e8157af74082c55a") != null) {
                        return;
                    }
                    if (callback != null) {
                        callback.onData(new ApiResponse(new NetResult(ok)));
                    }
                }

                @Override
                public void onFinished(boolean ok) {
                }
            });
        } else {
            if (callback != null) {
                NetResult netResult = new NetResult(true);
                callback.onData(new ApiResponse(netResult));
            }
            warmUpModel(context, params, null);
        }
    }

    // 对外
    public void warmUpModel(final Context context, HashMap<String, String> params, final NetCallbacks.DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, params, callback}, this, patchRedirect, false, "36fad63cf6150d15c4c4bbf65f58c1dd") != null) {
            return;
        }

        EventTracker.track("cert_model_preload_start", new JSONObject());
        setInitParams(params);
        if (modelReady) {
            if (callback != null) {
                NetResult netResult = new NetResult(true);
                callback.onData(new ApiResponse(netResult));
            }
            modelReady = false;
            return;
        }

        modelProvider.init(context, params);
        modelProvider.update(context, new ModelManager.UpdateListener() {

            @Override
            public void onError(boolean ok, Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{new Byte(ok ? (byte) 1 : (byte) 0), throwable}, this, patchRedirect, false, "e8bd7393fd28ae85f4dd099dbdd5fec8") != null) {
                    return;
                }
                // The response built here is replaced in two cases. A throwable gives
                // MODEL_UPDATE_EXCEPTION with the throwable's message as errorDesc. A false ok
                // with no throwable gives MODEL_UPDATE_FAIL. A true ok keeps a successful
                // NetResult.
                reportPreload(ok, throwable);
                ApiResponse response = new ApiResponse(new NetResult(ok));
                if (throwable != null) {
                    response = new ApiResponse(CertErrorCode.MODEL_UPDATE_EXCEPTION);
                    response.errorDesc = throwable.getMessage();
                } else if (!ok) {
                    response = new ApiResponse(CertErrorCode.MODEL_UPDATE_FAIL);
                    // MODEL_UPDATE_FAIL is still flagged as success, so a caller that tests only
                    // success goes on when the update fails without an exception.
                    response.success = true;
                }
                if (callback != null) {
                    callback.onData(response);
                }
                modelReady = false;
            }

            @Override
            public void onFinished(boolean ok) {
            }
        });
    }

    /**
     * Checks the offline set first and then the reflection set, each only if its key is present in
     * params; values are ignored. It returns the first failing response, or null when every
     * requested set passes or neither key is present.
     */
    public ApiResponse checkLocalModel(HashMap<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, patchRedirect, false, "9d91a78633d00e83608d71704b5d6b9c");
        if (result != null) {
            return (ApiResponse) result.result;
        }
        ApiResponse retResponse = null;
        if (params.containsKey(ModelKeys.OFFLINE_MODEL_PRE)) {
            String offlinePath = modelProvider.getModelPath(ModelKeys.OFFLINE_MODEL_PRE);
            ApiResponse response = verifyModelFiles(FaceLiveSDKActivity.OFFLINE_MODEL_PRE, offlinePath);
            if (response != null) {
                return response;
            }
            retResponse = response;
        }
        if (params.containsKey(ModelKeys.REFLECTION_MODEL_PRE)) {
            String offlinePath = modelProvider.getModelPath(ModelKeys.REFLECTION_MODEL_PRE);
            return verifyModelFiles(FaceLiveSDKActivity.REFLECTION_MODEL_PRE, offlinePath);
        }
        return retResponse;
    }

    /**
     * Verifies one model directory. Each name in modelKeys must resolve to a file, and that file
     * must have a sidecar "<path>.txt" whose first line, trimmed, equals the file's MD5. Any miss
     * clears the provider cache and returns an error; null means every file passed.
     */
    private ApiResponse verifyModelFiles(String[] modelKeys, String modulePath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{modelKeys, modulePath}, this, patchRedirect, false, "238e37d31afc9fd124162cba23ca4d67");
        if (result != null) {
            return (ApiResponse) result.result;
        }
        if (TextUtils.isEmpty(modulePath)) {
            ApiResponse retResponse = new ApiResponse(CertErrorCode.MODEL_PATH_EMPTY);
            retResponse.errorMsg = "module path is empty";
            return retResponse;
        }

        File file = new File(modulePath);
        String[] fileNames = file.list();
        // File.list() is null when the path is not a readable directory, so an existing
        // non-directory path still enters the per-key check. Only an existing directory with zero
        // entries, or a missing path, skips to the error below.
        if (file.exists() && (fileNames == null || fileNames.length > 0)) {
            for (String modelKey : modelKeys) {
                String path = FileUtils.resolvePath(modulePath, modelKey);
                if (TextUtils.isEmpty(path)) {
                    modelProvider.clearCache();
                    return new ApiResponse(CertErrorCode.MODEL_FILE_MISSING);
                } else {
                    // For a key resolving to "/m/a", the expected digest is read from "/m/a.txt".
                    // An empty or missing first line is reported as MODEL_MD5_MISMATCH, the same
                    // code as a digest that differs.
                    String md5 = FileUtils.readFirstLine(new File(path + ".txt"));
                    if (TextUtils.isEmpty(md5)) {
                        modelProvider.clearCache();
                        return new ApiResponse(CertErrorCode.MODEL_MD5_MISMATCH);
                    } else {
                        String fileMd5 = FileUtils.fileMd5(new File(path));
                        if (!TextUtils.equals(fileMd5, md5.trim())) {
                            modelProvider.clearCache();
                            return new ApiResponse(CertErrorCode.MODEL_MD5_MISMATCH);
                        }
                    }
                }
            }
            return null;
        }
        // Reached when the path does not exist or lists no entries. The cache is cleared only in
        // the second case, when a zero-length listing shows an existing but empty directory.
        ApiResponse response = new ApiResponse(CertErrorCode.MODEL_PATH_EMPTY);
        response.errorMsg = "module path =" + modulePath + " no contains file";
        if (fileNames != null && fileNames.length <= 0) {
            modelProvider.clearCache();
        }
        return response;
    }

    // 离线 IDPhoto
    public void startOfflineFaceCheck(final Context context, final Bitmap bitmap, final NetCallbacks.FaceLiveFinishCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, bitmap, callback}, this, patchRedirect, false, "305755429a11500c5e22ee9e0b11de2a") != null) {
            return;
        }
        BytedCertManager.getInstance().postToMain(new Runnable() {

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "bcfffcf04b10bf53b06e18d7a009c126") != null) {
                    return;
                }
                if (context == null || bitmap == null) {
                    ApiResponse response = new ApiResponse(CertErrorCode.REQUEST_FAILED);
                    // busy is cleared before the callback so the callback can start another flow.
                    resetFlowState();
                    callback.onFaceLiveFinish(response);
                } else {
                    String offlineModulePath = modelProvider.getModelPath(ModelKeys.OFFLINE_MODEL_PRE);
                    ApiResponse response = verifyModelFiles(FaceLiveSDKActivity.OFFLINE_MODEL_PRE, offlineModulePath);
                    if (response != null) {
                        resetFlowState();
                        callback.onFaceLiveFinish(response);
                        return;
                    }
                    // Same flag values runFaceLive sets before a launch; notifyFaceLiveFinish
                    // reverses them when the screen reports back.
                    BytedCertManager.setFaceFlowActive(false);
                    BytedCertManager.setMode(1);
                    BytedCertManager.setEnabled(true);
                    LiveInfo liveInfo = new LiveInfo();
                    liveInfo.offline = true;
                    liveInfo.validTime = 5;
                    liveInfo.idPhoto = bitmap;
                    if (certParams != null) {
                        // actionNum comes from the current flow params when there are any;
                        // otherwise the LiveInfo keeps its own default.
                        liveInfo.setActionNum(certParams.actionNum);
                    }
                    setFaceLiveCallback(callback);
                    setFaceLiveModel(liveInfo);
                    checkPermissionAndLaunch(context, false);
                }
            }
        });
    }

    /**
     * Replaces whatever provider loadAdapters found by reflection.
     */
    public void setModelProvider(ModelManager provider) {
        modelProvider = provider;
    }

    // Optional adapters, instantiated by reflection when present in the app.
    private void loadAdapters() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "f7aa06fc6d1ef119e12d185c87b5324e") != null) {
            return;
        }
        // Each lookup has its own try block, so a missing or failing class leaves only its own
        // field unset. An instance is assigned only when it implements the expected type; the
        // NfcServiceAdapter name fills paramConfig.
        try {
            Class clazz = Class.forName(downloadAdapterClass);
            Object object = clazz.newInstance();
            if (object instanceof ModelManager) {
                modelProvider = (ModelManager) object;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Class clazz = Class.forName(sdkAdapterClass);
            Object object = clazz.newInstance();
            if (object instanceof ParamCallback) {
                checkAdapter = (ParamCallback) object;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Class clazz = Class.forName(geckoNetAdapterClass);
            Object object = clazz.newInstance();
            if (object instanceof com.bytedance.geckox.net.c) {
                geckoNetwork = (com.bytedance.geckox.net.c) object;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Class clazz = Class.forName(configAdapterClass);
            Object object = clazz.newInstance();
            if (object instanceof FaceLiveController) {
                paramConfig = (FaceLiveController) object;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public com.bytedance.geckox.net.c getGeckoNetwork() {
        return geckoNetwork;
    }

    public void setGeckoNetwork(com.bytedance.geckox.net.c geckoNetwork) {
        this.geckoNetwork = geckoNetwork;
    }

    /**
     * Resolved through getInstance(), so during a startCertFlow run this is the activeInstance's
     * FrameData rather than the holder's.
     */
    public static FrameData getEventManager() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, "cb234f9eb3b4bc958012aa0dd119d164");
        if (result != null) {
            return (FrameData) result.result;
        }
        return BytedCertManager.getInstance().sessionManager;
    }

    public static DetectSession getFlowLogger() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, "e4101e4a10a2b1da03f33fe8a45207b6");
        if (result != null) {
            return (DetectSession) result.result;
        }
        return BytedCertManager.getInstance().flowLogger;
    }

    /**
     * Holder idiom: the instance is created on the first getInstance() call, and class
     * initialisation makes that creation happen once per class loader.
     */
    private static class SingletonHolder {
        static final BytedCertManager instance = new BytedCertManager();
    }

    /**
     * Each construction loads adapters by reflection, including the per-flow activeInstance made
     * in startCertFlow, which therefore gets its own adapter objects.
     */
    private BytedCertManager() {
        loadAdapters();
    }

    /**
     * Only the holder's activeInstance field is consulted, one level deep. An activeInstance's own
     * activeInstance is never used for redirection.
     */
    public static BytedCertManager getInstance() {
        if (SingletonHolder.instance.activeInstance == null) {
            return SingletonHolder.instance;
        } else {
            return SingletonHolder.instance.activeInstance;
        }
    }

    public void setH5Callback(JsonResultCallback h5Callback) {
        this.h5Callback = h5Callback;
    }

    public void setDataCallback(ProgressCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    public void setResultCallback(CodeJsonCallback resultCallback) {
        this.resultCallback = resultCallback;

    }

    public void setCertCallback(ModelCallback certCallback) {
        this.certCallback = certCallback;
    }

    /**
     * Set by startCertFlow and cleared by the H5 wrapper callback it installs; while non-null,
     * getInstance() returns it.
     */
    private BytedCertManager activeInstance;

    /**
     * Configures endpoints for env and adds certHost to TrustedDomainAuth; infoUrl goes only to
     * ApiEndpoints.configure.
     */
    public void configureCertEnvironment(ApiEndpoints.Environment env, String certHost, String infoUrl) {
        if (PatchProxy.proxy(new Object[]{env, certHost, infoUrl}, this, patchRedirect, false, "3587876845362e6df1e40b6a445befba") != null) {
            return;
        }
        ApiEndpoints.configure(env, certHost, infoUrl);
        TrustedDomainAuth.addTrustedHost(certHost);
    }

    @Deprecated
    public ModelCallback getCertCallback() {
        return certCallback;
    }

    /**
     * Sets the API host and adds it to TrustedDomainAuth; no message is sent.
     */
    public void reportMessage(String host) {
        if (PatchProxy.proxy(new Object[]{host}, this, patchRedirect, false, "6346e24b636431a6f575f7c5c72e99d0") != null) {
            return;
        }
        ApiEndpoints.setHost(host);
        TrustedDomainAuth.addTrustedHost(host);
    }

    /**
     * Sets the custom host that getServerUrl returns. Unlike reportMessage, it does not add the
     * host to TrustedDomainAuth.
     */
    public void reportInfo(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, patchRedirect, false, "1bd38e58960b9b9c96c64560a6d96bc8") != null) {
            return;
        }
        ApiEndpoints.setCustomHost(url);
    }

    public String getServerUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "ed9e2b51846b75cfabdec8294a4a3192");
        if (result != null) {
            return (String) result.result;
        }
        return ApiEndpoints.getCustomHost();
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public void setFaceDetectListener(SelectionCallback.SelectListener faceDetectListener) {
        this.faceDetectListener = faceDetectListener;
    }

    /**
     * Wraps configMap in DefaultFaceLiveSettings and installs it; the return value is 0 on this
     * path.
     */
    public int applyConfigMap(HashMap<String, Integer> configMap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{configMap}, this, patchRedirect, false, "137ac38ce275c285febc23d19c4abf0d");
        if (result != null) {
            return (Integer) result.result;
        }
        setSettings(new DefaultFaceLiveSettings(configMap));
        return 0;
    }

    public void setSettings(FaceLiveSettings settings) {
        this.settings = settings;
    }

    public FaceLiveSettings getSettings() {
        return settings == null ? FaceLiveSettings.DEFAULT : settings;
    }

    /**
     * A null map, or a call while busy, is ignored. Otherwise the params are rebuilt and the event
     * manager's last frame and result are cleared, so a new flow does not see frames from the
     * previous one.
     */
    public void setFlowParams(Map<String, String> params) {
        if (PatchProxy.proxy(new Object[]{params}, this, patchRedirect, false, "a9cbc5ed976e2931dc8d5f8c0a333d20") != null) {
            return;
        }
        if (params != null && !busy) {
            certParams = CertParams.fromMap(params);
            getEventManager().lastFrame = null;
            getEventManager().lastFrameResult = null;
        }
    }

    public void setConfig(ToggleConfig config) {
        this.config = config;
    }

    public ToggleConfig getConfig() {
        return config == null ? ToggleConfig.DEFAULT : config;
    }

    private FaceLiveController paramConfig;

    public FaceLiveController getParamConfig() {
        return paramConfig;
    }

    public ModelManager getModelProvider() {
        return modelProvider;
    }

    /**
     * A null activity returns before anything is shown. The loading dialog is shown only when the
     * settings ask for it, and a failure to build it just leaves no dialog. For reflection
     * liveness the model update runs first, and the flow continues whatever that update reports.
     */
    public void startFaceLive(final Activity context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, "e73a392e20b309054286d8645cf5ba8c") != null) {
            return;
        }
        if (context == null) {
            return;
        }
        final long startMillis = System.currentTimeMillis();
        LoadingDialogManager dialog = null;
        try {
            dialog = LoadingDialogManager.create(context, context.getApplication().getString(R.string.byted_loading_text));
            if (getSettings().isSdkInitLoading()) {
                dialog.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        final LoadingDialogManager loadingDialog = dialog;
        // 离线加载模型
        if (certParams != null && "reflection".equals(certParams.livenessType)) {
            updateModel(context, getDefaultParams(), new NetCallbacks.DataCallback() {

                @Override
                public void onData(ApiResponse response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, "4e5e2fd41b70acb7f7221ab91d12ca53") != null) {
                        return;
                    }
                    showLoadingAndStart(context, loadingDialog, startMillis);
                }
            });
        } else {
            showLoadingAndStart(context, loadingDialog, startMillis);
        }

    }

    /**
     * @param activity       触发认证的 Activity
     * @param params         参数列表
     * @param certCallback   认证结果回调
     * @param resultCallback 认证结果，H5层回调
     */
    public void startCertFlow(Activity activity, Map<String, String> params, EventCallback dataCallback, ModelCallback certCallback, final JsonResultCallback resultCallback) {
        if (PatchProxy.proxy(new Object[]{activity, params, dataCallback, certCallback, resultCallback}, this, patchRedirect, false, "6eb510c6643c69e1f044f3673ce149e7") != null) {
            return;
        }
        // Reached when this is already an activeInstance, for example after getInstance() was used
        // during a running flow. The caller gets a CERT_IS_START JSON result at once;
        // resultCallback must be non-null here and later.
        if (this != SingletonHolder.instance) {
            JSONObject retJson = new JSONObject();
            try {
                retJson.put("error_msg", CertErrorCode.CERT_IS_START.second);
                retJson.put("error_code", CertErrorCode.CERT_IS_START.first);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            resultCallback.onJsonResult(retJson);
            return;
        }
        // The per-flow instance is created once and reused until its H5 result clears it. Only
        // settings are copied from the holder; callbacks and params are set just below.
        if (activeInstance == null) {
            activeInstance = new BytedCertManager();
            activeInstance.setSettings(settings);
        }
        // The caller's own map is modified: use_new_api becomes "true" unless the caller supplied
        // a value.
        if (null != params && !params.containsKey("use_new_api")) {
            params.put("use_new_api", "true");
        }
        activeInstance.setFlowParams(params);
        activeInstance.setModuleCallback(dataCallback);
        activeInstance.setCertCallback(certCallback);
        // The wrapper clears activeInstance before forwarding, so when resultCallback runs,
        // getInstance() already points back at the holder and a new startCertFlow can be accepted.
        activeInstance.setH5Callback(new JsonResultCallback() {

            @Override
            public void onJsonResult(JSONObject data) {
                if (PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, "aeaba41c5f57d8102ccae96dbf2e089d") != null) {
                    return;
                }
                activeInstance = null;
                resultCallback.onJsonResult(data);
            }
        });
        activeInstance.startFaceLive(activity);
    }

    private boolean inWebFlow;

    /**
     * The web page keeps the flow busy while it is open; its finish ends the flow.
     */
    public void setInWebFlow(boolean inWebFlow) {
        this.inWebFlow = inWebFlow;
    }

    /**
     * Ends a web-page flow: clears inWebFlow and busy, leaving params and callbacks in place.
     */
    public void onWebActivityFinish() {
        inWebFlow = false;
        resetFlowState();
    }

    public static CertParams getFlowConfig() {
        return getInstance().getCertParams();
    }

    public void setInitParams(HashMap<String, String> params) {
        initParams = params;
    }

    /**
     * Stored init params win when non-empty. Otherwise a fixed default map is built that contains
     * both model keys with empty values, so checkLocalModel verifies both the offline and the
     * reflection sets.
     */
    private HashMap<String, String> getDefaultParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "ecdd08e33067952f54511a871ac2a369");
        if (result != null) {
            return (HashMap<String, String>) result.result;
        }
        if (initParams != null && !initParams.isEmpty()) {
            return initParams;
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put(ParamKeys.APP_ID, "26");
            params.put(ParamKeys.APP_VERSION, "1.0.0");
            params.put(ModelKeys.OFFLINE_MODEL_PRE, "");
            params.put(ModelKeys.REFLECTION_MODEL_PRE, "");
            return params;
        }
    }

    /**
     * Runs on a ThreadPlus worker so the adapter call stays off the caller's thread; nothing
     * happens without a sdk adapter or flow params. reportFaceStep below calls removeParam
     * synchronously with the given step.
     */
    private void submitFlowTask() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "73d293cb2e37f1f002ac75147050251d") != null) {
            return;
        }
        ThreadPlus.submitRunnable(new Runnable() {

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "8438335527dc74d81ceb1bdab89db71d") != null) {
                    return;
                }
                if (checkAdapter != null && certParams != null) {
                    checkAdapter.setParam(certParams.certAppId, "facecheck");
                }
            }
        });
    }

    public void reportFaceStep(String step) {
        if (PatchProxy.proxy(new Object[]{step}, this, patchRedirect, false, "087ed9fadbb63d6586ff79ee0c570ed1") != null) {
            return;
        }
        if (checkAdapter != null && certParams != null) {
            checkAdapter.removeParam(certParams.certAppId, step);
        }
    }

    /**
     * mainHandler is a static final field initialised at class load, so r is always posted to the
     * main looper.
     */
    public void postToMain(Runnable r) {
        if (PatchProxy.proxy(new Object[]{r}, this, patchRedirect, false, "5014fcae709d6710f37c61be34509f0b") != null) {
            return;
        }
        if (mainHandler != null) {
            mainHandler.post(r);
        }
    }

    /**
     * Handles the auth decision for startFaceLive. On success with both entry_page_address and
     * ticket, it opens SDKWebActivity and leaves busy set for the web page to end. Every other
     * outcome clears busy and shows the error result, which also reaches the H5 and model
     * callbacks.
     */
    private void showLoadingAndStart(final Activity context, final LoadingDialogManager loadingDialog, final long startMillis) {
        if (PatchProxy.proxy(new Object[]{context, loadingDialog, new Long(startMillis)}, this, patchRedirect, false, "c66eac3eaec2438a784c1434ffcba269") != null) {
            return;
        }
        startAuthFlow(context, null, new NetCallbacks.ResponseCallback() {

            @Override
            public void onResponse(ApiResponse response) {
                if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, "531303e7fb354fb91f2672c4c948e93c") != null) {
                    return;
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // The elapsed time since the start call is narrowed to int milliseconds for the
                // event.
                EventTracker.track("cert_start_byted_cert", response, Integer.valueOf((int) (System.currentTimeMillis() - startMillis)), null);
                if (response != null && response.success) {
                    certResult = new CertResult(response);
                    JSONObject data = response.data;
                    if (data != null) {
                        String url = data.optString("entry_page_address");
                        // Only the flow query parameter of the entry URL is kept, in
                        // JsonEventUtils.flow; for "/p?flow=a" it becomes "a", and a URL without
                        // it gives null.
                        if (!TextUtils.isEmpty(url)) {
                            Uri uri = Uri.parse(url);
                            JsonEventUtils.flow = uri.getQueryParameter("flow");
                        }
                        String ticket = data.optString("ticket");
                        if (certParams != null) {
                            certParams.useSystemV2 = data.optBoolean("use_system_v2");
                            certParams.backendAuthVersion = data.optString("backend_auth_version");
                            certParams.showProtectFaceLogo = data.optBoolean("show_protect_face_logo");
                        }
                        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(ticket)) {
                            if (certParams != null) {
                                certParams.ticket = ticket;
                                // Extra params are appended to the URL, not merged. For example
                                // "/p?flow=a" with {k: v} becomes "/p?flow=a&k=v", and a key
                                // already present in the URL appears twice.
                                if (certParams.extraQueryParams != null && !certParams.extraQueryParams.isEmpty()) {
                                    Uri.Builder builder = Uri.parse(url).buildUpon();
                                    for (String key : certParams.extraQueryParams.keySet()) {
                                        builder.appendQueryParameter(key, certParams.extraQueryParams.get(key));
                                    }
                                    url = builder.build().toString();
                                }
                            }
                            Intent intent = new Intent(context, SDKWebActivity.class);
                            intent.putExtra("web_url", url);
                            context.startActivity(intent);
                            return;
                        }
                    }

                }
                resetFlowState();
                showErrorResult(context, response);
            }
        });
    }

    /**
     * Variant of startFaceLive for any Context with a caller-supplied DialogController. The
     * controller is shown before the context null check and shown again in startFaceLiveInternal.
     */
    public void startFaceLiveWithDialog(final Context context, final DialogController controller) {
        if (PatchProxy.proxy(new Object[]{context, controller}, this, patchRedirect, false, "2a144466a1ea052be2371d35547658cc") != null) {
            return;
        }
        final long startMillis = System.currentTimeMillis();
        if (controller != null) {
            try {
                controller.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (context == null) {
            return;
        }

        if (certParams != null && "reflection".equals(certParams.livenessType)) {
            updateModel(context, getDefaultParams(), new NetCallbacks.DataCallback() {

                @Override
                public void onData(ApiResponse response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, "dd6222d523cf09d50c4245c535b9f5a5") != null) {
                        return;
                    }
                    startFaceLiveInternal(context, controller, startMillis);
                }
            });
        } else {
            startFaceLiveInternal(context, controller, startMillis);
        }

    }

    /**
     * Same handling as showLoadingAndStart, with two differences: it stores video_record_policy (0
     * when the response has no data), and it does not read the flow query parameter.
     */
    private void startFaceLiveInternal(final Context context, final DialogController controller, final long startMillis) {
        if (PatchProxy.proxy(new Object[]{context, controller, new Long(startMillis)}, this, patchRedirect, false, "7b7e305e46a8eab30c443911d32f70fb") != null) {
            return;
        }
        if (controller != null) {
            try {
                controller.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (context == null) {
            return;
        }
        startAuthFlow(context, null, new NetCallbacks.ResponseCallback() {

            @Override
            public void onResponse(ApiResponse response) {
                if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, "3dd3ff805b8ca52aa6ef4e73c6a24db1") != null) {
                    return;
                }
                if (controller != null) {
                    controller.dismiss();
                }
                EventTracker.track("cert_start_byted_cert", response, Integer.valueOf((int) (System.currentTimeMillis() - startMillis)), null);
                if (response != null && response.success) {
                    int videoPolicy = 0;
                    if (response.data != null) {
                        videoPolicy = response.data.optInt("video_record_policy");
                    }
                    if (certParams != null) {
                        certParams.videoRecordPolicy = videoPolicy;
                    }
                    certResult = new CertResult(response);
                    JSONObject data = response.data;
                    if (data != null) {
                        String url = data.optString("entry_page_address");
                        String ticket = data.optString("ticket");
                        if (certParams != null) {
                            certParams.useSystemV2 = data.optBoolean("use_system_v2");
                            certParams.backendAuthVersion = data.optString("backend_auth_version");
                            certParams.showProtectFaceLogo = data.optBoolean("show_protect_face_logo");
                        }
                        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(ticket)) {
                            if (certParams != null) {
                                certParams.ticket = ticket;
                                if (certParams.extraQueryParams != null && !certParams.extraQueryParams.isEmpty()) {
                                    Uri.Builder builder = Uri.parse(url).buildUpon();
                                    for (String key : certParams.extraQueryParams.keySet()) {
                                        builder.appendQueryParameter(key, certParams.extraQueryParams.get(key));
                                    }
                                    url = builder.build().toString();
                                }
                            }
                            Intent intent = new Intent(context, SDKWebActivity.class);

                            // Starting an activity from a non-Activity context needs
                            // FLAG_ACTIVITY_NEW_TASK; without it Android rejects the start.
                            if (!(context instanceof Activity)) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            intent.putExtra("web_url", url);
                            context.startActivity(intent);
                            return;
                        }
                    }

                }
                resetFlowState();
                showErrorResult(context, response);
            }
        });
    }

    /**
     * Rebuilt from each successful auth decision response and cleared when startAuthFlow accepts a
     * new flow.
     */
    private CertResult certResult;

    public CertResult getCertResult() {
        return certResult;
    }

    public void setCertResult(CertResult certResult) {
        this.certResult = certResult;
    }

    public void startFaceLiveWithIds(final Context context, final DialogController controller, final String identityCode, final String identityName, final NetCallbacks.FaceLiveFinishCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, controller, identityCode, identityName, callback}, this, patchRedirect, false, "60e31ff2228625a618ab5b96c859d16e") != null) {
            return;
        }
        startFaceVerifyInternal(context, controller, null, identityCode, identityName, callback);
    }

    /**
     * A loading dialog is built only for an Activity context; for other contexts the verify runs
     * with a null controller and nothing is shown.
     */
    public void startFaceVerify(Context context, String identityCode, String identityName, NetCallbacks.FaceLiveFinishCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, identityCode, identityName, callback}, this, patchRedirect, false, "6e789d3c179ecd4cc960cbb32e13cdd0") != null) {
            return;
        }
        LoadingDialogManager loadingDialog = null;
        try {
            if (context instanceof Activity) {
                loadingDialog = LoadingDialogManager.create((Activity) context, context.getApplicationContext().getString(R.string.byted_loading_text));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        startFaceLiveWithIds(context, loadingDialog, identityCode, identityName, callback);
    }

    /**
     * Start time of the current verify; initQueryDuration and liveQueryDuration are measured from
     * it.
     */
    public long startTime;

    /**
     * Resets faceMode and skipReport, shows the controller, optionally refreshes the reflection
     * model, then hands over to doFaceVerify, which shows the controller again.
     */
    private void startFaceVerifyInternal(final Context context, final DialogController controller, final String stage, final String identityCode, final String identityName, final NetCallbacks.FaceLiveFinishCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, controller, stage, identityCode, identityName, callback}, this, patchRedirect, false, "4111b1b8d456d6beb029b3abbf0a9b94") != null) {
            return;
        }
        faceMode = false;
        startTime = System.currentTimeMillis();
        if (controller != null) {
            try {
                controller.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        skipReport = false;

        if (certParams != null && "reflection".equals(certParams.livenessType)) {
            updateModel(context, getDefaultParams(), new NetCallbacks.DataCallback() {

                @Override
                public void onData(ApiResponse response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, "af085ac7f8307af7e248d43c082c5a3e") != null) {
                        return;
                    }
                    doFaceVerify(context, controller, stage, identityCode, identityName, callback);
                }
            });
        } else {
            doFaceVerify(context, controller, stage, identityCode, identityName, callback);
        }
    }

    /**
     * Runs the auth decision with the given stage. A success that carries a ticket goes on to
     * runFaceLive with busy still set. Any other outcome clears busy, tracks cert_start_face_live
     * with the query time, dismisses the controller and shows the error before calling back.
     */
    private void doFaceVerify(final Context context, final DialogController controller, String stage, final String identityCode, final String identityName, final NetCallbacks.FaceLiveFinishCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, controller, stage, identityCode, identityName, callback}, this, patchRedirect, false, "2fe0d593cc8502ee01f13fb7076d276d") != null) {
            return;
        }
        // This step is recorded before startAuthFlow calls markFlowStart, so it is measured
        // against whatever flow_start the params already hold, if any.
        BytedCertManager.getInstance().markFlowStep("face_detect_open");
        faceMode = false;
        startTime = System.currentTimeMillis();
        if (controller != null) {
            try {
                controller.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        startAuthFlow(context, stage, new NetCallbacks.ResponseCallback() {

            @Override
            public void onResponse(ApiResponse response) {
                if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, "5214458e23288dd7e52ba5f087c33d07") != null) {
                    return;
                }

                // Time from the verify start to the auth decision response; reportFlowEvent also
                // sends it outside face mode.
                initQueryDuration = System.currentTimeMillis() - startTime;

                if (response != null && response.success) {
                    certResult = new CertResult(response);
                    JSONObject data = response.data;
                    if (data != null) {
                        String ticket = data.optString("ticket");
                        if (certParams != null) {
                            certParams.useSystemV2 = data.optBoolean("use_system_v2");
                            certParams.backendAuthVersion = data.optString("backend_auth_version");
                            certParams.showProtectFaceLogo = data.optBoolean("show_protect_face_logo");
                        }
                        // A missing context ends the flow as a failure even when the server
                        // returned a ticket.
                        if (!TextUtils.isEmpty(ticket) && context != null) {
                            if (certParams != null) {
                                certParams.ticket = ticket;
                            }
                            runFaceLive(context, controller, identityCode, identityName, callback);
                            return;
                        }
                    }
                }
                resetFlowState();
                try {
                    JSONObject data = new JSONObject();
                    data.put("during_query_init", initQueryDuration);
                    EventTracker.track("cert_start_face_live", response, null, data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (controller != null) {
                    controller.dismiss();
                }
                ApiResponse retResponse = response == null ? new ApiResponse(CertErrorCode.REQUEST_FAILED) : response;
                showFaceLiveError(context, callback, retResponse);
            }
        });
    }

    public long initQueryDuration;

    /**
     * A face check without identity params, whose result goes to callback.
     */
    public void startFaceLiveForResult(Context context, DialogController controller, String stage, NetCallbacks.FaceLiveFinishCallback callback) {
        startFaceVerifyInternal(context, controller, stage, null, null, callback);
    }

    public void startFaceVerifyWithStage(Context context, String stage, String identityCode, String identityName, NetCallbacks.FaceLiveFinishCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, stage, identityCode, identityName, callback}, this, patchRedirect, false, "1ce5905300fd1f90b98a775d11c0f4ff") != null) {
            return;
        }
        startFaceVerifyInternal(context, null, stage, identityCode, identityName, callback);
    }

    /**
     * Skips the auth decision and goes straight to face-verify. It refuses only when a face-mode
     * flow is already busy; a busy non-face flow does not block it, and both flags are set before
     * runFaceLive.
     */
    public void startFaceCheck(Context context, String identityCode, String identityName, NetCallbacks.FaceLiveFinishCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, identityCode, identityName, callback}, this, patchRedirect, false, "727dd1b5fecf1c78550a6ed2045de6ee") != null) {
            return;
        }
        if (busy && faceMode) {
            ApiResponse response = new ApiResponse(CertErrorCode.CERT_IS_START);
            callback.onFaceLiveFinish(response);
            return;
        }
        busy = true;
        faceMode = true;
        startTime = System.currentTimeMillis();
        faceLiveCallback = callback;
        runFaceLive(context, null, identityCode, identityName, callback);
    }

    public long liveQueryDuration;

    /**
     * Builds the face-verify request and launches the liveness screen from its response. Identity
     * values are copied into certParams when given, and the request lists which liveness types
     * this device can run.
     */
    public void runFaceLive(final Context context, final DialogController controller, String identityCode, String identityName, final NetCallbacks.FaceLiveFinishCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, controller, identityCode, identityName, callback}, this, patchRedirect, false, "dee7b3b30ec47e24d4387fa62c4e2fae") != null) {
            return;
        }
        // callback must be non-null; a null context ends the flow with REQUEST_FAILED.
        if (context == null) {
            resetFlowState();
            callback.onFaceLiveFinish(new ApiResponse(CertErrorCode.REQUEST_FAILED));
            return;
        }
        BytedCertManager.setFaceFlowActive(false);
        BytedCertManager.setMode(1);
        BytedCertManager.setEnabled(true);
        final Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(identityCode)) {
            if (certParams != null) {
                certParams.identityCode = identityCode;
            }
            params.put("identity_code", identityCode);
        }
        if (!TextUtils.isEmpty(identityName)) {
            if (certParams != null) {
                certParams.identityName = identityName;
            }
            params.put("identity_name", identityName);
        }
        //验证是否有离线模型
        if (certParams != null && "reflection".equals(certParams.livenessType)) {
            HashMap<String, String> configMap = new HashMap<>();
            configMap.put(ModelKeys.REFLECTION_MODEL_PRE, "");
            boolean hashModel = checkLocalModel(configMap) == null;
            Logger.e("ByteCert", "doFaceLiveInternal hashModel = " + hashModel);
            if (hashModel && !TextUtils.isEmpty(certParams.livenessType)) {
                params.put("liveness_type", certParams.livenessType);
            }
        } else if (certParams != null && !TextUtils.isEmpty(certParams.livenessType)) {
            params.put("liveness_type", certParams.livenessType);
        }
        // Whatever the requested type, reflection is advertised only when the reflection model
        // files verify. A failed check gives "motion,video,still".
        String modelPath = modelProvider.getModelPath(ModelKeys.REFLECTION_MODEL_PRE);
        final ApiResponse support_liveness_types = verifyModelFiles(FaceLiveSDKActivity.REFLECTION_MODEL_PRE, modelPath);
        if (support_liveness_types == null) {
            params.put("support_liveness_types", "motion,reflection,video,still");
        } else {
            params.put("support_liveness_types", "motion,video,still");
        }

        // Handles the face-verify response; the channel query below reuses it when the byte
        // channel is chosen.
        final NetCallbacks.ResponseCallback responseCallback = new NetCallbacks.ResponseCallback() {

            @Override
            public void onResponse(ApiResponse response) {
                if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, "0d1e36d6d0b4eb5c6124f94b8780585a") != null) {
                    return;
                }

                liveQueryDuration = System.currentTimeMillis() - startTime;

                if (controller != null) {
                    controller.dismiss();
                }

                // A cancellation confirmed while the request was in flight wins over the response,
                // which is reported only as an event.
                if (cancelChecker != null && cancelChecker.isConfirmed()) {
                    reportFlowEvent(response);
                    resetFlowState();
                    callback.onFaceLiveFinish(new ApiResponse(CertErrorCode.CHECK_CANCELED));
                    return;
                }

                if (response != null && response.success) {
                    reportWebRequest(true);
                    LiveInfo liveInfo = new LiveInfo(response);
                    // The server may still pick reflection. If the local reflection model then
                    // fails verification, the flow finishes with that verification error instead
                    // of launching.
                    if ("reflection".equals(liveInfo.livenessType)) {
                        String modelPath = modelProvider.getModelPath(ModelKeys.REFLECTION_MODEL_PRE);
                        ApiResponse support_liveness_types = verifyModelFiles(FaceLiveSDKActivity.REFLECTION_MODEL_PRE, modelPath);
                        if (support_liveness_types != null) {
                            resetFlowState();
                            callback.onFaceLiveFinish(support_liveness_types);
                            return;
                        }
                    }
                    BytedCertManager.getInstance().markFlowStep("face_smash_pre_load");
                    setFaceLiveCallback(callback);
                    setFaceLiveModel(liveInfo);
                    // When the server asks for a voice prompt, the user's choice is written into
                    // faceLiveModel before the launch. Both buttons launch; only voiceEnabled
                    // differs.
                    if (faceLiveModel.showVoiceDialog) {
                        new MessageDialog.MessageDialogBuilder(context)
                                .setMessage("即将进入人脸认证，是否需要开启语音提示")
                                .setCancelable(false)
                                .setNegativeButton("关闭语音", new MessageDialog.ClickListener() {

                                    @Override
                                    public void onClick2() {
                                        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "241935e5efff034e2c5ba8904233fab4") != null) {
                                            return;
                                        }
                                        faceLiveModel.voiceEnabled = false;
                                        checkPermissionAndLaunch(context, true);
                                    }
                                })
                                .setPositiveButton("确认开启", new MessageDialog.ClickListener() {

                                    @Override
                                    public void onClick2() {
                                        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "53cd55f16dddf86907461d2a591de261") != null) {
                                            return;
                                        }
                                        faceLiveModel.voiceEnabled = true;
                                        checkPermissionAndLaunch(context, true);
                                    }
                                }).show();
                    } else {
                        checkPermissionAndLaunch(context, true);
                    }
                } else {
                    // A failed or null response (null becomes NETWORK_ERROR) clears busy, then
                    // shows the error. The callback, final-result event and auth_verify_end event
                    // run only after the dialog closes, or straight away for a non-Activity
                    // context.
                    reportFlowEvent(response);
                    reportWebRequest(false);
                    resetFlowState();
                    final ApiResponse retData = response == null ? new ApiResponse(CertErrorCode.NETWORK_ERROR) : response;
                    showErrorDialog(context, retData.errorMsg, new Runnable() {

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "46f49e16bf85eee356bff9600ecb7a58") != null) {
                                return;
                            }
                            callback.onFaceLiveFinish(retData);
                            reportFinalResult(retData, false, null);
                            reportVerifyEnd(retData, false);
                        }
                    });

                }
            }
        };
        // With useSystemV2, a channel query runs first. The channel list always contains "byte",
        // and a second channel is added, with its token sent as meta_info, only when CertManager
        // returns a non-empty token.
        if (certParams != null && certParams.useSystemV2) {
            String channelList = "byte";
            String aliCloudToken = CertManager.getInstance().getCertToken(context);
            if (!TextUtils.isEmpty(aliCloudToken)) {
                channelList += ",aliCloud";
                params.put("meta_info", aliCloudToken);
            }
            params.put("support_channels", channelList);
            CertNetwork.queryChannel(new NetCallbacks.ResponseCallback() {

                @Override
                public void onResponse(ApiResponse response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, "17c26519450319387b1af3d548a52598") != null) {
                        return;
                    }
                    // response is dereferenced here, so queryChannel must deliver a non-null
                    // response. A non-byte channel ends here only when the hand-off below returns
                    // true; otherwise verifyChannel is reset to "byte" and the normal face-verify
                    // runs with the same params.
                    if (response.success) {
                        String channel = response.data == null ? "" : response.data.optString("verify_channel");
                        if (certParams != null && response.data != null && response.data.has("video_record_policy")) {
                            certParams.videoRecordPolicy = response.data.optInt("video_record_policy");
                        }
                        if (TextUtils.equals(channel, "aliCloud")
                                && checkAliCloudAuth(controller, response, callback)) {
                            return;
                        }
                        if (certParams != null) {
                            certParams.verifyChannel = "byte";
                        }
                        CertNetwork.faceVerify(responseCallback, params);
                    } else {
                        if (controller != null) {
                            controller.dismiss();
                        }
                        if (cancelChecker != null && cancelChecker.isConfirmed()) {
                            reportFlowEvent(response);
                            resetFlowState();
                            callback.onFaceLiveFinish(new ApiResponse(CertErrorCode.CHECK_CANCELED));
                            return;
                        }
                        reportFlowEvent(response);
                        reportWebRequest(false);
                        resetFlowState();
                        callback.onFaceLiveFinish(response);
                    }
                }
            }, params);
        } else {
            CertNetwork.faceVerify(responseCallback, params);
        }
    }

    /**
     * Clears only busy and faceMode; params, faceLiveModel, certResult and callbacks stay as they
     * are.
     */
    public void resetFlowState() {
        busy = false;
        faceMode = false;
    }

    /**
     * The event is cert_start_face_live_internal in face mode and cert_start_face_live otherwise.
     * during_query_init is added only outside face mode, since startFaceCheck skips the init
     * query.
     */
    public void reportFlowEvent(ApiResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, "c9b4dcb11eb3025f122a0dddeda1e6a9") != null) {
            return;
        }
        try {
            JSONObject data = new JSONObject();
            if (!faceMode) {
                data.put("during_query_init", initQueryDuration);
            }
            data.put("during_query_live", liveQueryDuration);
            EventTracker.track(faceMode ? "cert_start_face_live_internal" : "cert_start_face_live", response, null, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tracks face_detection_start_web_req with web_req_success or web_req_fail.
     */
    private void reportWebRequest(boolean ok) {
        if (PatchProxy.proxy(new Object[]{new Byte(ok ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "c2cf3c0be88583063333dfb6f907337b") != null) {
            return;
        }
        try {
            JSONObject data = new JSONObject();
            data.put("web_req_result", ok ? "web_req_success" : "web_req_fail");
            EventTracker.track("face_detection_start_web_req", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setFaceLiveCallback(NetCallbacks.FaceLiveFinishCallback callback) {
        faceLiveCallback = callback;
    }

    /**
     * Launches the liveness screen through FaceLiveSDKActivity. This callback acts only when some
     * permission was not granted: the flow then ends with PERMISSION_DENIED through the one-shot
     * face callback. The cancel flag and item map are not read.
     */
    private void checkPermissionAndLaunch(final Context context, boolean trackEvent) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(trackEvent ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "720780fb4ed3226bdcbe5ffd916cfa51") != null) {
            return;
        }
        if (trackEvent) {
            EventTracker.track("face_detection_start");
        }
        FaceLiveSDKActivity.checkPermissionAndLaunch(
                context,
                FaceLiveSDKActivity.getLaunchApi(), new PermissionHelper.PermissionRequestCallback() {

                    @Override
                    public void onRequest(boolean cancel, boolean all, HashMap<String, PermissionItem> items) {
                        if (PatchProxy.proxy(new Object[]{new Byte(cancel ? (byte) 1 : (byte) 0), new Byte(all ? (byte) 1 : (byte) 0), items}, this, patchRedirect, false, "def2ae40bc0389a25e89a8876a21a755") != null) {
                            return;
                        }
                        if (!all) {
                            ApiResponse errorMessageFinal = new ApiResponse(CertErrorCode.PERMISSION_DENIED);
                            reportFlowEvent(errorMessageFinal);
                            // faceMode must be read before resetFlowState clears it. A direct face
                            // check ends without the auth_verify_end event.
                            boolean wasFaceMode = faceMode;
                            resetFlowState();
                            notifyFaceLiveFinish(errorMessageFinal);
                            reportFinalResult(errorMessageFinal, false, null);
                            if (wasFaceMode) {
                                return;
                            }
                            reportVerifyEnd(errorMessageFinal, false);
                        }
                    }
                });
    }

    /**
     * Hands the check to CertManager.sendCompliance with the server's cert_token as certifyId,
     * requesting video when the stored policy is above 0. The return value decides whether
     * runFaceLive stops here (true) or falls back to the byte channel (false). response.data must
     * be non-null.
     */
    private boolean checkAliCloudAuth(DialogController controller, ApiResponse response, NetCallbacks.FaceLiveFinishCallback callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{controller, response, callback}, this, patchRedirect, false, "ae9d7531afc9e950ec087e0b0d4deeda");
        if (result != null) {
            return (Boolean) result.result;
        }
        if (certParams != null) {
            certParams.verifyChannel = "aliCloud";
        }
        liveQueryDuration = System.currentTimeMillis() - startTime;
        if (controller != null) {
            controller.dismiss();
        }
        reportWebRequest(true);
        Map<String, String> params = new HashMap<>();
        params.put("certifyId", response.data.optString("cert_token"));
        int videoRecordPolicy = certParams != null ? certParams.videoRecordPolicy : 0;
        if (videoRecordPolicy > 0) {
            params.put("ext_params_key_use_video", "true");
        }
        FaceDetectionCallback faceDetectionCallback = new FaceDetectionCallback(this, callback, videoRecordPolicy);
        EventTracker.track("face_detection_start");
        return CertManager.getInstance().sendCompliance(params, faceDetectionCallback);
    }

    public LiveInfo getFaceLiveModel() {
        return faceLiveModel;
    }

    public void setFaceLiveModel(LiveInfo faceLiveModel) {
        this.faceLiveModel = faceLiveModel;
    }

    /**
     * Marks the next result as from the album; buildResultJson reports it as upload_type.
     */
    public void handleAlbumImage(Context context, String scene, Uri uri) {
        if (PatchProxy.proxy(new Object[]{context, scene, uri}, this, patchRedirect, false, "1222c807620917830c23db0a2c64aa9d") != null) {
            return;
        }
        uploadType = "from_album";
        PhotoPickHelper.pickAlbumImage(context, scene, uri);
    }

    public Intent getOcrIntent(Activity activity, String scene) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, scene}, this, patchRedirect, false, "6c47d747d507b064deed9be90858ce20");
        if (result != null) {
            return (Intent) result.result;
        }
        return OCRTakePhotoActivity.getLaunchApi(scene).createPermissionIntent(activity, false);
    }

    /**
     * The image is encoded before any JSON is built; any exception, including from encoding, makes
     * the method return null. A status of 0 adds image_b64, stay_inner_time and upload_type. These
     * two timing values are read from getInstance(), not from this.
     */
    public JSONObject buildResultJson(Context context, int status, String path, int orientation, int maxSize) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(status), path, new Integer(orientation), new Integer(maxSize)}, this, patchRedirect, false, "9f56591262ebc4787ef8a9984ac9c0ed");
        if (result != null) {
            return (JSONObject) result.result;
        }
        try {
            String base64 = PhotoPickHelper.encodeImage(path, orientation, maxSize);
            JSONObject resultJson = new JSONObject();
            JSONObject dataJson = new JSONObject();
            resultJson.put("status_code", status);
            resultJson.put("message", "");
            if (context != null) {
                dataJson.put("camera_valid", CameraUtils.hasCameraPermission(context));
            }

            if (status == 0) {
                BytedCertManager certManager = BytedCertManager.getInstance();
                dataJson.put("image_b64", base64);
                // stay_inner_time is sent as a decimal string, for example 1500 becomes "1500".
                dataJson.put("stay_inner_time", "" + certManager.stayInnerTime);
                dataJson.put("upload_type", certManager.uploadType);
            }

            resultJson.put("data", dataJson);

            return resultJson;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Set to "from_album" by handleAlbumImage and reported by buildResultJson.
     */
    public String uploadType;
    public long stayInnerTime;
    /**
     * Capture timings of the OCR screens: when the manual screen opened, and when the photo screen
     * opened and shot.
     */
    public long processDuration;
    public long photoStartTime;
    public long photoEndTime;
    public long photoCostTime;

    /**
     * Stores callback as the one-shot face callback, so notifyFaceLiveFinish delivers the video
     * upload result to it.
     */
    public void startVideoUpload(Activity activity, NetCallbacks.FaceLiveFinishCallback callback, PermissionHelper.PermissionRequestCallback permissionCallback) {
        if (PatchProxy.proxy(new Object[]{activity, callback, permissionCallback}, this, patchRedirect, false, "f9db0027766e9b91c1a6c5438e171c50") != null) {
            return;
        }
        faceLiveCallback = callback;
        VideoUploadActivity.checkPermissionAndLaunch(
                activity, VideoUploadActivity.getLaunchApi(), permissionCallback);
    }

    /**
     * Gate and first request of every online flow. It checks, in order, the monitor, the network,
     * busy and the native liveness library, and answers the first failure through callback. Only
     * when all pass does it set busy and post the auth decision request; callback must be
     * non-null.
     */
    public void startAuthFlow(Context context, String stage, final NetCallbacks.ResponseCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, stage, callback}, this, patchRedirect, false, "5c816c0e2012c2f0bef868324a86d6eb") != null) {
            return;
        }
        // These resets and submitFlowTask run before the checks below, unless another flow is
        // busy. A call that is then rejected for another reason still clears faceLiveModel,
        // certResult and the tracker's page and step.
        if (!busy) {
            EventTracker.currentPage = EventTracker.currentStep = "";

            faceLiveModel = null;

            certResult = null;

            submitFlowTask();

            if (TextUtils.isEmpty(stage) || TextUtils.equals(stage, "start")) {
                BytedCertManager.getInstance().markFlowStart();
            } else if (TextUtils.equals("face", stage)) {
                faceMode = true;
            }
        }

        // Error texts are localised on the first call that has a context. Until then the
        // CertErrorCode pairs keep whatever values they held.
        if (context != null) {
            initErrorPairs(context);
        }

        if (CertManager.getInstance().getMonitor() == null) {
            callback.onResponse(new ApiResponse(CertErrorCode.MONITOR_NOT_SET));
            return;
        } else if (CertManager.getInstance().getNetwork() == null) {
            callback.onResponse(new ApiResponse(CertErrorCode.NETWORK_NOT_SET));
            return;
        } else if (busy) {
            callback.onResponse(new ApiResponse(CertErrorCode.CERT_IS_START));
            return;
        } else if (!LivenessNativeBase.isLoaded()) {
            JSONObject data = new JSONObject();
            try {
                data.put("exception_stack_trace", LivenessNativeBase.getLoadError());
                data.put("exception_msg", "smash so load failed");
                data.put("error_code", CertErrorCode.SMASH_LOAD_ERROR);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventTracker.track("byted_cert_sdk_exception", data);
            callback.onResponse(new ApiResponse(CertErrorCode.SDK_LOAD_FAILED));
            return;
        }
        // busy stays set after this point until some path calls resetFlowState or
        // onWebActivityFinish, so each caller must clear it on its own failure branches.
        busy = true;
        if (context != null) {
            appContext = context.getApplicationContext();
        }
        flowLogger.reset();
        boolean useNewApi = CertConfigHolder.getInstance().isEnabled();
        if (certParams != null) {
            useNewApi = certParams.useNewApi;
        }
        Map<String, String> params = new HashMap<>();
        // device_support_nfc is "true", "false" or "", as computed by getNfcState.
        params.put("device_support_nfc", getNfcState(context));
        CertNetwork.request(new NetCallbacks.ResponseCallback() {

            @Override
            public void onResponse(ApiResponse response) {
                if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, "59c43f13c426c0742cf4d5d7ee765df1") != null) {
                    return;
                }
                // The caller's callback runs before parseBackendDecision, so isOptimizedLive()
                // read inside that callback still returns the previous flow's value.
                callback.onResponse(response);
                parseBackendDecision(response);
                if (!faceMode) {
                    EventTracker.track("auth_verify_start");
                }
            }
        }, "POST", ApiEndpoints.getAuthDecisionPath(), params);
    }

    /**
     * Uses the application context saved by the last accepted startAuthFlow; before any such call
     * it is null, and failures then skip the dialog.
     */
    public void postRequest(String url, int mode, Map<String, String> params, NetCallbacks.ResponseCallback callback) {
        if (PatchProxy.proxy(new Object[]{url, new Integer(mode), params, callback}, this, patchRedirect, false, "9f1956a5c07dda9563793cd08f393275") != null) {
            return;
        }
        postRequestChecked(appContext, url, mode, params, callback);
    }

    /**
     * Runs the auth decision first and, on a success with a ticket, sends the real request with
     * the stored ticket, leaving busy set. Any other outcome clears busy and shows an error before
     * callback receives the failed or REQUEST_FAILED response.
     */
    public void postRequestChecked(final Context context, final String url, final int mode, final Map<String, String> params, final NetCallbacks.ResponseCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, url, new Integer(mode), params, callback}, this, patchRedirect, false, "26f6092b8fc4a0b2b6458820e32af329") != null) {
            return;
        }
        startAuthFlow(context, null, new NetCallbacks.ResponseCallback() {

            @Override
            public void onResponse(ApiResponse response) {
                if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, "fbd37834a3856d66e2a1394336f7df22") != null) {
                    return;
                }
                if (response != null && response.success) {
                    certResult = new CertResult(response);
                    JSONObject data = response.data;
                    if (data != null) {
                        if (certParams != null) {
                            certParams.useSystemV2 = data.optBoolean("use_system_v2");
                        }
                        String ticket = data.optString("ticket");
                        if (!TextUtils.isEmpty(ticket)) {
                            if (certParams != null) {
                                certParams.ticket = ticket;
                            }
                            CertNetwork.postRequest(callback, url, mode, params);
                            return;
                        }
                    }
                }
                resetFlowState();
                final ApiResponse retData = response == null ? new ApiResponse(CertErrorCode.REQUEST_FAILED) : response;
                //错误描述
                String errorMsg = context != null && TextUtils.isEmpty(retData.errorDesc)
                        ? context.getApplicationContext().getString(R.string.byted_check_network) : retData.errorDesc;
                // With a context and no errorDesc, the localised check-network text is shown; with
                // a null context, errorDesc is used even when empty, and showErrorDialog then
                // posts the callback without a dialog.
                showErrorDialog(context, errorMsg, new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "cb31f8932e71939dcf856ac37fef320c") != null) {
                            return;
                        }
                        callback.onResponse(retData);
                    }
                });
            }
        });
    }

    public void postNetRequest(String url, final int mode, final Map<String, String> params, NetCallbacks.ResponseCallback callback) {
        if (PatchProxy.proxy(new Object[]{url, new Integer(mode), params, callback}, this, patchRedirect, false, "8b579c8745c57c8fbc4a710b64043aa8") != null) {
            return;
        }
        CertNetwork.postRequest(callback, url, mode, params);
    }

    public void getNetRequest(Map<String, String> params, String url, NetCallbacks.ResponseCallback callback) {
        if (PatchProxy.proxy(new Object[]{params, url, callback}, this, patchRedirect, false, "8ba4c5be476e051a2494afac8955c7df") != null) {
            return;
        }
        CertNetwork.getRequest(callback, url, params);
    }

    /**
     * The face_compare_end step is recorded before callback runs, so the callback already sees it
     * in the flow stats.
     */
    public void faceCompare(Map<String, String> params, final NetCallbacks.ResponseCallback callback) {
        if (PatchProxy.proxy(new Object[]{params, callback}, this, patchRedirect, false, "ebc3d8859f8d2d9f723b0643d1327802") != null) {
            return;
        }
        CertNetwork.getRequest(new NetCallbacks.ResponseCallback() {

            @Override
            public void onResponse(ApiResponse response) {
                if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, "0318319e185df6101670f95d5ee261ae") != null) {
                    return;
                }
                BytedCertManager.getInstance().markFlowStep("face_compare_end");
                callback.onResponse(response);
            }
        }, ApiEndpoints.getAuthenticationFaceComparePath(), params);
    }

    /**
     * The upload path comes from useNewApi: the flow params' value wins over the global
     * CertConfigHolder switch whenever params exist.
     */
    public void uploadMultipart(Map<String, String> textParams, Map<String, String> fileParams, Map<String, byte[]> byteParams, NetCallbacks.ResponseCallback callback) {
        if (PatchProxy.proxy(new Object[]{textParams, fileParams, byteParams, callback}, this, patchRedirect, false, "017861d578dc678a024d70001de0a6ec") != null) {
            return;
        }
        boolean useNewApi = CertConfigHolder.getInstance().isEnabled();
        if (certParams != null) {
            useNewApi = certParams.useNewApi;
        }
        CertNetwork.uploadMultipart(callback, ApiEndpoints.getLiveDetectUploadPath(useNewApi),
                textParams, fileParams, byteParams);
    }

    /**
     * Same path choice as uploadMultipart, sent as a form post.
     */
    public void faceCompareRequest(Map<String, String> params, final NetCallbacks.ResponseCallback callback) {
        if (PatchProxy.proxy(new Object[]{params, callback}, this, patchRedirect, false, "b0f562652efbf99aab20cf10a4bffb3a") != null) {
            return;
        }
        boolean useNewApi = CertConfigHolder.getInstance().isEnabled();
        if (certParams != null) {
            useNewApi = certParams.useNewApi;
        }
        CertNetwork.postForm(callback, ApiEndpoints.getLiveDetectUploadPath(useNewApi), params);
    }

    /**
     * Unlike faceCompare, face_compare_end is recorded only after callback returns.
     */
    public void faceCompareWithKey(Map<String, String> params, final NetCallbacks.ResponseCallback callback) {
        if (PatchProxy.proxy(new Object[]{params, callback}, this, patchRedirect, false, "c866e27706542f51fcc5ebbec6314f29") != null) {
            return;
        }
        CertNetwork.getRequest(new NetCallbacks.ResponseCallback() {

            @Override
            public void onResponse(ApiResponse response) {
                if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, "f85962f1a27bc4cf1ab637b0c3e92c2e") != null) {
                    return;
                }
                callback.onResponse(response);
                BytedCertManager.getInstance().markFlowStep("face_compare_end");
            }
        }, ApiEndpoints.getVerificationFaceComparePath(), params);
    }

    public void requestVerifyResult(Map<String, String> params, final NetCallbacks.ResponseCallback callback) {
        if (PatchProxy.proxy(new Object[]{params, callback}, this, patchRedirect, false, "a358ec1561c73c036c850e8559e6c8a6") != null) {
            return;
        }
        CertNetwork.postVerify(callback, ApiEndpoints.getVideoLiveDetectValidatePath(), params);
    }

    public void sendUpload(String url, String scene, String ticket, String filePath, int videoType, final Map<String, String> params, NetCallbacks.ResponseCallback callback) {
        if (PatchProxy.proxy(new Object[]{url, scene, ticket, filePath, new Integer(videoType), params, callback}, this, patchRedirect, false, "970de2f725612d43f9eb874f08c02f17") != null) {
            return;
        }
        CertNetwork.upload(callback, url, scene, ticket, filePath, videoType, params);
    }

    public void sendJsonRequest(String url, String scene, JSONObject jsonObject, final NetCallbacks.ResponseCallback callback) {
        if (PatchProxy.proxy(new Object[]{url, scene, jsonObject, callback}, this, patchRedirect, false, "600d5c25b524a4331ab875c46ab20c55") != null) {
            return;
        }
        CertNetwork.postJsonRequest(callback, url, scene, jsonObject);
    }

    /**
     * Static, so setting it on any instance changes what getMode returns on all of them.
     */
    public static void setMode(int mode) {
        BytedCertManager.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public static void setFaceFlowActive(boolean active) {
        BytedCertManager.faceFlowActive = active;
    }

    public static boolean isFaceFlowActive() {
        return BytedCertManager.faceFlowActive;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        BytedCertManager.enabled = enabled;
    }

    public int getAttemptCount() {
        return attemptCount;
    }

    public void setAttemptCount(int attemptCount) {
        this.attemptCount = attemptCount;
    }

    /**
     * Sets the executor for BackgroundTask process-wide, not just for this instance.
     */
    public void useExecutor(ExecutorService executor) {
        if (PatchProxy.proxy(new Object[]{executor}, this, patchRedirect, false, "ed3814f7468d6d01bc57b95fe0f33d68") != null) {
            return;
        }
        BackgroundTask.setExecutor(executor);
    }

    public CertParams getCertParams() {
        return certParams;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getRequestToken() {
        return requestToken;
    }

    public void setRequestToken(String requestToken) {
        this.requestToken = requestToken;
    }

    /**
     * Based on faceLiveModel, so it is false before the face-verify response arrives and after
     * startAuthFlow clears the model.
     */
    public boolean isReflectionFlow() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "06f0223a20e821e0ef78a617c97c36c1");
        if (result != null) {
            return (Boolean) result.result;
        }
        return faceLiveModel != null && "reflection".equals(faceLiveModel.livenessType);
    }

    public void setCancelChecker(ConfirmCallback callback) {
        this.cancelChecker = callback;
    }

    /**
     * Process-wide guard, so initErrorPairs localises the error pairs only once.
     */
    private static boolean initialized;

    /**
     * Replaces the CertErrorCode pairs with texts from the app's resources, keeping the fixed
     * codes shown here. Several codes share the network error text, and USER_CANCEL and
     * EMPTY_ERROR use literal strings.
     */
    private static void initErrorPairs(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, "8247feab6a2ee77ef284dfb44e5ed223") != null) {
            return;
        }
        if (initialized) {
            return;
        }
        context = context.getApplicationContext();

        //内置错误代码
        CertErrorCode.NETWORK_ERROR = new Pair<>(-1000, context.getApplicationContext().getString(R.string.byted_error_network_error));
        CertErrorCode.NETWORK_ERROR = new Pair<>(-1000, context.getApplicationContext().getString(R.string.byted_error_network_error));
        CertErrorCode.REQUEST_FAILED = new Pair<>(-1001, context.getApplicationContext().getString(R.string.byted_error_network_error));
        CertErrorCode.CHECK_CANCELED = new Pair<>(-1002, context.getApplicationContext().getString(R.string.byted_error_network_error));
        CertErrorCode.FACE_LIVE_FAIL = new Pair<>(-1003, context.getApplicationContext().getString(R.string.byted_error_face_live_fail));
        CertErrorCode.SDK_LOAD_FAILED = new Pair<>(-1004, context.getApplicationContext().getString(R.string.byted_error_network_error));
        CertErrorCode.CONNECTION_ERROR = new Pair<>(-1005, context.getApplicationContext().getString(R.string.byted_error_network_error));
        CertErrorCode.USER_CANCEL = new Pair<>(-1006, "用户取消操作");
        CertErrorCode.EMPTY_ERROR = new Pair<>(-1007, "");
        CertErrorCode.PERMISSION_DENIED = new Pair<>(-3000, context.getApplicationContext().getString(R.string.byted_error_permission_error));
        CertErrorCode.DETECT_NETWORK_ERROR = new Pair<>(-3001, context.getApplicationContext().getString(R.string.byted_error_network_error));
        CertErrorCode.MULTI_WINDOW = new Pair<>(-3002, context.getApplicationContext().getString(R.string.byted_error_multi_window));
        CertErrorCode.PERMISSION_ERROR = new Pair<>(-3003, context.getApplicationContext().getString(R.string.byted_error_permission_error));
        CertErrorCode.UPLOAD_NETWORK_ERROR = new Pair<>(-3004, context.getApplicationContext().getString(R.string.byted_error_network_error));
        CertErrorCode.PICK_PHOTO_ERROR = new Pair<>(-3006, context.getApplicationContext().getString(R.string.byted_error_pick_photo_error));
        CertErrorCode.TAKE_PHOTO_ERROR = new Pair<>(-3007, context.getApplicationContext().getString(R.string.byted_error_take_photo_error));
        CertErrorCode.CERT_IS_START = new Pair<>(-4003, context.getApplicationContext().getString(R.string.byted_error_cert_is_start));

        initialized = true;
    }

    /**
     * result is "1" on success, "0" for a failure with an exception and "2" for a failure without
     * one; a present throwable also adds its full stack trace as error_msg.
     */
    private void reportPreload(Boolean ok, Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{ok, throwable}, this, patchRedirect, false, "99b87e62393264ccd7cafdcb5d82f284") != null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            if (ok) {
                data.put("result", "1");
            } else {
                data.put("result", throwable != null ? "0" : "2");
            }
            if (throwable != null) {
                data.put("error_msg", Log.getStackTraceString(throwable));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventTracker.track("cert_model_preload", data);
    }

    public String getModelPath(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, patchRedirect, false, "88912a769db56a442fd6a095c1a1ba60");
        if (result != null) {
            return (String) result.result;
        }
        return modelProvider.getModelPath(key);
    }

    public Context getAppContext() {
        return appContext;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setSkipReport(boolean skipReport) {
        this.skipReport = skipReport;
    }

    /**
     * Reads this instance's certCallback; the callback is kept after use.
     */
    public void notifyCertModel(AuthResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, "2dad31a3c4751142c7f53397c609c62c") != null) {
            return;
        }
        ModelCallback callback = this.certCallback;
        if (callback != null) {
            callback.onModelResult(result);
        }
    }

    /**
     * context must be non-null because the fallback text is read from its resources. callback runs
     * only after the error dialog closes, or is posted straight away for a non-Activity context.
     */
    private void showFaceLiveError(Context context, final NetCallbacks.FaceLiveFinishCallback callback, ApiResponse response) {
        if (PatchProxy.proxy(new Object[]{context, callback, response}, this, patchRedirect, false, "72fda20b128dd8081ce4fceb5222e86c") != null) {
            return;
        }
        if (response == null) {
            response = new ApiResponse(CertErrorCode.REQUEST_FAILED);
        }
        String errorMsg = TextUtils.isEmpty(response.errorDesc)
                ? context.getApplicationContext().getString(R.string.byted_check_network) : response.errorDesc;
        final ApiResponse retData = response;
        showErrorDialog(context, errorMsg, new Runnable() {

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "c0350e855042063b396c3927021e2e23") != null) {
                    return;
                }
                callback.onFaceLiveFinish(retData);
            }
        });
    }

    /**
     * Builds the error JSON (null becomes REQUEST_FAILED), shows it, and after the dialog passes
     * the same code and message to handleH5Result and the model callback. An exception while
     * building it delivers nothing.
     */
    private void showErrorResult(Context context, ApiResponse response) {
        if (PatchProxy.proxy(new Object[]{context, response}, this, patchRedirect, false, "5f1e69b633bbe574586b800013f3e77e") != null) {
            return;
        }
        try {
            if (response == null) {
                response = new ApiResponse(CertErrorCode.REQUEST_FAILED);
            }
            final int errorCode = response.errorCode;
            String errorMsg;
            if (TextUtils.isEmpty(response.errorDesc)) {
                errorMsg = context.getApplicationContext().getString(R.string.byted_check_network);
            } else {
                errorMsg = response.errorDesc;
            }
            final JSONObject resultJson = new JSONObject();
            resultJson.put("error_code", errorCode);
            resultJson.put("error_msg", errorMsg);
            final String message = errorMsg;
            showErrorDialog(context, errorMsg, new Runnable() {

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "88bd62d1c2dafc12ccbf9e5090af8b3c") != null) {
                        return;
                    }
                    handleH5Result(resultJson);
                    notifyCertModel(new AuthResult(new Pair<Integer, String>(Integer.valueOf(errorCode), message)));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the result in this instance's flowLogger and the auth_verify_end event, then
     * delivers to the callbacks of getInstance(). The H5 callback is cleared after use, while
     * resultCallback is kept.
     */
    public void handleH5Result(JSONObject resultData) {
        if (PatchProxy.proxy(new Object[]{resultData}, this, patchRedirect, false, "428d44b6d0dbd9529192fdb7e8640618") != null) {
            return;
        }
        JSONObject extData = null;
        if (resultData != null) {
            int resultCode = resultData.optInt("error_code");
            String resultMsg = resultData.optString("error_msg");
            extData = resultData.optJSONObject("ext_data");
            flowLogger.setErrorCode(resultCode);
            flowLogger.setFailReason(resultMsg);
            reportFlowEnd(resultCode, resultMsg, extData);
        }
        flowLogger.reportFinalResult();
        BytedCertManager certManager = getInstance();
        JsonResultCallback h5Callback = certManager.h5Callback;
        if (h5Callback != null && resultData != null) {
            h5Callback.onJsonResult(resultData);
            certManager.h5Callback = null;
            Logger.d("#h5callback", "data:" + resultData);
        } else if (h5Callback == null) {
            Logger.d("#h5callback", "call back is null");
        } else {
            Logger.d("#h5callback", "data is null");
        }
        if (certManager.resultCallback != null && resultData != null) {
            if (extData != null) {
                // The mode comes from ext_data when present; otherwise it comes from the flow
                // params only when they are all digits. For example "2" gives 2, while "2a" or an
                // empty value gives 0.
                int mode = extData.optInt("mode");
                certManager.resultCallback.onCodeJson(mode, resultData);
            } else {
                CertParams certParams = BytedCertManager.getInstance().getCertParams();
                int mode = 0;
                if (certParams != null && !TextUtils.isEmpty(certParams.mode) && TextUtils.isDigitsOnly(certParams.mode)) {
                    mode = Integer.parseInt(certParams.mode);
                }
                certManager.resultCallback.onCodeJson(mode, resultData);
            }
        }
    }

    /**
     * result follows response.success and sdk_result follows the success argument. A failure adds
     * fail_reason (empty, plus raw_data, when there is no description) and detailErrorCode.
     * Entries in data are merged last and override keys with the same name.
     */
    static void reportFinalResult(ApiResponse response, boolean success, HashMap<String, String> data) {
        if (PatchProxy.proxy(new Object[]{response, new Byte(success ? (byte) 1 : (byte) 0), data}, null, patchRedirect, true, "e0057d84f5222f7d0cf0d21c9896da31") != null) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("result", response.success ? "success" : "fail");
        if (!response.success) {
            if (TextUtils.isEmpty(response.errorDesc)) {
                params.put("fail_reason", "");
                params.put("raw_data", response.toString());
            } else {
                params.put("fail_reason", response.errorDesc);
            }
            params.put("error_code", String.valueOf(response.detailErrorCode));
        }
        params.put("sdk_result", success ? "success" : "fail");
        if (data != null) {
            params.putAll(data);
        }
        EventTracker.track("face_detection_final_result", params);
    }

    /**
     * Records the flow_end step first, so full_flow_timestamp includes it. The map is sent as its
     * toString form, for example "{flow_start=1000, flow_end=750}". Unlike reportFinalResult, it
     * reports errorCode rather than detailErrorCode.
     */
    static void reportVerifyEnd(ApiResponse response, boolean finish) {
        if (PatchProxy.proxy(new Object[]{response, new Byte(finish ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, "516f8b392c50aadae6424b1a0c19ae81") != null) {
            return;
        }
        BytedCertManager.getInstance().markFlowStep("flow_end");
        HashMap<String, String> params = new HashMap<>();
        params.put("result", response.success ? "success" : "fail");
        params.put("error_code", String.valueOf(response.errorCode));
        if (!response.success) {
            params.put("fail_reason", !TextUtils.isEmpty(response.errorDesc) ? response.errorDesc : "");
        }
        params.put("is_finish", finish ? "1" : "0");
        params.put("full_flow_timestamp", BytedCertManager.getInstance().getFlowStats().toString());
        EventTracker.track("auth_verify_end", params);
    }

    /**
     * result is "success" only when resultMsg is exactly "certificate_success", and resultMsg is
     * sent as fail_reason even then. all_module and is_finish come from ext_data when present.
     */
    private static void reportFlowEnd(int resultCode, String resultMsg, JSONObject extData) {
        if (PatchProxy.proxy(new Object[]{new Integer(resultCode), resultMsg, extData}, null, patchRedirect, true, "ec9843487c14f43d3f133dbbc160e100") != null) {
            return;
        }
        try {
            BytedCertManager.getInstance().markFlowStep("flow_end");
            JSONObject data = new JSONObject();
            data.put("result", TextUtils.equals(resultMsg, "certificate_success") ? "success" : "fail");
            if (extData != null) {
                data.put("all_module", extData.optString("all_module"));
                data.put("is_finish", extData.opt("is_finish"));
            }
            data.put("fail_reason", resultMsg);
            data.put("error_code", String.valueOf(resultCode));
            data.put("full_flow_timestamp", getInstance().getFlowStats());
            EventTracker.track("auth_verify_end", data);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The log call passes a new Exception only to print the caller's stack. The one-shot face
     * callback runs first; then the static flags are set to their finished values and the outcome
     * goes to flowLogger. response must be non-null.
     */
    public void notifyFaceLiveFinish(ApiResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, "5888888e9f936e5477c62e4c0cb9db5c") != null) {
            return;
        }
        Log.e("bytecert", " onFaceLiveFinish response " + response, new Exception());
        if (faceLiveCallback != null) {
            faceLiveCallback.onFaceLiveFinish(response);
            faceLiveCallback = null;
        }
        setMode(0);
        setFaceFlowActive(true);
        setEnabled(false);
        flowLogger.setSuccess(response.success);
        flowLogger.setErrorCode(response.errorCode);
        flowLogger.setFailReason(response.errorMsg);
        if (!skipReport) {
            flowLogger.reportFinalResult();
        }
    }

    /**
     * The whole video is read into memory as one byte array. scene and ticket are sent only when
     * flow params exist; otherwise the text params are null.
     */
    public void uploadVideo(String videoPath, NetCallbacks.ResponseCallback callback) {
        if (PatchProxy.proxy(new Object[]{videoPath, callback}, this, patchRedirect, false, "8e77c510feb53138c55b4ac332bdefea") != null) {
            return;
        }
        if (TextUtils.isEmpty(videoPath)) {
            callback.onResponse(new ApiResponse(CertErrorCode.VIDEO_FILE_MISSING));
            return;
        }
        File file = new File(videoPath);
        if (!file.exists()) {
            callback.onResponse(new ApiResponse(CertErrorCode.VIDEO_FILE_MISSING));
            return;
        }
        Map<String, Pair<String, byte[]>> binary = new HashMap<>();
        binary.put("video_data", new Pair<>(file.getName(), FileUtils.readBytes(file)));
        Map<String, String> param = null;
        if (certParams != null) {
            param = new HashMap<>();
            param.put("scene", certParams.scene);
            param.put("ticket", certParams.ticket);
        }
        CertNetwork.uploadFiles(callback, param, binary);
    }

    /**
     * "true" or "false" depending on whether the device has a default NFC adapter, and "" when
     * there is no context or no NFC service.
     */
    private String getNfcState(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, "91f27bc28a94a41d8c62b58cadc0460d");
        if (result != null) {
            return (String) result.result;
        }
        if (context != null) {
            NfcManager newCtx = (NfcManager) context.getSystemService(Context.NFC_SERVICE);
            if (newCtx != null) {
                return String.valueOf(newCtx.getDefaultAdapter() == null ? false : true);
            }
        }
        return "";
    }

    /**
     * In every branch action runs. For a non-Activity context it is posted without a dialog. When
     * the flow params turn off showAuthError it runs directly on the main thread. Otherwise it
     * runs when the single-button dialog is dismissed, or after a toast if building the dialog
     * throws.
     */
    private void showErrorDialog(final Context context, final String message, final Runnable action) {
        if (PatchProxy.proxy(new Object[]{context, message, action}, this, patchRedirect, false, "1f40a4f9d7c16cb2b58ba491b1e87091") != null) {
            return;
        }
        if (!(context instanceof Activity)) {
            mainHandler.post(action);
            return;
        }

        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "ea91425428685e65231ce1202e862b33") != null) {
                    return;
                }
                try {
                    if (!BytedCertManager.getInstance().getCertParams().showAuthError) {
                        action.run();
                        return;
                    }
                    DialogInterface.OnDismissListener listener = new DialogInterface.OnDismissListener() {

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (PatchProxy.proxy(new Object[]{dialog}, this, patchRedirect, false, "c173102b3f6fb251afcc9d8438b62723") != null) {
                                return;
                            }
                            action.run();
                        }
                    };
                    CommonDialog commonDialog = new CommonDialog((Activity) context);
                    commonDialog.setMessage(message);
                    commonDialog.setCancelText(null);
                    commonDialog.setConfirmText(context.getApplicationContext().getString(android.R.string.ok));
                    commonDialog.setCancelable(false);
                    commonDialog.setOnDismissListener(listener);
                    commonDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    action.run();
                }
            }
        });
    }

    /**
     * live_detect_optimize is matched case-insensitively: "ALL" or "only_client" gives true, and
     * any other value or a missing key (optString returns "") gives false. A response without
     * backend_decision leaves the previous value.
     */
    private void parseBackendDecision(ApiResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, "62b98abcccea7b399fa659a484c46b5b") != null) {
            return;
        }
        JSONObject dataObj = response.data != null ? response.data : new JSONObject();
        JSONObject jsonObject = dataObj.optJSONObject("backend_decision");
        if (jsonObject != null) {
            liveDetectOptimize = jsonObject.optString("live_detect_optimize").equalsIgnoreCase("all") || jsonObject.optString("live_detect_optimize").equalsIgnoreCase("only_client");
        }
    }

    public boolean isOptimizedLive() {
        return liveDetectOptimize;
    }

    public String getSdkVersion() {
        return "4.3.5.1-bugfix";
    }
}

/*
 * Recovers the channel and attribution data packaged with the installed APK, caches them in static
 * fields, and uses AppLogCache both as a fallback and as a persistent copy. Each public getter
 * returns its cached field; otherwise it triggers the guarded parseChannelFromApk, which reads the
 * values through the com.bytedance.hume.readapk API with getApkPath as its path source, and then
 * falls back to AppLogCache. The JSON getters derive sub-fields from getRawExtra or getExtra.
 * After a parse, a disk-IO task reports success or a classified failure code, and runs
 * verifyApkBlocks when nothing was found. In the main process getApkPath may bind a service whose
 * answer clears parsed, so the next getter call parses again. Every method first calls
 * PatchProxy.proxy and, when that yields a non-null result, returns it instead of running its own
 * body.
 */
package com.bytedance.ttgame.tob.common.host.base.impl.applog;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Pair;

import com.bytedance.hume.readapk.g_2;
import com.bytedance.ttgame.tob.common.host.base.impl.apm.settings.MonitorSettings;
import com.bytedance.ttgame.tob.common.host.base.impl.core.CommonCoreData;
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger;
import com.bytedance.ttgame.tob.common.host.framework.network.AppExecutors;
import com.bytedance.ttgame.tob.common.host.framework.util.ProcessUtils;
import com.bytedance.ttgame.tob.common.host.framework.util.StringUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApkChannelUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "ApkChannelUtils";
    /**
     * Key that holds the channel, looked up first at the top level of the attribution JSON and
     * then inside union_extra_info.
     */
    private static final String KEY_UMENG_CHANNEL = "meta_umeng_channel";
    private static final String KEY_UNSEC_EXTRA_INFO = "unsec_extra_info";
    /**
     * Its value is a string that itself holds JSON, so it is parsed a second time rather than read
     * with optJSONObject.
     */
    private static final String KEY_UNION_EXTRA_INFO = "union_extra_info";

    private static final String KEY_SEC_EXTRA_INFO = "sec_extra_info";
    private static final String KEY_SEC_EXTRA_INFO_COPY = "sec_extra_info";
    private static final String KEY_TICKET = "ticket";

    /**
     * An attribution string that trims to exactly this is treated as empty, so it is neither
     * cached nor parsed.
     */
    private static final String EMPTY_JSON = "{}";
    private static final String KEY_CLICK_ID = "click_id";
    private static final String KEY_OUTER_EXTRA = "outer_extra";
    private static final String KEY_IS_DATA_CHECK = "is_data_check";

    /**
     * isDataCheck returns true when outer_extra.is_data_check equals this value.
     */
    private static final int DATA_CHECK_FLAG = 1;

    private static final String KEY_EXTRA = "extra";
    private static final String KEY_CLICK_ID_NATURE = "click_id_nature";


    /*
     * 还原的渠道信息
     */
    private static String channel;
    /*
     * 还原的attribution参数
     */
    public static String attributionExtra;
    /*
     * HumeSDK 返回的渠道信息
     */
    private static String humeChannel;

    /*
     * 还原的ticket信息
     */
    private static String ticket;
    /*
     * 还原的 sec_extra_info 字段
     */
    private static String secExtraInfo;

    /*
     * 原始参数包信息
     */
    private static String rawExtra;

    /**
     * Created at most once, and only in the main process. Being non-null means a bind has already
     * been started, and its sourceDir stays null until the service answers.
     */
    private static SingleProcessController singleProcessController;

    /**
     * Loaded lazily from MonitorSettings patchFetchLevel on the first getApkPath call that needs
     * it, then kept for the process lifetime. A value of 1 or more enables the service lookup.
     */
    private static Integer singleProcessEnabled;

    /**
     * Reported when channel and extra are both empty and yet verifyApkBlocks finds the expected
     * block, so the check gives no more specific code.
     */
    public static final int FAIL_NO_SIGNATURE = 2;
    /* 解析参数错误 */
    public static final int FAIL_INVALID_EXTRA = 1;
    /**
     * Used when reading the APK blocks throws g_2.
     */
    public static final int FAIL_READ_APK = 3;
    /* IO 异常 */
    public static final int FAIL_IO = 4;
    /* 参数块不存在 */
    public static final int FAIL_BLOCK_MISSING = 5;
    /* 其他原因 */
    public static final int FAIL_OTHER = 6;


    /**
     * Flag for the double-checked lock in parseChannelFromApk. It is set true only after a full
     * parse, and set back to false when the service later supplies a non-empty source dir.
     */
    public static boolean parsed;

    /**
     * 获取媒体渠道
     * @return 媒体标识，如douyin
     */
    public static String getChannel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                "79fa55608c89f97ed52174923c28a64c");
        if (result != null) {
            return (String) result.result;
        }
        // An empty string counts as missing, so an empty channel leads to another parse attempt
        // and a cache lookup on every call.
        if (!StringUtil.isNullOrEmpty(channel)) {
            return channel;
        }

        // Parsing runs at most once until parsed is reset, so later calls that still have no
        // channel go straight to the persisted value.
        parseChannelFromApk();

        if (StringUtil.isNullOrEmpty(channel)) {
            // Falls back to the value an earlier parse stored, possibly in an earlier process.
            channel = AppLogCache.getChannel();
        }

        return channel;
    }

    /**
     * Raw extra is the union_extra_info text when the attribution holds one, and otherwise the
     * whole trimmed attribution JSON. If neither is available, it is taken from AppLogCache.
     */
    public static String getRawExtra(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                "9b351a51f21cc1066b984134739cfc5a");
        if (result != null) {
            return (String) result.result;
        }
        if (!StringUtil.isNullOrEmpty(rawExtra)){
            return rawExtra;
        }

        parseChannelFromApk();

        if (StringUtil.isNullOrEmpty(rawExtra)) {
            rawExtra = AppLogCache.getAttribution();
        }
        return rawExtra;
    }

    /**
     * @return HumeSDK获取的渠道信息
     */
    public static String getHumeChannel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                "3890ef48634ddf2c8917554905d8d735");
        if (result != null) {
            return (String) result.result;
        }
        if (!StringUtil.isNullOrEmpty(humeChannel)) {
            return humeChannel;
        }

        parseChannelFromApk();

        if (StringUtil.isNullOrEmpty(humeChannel)) {
            humeChannel = AppLogCache.getHumeChannel();
        }

        return humeChannel;
    }

    /**
     * Returns the trimmed attribution JSON. A "{}" payload was normalized to empty during parsing,
     * so the cached copy is used in that case.
     */
    public static String getExtra() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                "974882c4b80e84519fb11d96a510aca4");
        if (result != null) {
            return (String) result.result;
        }
        if (!StringUtil.isNullOrEmpty(attributionExtra)) {
            return attributionExtra;
        }

        parseChannelFromApk();

        if (StringUtil.isNullOrEmpty(attributionExtra)) {
            attributionExtra = AppLogCache.getAttributionEx();
        }

        return attributionExtra;
    }

    /**
     * Recomputed on every call without caching. It returns "" when raw extra is empty or not JSON,
     * or lacks an extra object or an unsec_extra_info object. Example:
     * {"extra":{"unsec_extra_info":{"a":1}}} yields {"a":1}.
     */
    public static String getUnsecExtraInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                "dae1c44876dc6964782cd773d160e321");
        if (result != null) {
            return (String) result.result;
        }
        String unsecExtra = "";

        String rawExtra = getRawExtra();
        if (!StringUtil.isNullOrEmpty(rawExtra)) {
            try {
                JSONObject rawExtraJo = new JSONObject(rawExtra.trim());
                JSONObject extraJo = rawExtraJo.optJSONObject(KEY_EXTRA);
                if (extraJo != null) {
                    JSONObject unsecExtraJo = extraJo.optJSONObject(KEY_UNSEC_EXTRA_INFO);
                    if (unsecExtraJo != null) {
                        unsecExtra = unsecExtraJo.toString();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return unsecExtra;
    }

    public static String getSecExtraInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                "e3bddd3b21633fda65de1499c69f0696");
        if (result != null) {
            return (String) result.result;
        }
        // optString returns "" for a missing key, so a raw extra without sec_extra_info is parsed
        // again on every call.
        if (!StringUtil.isNullOrEmpty(secExtraInfo)) {
            return secExtraInfo;
        }

        String rawExtra = getRawExtra();
        if (!StringUtil.isNullOrEmpty(rawExtra)) {
            try {
                JSONObject rawExtraJo = new JSONObject(rawExtra.trim());
                JSONObject extraJo = rawExtraJo.optJSONObject(KEY_EXTRA);
                if (extraJo != null) {
                    // optString returns the JSON text when the value is a nested object, so
                    // sec_extra_info may be either a plain string or an object.
                    secExtraInfo = extraJo.optString(KEY_SEC_EXTRA_INFO);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return secExtraInfo == null ? "" : secExtraInfo;
    }

    /**
     * The ticket is read from the top level of raw extra, not from its extra object, and an empty
     * result is re-parsed on each call.
     */
    public static String getTicket() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                "e8b83e1a07c4474da458997ef390674d");
        if (result != null) {
            return (String) result.result;
        }
        if (!StringUtil.isNullOrEmpty(ticket)) {
            return ticket;
        }

        String rawExtra = getRawExtra();
        if (!StringUtil.isNullOrEmpty(rawExtra)){
            try {
                ticket = new JSONObject(rawExtra.trim()).optString(KEY_TICKET);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Null occurs only when raw extra was empty or not JSON, and it is normalized to "".
        return ticket == null ? "" : ticket;
    }

    /*
     * 解析渠道信息，包括媒体渠道、attribution参数
     */
    private static String parseChannelFromApk() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                "0dc3c73729688816ebf660e7bb5b198e");
        if (result != null) {
            return (String) result.result;
        }

        // This local shadows the static channel, so the return value is non-empty only on the call
        // that actually performed the parse; other calls return "".
        String channel = "";

        // 双重检查加锁
        if (!parsed) {
            // Locking on the class and re-checking parsed inside stops two racing threads from
            // both running the parse and report.
            synchronized (ApkChannelUtils.class) {
                if (!parsed) {

                    ALogger.i(TAG, "[osdk_parse]parseChannelFromApk");
                    //统计耗时
                    final long start = System.currentTimeMillis();
                    //获取整体渠道字符串
                    final Context context = CommonCoreData.getInstance().getContext();

                    // Hands the readapk API an object whose a(Context) answers with
                    // getApkPath(context), and registers it before the c.b and c.a calls below.
                    com.bytedance.hume.readapk.c.a(new com.bytedance.hume.readapk.d() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public String a(Context context) {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this,
                                    changeQuickRedirect, false, "0ae41a6b90c844c51908f0349216e011");
                            if (result != null) {
                                return (String) result.result;
                            }
                            return getApkPath(context);
                        }
                    });
                    // The extra and the channel are both taken from the readapk API, and the
                    // channel is persisted only when non-empty so an empty read cannot overwrite a
                    // stored value.
                    String humeExtra = com.bytedance.hume.readapk.c.b(context);

                    humeChannel = com.bytedance.hume.readapk.c.a(context);
                    if (!StringUtil.isNullOrEmpty(humeChannel)) {
                        AppLogCache.setHumeChannel(humeChannel);
                    }

                    attributionExtra = humeExtra;

                    ALogger.i(TAG, "[osdk_parse]HumeSDK.getExtra: " + humeExtra + ", HumeSDK.getChannel: " + humeChannel);

                    // Example: " {} " trims to "{}", so humeExtra and attributionExtra become ""
                    // and the block below is skipped.
                    if (humeExtra != null && EMPTY_JSON.equals(humeExtra.trim())) {

                        ALogger.i(TAG, "[osdk_parse] attribution ex is a null json object");
                        humeExtra = "";
                        attributionExtra = humeExtra;

                    }

                    if (!StringUtil.isNullOrEmpty(humeExtra)) {
                        String unionExtra = "";
                        attributionExtra = humeExtra.trim();
                        AppLogCache.setAttributionEx(attributionExtra);
                        try {
                            JSONObject extraJo = new JSONObject(attributionExtra);

                            // The top-level key wins. Only when it is empty is union_extra_info
                            // parsed as a nested JSON string.
                            channel = extraJo.optString(KEY_UMENG_CHANNEL);

                            if (StringUtil.isNullOrEmpty(channel)) {
                                unionExtra = extraJo.optString(KEY_UNION_EXTRA_INFO);

                                // A missing union_extra_info gives "", and new JSONObject("")
                                // throws; the catch below then leaves channel empty.
                                JSONObject unionExtraJo = new JSONObject(unionExtra.trim());
                                channel = unionExtraJo.optString(KEY_UMENG_CHANNEL);
                            }

                        } catch (Throwable e) {
                            // Parse failures are swallowed, so channel keeps whatever was read
                            // before the failure, possibly "".
                            e.printStackTrace();
                        }

                        if (channel == null) {
                            channel = "";
                        }
                        // Only a non-empty channel replaces the static field and the persisted
                        // copy.
                        if (!StringUtil.isNullOrEmpty(channel)) {
                            ApkChannelUtils.channel = channel;
                            AppLogCache.setChannel(channel);
                        }

                        // Example: {"union_extra_info":"{\"meta_umeng_channel\":\"x\"}"} yields
                        // channel "x" and rawExtra equal to the inner JSON text.
                        if (!StringUtil.isNullOrEmpty(unionExtra)) {
                            rawExtra = unionExtra.trim();
                        } else {
                            rawExtra = attributionExtra;
                        }

                        if (!StringUtil.isNullOrEmpty(rawExtra)) {
                            AppLogCache.setAttribution(rawExtra);
                        }
                    }

                    final long duration = System.currentTimeMillis() - start;
                    // Copied into a final local so the report task sees this parse's channel. The
                    // extra, by contrast, is read from the static field when the task runs.
                    final String channelName = channel;

                    // 上报
                    AppExecutors.getInstance().diskIO().execute(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                                    "8f8c98cb18e4f3c4d34c3c456f7525d1") != null) {
                                return;
                            }
                            // Runs on the disk-IO executor, so the file work in verifyApkBlocks
                            // stays off the calling thread.
                            reportParseResult(context, channelName, attributionExtra, duration);
                        }
                    });

                    ALogger.i(TAG, "[osdk_parse]parseChannelFromApk end, " + duration + "|" + ApkChannelUtils.channel + "|" + ApkChannelUtils.ticket + "|" + ApkChannelUtils.attributionExtra);

                    // Set only after every step above completes. If anything earlier throws,
                    // parsed stays false and the next getter call retries the parse.
                    parsed = true;

                }
            }
        }

        // Returns "" when the parse was skipped or no channel was found.
        return channel;
    }

    public static void reportParseResult(Context context, String channelName, String humeExtra,
            long duration) {
        // Status stays 0 (success) whenever a channel was found, whatever the extra holds.
        if (PatchProxy.proxy(new Object[]{context, channelName, humeExtra, duration}, null,
                changeQuickRedirect, true, "5996fabee1a2143a04f65cda0e3776ad") != null) {
            return;
        }
        String failMessage = "";
        int failStatus = 0;
        if (StringUtil.isNullOrEmpty(channelName)) {
            if (StringUtil.isNullOrEmpty(humeExtra)) {
                // channel和extra都是空
                Pair<Integer, String> result = verifyApk(context);
                // Both channel and extra are empty, so the APK blocks are checked to explain the
                // failure.
                failStatus = result.first;
                failMessage = result.second;

                // A passing block check still counts as a failure here, reported as
                // FAIL_NO_SIGNATURE (2).
                if (failStatus == 0) {
                    failStatus = FAIL_NO_SIGNATURE;
                }

            } else {
                // extra 非空时按是否为 json 区分
                if (!isJson(humeExtra.trim())) {
                    // Example: extra "abc" is reported as status 1 with message "abc". A valid
                    // JSON extra without a channel gets FAIL_OTHER (6) instead.
                    failStatus = FAIL_INVALID_EXTRA;
                } else {
                    failStatus = FAIL_OTHER;
                }
                failMessage = humeExtra.trim();
            }
        }

        sendParseResultEvent(failStatus, failMessage, duration);
        ALogger.i(TAG, "[osdk_parse]sendParseResultEvent, " + failStatus + "|" + failMessage +
                "|" + duration);
    }

    private static void sendParseResultEvent(int status, String message, long duration) {
        if (PatchProxy.proxy(new Object[]{status, message, duration}, null, changeQuickRedirect, true,
                "a7c3ec4d6cc48332d294b93672fe9c40") != null) {
            return;
        }
        // A JSONException from put is ignored, so the event may be sent with only the fields added
        // before it.
        final JSONObject paramJson = new JSONObject();
        try {
            // Status 0 maps to "success"; any other code maps to "fail" and keeps the numeric code
            // in fail_status.
            paramJson.put("result", status == 0 ? "success" : "fail");
            paramJson.put("fail_status", status);
            paramJson.put("fail_msg", message);
            paramJson.put("duration", duration);
        } catch (JSONException e) {
        }

        CommonCoreData.getInstance().sendEvent("parse_channel_result", paramJson);
    }

    /**
     * Only JSON objects count: "[1]" or a plain string makes JSONObject throw, so they return
     * false.
     */
    private static boolean isJson(String checkStr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{checkStr}, null, changeQuickRedirect, true,
                "1b8dc0f9f16f2d7be0d221ca68b6b696");
        if (result != null) {
            return (Boolean) result.result;
        }
        try {
            JSONObject jo = new JSONObject(checkStr);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Folds the exception into a (code, message) pair. (0, "") means the block check passed.
     */
    private static Pair<Integer, String> verifyApk(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true,
                "265344868d98456fc8e47c9b5c8fade9");
        if (result != null) {
            return (Pair) result.result;
        }
        try {
            verifyApkBlocks(context);
        } catch (ApkChannelException e) {
            e.printStackTrace();
            return new Pair<>(e.getErrorCode(), e.getMessage());

        }
        return new Pair<>(0, "");
    }

    private static void verifyApkBlocks(Context context) throws
            ApkChannelException {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true,
                "b13a4a2058948639a027d066ced0383b") != null) {
            return;
        }


        // Block ids compared against the keys of the map read from the APK.
        final int[] SIGNATURE_V2_SCHEME_BLOCK_ID = new int[]{
                -1721342362,
                1903654775,
                1903654776
        };

        RandomAccessFile f = null;
        FileChannel fileChannel = null;

        try {
            // A null path makes RandomAccessFile throw NullPointerException, which the Throwable
            // catch reports as FAIL_OTHER.
            String path = getApkPath(context);
            f = new RandomAccessFile(path, "r");
            fileChannel = f.getChannel();
            ByteBuffer contentEntry =
                    (ByteBuffer) com.bytedance.hume.readapk.a_2.c(fileChannel).a();

            // The int ids below are autoboxed to Integer for containsKey, so they match only
            // Integer keys in this map.
            Map block = com.bytedance.hume.readapk.a_2.a(contentEntry);

            // The check passes when either of the first two ids is present. Otherwise the message
            // lists the ids that were found, to help diagnosis.
            if (!(block.containsKey(SIGNATURE_V2_SCHEME_BLOCK_ID[0]) ||
                    block.containsKey(SIGNATURE_V2_SCHEME_BLOCK_ID[1]))) {
                throw new ApkChannelException(FAIL_BLOCK_MISSING,
                        "existing block id" + block.keySet());
            }

        } catch (IOException e) {
            // Also covers a missing or unreadable file, because RandomAccessFile throws
            // FileNotFoundException, which is an IOException.
            throw new ApkChannelException(FAIL_IO, e.getMessage());
        } catch (g_2 e) {
            throw new ApkChannelException(FAIL_READ_APK, e.getMessage());
        } catch (ApkChannelException e) {
            // Rethrown as is, so the Throwable catch below does not rewrap FAIL_BLOCK_MISSING as
            // FAIL_OTHER.
            throw e;
        } catch (Throwable t) {
            throw new ApkChannelException(FAIL_OTHER, t.getMessage());
        } finally {
            // The channel and then the file are closed even after a failure. Close errors are
            // ignored so they cannot replace the code already thrown.
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException t) {

                }
            }
            if (f != null) {
                try {
                    f.close();
                } catch (IOException t) {

                }
            }
        }
    }

    /**
     * Sources are tried in order: ApkChannelFileProvider, then the bound service when
     * patchFetchLevel is at least 1, then ApplicationInfo.sourceDir. The first non-empty value
     * wins.
     */
    public static String getApkPath(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true,
                "af2586296a6993582b0db534dc0b11e1");
        if (result != null) {
            return (String) result.result;
        }
        String path = ApkChannelFileProvider.getSourceDir();
        ALogger.i(TAG, "apk path from provider " + path);

        if (StringUtil.isNullOrEmpty(path)) {
            if (singleProcessEnabled == null) {
                singleProcessEnabled =
                        MonitorSettings.load().apkChannelSettings.patchFetchLevel;
            }
            if (singleProcessEnabled >= 1) {
                // The first such call only starts the bind and returns null, so ApplicationInfo is
                // used until the service answers.
                path = getApkPathFromSingleProcess(context);
                ALogger.i(TAG,"apk path from single process " + path);
            }

            if (StringUtil.isNullOrEmpty(path)) {
                try {
                    ApplicationInfo appInfo = context.getApplicationInfo();
                    // Returns null directly, skipping the log line below.
                    if (appInfo == null) {
                        return null;
                    }
                    path = appInfo.sourceDir;
                } catch (Throwable t) {

                }
                ALogger.i(TAG,"apk path from application info " + path);

            }
        }
        return path;
    }

    /**
     * Returns the service's answer once it has arrived. Otherwise it returns null, starting the
     * bind on the first call only.
     */
    private static String getApkPathFromSingleProcess(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true,
                "31c43e44b71540662aa2b58a9180b6a5");
        if (result != null) {
            return (String) result.result;
        }
        // Other processes never bind and never create the controller.
        if (!ProcessUtils.isInMainProcess(context)) {
            return null;
        }

        if (singleProcessController != null &&
                !StringUtil.isNullOrEmpty(singleProcessController.getSourceDir())) {
            return singleProcessController.getSourceDir();
        }

        // A bind is already in flight, or it answered with an empty dir; either way no second bind
        // is made.
        if (singleProcessController != null) {
            return null;
        }

        singleProcessController = new SingleProcessController();
        singleProcessController.bindService(context, new SourceDirCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSourceDirFetched(String sourceDir) {
                if (PatchProxy.proxy(new Object[]{sourceDir}, this, changeQuickRedirect, false,
                        "27c1e340825358be6831facda812aba3") != null) {
                    return;
                }
                // A non-empty answer clears parsed, so the next getter call parses again and
                // getApkPath now returns this dir.
                if (!StringUtil.isNullOrEmpty(sourceDir)) {
                    parsed = false;
                }
            }
        });

        return null;
    }

    interface SourceDirCallback {
        void onSourceDirFetched(String sourceDir);
    }

    static class SingleProcessController {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * A weak reference, so the controller does not keep the context reachable; unbindService
         * does nothing once it is cleared.
         */
        private WeakReference<Context> contextRef;
        public SourceDirCallback callback;
        public IApkSourceDirFetcher fetcher;
        public String sourceDir;

        private SingleProcessController() {
        }

        /**
         * Binds with BIND_AUTO_CREATE, so the service is created if it is not running, and stores
         * the context and callback for the connection to use.
         */
        public void bindService(Context context, SourceDirCallback callback) {
            if (PatchProxy.proxy(new Object[]{context, callback}, this, changeQuickRedirect, false,
                    "2ab342ddff1c1f7cd7afd2091b69ed1c") != null) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(context, ApkChannelService.class);
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            contextRef = new WeakReference<>(context);
            this.callback = callback;
        }

        public void unbindService(ServiceConnection connection) {
            if (PatchProxy.proxy(new Object[]{connection}, this, changeQuickRedirect, false,
                    "2f70a4c8b231890661484336e170cc24") != null) {
                return;
            }
            Context context = contextRef.get();
            if (connection != null && context != null) {
                ALogger.i(TAG, "unbindService");
                context.unbindService(connection);
            }
        }

        public String getSourceDir() {
            return sourceDir;
        }

        /**
         * On connection it asks the binder for the source dir once, notifies the callback, then
         * unbinds. onServiceDisconnected does nothing.
         */
        private ServiceConnection connection = new ServiceConnection() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                if (PatchProxy.proxy(new Object[]{name, service}, this, changeQuickRedirect, false,
                        "f036cb7077c141ff155b8011dd9a816f") != null) {
                    return;
                }
                fetcher = IApkSourceDirFetcher.Stub.asInterface(service);
                try {
                    // If this call throws RemoteException, sourceDir stays null, the callback is
                    // not called and the service stays bound.
                    sourceDir = fetcher.fetchSourceDir();
                    if (callback != null) {
                        callback.onSourceDirFetched(sourceDir);
                    }

                    ALogger.i(TAG, "SingleProcessController return " + sourceDir);
                    unbindService(this);

                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };

    }

    /**
     * Returns the top-level fields of getExtra with union_extra_info and extra removed, or an
     * empty map when the extra is empty or not JSON. Example: {"a":1,"extra":{}} yields {a=1}.
     */
    public static HashMap<String, Object> getExtraMap() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                "4aedf37207526a5e09410623730701bc");
        if (result != null) {
            return (HashMap) result.result;
        }
        HashMap<String, Object> map = parseJsonToMap(getExtra());
        if (map != null && map.size() > 0 && map.containsKey(KEY_UNION_EXTRA_INFO)) {
            map.remove(KEY_UNION_EXTRA_INFO);
        }
        if (map != null && map.size() > 0 && map.containsKey(KEY_EXTRA)) {
            map.remove(KEY_EXTRA);
        }
        if (map == null) {
            map = new HashMap<>();
        }
        return map;
    }

    /**
     * 判断流量是否数据自分析
     *
     * @return boolean
     */
    public static boolean isDataCheck() {
        // Returns true when click_id is all digits, or when outer_extra, a JSON string, has
        // is_data_check equal to 1.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                "cb1bae2e8c6412529f0300317504a9f1");
        if (result != null) {
            return (Boolean) result.result;
        }
        boolean isDataCheck = false;
        String extra = getExtra();
        if (StringUtil.isNullOrEmpty(extra)) {
            //为空直接返回false
            return false;
        }

        try {
            JSONObject extraJo = new JSONObject(extra);
            //提供2种参数格式都支持
            String clickId = extraJo.optString(KEY_CLICK_ID, "");
            String outerExtra = extraJo.optString(KEY_OUTER_EXTRA, "");
            JSONObject outerExtraJo = null;
            // outer_extra is parsed before click_id is tested, so an outer_extra that is not valid
            // JSON throws and the result is false even for a numeric click_id.
            if (!StringUtil.isNullOrEmpty(outerExtra)) {
                outerExtraJo = new JSONObject(outerExtra);
            }

            int isDataCheckValue = 0;
            if (outerExtraJo != null) {
                isDataCheckValue = outerExtraJo.optInt(KEY_IS_DATA_CHECK, 0);
            }

            ALogger.w(TAG, "[osdk_parse]is data check, clickId: " + clickId + ", outExtra: " + outerExtra + ", isDataCheck: " + isDataCheckValue);
            //2种检测逻辑 clickId 全是数字 或 data_check值为1,符合其中1种即判断是自分析
            if (!StringUtil.isNullOrEmpty(clickId) && isAllDigits(clickId)) {
                isDataCheck = true;
            } else if (isDataCheckValue == DATA_CHECK_FLAG) {
                isDataCheck = true;
            }

        } catch (Exception e) {
            ALogger.w(TAG, "[osdk_parse]is data check error!", e);
        }

        return isDataCheck;
    }

    /**
     * Character.isDigit also accepts non-ASCII Unicode digits, so such strings pass as well.
     */
    private static boolean isAllDigits(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true,
                "4567cf66607b8a51bf485da13894ba95");
        if (result != null) {
            return (Boolean) result.result;
        }
        if (StringUtil.isNullOrEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns null for an empty or invalid string. Values keep their JSON types, such as
     * JSONObject, JSONArray or JSONObject.NULL, rather than being converted to plain Java types.
     */
    private static HashMap<String, Object> parseJsonToMap(String jsonString) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonString}, null, changeQuickRedirect, true,
                "24e82508dd5a11d4d6b7e528cfe087e4");
        if (result != null) {
            return (HashMap) result.result;
        }
        if (StringUtil.isNullOrEmpty(jsonString)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonString);

            Iterator keys = jsonObject.keys();
            HashMap<String, Object> hashMap = new HashMap<>();
            while (keys.hasNext()) {
                String key = keys.next().toString();
                Object o = jsonObject.get(key);
                hashMap.put(key, o);
            }
            return hashMap;

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

/*
 * Keeps the relative paths of the crash SDK's working files and directories as mutable statics,
 * each built from one base directory name, npth by default. Other code reads the fields directly.
 * setBaseDirName rebuilds them from a new base, so a read before that call sees the default-based
 * value and a read after it sees the new one.
 */
package com.bytedance.crash.constants;

import android.text.TextUtils;

import com.bytedance.crash.util.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NpthPaths {
    /**
     * Hotfix redirect hook passed to PatchProxy.proxy in setBaseDirName; a non-null proxy result
     * makes that method return before doing its own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Base directory that prefixes every path below; within this class only setBaseDirName changes
     * it.
     */
    public static String baseDirName = "npth";

    public static String runtimeContextPath = baseDirName + "/RuntimeContext/";
    public static String crashLogJavaPath = baseDirName + "/CrashLogJava";
    public static String crashLogSimplePath = baseDirName + "/CrashLogSimple";
    public static String crashLogNativePath = baseDirName + "/CrashLogNative";
    /**
     * Unlike the other paths this one is final, so it stays under the default npth base and
     * setBaseDirName does not rebuild it.
     */
    public static final String procAnrPath = baseDirName + "/procanr";
    public static String crashCommonLogPath = baseDirName + "/CrashCommonLog";
    public static String nativeUuidPath = baseDirName + "/native_uuid";
    public static String alogCrashPath = baseDirName + "/alogCrash";
    public static String issueCrashTimesPath = baseDirName + "/issueCrashTimes";
    public static String availableCheckPath = baseDirName + "/availableCheck";
    public static String killHistoryPath = baseDirName + "/killHistory";
    public static String monitorLogPath = baseDirName + "/monitorLog";
    public static String asanPath = baseDirName + "/asan";
    public static String crashCommandPath = baseDirName + "/crashCommand";
    /**
     * selfLibPath and rootPath start with a slash while the other paths are relative; with the
     * default base, rootPath is /npth and selfLibPath is /npth/selflib/.
     */
    public static String selfLibPath = "/" + baseDirName + "/selflib/";
    public static String rootPath = "/" + baseDirName;
    public static String processTrackPath = baseDirName + "/ProcessTrack/";

    public static String configFilePath = baseDirName + "/configCrash/configFile";
    public static String networkStatePath = baseDirName + "/configCrash/networkState";
    public static String configInvalidPath = baseDirName + "/configCrash/configInvalid";
    /**
     * Resolves to the same string as configFilePath, both here and after setBaseDirName.
     */
    public static String configFileAltPath = baseDirName + "/configCrash/configFile";
    public static String configNativePath = baseDirName + "/configCrash/configNative";
    public static String oldConfigFilePath = baseDirName + "/configCrash/oldConfigFile";
    public static String configDirPath = baseDirName + "/configCrash/";

    /**
     * Ends with an underscore rather than a slash, so it is a file name prefix, not a directory.
     */
    public static String anrSignalPath = baseDirName + "/has_anr_signal_";

    public static String keyEventsPath = baseDirName + "/configCrash/keyEvents";

    /**
     * Rebuilds every non-final path from the given base name; for example setBaseDirName("crash")
     * gives crashLogJavaPath crash/CrashLogJava, rootPath /crash and selfLibPath /crash/selflib/.
     */
    public static void setBaseDirName(String baseDirName) {
        // Robust hotfix redirection
        if (PatchProxy.proxy(new Object[]{baseDirName}, null, changeQuickRedirect, true, "409f1ace062474a2222039f3c058fec2") != null) {
            return;
        }
        // A null or empty name is ignored, leaving all paths at their current values.
        if (TextUtils.isEmpty(baseDirName)) {
            return;
        }
        // The base must be stored first because each assignment below reads NpthPaths.baseDirName;
        // the parameter shadows the field, hence the qualified name.
        NpthPaths.baseDirName = baseDirName;
        runtimeContextPath = NpthPaths.baseDirName + "/RuntimeContext/";
        networkStatePath = NpthPaths.baseDirName + "/configCrash/networkState";
        crashLogJavaPath = NpthPaths.baseDirName + "/CrashLogJava";
        crashLogSimplePath = NpthPaths.baseDirName + "/CrashLogSimple";
        crashLogNativePath = NpthPaths.baseDirName + "/CrashLogNative";
        crashCommonLogPath = NpthPaths.baseDirName + "/CrashCommonLog";
        nativeUuidPath = NpthPaths.baseDirName + "/native_uuid";
        alogCrashPath = NpthPaths.baseDirName + "/alogCrash";
        issueCrashTimesPath = NpthPaths.baseDirName + "/issueCrashTimes";
        availableCheckPath = NpthPaths.baseDirName + "/availableCheck";
        killHistoryPath = NpthPaths.baseDirName + "/killHistory";
        monitorLogPath = NpthPaths.baseDirName + "/monitorLog";
        asanPath = NpthPaths.baseDirName + "/asan";
        crashCommandPath = NpthPaths.baseDirName + "/crashCommand";
        selfLibPath = "/" + NpthPaths.baseDirName + "/selflib/";
        rootPath = "/" + NpthPaths.baseDirName;
        processTrackPath = NpthPaths.baseDirName + "/ProcessTrack/";
        configFilePath = NpthPaths.baseDirName + "/configCrash/configFile";
        configInvalidPath = NpthPaths.baseDirName + "/configCrash/configInvalid";
        configFileAltPath = NpthPaths.baseDirName + "/configCrash/configFile";
        configNativePath = NpthPaths.baseDirName + "/configCrash/configNative";
        oldConfigFilePath = NpthPaths.baseDirName + "/configCrash/oldConfigFile";
        configDirPath = NpthPaths.baseDirName + "/configCrash/";
        anrSignalPath = NpthPaths.baseDirName + "/has_anr_signal_";
        keyEventsPath = NpthPaths.baseDirName + "/configCrash/keyEvents";
        LogUtil.log((Object) ("setEngWorkPath:" + NpthPaths.baseDirName));
    }
}

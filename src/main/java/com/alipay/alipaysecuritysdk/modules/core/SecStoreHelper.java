/*
 * Static wrappers over SecStoreNativeBridge that set, get and delete string values in the native
 * secure store under the edge work directory. Each call prefixes the key with the label, and each
 * outcome after the argument check is reported through SecurityReporter with the operation name
 * and label. Any Throwable becomes code -2. getValue also folds native error codes into a small
 * set of result codes and empties the value on any error.
 */
package com.alipay.alipaysecuritysdk.modules.core;

import android.os.Build;

import com.alipay.alipaysecuritysdk.common.model.SecStoreResult;
import com.alipay.alipaysecuritysdk.secstore.bridge.SecStoreNativeBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public final class SecStoreHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static Map<String, String> cache = new HashMap<String, String>();

    /**
     * 设置安全存储值
     * @param key 键
     * @param value 值
     * @param label 标识
     * @return 结果
     */
    public static int setValue(String key, String value, String label) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, value, label}, null, changeQuickRedirect, true, "daff4b29e40cacb9b3e8e4f68a773df4");
        if (proxyResult != null) {
            return (int) proxyResult.result;
        }
        // All three arguments must be non-empty; otherwise -1 is returned and nothing is reported.
        if (StringUtils2.isEmpty(key) || StringUtils2.isEmpty(value) || StringUtils2.isEmpty(label)) {
            SdkLogger.log("SEC_SDK-store", "param err");
            return -1;
        }
        int errcode;
        try {
            String workDir = EdgeStorage.getSecEdgeDir();
            // The stored key is label, underscore, key: label pay and key token become pay_token.
            // getValue and deleteValue build it the same way, so all three calls must use matching
            // label and key.
            key = label + "_" + key;
            errcode = SecStoreNativeBridge.setKV(workDir, key, value, 1);
            SecurityReporter.reportEdgeSafeStore("set", label, String.valueOf(errcode));
            return errcode;
        } catch (Throwable e) {
            errcode = -2;
            SecurityReporter.reportEdgeSafeStore("set", label, String.valueOf(errcode));
            return errcode;
        }
    }

    /**
     * 获取安全存储值
     * @param key 键
     * @param label 标识
     * @return 结果
     */
    public static SecStoreResult getValue(String key, String label) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, label}, null, changeQuickRedirect, true, "f32f1a201307ac4273c0e2c329b5c8ff");
        if (proxyResult != null) {
            return (SecStoreResult) proxyResult.result;
        }
        // An empty key or label returns null without a report.
        if (StringUtils2.isEmpty(key) || StringUtils2.isEmpty(label)) {
            SdkLogger.log("SEC_SDK-store", "param err");
            return null;
        }
        SecStoreResult result = null;
        try {
            String workDir = EdgeStorage.getSecEdgeDir();
            key = label + "_" + key;
            result = SecStoreNativeBridge.getKV(workDir, key, 1);
            if (result != null) {
                // The raw native code is reported before the remapping below, so the reported code
                // and the returned code can differ.
                SecurityReporter.reportEdgeSafeStore("get", label, "" + result.errCode);
                if (result.errCode != 0) {
                    // -10005 becomes 10001, and -13001 or -13006 become 10002. -10016 becomes
                    // 10002 only on API level N and higher; below that it stays -10016. Any other
                    // non-zero code becomes 10003, and every error branch empties value.
                    if (-10005 == result.errCode) {
                        result.errCode = 10001;
                        result.value = "";
                    } else if (-13001 == result.errCode || -13006 == result.errCode) {
                        result.errCode = 10002;
                        result.value = "";
                    } else if (-10016 == result.errCode) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            result.errCode = 10002;
                        }
                        result.value = "";
                    } else {
                        result.errCode = 10003;
                        result.value = "";
                    }
                }
            } else {
                // A null native result is reported as -2 and returned as null.
                SecurityReporter.reportEdgeSafeStore("get", label, "-2");
            }
        } catch (Throwable e) {
            // A thrown error is reported as -2 and also returns null, the same return as bad
            // arguments.
            SecurityReporter.reportEdgeSafeStore("get", label, "-2");
            return null;
        }
        return result;
    }

    /**
     * 删除安全存储值
     * @param key 键
     * @param label 标识
     * @return 结果
     */
    public static int deleteValue(String key, String label) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, label}, null, changeQuickRedirect, true, "547c4cc7b9fe0cb37b9fe2a0f946e167");
        if (proxyResult != null) {
            return (int) proxyResult.result;
        }
        // Same argument rule as getValue; an empty key or label gives -1 and no report.
        if (StringUtils2.isEmpty(key) || StringUtils2.isEmpty(label)) {
            SdkLogger.log("SEC_SDK-store", "param err");
            return -1;
        }
        int errcode = 0;
        try {
            String workDir = EdgeStorage.getSecEdgeDir();
            key = label + "_" + key;
            errcode = SecStoreNativeBridge.delKV(workDir, key, 1);
            SecurityReporter.reportEdgeSafeStore("del", label, String.valueOf(errcode));
            return errcode;
        } catch (Throwable e) {
            // Any Throwable from the native delete becomes -2 and is reported.
            errcode = -2;
            SecurityReporter.reportEdgeSafeStore("del", label, String.valueOf(errcode));
            return errcode;
        }
    }
}

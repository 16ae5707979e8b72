/*
 * Defines the cert error codes as mutable (code, message) pairs grouped by thousands, and maps a
 * caught throwable to one of those codes. toErrorCode reads each pair's first element at call
 * time, so a replaced field changes what the mapping returns. formatThrowable turns a throwable
 * into stack trace text for event reports.
 */
package com.ss.android.cert.manager.constants;

import android.util.Log;
import android.util.Pair;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

/**
 * Error codes of the cert flows, each a (code, message) pair, and the mapping of a caught
 * throwable to one of them.
 */
public class CertConstants2 {

    /**
     * Not final: BytedCertManager.initErrorPairs replaces some of them with localized texts once
     * per process.
     */
    public static class CertErrorCode {
        /**
         * The -1000 group covers request, setup and general failures. Several codes here share one
         * network message, so callers must tell them apart by code, not by text.
         */
        public static Pair<Integer, String> NETWORK_ERROR = new Pair<>(-1000, "网络错误，请稍后重试");
        public static Pair<Integer, String> REQUEST_FAILED = new Pair<>(-1001, "网络错误，请稍后重试");
        public static Pair<Integer, String> CHECK_CANCELED = new Pair<>(-1002, "网络错误，请稍后重试");
        public static Pair<Integer, String> FACE_LIVE_FAIL = new Pair<>(-1003, "活体检测失败");
        public static Pair<Integer, String> SDK_LOAD_FAILED = new Pair<>(-1004, "网络错误，请稍后重试");
        public static Pair<Integer, String> CONNECTION_ERROR = new Pair<>(-1005, "网络错误，请稍后重试");
        public static Pair<Integer, String> USER_CANCEL = new Pair<>(-1006, "用户取消操作");
        public static Pair<Integer, String> EMPTY_ERROR = new Pair<>(-1007, "");
        public static Pair<Integer, String> UNKNOWN_ERROR = new Pair<>(-1008, "未知错误");
        public static Pair<Integer, String> INVALID_PARAMS = new Pair<>(-1009, "参数错误");
        public static Pair<Integer, String> MONITOR_NOT_SET = new Pair<>(-1010, "监控能力未设置");
        public static Pair<Integer, String> NETWORK_NOT_SET = new Pair<>(-1011, "网络能力未设置");
        public static Pair<Integer, String> PROVIDER_MISSING = new Pair<>(-1012, "认证服务未设置");
        public static Pair<Integer, String> SMASH_LOAD_ERROR = new Pair<>(-1013, "算法库加载失败");

        /**
         * The -3000 group holds camera, permission and photo failures. -3000, -3003 and -3008
         * carry the same message but remain separate codes.
         */
        public static Pair<Integer, String> PERMISSION_DENIED = new Pair<>(-3000, "没有相机权限");
        public static Pair<Integer, String> DETECT_NETWORK_ERROR = new Pair<>(-3001, "网络错误，请稍后重试");
        public static Pair<Integer, String> MULTI_WINDOW = new Pair<>(-3002, "请退出分屏模式后重试");
        public static Pair<Integer, String> PERMISSION_ERROR = new Pair<>(-3003, "没有相机权限");
        public static Pair<Integer, String> UPLOAD_NETWORK_ERROR = new Pair<>(-3004, "网络错误，请稍后重试");
        public static Pair<Integer, String> NO_CAMERA = new Pair<>(-3005, "设备没有可用的相机");
        public static Pair<Integer, String> PICK_PHOTO_ERROR = new Pair<>(-3006, "选择照片失败");
        public static Pair<Integer, String> TAKE_PHOTO_ERROR = new Pair<>(-3007, "拍照失败");
        public static Pair<Integer, String> NO_CAMERA_PERMISSION = new Pair<>(-3008, "没有相机权限");
        public static Pair<Integer, String> GET_IMAGE_FAILED = new Pair<>(-3009, "获取图片失败");

        /**
         * The -4000 group covers the web page flow: a cancel, a load failure, and a start while a
         * flow has already begun.
         */
        public static Pair<Integer, String> WEB_CANCEL = new Pair<>(-4001, "用户取消认证");
        public static Pair<Integer, String> WEB_LOAD_ERROR = new Pair<>(-4002, "页面加载失败，请稍后重试");
        public static Pair<Integer, String> CERT_IS_START = new Pair<>(-4003, "认证流程已开始");

        /**
         * The -5000 group covers the liveness and face comparison algorithms.
         */
        public static Pair<Integer, String> ALGORITHM_INIT_ERROR = new Pair<>(-5000, "算法初始化失败");
        public static Pair<Integer, String> ALGORITHM_PARAMS_ERROR = new Pair<>(-5001, "算法参数设置失败");
        public static Pair<Integer, String> ALGORITHM_RESET_ERROR = new Pair<>(-5002, "算法重置失败");
        public static Pair<Integer, String> SDK_DATA_ERROR = new Pair<>(-5003, "活体数据获取失败");
        public static Pair<Integer, String> OFFLINE_RETRY_EXCEEDED = new Pair<>(-5004, "超过重试次数");
        public static Pair<Integer, String> FACE_VERIFY_INIT_ERROR = new Pair<>(-5005, "人脸比对初始化失败");
        public static Pair<Integer, String> FACE_VERIFY_ERROR = new Pair<>(-5006, "人脸比对失败");
        public static Pair<Integer, String> STILL_LIVENESS_INIT_ERROR = new Pair<>(-5007, "静默活体初始化失败");
        public static Pair<Integer, String> STILL_LIVENESS_ERROR = new Pair<>(-5008, "静默活体检测失败");

        /**
         * The -6000 group covers model files: an empty path, a missing file, a checksum mismatch
         * and a failed update.
         */
        public static Pair<Integer, String> MODEL_PATH_EMPTY = new Pair<>(-6000, "模型路径为空");
        public static Pair<Integer, String> MODEL_FILE_MISSING = new Pair<>(-6001, "模型文件缺失");
        public static Pair<Integer, String> MODEL_MD5_MISMATCH = new Pair<>(-6002, "模型文件校验失败");
        public static Pair<Integer, String> MODEL_UPDATE_FAIL = new Pair<>(-6003, "模型更新失败");
        public static Pair<Integer, String> MODEL_UPDATE_EXCEPTION = new Pair<>(-6004, "模型更新异常");

        /**
         * The -7000 group covers the video flow. -7010 to -7015 reuse texts from other groups
         * under codes of their own.
         */
        public static Pair<Integer, String> VIDEO_FILE_MISSING = new Pair<>(-7000, "视频文件不存在");
        public static Pair<Integer, String> VIDEO_UPLOAD_TIMEOUT = new Pair<>(-7001, "视频上传超时");
        public static Pair<Integer, String> VIDEO_UPLOAD_CANCEL = new Pair<>(-7002, "取消视频上传");
        public static Pair<Integer, String> VIDEO_LIVENESS_FAIL = new Pair<>(-7003, "视频活体检测失败");
        public static Pair<Integer, String> VIDEO_FACE_COMPARE_FAIL = new Pair<>(-7004, "视频人脸比对失败");
        public static Pair<Integer, String> VERIFY_FAIL = new Pair<>(-7005, "认证失败");
        public static Pair<Integer, String> UPLOAD_EXIT = new Pair<>(-7006, "退出视频上传");
        public static Pair<Integer, String> ERROR_MULTI_WINDOW = new Pair<>(-7010, "请退出分屏模式后重试");
        public static Pair<Integer, String> ERROR_NO_CAMERA = new Pair<>(-7011, "设备没有可用的相机");
        public static Pair<Integer, String> ERROR_CAMERA_INIT_FAILED = new Pair<>(-7012, "相机初始化失败");
        public static Pair<Integer, String> ERROR_PARAMS_INIT_FAILED = new Pair<>(-7013, "参数初始化失败");
        public static Pair<Integer, String> ERROR_RESET_FAILED = new Pair<>(-7014, "重置失败");
        public static Pair<Integer, String> ERROR_USER_CANCEL = new Pair<>(-7015, "用户取消操作");

        // Status codes that the manual OCR screen returns to the page, and the texts it shows.
        public static Pair<Integer, String> backCode = new Pair<>(1, "返回");
        /**
         * These small positive codes cannot collide with the error codes above, all of which are
         * negative.
         */
        public static Pair<Integer, String> cancelCode = new Pair<>(2, "取消识别");
        public static Pair<Integer, String> networkError = new Pair<>(3, "网络错误，请稍后重试");
        public static Pair<Integer, String> ocrError = new Pair<>(4, "证件识别失败，请重新拍摄");
        public static Pair<Integer, String> permissionDenied = new Pair<>(5, "没有访问相册的权限");
    }

    /**
     * Unreachable hosts and refused connections give CONNECTION_ERROR, timeouts and other I/O
     * NETWORK_ERROR, anything else UNKNOWN_ERROR.
     */
    public static int toErrorCode(Throwable throwable) {
        // UnknownHostException and ConnectException are themselves IOExceptions, so this check
        // must stay ahead of the next one or they would map to NETWORK_ERROR. For example, an
        // unknown host gives -1005.
        if (throwable instanceof UnknownHostException || throwable instanceof ConnectException) {
            return CertErrorCode.CONNECTION_ERROR.first;
        }
        // A timeout, like any other IOException, gives -1000.
        if (throwable instanceof SocketTimeoutException || throwable instanceof IOException) {
            return CertErrorCode.NETWORK_ERROR.first;
        }
        // A JSONException, such as one from a body that is not JSON, gives REQUEST_FAILED, -1001.
        // Anything else, including a null throwable, falls through to -1008.
        if (throwable instanceof JSONException) {
            return CertErrorCode.REQUEST_FAILED.first;
        }
        return CertErrorCode.UNKNOWN_ERROR.first;
    }

    public static String formatThrowable(Throwable throwable) {
        // Null gives an empty string. Android's Log.getStackTraceString also gives an empty string
        // when the cause chain holds an UnknownHostException.
        return throwable == null ? "" : Log.getStackTraceString(throwable);
    }
}

package com.ss.android.cert.manager.constants;

/**
 * API endpoints for certification services.
 * 
 * This class centralizes all API endpoint paths and provides environment configuration.
 */
public class ApiEndpoints {
    
    // ==================== Environment Configuration ====================
    
    private static String scheme = "https://";

    /**
     * Default host. configure() and setHost() replace it, and getBaseUrl() appends it directly
     * after the scheme.
     */
    private static String host = "api.service.example";

    private static String customHost;

    private static Environment environment = Environment.PRODUCT;


    /**
     * Null in PRODUCT. It holds the tag passed to configure() only while the environment is BOE or
     * PPE.
     */
    private static String envTag = null;

    /**
     * Environment enum
     */
    public enum Environment {
        PRODUCT,
        PPE,
        BOE
    }

    /**
     * The value must end with "://" because getBaseUrl() concatenates it with the host and adds no
     * separator.
     */
    public static void setScheme(String scheme) {
        ApiEndpoints.scheme = scheme;
    }

    /**
     * Get current host
     */
    public static String getHost() {
        return host;
    }
    
    /**
     * Set host directly
     */
    @Deprecated
    public static void setHost(String host) {
        ApiEndpoints.host = host;
    }
    
    /**
     * Get current environment
     */
    public static Environment getEnvironment() {
        return environment;
    }

    public static String getEnvTag() {
        return envTag;
    }

    /**
     * Configure environment and host
     * Configuration strategy:
     * 1. PRODUCT environment: clear envTag
     * 2. BOE/PPE environment: save envTag
     *
     * @param env    Environment enum
     * @param hostUrl Host to use
     * @param envTag4Http Environment tag - stored for use in getEnvTag()
     */
    public static void configure(Environment env, String hostUrl, String envTag4Http) {
        // Environment and host are written before the switch, so a null env overwrites both and
        // then throws NullPointerException at the switch.
        ApiEndpoints.environment = env;
        ApiEndpoints.host = hostUrl;

        switch (env) {
            case PRODUCT:
                // Switching back to PRODUCT drops any tag left over from an earlier BOE/PPE
                // configuration.
                ApiEndpoints.envTag = null;
                break;
            case BOE:
            case PPE:
                ApiEndpoints.envTag = envTag4Http;
                break;
        }

    }

    /**
     * Stored and returned as given. getBaseUrl() builds from host, not from this value.
     */
    public static void setCustomHost(String customHost) {
        ApiEndpoints.customHost = customHost;
    }

    public static String getCustomHost() {
        return customHost;
    }


    // ==================== Common API (General Service) ====================
    
    public static final String VALIDATE_FACE_COMPARE = "/user_info/common/v1/validate_face_compare";

    private static final String COMMON_SDK_INIT = "/user_info/common/v1/sdk_init";

    /* OCR */
    private static final String COMMON_OCR = "/user_info/common/v1/ocr";

    private static final String COMMON_OCR_V2 = "/user_info/common/v2/ocr";
    
    private static final String COMMON_LIVE_DETECT = "/user_info/common/v1/live_detect";
    
    private static final String COMMON_VIDEO_LIVE_DETECT = "/user_info/common/v1/video_live_detect";

    private static final String VERIFICATION_MANUAL_CHECK = "/user_info/verification/v1/manual_check";

    private static final String VERIFICATION_REFERENCE_IMAGE = "/user_info/verification/v1/reference_image";
    
    private static final String COMMON_PRE_MANUAL_CHECK = "/user_info/common/v1/pre_manual_check";
    
    private static final String COMMON_LIVE_DETECT_UPLOAD = "/user_info/common/v1/live_detect/upload";
    
    private static final String VERIFICATION_FACE_COMPARE = "/user_info/verification/v1/face_compare";
    
    private static final String AUTHENTICATION_FACE_COMPARE = "/user_info/authentication/v1/face_compare";

    private static final String COMMON_VIDEO_LIVE_DETECT_VALIDATE = "/user_info/common/v1/video_live_detect/validate";
    
    /** Resource upload endpoint */
    private static final String RESOURCE_UPLOAD = "/user_info/resource/upload";
    
    // ==================== Ucenter API ====================
    
    /** Ucenter OCR */
    private static final String UCENTER_OCR = "/ucenter_auth/ocr";

    /**
     * Holds the same path as UCENTER_OCR.
     */
    private static final String UCENTER_OCR_ALT = "/ucenter_auth/ocr";
    
    private static final String UCENTER_SDK_INIT = "/ucenter_auth/sdk_init";
    
    private static final String UCENTER_LIVE_DETECT = "/ucenter_auth/live_detect";
    
    private static final String UCENTER_MANUAL_CHECK = "/ucenter_auth/manual_check";
    
    private static final String UCENTER_SUBMIT = "/ucenter_auth/submit";
    
    private static final String UCENTER_QUERY = "/ucenter_auth/query";

    private static final String UCENTER_FACE_COMPARE = "/ucenter_auth/face_compare";
    
    private static final String UCENTER_LIVE_DETECT_UPLOAD = "/ucenter_auth/live_detect/upload";

    /**
     * These two paths have no common-service counterpart, so their getters take no isUcenter flag.
     */
    private static final String UCENTER_GRAYSCALE_STRATEGY = "/ucenter_auth/get_grayscale_strategy";
    private static final String UCENTER_AUTH_DECISION = "/ucenter_auth/get_auth_decision";

    // ==================== Common APIs ====================
    
    public static String getGrayscaleStrategyPath() {
        return UCENTER_GRAYSCALE_STRATEGY;
    }
    public static String getAuthDecisionPath() {
        return UCENTER_AUTH_DECISION;
    }
    /**
     * Gets the base URL (scheme followed by host)
     */
    public static String getBaseUrl() {
        return scheme + host;
    }

    /**
     * Returns the URL scheme
     */
    public static String getScheme() {
        return scheme;
    }

    /**
     * Kept apart from host, so configure() and setHost() never change it.
     */
    private static String geckoHost = "resources.service.example";

    public static String getGeckoHost() {
        return geckoHost;
    }

    public static void setGeckoHost(String host) {
        geckoHost = host;
    }
    
    /**
     * Get SDK initialization path based on whether it's Ucenter service
     */
    public static String getSdkInitPath(boolean isUcenter) {
        return isUcenter ? UCENTER_SDK_INIT : COMMON_SDK_INIT;
    }
    
    /**
     * Get real-time living detection path based on whether it's Ucenter service and detection type
     */
    public static String getLiveDetectPath(boolean isUcenter, boolean isVideo) {
        // Ucenter has a single live-detect path, so isVideo only matters for the common service.
        if (isUcenter) {
            return UCENTER_LIVE_DETECT;
        } else {
            return isVideo ? COMMON_VIDEO_LIVE_DETECT : COMMON_LIVE_DETECT;
        }
    }
    
    /**
     * Get OCR path based on whether it's Ucenter service
     */
    public static String getOcrPath(boolean isUcenter) {
        // The common branch returns the v2 OCR path, while getCommonOcrPath() returns the v1 path.
        return isUcenter ? UCENTER_OCR : COMMON_OCR_V2;
    }
    
    /**
     * Get manual check path based on whether it's Ucenter service
     */
    public static String getManualCheckPath(boolean isUcenter) {
        return isUcenter ? UCENTER_MANUAL_CHECK : VERIFICATION_MANUAL_CHECK;
    }
    
    /**
     * Get living detection upload path based on whether it's Ucenter service
     */
    public static String getLiveDetectUploadPath(boolean isUcenter) {
        return isUcenter ? UCENTER_LIVE_DETECT_UPLOAD : COMMON_LIVE_DETECT_UPLOAD;
    }

    
    /**
     * Get common OCR (generalized)
     */
    public static String getCommonOcrPath() {
        return COMMON_OCR;
    }
    
    /**
     * Get Ucenter OCR path (for Ucenter OCR)
     */
    public static String getUcenterOcrPath() {
        return UCENTER_OCR;
    }
    
    /**
     * Get pre-manual check path
     */
    public static String getPreManualCheckPath() {
        return COMMON_PRE_MANUAL_CHECK;
    }
    
    /**
     * Get verification face comparison path
     */
    public static String getVerificationFaceComparePath() {
        return VERIFICATION_FACE_COMPARE;
    }

    public static String getAuthenticationFaceComparePath() {
        return AUTHENTICATION_FACE_COMPARE;
    }
    
    /**
     * Get video live detection validation path
     */
    public static String getVideoLiveDetectValidatePath() {
        return COMMON_VIDEO_LIVE_DETECT_VALIDATE;
    }
    
    /**
     * Get resource upload path
     */
    public static String getResourceUploadPath() {
        return RESOURCE_UPLOAD;
    }
    public static String getSaveCertVideoPath() {
        return UCENTER_SAVE_CERT_VIDEO;
    }

    public static String getReferenceImagePath() {
        return VERIFICATION_REFERENCE_IMAGE;
    }
    
    /**
     * Get submit path
     */
    public static String getSubmitPath() {
        // Submit and query exist only under ucenter_auth, so no isUcenter choice is made.
        return UCENTER_SUBMIT;
    }
    
    /**
     * Get query path
     */
    public static String getQueryPath() {
        return UCENTER_QUERY;
    }

    public static String getUcenterFaceComparePath() { return UCENTER_FACE_COMPARE; }

    /**
     * Declared after getSaveCertVideoPath() uses it. This is legal because a static constant read
     * inside a method body does not depend on declaration order.
     */
    private static final String UCENTER_SAVE_CERT_VIDEO= "/ucenter_auth/save_cert_video";

}

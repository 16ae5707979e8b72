/*
 * Holds the string and int constants that the certification flow shares: field-name lists, a
 * permission request code, and keys and values for web pages, intent extras, result codes,
 * liveness types, detection modes, document types, verification channels and process events. It
 * has no state, no methods and no call order. All values are compile-time constants, so changing a
 * string changes it everywhere that constant is referenced. Some values are repeated here and in
 * TrackingConstants, and each copy has to be edited on its own.
 */
package com.ss.android.cert.manager.constants;

public class CertConstants {
    /**
     * Entries are exact snake_case strings, and any comparison against them is case- and
     * underscore-sensitive.
     */
    public static final String[] SENSITIVE_FIELD_NAMES = {"phone_number", "bank_card_number", "children_identity_name", "children_birthday", "identity_name", "identity_code", "mobile", "guardian_identity_name", "guardian_identity_code", "guardian_mobile"};
    /**
     * Android only accepts request codes that fit in the lower 16 bits, so any replacement value
     * must stay in the range 0 to 65535.
     */
    public static final int REQUEST_CODE = 85;

    /**
     * Fields declared in an interface are implicitly public static final, so these nested
     * interfaces serve only as named groups of constants.
     */
    public interface WebKeys {
        public static final String WEB_URL = "web_url";
        public static final String ENTRY_PAGE_ADDRESS = "entry_page_address";
        public static final String WEB_TITLE = "web_title";
    }

    public interface IntentExtras {
        public static final String SCENE = "scene";
        public static final String TICKET = "ticket";
        public static final String MODE = "mode";
        public static final String FLOW = "flow";
        public static final String CERT_APP_ID = "cert_app_id";
        /**
         * IDENTITY_CODE and IDENTITY_NAME hold the same strings as two entries of
         * SENSITIVE_FIELD_NAMES, and renaming one side breaks that match.
         */
        public static final String IDENTITY_CODE = "identity_code";
        public static final String IDENTITY_NAME = "identity_name";
        public static final String SDK_VERSION = "sdk_version";
        public static final String LIVENESS_TYPE = "liveness_type";
        public static final String ALGO_ACTION_VERSION = "algo_action_version";
        public static final String VERIFY_CHANNEL = "verify_channel";
        public static final String SUPPORT_CHANNELS = "support_channels";
        public static final String USE_SYSTEM_V2 = "use_system_v2";
        public static final String USE_NEW_API = "use_new_api";
        public static final String SOURCE = "source";
        public static final String SUPPORT_LIVENESS_TYPES = "support_liveness_types";
        public static final String EXTRA = "extra";
        public static final String SHOW_PROTECT_FACE_LOGO = "show_protect_face_logo";
        public static final String SDK_CODE = "sdk_code";
        public static final String SDK_SUB_CODE = "sdk_sub_code";
        public static final String SHOW_AUTH_ERROR = "show_auth_error";
        public static final String DEVICE_SUPPORT_NFC = "device_support_nfc";
        public static final String BACKEND_DECISION = "backend_decision";
        public static final String LIVE_DETECT_OPTIMIZE = "live_detect_optimize";
        public static final String ONLY_CLIENT = "only_client";
        public static final String ALL = "all";
        public static final String TOP = "top";
        public static final String BOTTOM = "bottom";
        /**
         * CANCEL holds the same "cancel" string as TrackingConstants.GeneralEvent.CANCEL.
         */
        public static final String CONFIRM = "confirm";
        public static final String CANCEL = "cancel";
    }

    /**
     * These are plain ints rather than an enum, so any int compiles wherever they are expected.
     */
    public interface ResultCode {
        public static final int CODE_ZERO = 0;
        public static final int CODE_FORTY = 40;
    }

    public interface LivenessType {
        public static final String MOTION = "motion";
        public static final String REFLECTION = "reflection";
        public static final String VIDEO = "video";
        public static final String STILL = "still";
        /**
         * Comma-joined lists of the single types above, in the order motion, reflection, video,
         * still; the second is the same list without reflection.
         */
        public static final String MOTION_REFLECTION_VIDEO_STILL = "motion,reflection,video,still";
        public static final String MOTION_VIDEO_STILL = "motion,video,still";
    }

    public interface DetectionMode {
        public static final String NORMAL = "normal";
        public static final String HARD = "hard";
    }

    public interface DocumentType {
        public static final String ID_CARD = "id_card";
        public static final String PASSPORT = "passport";
    }

    public interface VerifyChannel {
        public static final String BYTE = "byte";
        /**
         * ALI_CLOUD is camelCase while its neighbours are lowercase, and string matching is
         * case-sensitive.
         */
        public static final String ALI_CLOUD = "aliCloud";
        public static final String CERTIFICATE_SUCCESS = "certificate_success";
    }

    /**
     * Declaration order means nothing to the compiler; any sequence among these events is set by
     * the code that emits them.
     */
    public interface ProcessEvent {
        public static final String FLOW_START = "flow_start";
        public static final String WEBVIEW_START_LOAD = "webview_start_load";
        public static final String WEBVIEW_DID_LOAD = "webview_did_load";
        public static final String FACE_DETECT_OPEN = "face_detect_open";
        public static final String FACE_SMASH_PRE_LOAD = "face_smash_pre_load";
        public static final String FACE_SMASH_PRE_SETUP = "face_smash_pre_setup";
        public static final String FACE_SMASH_LOADED = "face_smash_loaded";
        public static final String FACE_SMASH_DID_SETUP = "face_smash_did_setup";
        public static final String FACE_CAMERA_SETUP = "face_camera_setup";
        public static final String FACE_PAGE_NOTIFY = "face_page_notify";
        public static final String FACE_LIVENESS_END = "face_liveness_end";
        public static final String FACE_VIDEO_RECORD_UPLOAD = "face_video_record_upload";
        public static final String FACE_COMPARE_START = "face_compare_start";
        public static final String FACE_COMPARE_END = "face_compare_end";
        public static final String FACE_QUERY_RESULT = "face_qeury_result";
        public static final String FLOW_END = "flow_end";
    }
}

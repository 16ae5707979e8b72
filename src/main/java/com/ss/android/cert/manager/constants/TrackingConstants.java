/*
 * Holds the event names and log-parameter keys used for tracking, grouped into nested interfaces
 * for camera events, general events and values, log keys and face-flow events. It is constants
 * only, with no state, methods or required call order. Several strings are repeated across groups
 * or with CertConstants, and each copy is a separate constant: editing one leaves the others
 * unchanged. Values are matched as exact, case-sensitive strings, so the value, not the constant
 * name, is what counts when searching emitted data.
 */
package com.ss.android.cert.manager.constants;

public class TrackingConstants {
    /**
     * The two camera events are separate from FaceEvent's CAMERA_INIT_ERROR, which lives in the
     * face group.
     */
    public interface CameraEvent {
        public static final String CAMERA_CREATE = "camera_create";
        public static final String CAMERA_PREVIEW = "camera_preview";
    }

    /**
     * Mixes event names with plain values, such as counters, flags, outcomes and version labels,
     * that are meant to be logged under the LogKey keys.
     */
    public interface GeneralEvent {
        public static final String UC_LOGIN = "uc_login";
        public static final String ALERT_SHOW = "alert_show";
        public static final String QUIT = "quit";
        public static final String RETRY = "retry";
        public static final String RETAIN_SHOW = "retain_show";
        public static final String DETECTION = "detection";
        public static final String LOAD_MODEL = "load_model";
        public static final String BACK_CANCEL = "back_cancel";
        public static final String BACK_CONFIRM = "back_confirm";
        /**
         * These are Strings, not ints, so they can only be compared with equals against other
         * strings; comparing with 0, 1 or 2 as numbers will not compile.
         */
        public static final String ZERO = "0";
        public static final String ONE = "1";
        public static final String TWO = "2";
        public static final String SUCCESS = "success";
        public static final String FAIL = "fail";
        public static final String HAS_PERMISSION = "has_permission";
        public static final String NO_PERMISSION = "no_permission";
        public static final String WEB_REQ_SUCCESS = "web_req_success";
        public static final String WEB_REQ_FAIL = "web_req_fail";
        public static final String FACE_DETECTION_COLOR_QUALITY = "face_detection_color_quality";
        public static final String FACE_DETECTION_COLOR = "face_detection_color";
        /**
         * BYTE has the same value as CertConstants.VerifyChannel.BYTE, but ALIYUN and
         * VerifyChannel.ALI_CLOUD hold different strings, so a channel value from CertConstants
         * cannot be passed on as one of these without mapping.
         */
        public static final String BYTE = "byte";
        public static final String ZHIFUBAO = "zhifubao";
        public static final String ALIYUN = "aliyun";
        /**
         * FLAG_ON equals ONE and FLAG_OFF equals ZERO; since equal string literals are interned,
         * these pairs are interchangeable in any equals or == comparison.
         */
        public static final String FLAG_ON = "1";
        public static final String FLAG_OFF = "0";
        /**
         * Same "cancel" string as CertConstants.IntentExtras.CANCEL.
         */
        public static final String CANCEL = "cancel";
        public static final String UPLOAD_FAIL = "upload_fail";
        public static final String FACE_DETECT_FAIL = "face_detect_fail";
        /**
         * Version labels are strings, so "2.0" does not equal "2" or "2.00"; compare them as text,
         * not as numbers.
         */
        public static final String VERSION_2_0 = "2.0";
        public static final String VERSION_3_0 = "3.0";
    }

    /**
     * Each key in this group holds a distinct string, which keeps two keys from overwriting each
     * other when both go into one map.
     */
    public interface LogKey {
        /**
         * SCENE, MODE, TICKET and SDK_VERSION, together with EXTRA below, use the same strings as
         * the matching CertConstants.IntentExtras keys, so the same key names appear in intents
         * and in log parameters.
         */
        public static final String SCENE = "scene";
        public static final String MODE = "mode";
        public static final String TICKET = "ticket";
        public static final String UC_VERIFY_ACTION_TIME = "uc_verify_action_time";
        public static final String PARAMS_FOR_SPECIAL = "params_for_special";
        public static final String SDK_VERSION = "sdk_version";
        public static final String APP_ID = "app_id";
        public static final String ACTION_TYPE = "action_type";
        public static final String FAIL_REASON = "fail_reason";
        public static final String DETECTION_TYPE = "detection_type";
        public static final String BACK_POSITION = "back_position";
        public static final String BACK_RESULT = "back_result";
        public static final String PROMPT_INFO = "prompt_info";
        public static final String PROMPT_RESULT = "prompt_result";
        /**
         * RESULT and SDK_RESULT are separate keys, so writing one does not replace the other.
         */
        public static final String RESULT = "result";
        public static final String SDK_RESULT = "sdk_result";
        public static final String CERT_CODE = "cert_code";
        public static final String CERT_SUB_CODE = "cert_sub_code";
        public static final String ERROR_CODE = "error_code";
        public static final String RAW_DATA = "raw_data";
        public static final String BUTTON = "button";
        /**
         * EXCEPTION_STACK_TRACE and ERROR_STACK are two different keys, and readers looking for a
         * stack trace must check the one the emitting code used.
         */
        public static final String EXCEPTION_STACK_TRACE = "exception_stack_trace";
        public static final String EXCEPTION_MSG = "exception_msg";
        public static final String CAMERA_PERMIT = "camera_permit";
        public static final String WEB_REQ_RESULT = "web_req_result";
        public static final String DURATION = "duration";
        public static final String ERROR_MSG = "error_msg";
        public static final String URL_PATH = "url_path";
        public static final String LOG_ID = "log_id";
        public static final String DURING_QUERY_INIT = "during_query_init";
        public static final String DURING_QUERY_LIVE = "during_query_live";
        public static final String DURING_START_ACTIVITY = "during_start_activity";
        public static final String ALREADY_HAS_PERMISSION = "already_has_permission";
        public static final String VERIFY_DETECTION_TYPE = "verify_detection_type";
        public static final String COLOR_PROMPT_RESULT = "color_prompt_result";
        public static final String COLOR_PROMPT_INFO = "color_prompt_info";
        public static final String COLOR_LIST = "color_list";
        public static final String INTERRUPT_TIMES = "interrupt_times";
        public static final String COLOR_DETECTION_RESULT = "color_detection_result";
        public static final String READ_NUMBER = "read_number";
        public static final String VIDEO_DETECTION_RESULT = "video_detection_result";
        public static final String VIDEO_PROMPT_RESULT = "video_prompt_result";
        public static final String VIDEO_PROMPT_INFO = "video_prompt_info";
        public static final String VERIFY_SOURCE = "verify_source";
        public static final String LAST_MODULE = "last_module";
        public static final String MODULE = "module";
        public static final String IS_FINISH = "is_finish";
        public static final String ALL_MODULE = "all_module";
        public static final String AGE_LARGER_14 = "age_larger_14";
        public static final String REQUIRE_LIST = "require_list";
        public static final String ERROR_STACK = "error_stack";
        public static final String SDK_PROCESS = "skd_process";
        public static final String TOTAL_DURATION = "total_duration";
        public static final String UPLOAD_RETRY_TIMES = "upload_retry_times";
        public static final String VIDEO_RETRY_TIMES = "video_retry_times";
        public static final String EXTRA = "extra";
        public static final String AUTH_VERSION = "auth_version";
        public static final String FULL_FLOW_TIMESTAMP = "full_flow_timestamp";
        /**
         * NFC_END differs from FaceEvent.EVENT_NFC_END; the first is a parameter key and the
         * second an event name.
         */
        public static final String NFC_CONNECTED = "nfc_connected";
        public static final String NFC_END = "nfc_end";
    }

    /**
     * Most values here are lowercase snake_case and follow their constant names, but some carry a
     * prefix the name omits, so search logs by value rather than by name.
     */
    public interface FaceEvent {
        public static final String RETURN_PREVIOUS_PAGE = "return_previous_page";
        public static final String CONFIRM_BACK_POPUP = "confirm_back_popup";
        public static final String FACE_DETECTION_ENTER = "face_detection_enter";
        public static final String FACE_DETECTION_PROMPT = "face_detection_prompt";
        public static final String FACE_DETECTION_FAIL_POPUP = "face_detection_fail_popup";
        public static final String FACE_DETECTION_SUCCESS = "face_detection_success";
        public static final String FACE_DETECTION_FAIL = "face_detection_fail";
        public static final String FACE_DETECTION_IMAGE_RESULT = "face_detection_image_result";
        public static final String ID_CARD_PHOTO_UPLOAD_ALERT_CLICK = "id_card_photo_upload_alert_click";
        public static final String FACE_DETECTION_START = "face_detection_start";
        public static final String FACE_DETECTION_CAMERA_PERMIT = "face_detection_camera_permit";
        public static final String FACE_DETECTION_START_WEB_REQ = "face_detection_start_web_req";
        public static final String ID_CARD_PHOTO_UPLOAD_SELECT_FINISH = "id_card_photo_upload_select_finish";
        public static final String ID_CARD_PHOTO_UPLOAD_CAMERA_BUTTON = "id_card_photo_upload_camera_button";
        /**
         * The string values of this constant, CERT_START_CERT_SDK, CERTIFICATION_JSB_RESULT and
         * CAMERA_INIT_ERROR are not spelled like their constant names.
         */
        public static final String CERT_SDK_EXCEPTION = "byted_cert_sdk_exception";
        public static final String CERT_START_CERT_SDK = "cert_start_byted_cert";
        public static final String CERT_START_FACE_LIVE_INTERNAL = "cert_start_face_live_internal";
        public static final String AUTH_SDK_NETWORK_REQUEST = "auth_sdk_network_request";
        public static final String CERT_START_FACE_LIVE = "cert_start_face_live";
        public static final String CERT_MOTION_TYPES = "cert_motion_types";
        public static final String CERT_MODEL_UPDATE = "cert_model_update";
        public static final String CERT_MODEL_PRELOAD = "cert_model_preload";
        public static final String CERT_MODEL_PRELOAD_START = "cert_model_preload_start";
        public static final String CERT_DO_STILL_LIVENESS = "cert_do_still_liveness";
        public static final String CERT_OFFLINE_FACE_VERIFY = "cert_offline_face_verify";
        /**
         * Same value as GeneralEvent.FACE_DETECTION_COLOR_QUALITY; the two constants are
         * independent, and editing one leaves the other unchanged.
         */
        public static final String FACE_DETECTION_COLOR_QUALITY = "face_detection_color_quality";
        public static final String FACE_DETECTION_COLOR_RESULT = "face_detection_color_result";
        public static final String FACE_DETECTION_VIDEO_RESULT = "face_detection_video_result";
        public static final String FACE_DETECTION_VIDEO_QUALITY = "face_detection_video_quality";
        public static final String FACE_DETECTION_VIDEO_ERROR = "face_detection_video_error";
        public static final String SDK_FINAL_RESULT = "sdk_final_result";
        public static final String AUTH_VERIFY_START = "auth_verify_start";
        public static final String AUTH_VERIFY_END = "auth_verify_end";
        public static final String FACE_DETECTION_LIVE_RESULT = "face_detection_live_result";
        public static final String FACE_DETECTION_SDK_RETURN = "face_detection_sdk_return";
        public static final String FACE_DETECTION_FINAL_RESULT = "face_detection_final_result";
        public static final String AUTH_VIDEO_CHECKING_START = "auth_video_checking_start";
        public static final String AUTH_VIDEO_CHECKING_RESULT = "auth_video_checking_result";
        public static final String CERTIFICATION_JSB_RESULT = "byted_cert_certification_jsb_result";
        /**
         * The value contains an uppercase letter, unlike its neighbours, and case-sensitive
         * matching needs it exactly as written.
         */
        public static final String FACE_ENV_IMAGE_HASH_UPLOAD = "face_env_Image_hash_upload";
        public static final String CAMERA_INIT_ERROR = "byted_cert_camera_init_error";
        public static final String MANUAL_DETECTION_PHOTO_RESULT = "manual_detection_photo_result";
        public static final String MANUAL_DETECTION_CAMERA_SHOW = "manual_detection_camera_show";
        public static final String MANUAL_DETECTION_CAMERA_PERMIT = "manual_detection_camera_permit";
        public static final String EVENT_NFC_START = "event_nfc_start";
        public static final String EVENT_NFC_END = "event_nfc_end";
        /**
         * Uppercase values, unlike every other entry in this group; match their case exactly.
         */
        public static final String UN_OPENED = "UN_OPENED";
        public static final String OPENED = "OPENED";
    }
}

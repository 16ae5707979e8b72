/*
 * Holds the shared literal values for the face flow: string keys and file names, integer message,
 * type and state codes, and a nested table of string error codes. The class has no methods and
 * keeps no changing state, only named values. What matters is that the values stay distinct within
 * each group and match whatever code compares against them.
 */
package com.veldavan.face;

public class FaceConstants {
    /**
     * The static final String and int fields here are compile-time constants, so Java copies their
     * values into any class compiled against them; after changing one, recompile those classes
     * too.
     */
    public static final String META_INFO_KEY = "toyger_meta_info";
    public static final String BID_LOG_KEY_FILE = "bid-log-key-public.key";

    public static final String LIB_VERSION = "2.2.7.1";
    /**
     * The two message codes, 914 and 915, come right after the state codes 900 to 913, so no
     * message code equals a state code; keep the groups from overlapping when adding to either.
     */
    public static final int MSG_LIP_MOVEMENT = 914;
    public static final String KEY_LIP_MOVEMENT = "lipMovement";
    public static final int MSG_HAS_FACE = 915;
    public static final String KEY_HAS_FACE = "hasFace";
    public static final String KEY_FACE_ID = "faceID";
    /**
     * Type codes run from TYPE_NONE at 0 through TYPE_FINISH at 7, one value each; they are spread
     * over two blocks in this class, so check both before picking a new number.
     */
    public static final int TYPE_LIP = 2;
    public static final int TYPE_NONE = 0;
    public static final String BUILD_DATE = "20200210";

    public static final String APP_ID = "YOUR_APP_ID";
    public static final String SDK_VERSION = "6.8.0:21478612992,0";

    /**
     * State codes are likewise split between here and the block below; together they cover 900
     * through 913 without repeats, with STATE_START at 900 and STATE_DONE at 904.
     */
    public static final int STATE_DONE = 904;
    public static final int STATE_START = 900;
    public static final String VERSION_NAME = "1.0.0";

    public static final int TYPE_FACE = 1;
    public static final int TYPE_BLINK = 3;
    public static final int TYPE_POSE = 4;
    public static final int TYPE_LIGHT = 5;
    public static final int TYPE_DISTANCE = 6;
    public static final int TYPE_FINISH = 7;
    public static final int STATE_RECORDING = 901;
    public static final int STATE_STOP = 902;
    public static final int STATE_UPLOAD = 903;
    public static final int STATE_FAILED = 905;
    public static final int STATE_CANCEL = 906;
    public static final int STATE_TIMEOUT = 907;
    public static final int STATE_RETRY = 908;
    public static final int STATE_PAUSE = 909;
    public static final int STATE_RESUME = 910;
    public static final int STATE_VERIFY = 911;
    public static final int STATE_ACTION_LIVE = 912;
    public static final int STATE_COMPLETE = 913;
    /**
     * VERIFY_VIDEO_FILE_NAME and VERIFY_VIDEO_ZIP_NAME spell out VERIFY_VIDEO_NAME plus a dot and
     * the mp4 or zip extension as separate literals, so renaming the base name or an extension
     * does not update the others.
     */
    public static final String VERIFY_VIDEO_NAME = "toyger_verify_video";
    public static final String VERIFY_VIDEO_FILE_NAME = "toyger_verify_video.mp4";
    public static final String VERIFY_VIDEO_ZIP_NAME = "toyger_verify_video.zip";
    public static final String ZIP_EXTENSION = "zip";
    public static final String MP4_EXTENSION = "mp4";

    /**
     * Error codes are Strings, so compare them with equals rather than ==; most take the form Z
     * followed by four digits, and the step codes add an underscore and a step number.
     */
    public static class ErrorCodes {

        public static final String ERROR_SESSION_EXPIRED = "Z1033";
        public static final String ERROR_SESSION_INVALID = "Z1034";
        public static String ERROR_PARAM = "Z1035";
        public static String ERROR_SIGN = "Z1036";
        public static String ERROR_TOKEN = "Z1037";
        public static final String ERROR_ACCOUNT = "Z1038";
        public static String ERROR_DEVICE = "Z1039";

        public static String ERROR_CODE_Z5120 = "Z5120";
        public static String ERROR_INIT = "Z5110";

        /**
         * VERIFY_ERROR_PREFIX is not a code itself but fixed text ending in a pipe character, so
         * anything appended to it follows that separator directly.
         */
        public static String VERIFY_ERROR_PREFIX = "VerifyError|";
        public static String ERROR_LOAD_MODEL = "Z5112";
        public static String ERROR_ENCRYPT = "Z5113";
        public static String ERROR_DECRYPT = "Z5114";
        public static String ERROR_STEP_1 = "Z5115_1";
        public static String ERROR_STEP_2 = "Z5115_2";
        public static String ERROR_STEP_3 = "Z5115_3";
        public static String ERROR_STEP_4 = "Z5115_4";
        public static String ERROR_STEP_6 = "Z5115_6";
        public static String ERROR_STEP_FINAL = "Z5116";
        public static String ERROR_UPLOAD_START = "Z6001";
        public static String ERROR_UPLOAD_CHUNK = "Z6002";
        public static String ERROR_UPLOAD_FINISH = "Z6003";
        public static String ERROR_UPLOAD_VERIFY = "Z6004";
        public static final String ERROR_RESULT = "Z7001";

        public static String ERROR_UNKNOWN = "Z1000";
        public static String ERROR_PERMISSION = "Z1001";
        public static String ERROR_CAMERA = "Z1002";
        public static String ERROR_NO_FACE = "Z1003";
        public static String ERROR_MULTI_FACE = "Z1004";
        public static String ERROR_FACE_TOO_SMALL = "Z1005";
        public static String ERROR_FACE_TOO_LARGE = "Z1006";
        public static String ERROR_LIGHT = "Z1008";
        public static String ERROR_BLUR = "Z1009";
        public static String ERROR_POSE = "Z1011";
        public static String ERROR_EYES_CLOSED = "Z1012";
        public static String ERROR_MOUTH_OPEN = "Z1013";
        public static String ERROR_TIMEOUT = "Z1018";
        public static String ERROR_NETWORK = "Z1019";
        public static String ERROR_SERVER = "Z1020";
        public static String ERROR_UPLOAD = "Z1021";
        public static String ERROR_VIDEO_RECORD = "Z1023";
        public static String ERROR_VIDEO_SAVE = "Z1024";
        public static String ERROR_ZIP = "Z1025";
        public static String ERROR_MP4 = "Z1026";
        public static String ERROR_LIVENESS = "Z1027";
        public static String ERROR_FACE_MISMATCH = "Z1028";
        public static final String ERROR_CANCELLED = "Z1029";
        public static String ERROR_ABORTED = "Z1030";
        public static final String ERROR_BUSY = "Z1031";
        public static final String ERROR_STOPPED = "Z1032";

    }

}

/*
 * Turns authorization and role-report outcomes into analytics events and hands each one to the
 * core data service's sendLog. The two authorize reporters build the same payload and differ only
 * in event name: user id, success or fail, the numeric status and the message. The two role
 * reporters start from getBaseRoleJson, which flattens a GameAccountRole through Gson, and the
 * result reporter adds outcome fields on top of that. Each method first asks PatchProxy whether a
 * patch supplies the call and returns at once if so. JSON errors are logged at info level rather
 * than thrown.
 */
package jaldalix.optional.aweme;

import com.bytedance.ttgame.tob.common.host.base.api.core.ICoreDataService;
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger;
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager;
import com.bytedance.ttgame.tob.optional.aweme.api.GameAccountRole;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONException;
import org.json.JSONObject;

public class AwemeAppLogUtils {
    /**
     * Patch redirect consulted by PatchProxy at the top of each method; while it yields no result,
     * the method body runs as written.
     */
    public static ChangeQuickRedirect patchRedirect;

    private static final String TAG = "AwemeAppLogUtils";

    private static final String AUTHORIZE_REQUEST_EVENT = "douyin_authorize_request";
    private static final String AUTHORIZE_EVENT = "douyin_authorize";

    private static final String ROLE_REQUEST_EVENT = "report_role_request";
    private static final String ROLE_RESULT_EVENT = "report_role_result";

    private static final String USER_ID_KEY = "user_id";
    private static final String RESULT_KEY = "result";
    private static final String FAIL_STATUS_KEY = "fail_status";
    private static final String FAIL_MSG_KEY = "fail_msg";
    private static final String GAME_USER_ID_KEY = "game_user_id";
    private static final String EXTRA_KEY = "extra";
    private static final String REASON_KEY = "reason";

    private static final String SUCCESS_VALUE = "success";
    private static final String FAIL_VALUE = "fail";


    /**
     * AwemeServiceManager calls this before launching an authorization and on its early
     * rejections; errorCode 0 means the request went out.
     */
    public static void reportDouyinAuthorizeRequest(int errorCode, String errorMessage) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMessage}, null, patchRedirect, true, "b008b1abfed7e4b302b892af94044045") != null) {
            return;
        }
        ICoreDataService coreService = ServiceManager.getService(ICoreDataService.class);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(USER_ID_KEY, coreService.getUserId());
            // Only 0 counts as success: (-200001, msg) writes result "fail" with fail_status
            // -200001, while (0, "") writes "success" with fail_status 0, since the status is
            // written in every case.
            jsonObject.put(RESULT_KEY, errorCode == 0 ? SUCCESS_VALUE : FAIL_VALUE);
            jsonObject.put(FAIL_STATUS_KEY, errorCode);
            // With org.json, putting a null value removes the key, so a null errorMessage leaves
            // fail_msg out of the event instead of writing null.
            jsonObject.put(FAIL_MSG_KEY, errorMessage);

            coreService.sendLog(AUTHORIZE_REQUEST_EVENT, jsonObject);
        } catch (JSONException e) {
            ALogger.i(TAG, "reportDouyinAuthorizeRequest error!", e);
        }
    }

    /**
     * Reports the final authorization outcome; AwemeServiceManager.onAuthResult calls it with the
     * same code and message it delivers to the caller's callback.
     */
    public static void reportDouyinAuthorize(int errCode, String errorMessage) {
        if (PatchProxy.proxy(new Object[]{new Integer(errCode), errorMessage}, null, patchRedirect, true, "8326f48f9d7a56a7e0c2cf197ac76fa2") != null) {
            return;
        }
        ICoreDataService coreService = ServiceManager.getService(ICoreDataService.class);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(USER_ID_KEY, coreService.getUserId());
            jsonObject.put(RESULT_KEY, errCode == 0 ? SUCCESS_VALUE : FAIL_VALUE);
            jsonObject.put(FAIL_STATUS_KEY, errCode);
            jsonObject.put(FAIL_MSG_KEY, errorMessage);

            coreService.sendLog(AUTHORIZE_EVENT, jsonObject);
        } catch (JSONException e) {
            ALogger.i(TAG, "reportDouyinAuthorize error!", e);
        }
    }

    public static void reportRoleRequest(String gameUserId, GameAccountRole accountRole) {
        if (PatchProxy.proxy(new Object[]{gameUserId, accountRole}, null, patchRedirect, true, "030a8718fd721d2f532d62e5438f5120") != null) {
            return;
        }
        ICoreDataService iCoreDataService = ServiceManager.getService(ICoreDataService.class);
        // There is no try block here because getBaseRoleJson already falls back to an empty
        // object, so a role that cannot be serialized is still sent, as an empty payload.
        iCoreDataService.sendLog(ROLE_REQUEST_EVENT, getBaseRoleJson(gameUserId, accountRole));
    }

    public static void reportRoleResult(String gameUserId, GameAccountRole accountRole,
                                        boolean success, int failStatus, String failMsg) {
        if (PatchProxy.proxy(new Object[]{gameUserId, accountRole, new Byte(success ? (byte) 1 : (byte) 0), new Integer(failStatus), failMsg}, null, patchRedirect, true, "8d08e08d21ec540da98c73cae1b646ff") != null) {
            return;
        }
        // If getBaseRoleJson failed, the outcome fields are added to an empty object, so the event
        // carries only result, fail_status and the messages.
        JSONObject baseJson = getBaseRoleJson(gameUserId, accountRole);
        try {
            baseJson.put(RESULT_KEY, success ? SUCCESS_VALUE : FAIL_VALUE);
            baseJson.put(FAIL_STATUS_KEY, failStatus);
            baseJson.put(FAIL_MSG_KEY, failMsg);
            // The same failMsg is written under both fail_msg and reason, and fail_status is
            // written even on success, so (true, 0, "") gives result "success", fail_status 0.
            baseJson.put(REASON_KEY, failMsg);

            ICoreDataService iCoreDataService = ServiceManager.getService(ICoreDataService.class);
            iCoreDataService.sendLog(ROLE_RESULT_EVENT, baseJson);
        } catch (JSONException e) {
            ALogger.i(TAG, "reportRoleResult error!", e);
        }
    }

    private static JSONObject getBaseRoleJson(String gameUserId, GameAccountRole accountRole) {
        // A patched result replaces the whole JSON, including the extra and game_user_id fields
        // added below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{gameUserId, accountRole}, null, patchRedirect, true, "b9d4e8fcaf8bffe941224190fcd39ea5");
        if (proxy != null) {
            return (JSONObject) proxy.result;
        }
        try {
            Gson gson = new Gson();
            // Gson writes the role's fields as a JSON string, which is then reparsed into an
            // org.json object; a null role serializes to the text null, which fails that parse and
            // falls to the catch.
            String json = gson.toJson(accountRole);
            JSONObject baseJson = new JSONObject(json);
            // extra comes from the role's own processExtra and game_user_id from the argument; put
            // overwrites any Gson field of the same name.
            baseJson.put(EXTRA_KEY, accountRole.processExtra());
            baseJson.put(GAME_USER_ID_KEY, gameUserId);
            return baseJson;
        } catch (Exception e) {
            ALogger.i(TAG, "getBaseRoleJson error!", e);
            return new JSONObject();
        }
    }
}

/*
 * Builds small JSON payloads for events on the protocol and agreement screens and sends each one
 * through the main internal service's sendLog under a fixed event name. Every method first offers
 * the call to Robust's PatchProxy using the shared static redirect. A non-null result means a
 * patch has handled the call, and the body is skipped. Payloads carry a card name, the policy
 * client code, or the current login ID with UI flag, popup and button values. JSON errors are
 * printed rather than rethrown.
 */
package gsdk.impl.compliance.protocol;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class ProtocolLogger {
    /**
     * Shared by every PatchProxy.proxy check in this class as the slot where a hot patch is looked
     * up.
     */
    public static ChangeQuickRedirect redirect;

    /**
     * Sends card_close_click with the caller's card value. The catch is a broad Exception, so a
     * failing service lookup is also printed and swallowed.
     */
    public static void reportCardClose(String card) {
        if (PatchProxy.proxy(new Object[]{card}, null, redirect, true, "306887dc8219a90b45ad56990bda888e") != null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("card", card);
            ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("card_close_click", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors reportCardClose under the event name card_back_click, with the same broad catch.
     */
    public static void reportCardBack(String card) {
        if (PatchProxy.proxy(new Object[]{card}, null, redirect, true, "cf61cdf1436d728189e085581955588d") != null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("card", card);
            ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("card_back_click", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends agreement_show with the client code taken from ProtocolHelper. Only JSONException is
     * caught here, so an exception thrown by the helper or the service lookup reaches the caller.
     */
    public static void reportAgreementShow() {
        if (PatchProxy.proxy(new Object[0], null, redirect, true, "38c7cc6027c2f17bbb0fa60cde716aac") != null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("client_code", ProtocolHelper.INSTANCE.getPolicyClientCode());
            ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("agreement_show", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same payload and catch as reportAgreementShow, but under the event name agreement_success.
     */
    public static void reportAgreementSuccess() {
        if (PatchProxy.proxy(new Object[0], null, redirect, true, "c638e22dcd1a053d0c5756794e917438") != null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("client_code", ProtocolHelper.INSTANCE.getPolicyClientCode());
            ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("agreement_success", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records update_protocol_request_result with the caller's UI flag and result code, plus the
     * login ID read from the config service at send time.
     */
    public static void reportUpdateProtocolResult(int uiFlag, int result) {
        if (PatchProxy.proxy(new Object[]{new Integer(uiFlag), new Integer(result)}, null, redirect, true, "cb52c6b2fa9188eab50b233391703515") != null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ui_flag", uiFlag);
            jsonObject.put("login_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());
            jsonObject.put("result", result);
            ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("update_protocol_request_result", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike reportUpdateProtocolResult, the UI flag here is fixed at 1 rather than supplied by
     * the caller.
     */
    public static void reportPopProtocolShow(int popupId) {
        if (PatchProxy.proxy(new Object[]{new Integer(popupId)}, null, redirect, true, "b396013d724e5d5e37251b7a5f2d7d08") != null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("login_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());
            jsonObject.put("ui_flag", 1);
            jsonObject.put("popup_id", popupId);
            ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("pop_protocol_show", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same payload as reportPopProtocolShow with the caller's buttonId added, sent as
     * pop_protocol.
     */
    public static void reportPopProtocol(int popupId, int buttonId) {
        if (PatchProxy.proxy(new Object[]{new Integer(popupId), new Integer(buttonId)}, null, redirect, true, "490d7580c1339fb9603840126386b7cb") != null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("login_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getLoginId());
            jsonObject.put("ui_flag", 1);
            jsonObject.put("popup_id", popupId);
            jsonObject.put("button_id", buttonId);
            ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("pop_protocol", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

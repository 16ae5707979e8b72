/*
 * Exposes this object to the page's JavaScript under the name "bytedcert" and turns each page call
 * into native work: `call` hops to the UI thread, parses the params and hands them to `dispatch`.
 * `dispatch` checks the page URL, then routes the call to the NFC or OCR handlers, the photo
 * dialog, the face check, a network request or the final auth result. Each answer returns to the
 * page through a `PageCallback`. Photo requests keep `photoCallback` and `photoSide` until
 * `answerPhoto` runs, which may happen from the dialog or from `onActivityResult`. The host
 * activity has to call `register`, then forward `onPageFinished`, `onActivityResult` and
 * `onBackPressed`, and finally call `release`.
 */
package com.ss.android.bytedcert.js;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.bytedance.sdk.bridge.BridgeInfo;
import com.bytedance.sdk.bridge.js.webview.BridgeWebViewHolder;
import com.bytedance.sdk.bridge.model.BridgeCallback;
import com.bytedance.sdk.bridge.model.BridgeResult;
import com.ss.android.bytedcert.activities.SDKWebActivity;
import com.ss.android.bytedcert.callback.DualJsonCallback;
import com.ss.android.bytedcert.callback.NetCallbacks;
import com.ss.android.bytedcert.callback.PairResultCallback;
import com.ss.android.bytedcert.dialog.PickPhotoDialog;
import com.ss.android.bytedcert.helper.PhotoPickHelper;
import com.ss.android.bytedcert.js.impl.ManualOcrJsbHandler;
import com.ss.android.bytedcert.js.impl.NfcJsbHandler;
import com.ss.android.bytedcert.manager.BytedCertManager;
import com.ss.android.bytedcert.net.ApiResponse;
import com.ss.android.cert.manager.model.AuthResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * The bridge of the H5 cert page. The page calls window.bytedcert.call(method, params, callbackId);
 * the answer comes back through window.bytedcertCallback(callbackId, {code, msg, data}) and
 * pushed events (NFC progress, back presses) through window.bytedcertEvent(event, data). Only a
 * page on a trusted host may call.
 */
public class JsBridgeModule {

    /**
     * Request codes of the screens the page opens: ID photo camera, album, manual OCR.
     */
    private static final int REQUEST_TAKE_PHOTO = 1;
    private static final int REQUEST_PICK_PHOTO = 2;
    private static final int REQUEST_MANUAL_OCR = 3;
    /**
     * Size bound passed to `buildResultJson` with every photo answer.
     */
    private static final int IMAGE_MAX_SIZE = 800;

    private final WebView webView;
    private final Activity activity;
    /**
     * Each module owns its own NFC and OCR handlers, so their state lives as long as this page.
     */
    private final NfcJsbHandler nfcHandler = new NfcJsbHandler();
    private final ManualOcrJsbHandler ocrHandler = new ManualOcrJsbHandler();

    /**
     * Pending answer of the current `takePhoto`. It is nulled once answered, so only the first of
     * the dialog, permission, cancel or activity-result paths reaches the page; a new `takePhoto`
     * replaces it.
     */
    private BridgeCallback photoCallback;
    /**
     * Side of the last `takePhoto`, read when answering and when handing an album image over; it
     * is never cleared.
     */
    private String photoSide;
    /**
     * Set only by `returnAuthResult`; the host reads it through `isResultSent`.
     */
    private boolean resultSent;
    private AuthResult authResult;

    public JsBridgeModule(WebView webView, Activity activity) {
        this.webView = webView;
        this.activity = activity;
    }

    /**
     * Android makes an added interface visible to scripts from the next page load, so this has to
     * run before the cert page is loaded.
     */
    public void register() {
        webView.addJavascriptInterface(this, "bytedcert");
    }

    /**
     * Back presses go to the page from now on.
     */
    public void onPageFinished() {
        // Only an `SDKWebActivity` host gets the loaded flag; any other host is left unchanged.
        if (activity instanceof SDKWebActivity) {
            ((SDKWebActivity) activity).setPageLoaded(true);
        }
    }

    /**
     * JavascriptInterface methods run on a WebView background thread, and `dispatch` reads
     * `webView.getUrl()`, which needs the UI thread; hence the hop through `runOnUiThread`.
     */
    @JavascriptInterface
    public void call(final String method, final String params, final String callbackId) {
        activity.runOnUiThread(() -> {
            JSONObject json;
            try {
                // Empty or malformed params become an empty object, so every method then reads its
                // defaults: `optString` gives "" and `optInt` gives 0.
                json = TextUtils.isEmpty(params) ? new JSONObject() : new JSONObject(params);
            } catch (Exception e) {
                json = new JSONObject();
            }
            dispatch(method, json, new PageCallback(callbackId));
        });
    }

    private void dispatch(String method, JSONObject params, BridgeCallback callback) {
        // Every method, including unknown ones, first passes the current URL and the method name
        // to `TrustedDomainAuth`; a refusal answers code -1 and runs nothing.
        if (!TrustedDomainAuth.getInstance().check(webView.getUrl(), new BridgeInfo(method))) {
            callback.onResult(new BridgeResult(-1, "untrusted page", null));
            return;
        }
        // The one `type` param serves as the NFC document type (defaulting to "id_card" when
        // empty), the OCR type and the photo side.
        String type = params.optString("type");
        switch (method) {
            case "bytedcert.startNFC":
                // NFC success pushes a `bytedcert.nfcResult` event and failure a
                // `bytedcert.nfcStart` event; both go out as pushed events, not as call answers.
                nfcHandler.handle(activity, callback, method, TextUtils.isEmpty(type) ? "id_card" : type, new DualJsonCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        sendEvent("bytedcert.nfcResult", result);
                    }

                    @Override
                    public void onFailure(JSONObject result) {
                        sendEvent("bytedcert.nfcStart", result);
                    }
                });
                break;
            case "bytedcert.stopNFC":
                nfcHandler.handle(activity, callback, method);
                break;
            case "bytedcert.caniuseNFC":
                // The `state` from the pair callback is pushed as `{state}` in a
                // `bytedcert.nfcState` event.
                nfcHandler.handle(activity, callback, method, (PairResultCallback) (pair, state) -> {
                    JSONObject data = new JSONObject();
                    try {
                        data.put("state", state);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    sendEvent("bytedcert.nfcState", data);
                });
                break;
            case "bytedcert.manualOCR":
                ocrHandler.handle(activity, callback, type);
                break;
            case "bytedcert.takePhoto":
                takePhoto(type, callback);
                break;
            case "bytedcert.doFaceLive":
                // Missing `identity_code` or `identity_name` params reach the face check as "".
                // The response is turned into `{success, error_code, error_msg, data}` by
                // `toJson`.
                BytedCertManager.getInstance().startFaceCheck(activity, params.optString("identity_code"),
                        params.optString("identity_name"), response -> callback.callback(BridgeResult.factory.create(toJson(response))));
                break;
            case "bytedcert.request":
                request(params, callback);
                break;
            case "bytedcert.returnAuthResult":
                // `returnAuthResult` calls `finish` before the empty answer is queued, so the page
                // is answered only after the activity was asked to close.
                returnAuthResult(params);
                callback.callback(BridgeResult.factory.create(new JSONObject()));
                break;
            default:
                // Unknown methods answer code -2 with the method name in the message.
                callback.onResult(new BridgeResult(-2, "no such method: " + method, null));
                break;
        }
    }

    /**
     * Shows the camera / album choice for one side of the ID card; the photo is answered as base64.
     */
    private void takePhoto(final String side, BridgeCallback callback) {
        // Side and callback are stored before the dialog opens, because the answer may only arrive
        // later through `onActivityResult`.
        photoSide = side;
        photoCallback = callback;
        new PickPhotoDialog(activity).showDialog(side, (items, selected, bestImagePath) -> {
            // Only the first picked path is saved, under the side it was taken for.
            if (items != null && items.length > 0) {
                PhotoPickHelper.savePhotoPath(side, items[0]);
            }
            // The dialog's `selected` value is passed on as the photo status. Elsewhere, status 1
            // marks every failed or cancelled path and 0 marks a handled album image.
            answerPhoto(selected);
        }, (checkSuccess, granted, permissions) -> {
            if (!granted) {
                answerPhoto(1);
            }
        }, dialog -> answerPhoto(1));
    }

    private void answerPhoto(int status) {
        if (photoCallback == null) {
            return;
        }
        // The result is built from the stored side, the status, 0 and `IMAGE_MAX_SIZE`.
        JSONObject result = BytedCertManager.getInstance().buildResultJson(activity, status, photoSide, 0, IMAGE_MAX_SIZE);
        photoCallback.callback(BridgeResult.factory.create(result));
        // Cleared so that a later path (for example a cancel after a result) cannot answer twice.
        photoCallback = null;
    }

    /**
     * {method: "GET" | "POST", path, params, mode}: a request to the cert host with the flow's
     * common params.
     */
    private void request(JSONObject params, final BridgeCallback callback) {
        // Every param value is flattened with `optString`, so nested values arrive as their JSON
        // text. For example, `{"a":1,"b":{"c":2}}` gives a="1" and b="{\"c\":2}".
        Map<String, String> body = new HashMap<>();
        JSONObject json = params.optJSONObject("params");
        if (json != null) {
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key = it.next();
                body.put(key, json.optString(key));
            }
        }
        NetCallbacks.ResponseCallback answer = response -> callback.callback(BridgeResult.factory.create(toJson(response)));
        // The method is compared ignoring case. Anything other than GET, including a missing
        // method, is posted with `mode` (0 when absent).
        if ("GET".equalsIgnoreCase(params.optString("method"))) {
            BytedCertManager.getInstance().getNetRequest(body, params.optString("path"), answer);
        } else {
            BytedCertManager.getInstance().postNetRequest(params.optString("path"), params.optInt("mode"), body, answer);
        }
    }

    /**
     * The page's final answer: {error_code, error_msg, ext_data}. It goes to the flow's callbacks
     * and the page closes.
     */
    private void returnAuthResult(JSONObject result) {
        // `error_code` defaults to 0 and `error_msg` to "" when the page leaves them out.
        // `resultSent` is set before the activity closes, so the host can tell that the page
        // answered.
        resultSent = true;
        authResult = new AuthResult(new Pair<>(result.optInt("error_code"), result.optString("error_msg")));
        authResult.setExtra(result.optJSONObject("ext_data"));
        BytedCertManager.getInstance().handleH5Result(result);
        BytedCertManager.getInstance().notifyCertModel(authResult);
        activity.finish();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request codes other than these three are ignored.
        if (requestCode == REQUEST_MANUAL_OCR) {
            ocrHandler.onActivityResult(intent);
        } else if (requestCode == REQUEST_TAKE_PHOTO) {
            // Camera: a missing intent counts as status 1; otherwise the "status" extra is used,
            // defaulting to 1.
            answerPhoto(intent == null ? 1 : intent.getIntExtra("status", 1));
        } else if (requestCode == REQUEST_PICK_PHOTO) {
            // Album: an image URI is handed to `handleAlbumImage` and answered with status 0; no
            // URI answers 1.
            if (intent != null && intent.getData() != null) {
                BytedCertManager.getInstance().handleAlbumImage(activity, photoSide, intent.getData());
                answerPhoto(0);
            } else {
                answerPhoto(1);
            }
        }
    }

    public void onBackPressed() {
        // The back press is only reported to the page, which decides what to do with it.
        sendEvent("bytedcert.onBack", new JSONObject());
    }

    public boolean isResultSent() {
        return resultSent;
    }

    public AuthResult getAuthResult() {
        return authResult;
    }

    public void release() {
        // Dropping `photoCallback` makes any later camera or album result a no-op.
        webView.removeJavascriptInterface("bytedcert");
        photoCallback = null;
    }

    private void sendEvent(String event, JSONObject data) {
        // The event name is quoted and the data is inlined as JSON text. The `&&` guard skips the
        // call when the page defines no handler. For example, `onBackPressed` runs
        // `window.bytedcertEvent && window.bytedcertEvent("bytedcert.onBack",{})`.
        evaluate("window.bytedcertEvent && window.bytedcertEvent(" + JSONObject.quote(event) + "," + data + ")");
    }

    private void evaluate(final String script) {
        // `evaluateJavascript` must run on the UI thread, and callers such as the NFC callbacks
        // may be on other threads.
        activity.runOnUiThread(() -> webView.evaluateJavascript(script, null));
    }

    /**
     * `JSONObject.put` with a null value removes the key, so a response whose `data` is null
     * yields no "data" key.
     */
    private static JSONObject toJson(ApiResponse response) {
        JSONObject json = new JSONObject();
        try {
            json.put("success", response.success);
            json.put("error_code", response.errorCode);
            json.put("error_msg", response.errorMsg);
            json.put("data", response.data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * One page call: its answer goes to window.bytedcertCallback under the page's callback id.
     */
    private class PageCallback implements BridgeCallback {
        private final String callbackId;

        PageCallback(String callbackId) {
            this.callbackId = callbackId;
        }

        @Override
        public Activity getActivity() {
            return activity;
        }

        @Override
        public WebView getWebView() {
            return webView;
        }

        @Override
        public BridgeWebViewHolder getWebViewHolder() {
            // No holder exists here; callers must cope with null.
            return null;
        }

        @Override
        public void onResult(BridgeResult result) {
            // A null `data` is left out of the answer, as `put` with null drops the key.
            JSONObject json = new JSONObject();
            try {
                json.put("code", result.getCode());
                json.put("msg", result.getMsg());
                json.put("data", result.getData());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // `String.valueOf` turns a null callback id into the text "null", so the script stays
            // well formed.
            evaluate("window.bytedcertCallback && window.bytedcertCallback(" + JSONObject.quote(String.valueOf(callbackId)) + "," + json + ")");
        }
    }
}

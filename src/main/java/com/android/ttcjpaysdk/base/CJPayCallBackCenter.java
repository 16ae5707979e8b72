package com.android.ttcjpaysdk.base;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.android.ttcjpaysdk.base.adapter.LynxCard;
import com.android.ttcjpaysdk.base.log.CJPayLogger;
import com.android.ttcjpaysdk.base.service.ICJExternalLynxCardCallback;
import com.android.ttcjpaysdk.ttcjpayapi.IGeneralPay;
import com.android.ttcjpaysdk.ttcjpayapi.OnTTCJPayAuthTokenResult;
import com.android.ttcjpaysdk.ttcjpayapi.OnTTCJPayMaskedPhoneResult;
import com.android.ttcjpaysdk.ttcjpayapi.TTCJPayDoFaceLive;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONObject;

/**
 * Where the SDK meets its host app: the host's pay entry, scheme openers, face check, carrier
 * service and Lynx card factory, and the sink of the SDK's events and monitors. What the host has
 * not handed in is null.
 */
public class CJPayCallBackCenter {
    private static final String TAG = "CJPayCallBackCenter";
    private static final CJPayCallBackCenter INSTANCE = new CJPayCallBackCenter();

    /** Opens a scheme in the host app. */
    public interface OpenSchemeCallback {
        void openScheme(String scheme);
    }

    /** Opens a scheme in the host app from the given page. */
    public interface OpenSchemeWithContextCallback {
        void openScheme(Context context, String scheme);
    }

    /** Builds the host's Lynx cards. */
    public interface LynxCardFactory {
        LynxCard create(Context context, Uri scheme, ICJExternalLynxCardCallback callback);
    }

    /** The host's one-tap phone login service of the carrier. */
    public interface PhoneCarrierService {
        String getCurrentPhoneCarrier();

        void getMaskedPhoneInfo(OnTTCJPayMaskedPhoneResult result);

        void getAuthToken(OnTTCJPayAuthTokenResult result);
    }

    private IGeneralPay generalPay;
    private OpenSchemeCallback openSchemeCallback;
    private OpenSchemeWithContextCallback openSchemeWithContextCallback;
    private OpenSchemeWithContextCallback h5Service;
    private OpenSchemeCallback lynxService;
    private LynxCardFactory lynxCardFactory;
    private PhoneCarrierService phoneCarrierService;
    private TTCJPayDoFaceLive faceLive;

    public static CJPayCallBackCenter getInstance() {
        return INSTANCE;
    }

    public IGeneralPay getGeneralPay() {
        return generalPay;
    }

    public OpenSchemeCallback getOpenSchemeCallback() {
        return openSchemeCallback;
    }

    public OpenSchemeWithContextCallback getOpenSchemeWithContextCallback() {
        return openSchemeWithContextCallback;
    }

    public OpenSchemeWithContextCallback getH5Service() {
        return h5Service;
    }

    public OpenSchemeCallback getLynxService() {
        return lynxService;
    }

    public LynxCardFactory getLynxCardFactory() {
        return lynxCardFactory;
    }

    public PhoneCarrierService getPhoneCarrierService() {
        return phoneCarrierService;
    }

    /** Runs the host's face check; without one the callback gets no result (null). */
    public void doFaceLive(Activity activity, Map<String, String> params, TTCJPayDoFaceLive.TTCJPayFaceLiveCallback callback) {
        if (faceLive != null) {
            faceLive.doFaceLive(activity, params, callback);
        } else {
            callback.onResult(null);
        }
    }

    /** Drops what one payment handed in. */
    public void release() {
        generalPay = null;
    }

    public void onEvent(String event, JSONObject params) {
        CJPayLogger.debug(TAG, "event " + event + " " + params);
    }

    public void onEvent(String event, JSONObject[] params) {
        CJPayLogger.debug(TAG, "event " + event + " " + Arrays.toString(params));
    }

    public void reportEvent(String event, JSONObject params) {
        onEvent(event, params);
    }

    public void reportEvents(String event, JSONObject[] params) {
        onEvent(event, params);
    }

    public void onMonitorEvent(String event, JSONObject params) {
        onEvent(event, params);
    }

    public void onMonitor(String service, JSONObject category) {
        onMonitor(service, category, null, null);
    }

    public void onMonitor(String service, JSONObject category, JSONObject metric, JSONObject extra) {
        CJPayLogger.debug(TAG, "monitor " + service + " " + category + " " + metric + " " + extra);
    }

    public void reportException(String className, String method, String message) {
        CJPayLogger.error(TAG, className + "." + method + ": " + message);
    }
}

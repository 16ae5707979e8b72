/*
 * Converts between a flat string map and typed certification fields. fromMap reads each key: known
 * keys set fields, keys starting with the H5 prefix go to h5Params with the prefix stripped, and
 * "extra" is parsed into a static JSON field on EventTracker. Every other key goes to
 * extraQueryParams. toMap writes the fixed keys first, then the extras, then h5Params with the
 * prefix restored, so a later entry replaces an earlier one with the same key. Keys such as
 * "app_id", "aid", "show_auth_error" and "extra" are not written back under their own names, and
 * the constructor is private, so instances come from fromMap.
 */
package com.ss.android.bytedcert.model;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.cert.manager.CertConfigHolder;
import com.ss.android.cert.manager.utils.event.EventTracker;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Certification parameters that convert to and from a flat string map. Keys not known here survive
 * a round trip through extraQueryParams.
 */
public class CertParams {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * For example, the input key "h5-params-title" is stored in h5Params as "title" and written
     * back by toMap as "h5-params-title".
     */
    public static final String H5_PARAMS_PREFIX = "h5-params-";
    public static final String BACKEND_AUTH_VERSION = "backend_auth_version";
    public static final String ACTION_NUM = "action_num";
    public static final String VIDEO_RECORD_POLICY = "video_record_policy";
    public String scene;
    public String ticket;
    public String mode;
    public String flow;
    public String certAppId;
    public boolean useNewApi;
    public String livenessType;
    /**
     * Filled with Integer.parseInt, so a missing or non-numeric "action_num" value makes fromMap
     * throw NumberFormatException.
     */
    public int actionNum;
    public String identityCode;
    public String identityName;
    public String verifyChannel;
    public int videoRecordPolicy;
    public String backendAuthVersion;
    public Map<String, String> extraQueryParams;
    public Map<String, String> h5Params;

    /**
     * Stays true unless "show_auth_error" is exactly "true" or "false", ignoring case.
     */
    public boolean showAuthError = true;
    public boolean finished;
    public boolean pending;
    /**
     * Set from the auth decision answer.
     */
    public boolean useSystemV2;
    public boolean showProtectFaceLogo;

    public final Map<String, String> params = new HashMap<>();

    private CertParams() {
        // The constructor runs before any key is read, so a "use_new_api" entry in the map always
        // overrides this config default.
        useNewApi = CertConfigHolder.getInstance().isEnabled();
    }

    /**
     * Creates extraQueryParams on first use. A repeated key keeps the last value.
     */
    private void putExtra(String key, String value) {
        // Robust hot-patch dispatch
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, "eb45875d807bfd414a84eb8e20ee967c") != null) {
            return;
        }
        if (extraQueryParams == null) {
            extraQueryParams = new HashMap<>();
        }
        extraQueryParams.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public Map<String, String> toMap() {
        // A non-null patch result replaces the whole body, and its value is returned as the map.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "977fe5c3c0713599afcc35bbb25bc1cc");
        if (result != null) {
            return (Map<String, String>) result.result;
        }
        // Null fields are stored as null values, which HashMap permits. Numeric and boolean fields
        // always appear as strings, such as "0" or "false".
        Map<String, String> map = new HashMap<>();
        map.put("scene", scene);
        map.put("ticket", ticket);
        map.put("mode", mode);
        map.put("flow", flow);
        map.put("cert_app_id", certAppId);
        map.put("use_new_api", String.valueOf(useNewApi));
        map.put("liveness_type", livenessType);
        map.put(ACTION_NUM, String.valueOf(actionNum));
        map.put("identity_code", identityCode);
        map.put("identity_name", identityName);
        map.put("verify_channel", verifyChannel);
        map.put(VIDEO_RECORD_POLICY, String.valueOf(videoRecordPolicy));
        map.put(BACKEND_AUTH_VERSION, backendAuthVersion);
        // Extras go after the fixed keys, so an extra set directly under a name like "scene"
        // replaces the field's value.
        if (extraQueryParams != null && !extraQueryParams.isEmpty()) {
            for (Map.Entry<String, String> entry : extraQueryParams.entrySet()) {
                map.put(entry.getKey(), entry.getValue());
            }
        }
        if (h5Params != null && !h5Params.isEmpty()) {
            for (Map.Entry<String, String> entry : h5Params.entrySet()) {
                map.put(H5_PARAMS_PREFIX + entry.getKey(), entry.getValue());
            }
        }
        return map;
    }

    public static CertParams fromMap(Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, null, changeQuickRedirect, true, "f5e0a70305c63ba4377b6f6e8c9d54bd");
        if (result != null) {
            return (CertParams) result.result;
        }
        CertParams certParams = new CertParams();
        // Iteration order comes from the caller's map. For the app id, "cert_app_id" wins in
        // either order: it overwrites a value set earlier by "app_id" or "aid", and when it comes
        // first the null check blocks them. Between "app_id" and "aid", whichever is read first
        // wins.
        for (String key :
                params.keySet()) {
            String value = params.get(key);
            switch (key) {
                case "scene":
                    certParams.scene = value;
                    break;
                case "ticket":
                    certParams.ticket = value;
                    break;
                case "mode":
                    certParams.mode = value;
                    break;
                case "flow":
                    certParams.flow = value;
                    break;
                case "app_id":
                case "aid":
                    if (certParams.certAppId == null) {
                        certParams.certAppId = value;
                    }
                    break;
                case "cert_app_id":
                    certParams.certAppId = value;
                    break;
                case "liveness_type":
                    certParams.livenessType = value;
                    break;
                case "use_new_api":
                    // The match is case-sensitive, so "TRUE" or a null value gives false.
                    certParams.useNewApi = TextUtils.equals("true", value);
                    break;
                case ACTION_NUM:
                    certParams.actionNum = Integer.parseInt(value);
                    break;
                case "identity_code":
                    certParams.identityCode = value;
                    break;
                case "identity_name":
                    certParams.identityName = value;
                    break;
                case "show_auth_error":
                    // For example, "TRUE" gives true, while "yes" or null leaves the default of
                    // true in place.
                    if ("true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value)) {
                        certParams.showAuthError = Boolean.parseBoolean(value);
                    }
                    break;
                case "extra":
                    try {
                        // Stored in a static field shared by all instances. Malformed JSON is
                        // ignored and leaves any earlier value in place.
                        EventTracker.extraJson = new JSONObject(value);
                    } catch (JSONException ignored) {
                    }
                    break;
                default:
                    // Unknown keys go to extraQueryParams, so toMap writes them back unchanged.
                    if (key.startsWith(H5_PARAMS_PREFIX)) {
                        if (certParams.h5Params == null) {
                            certParams.h5Params = new HashMap<>();
                        }
                        // replace removes every occurrence of the prefix, not only the leading
                        // one, so "h5-params-h5-params-a" becomes "a".
                        certParams.h5Params.put(key.replace(H5_PARAMS_PREFIX, ""), value);
                    } else {
                        certParams.putExtra(key, value);
                    }
                    break;
            }

        }
        return certParams;
    }
}

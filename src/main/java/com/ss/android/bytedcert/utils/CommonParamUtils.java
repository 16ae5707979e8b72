/*
 * Fills a request's parameter map from the CertParams that BytedCertManager holds. A null map is
 * replaced by a new one, and the map that was filled is returned. Without CertParams the map comes
 * back unchanged.
 */
package com.ss.android.bytedcert.utils;

import android.text.TextUtils;

import com.ss.android.bytedcert.manager.BytedCertManager;
import com.ss.android.bytedcert.model.CertParams;

import java.util.HashMap;
import java.util.Map;

/**
 * The flow's own params (scene, ticket, mode, app id, flow) on every cert request; a key the
 * request already has is kept.
 */
public class CommonParamUtils {

    public static Map<String, String> addCommonParams(Map<String, String> map) {
        if (map == null) {
            map = new HashMap<>();
        }
        CertParams certParams = BytedCertManager.getInstance().getCertParams();
        if (certParams != null) {
            putIfAbsent(map, "scene", certParams.scene);
            putIfAbsent(map, "ticket", certParams.ticket);
            putIfAbsent(map, "mode", certParams.mode);
            putIfAbsent(map, "cert_app_id", certParams.certAppId);
            // When CertParams has no flow, the static JsonEventUtils.flow is used instead. If both
            // are empty, the key is left out.
            putIfAbsent(map, "flow", TextUtils.isEmpty(certParams.flow) ? JsonEventUtils.flow : certParams.flow);
        }
        return map;
    }

    private static void putIfAbsent(Map<String, String> map, String key, String value) {
        if (!TextUtils.isEmpty(value) && !map.containsKey(key)) {
            map.put(key, value);
        }
    }
}

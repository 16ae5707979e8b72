/*
 * Holds an authorization result. The constructor turns a null auth code or permissions string into
 * an empty string and a null extra-info object into an empty JSONObject, so a new instance starts
 * with no null fields.
 */
package com.bytedance.ttgame.tob.optional.cloudgame.api.bean;

import org.json.JSONObject;

public class CloudGameAuthResponse {
    public String authCode;
    public String grantedPermissions;
    public JSONObject extraInfo;

    public CloudGameAuthResponse(String authCode, String grantedPermissions, JSONObject extraInfo) {
        this.authCode = (authCode == null) ? "" : authCode;
        this.grantedPermissions = (grantedPermissions == null) ? "" : grantedPermissions;
        this.extraInfo = (extraInfo == null) ? new JSONObject() : extraInfo;
    }
}

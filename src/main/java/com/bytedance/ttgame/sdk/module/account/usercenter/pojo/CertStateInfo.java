/*
 * Gson model that maps the info_map object to string keys, each paired with a CertState holding
 * one boolean state flag.
 */
package com.bytedance.ttgame.sdk.module.account.usercenter.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class CertStateInfo {

    @SerializedName("info_map")
    public Map<String, CertState> infoMap;

    public static class CertState {

        @SerializedName("state")
        public boolean state;
    }
}

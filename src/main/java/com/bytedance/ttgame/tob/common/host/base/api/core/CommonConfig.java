/*
 * Gson-mapped configuration record whose fields are filled from the JSON keys named in the
 * SerializedName annotations. It sits alongside constant sets for the osdk type strings, union
 * modes and package types. Fields missing from the JSON keep their initializers when Gson builds
 * the object through the no-arg constructor.
 */
package com.bytedance.ttgame.tob.common.host.base.api.core;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class CommonConfig {

    public static final String OSDK_TYPE_OFFICIAL = "Android_Official";
    public static final String OSDK_TYPE_MERGE = "Android_Merge";
    public static final String OSDK_TYPE_GAMEID = "Android_GameId";
    public static final String OSDK_TYPE_SECTRANS = "Android_SecTrans";
    public static final String OSDK_TYPE_CONVERT = "Android_Convert";
    public static final String OSDK_TYPE_ACTIVITY_LINK = "Omnichannel_ActivityLink";
    public static final String OSDK_TYPE_DATA_LINK = "Omnichannel_DataLink";
    public static final String OSDK_TYPE_ELSE = "Android_Else";
    public static final int UNION_MODE_LIVE = 1;
    public static final int UNION_MODE_CPS = 2;
    public static final int UNION_MODE_NORMAL = 0;
    public static final int UNION_MODE_DATA_LINK = 11;
    public static final int UNION_MODE_ACTIVITY_LINK = 12;
    /**
     * unionMode takes this value when the JSON has no union_mode key.
     */
    public static final int UNION_MODE_DEFAULT = 100;

    public static final int OSDK_PKG_TYPE_FORMAL = 0;
    public static final int OSDK_PKG_TYPE_TEST = 1;
    @SerializedName("app_id")
    public String appId;

    @SerializedName("debug_mode")
    public boolean debugMode = false;
    @Orientation
    @SerializedName("screen_orientation")
    public String screenOrientation;
    /**
     * This field is kept as a raw JsonObject, so its inner structure is not mapped to fields.
     */
    @SerializedName("client_key")
    public JsonObject clientKey;

    @SerializedName("osdk_type")
    public String osdkType;

    @SerializedName("union_mode")
    public int unionMode = UNION_MODE_DEFAULT;

    @SerializedName("osdk_pkg_type")
    public int osdkPkgType = OSDK_PKG_TYPE_FORMAL;


    /**
     * This is a source-retention marker only: it is dropped at compile time and does not check or
     * restrict screenOrientation values at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD})
    @interface Orientation {
    }
}

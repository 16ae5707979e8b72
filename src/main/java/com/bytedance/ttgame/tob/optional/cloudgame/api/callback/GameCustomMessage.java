/*
 * A message made of a type string and a data string; Gson serializes them under the keys type and
 * data. The one-argument constructor sets data to an empty string. The static fields hold the type
 * values start, end, play_again and internal_sdk_params.
 */
package com.bytedance.ttgame.tob.optional.cloudgame.api.callback;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GameCustomMessage {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("type")
    public String type;
    @SerializedName("data")
    public String data;

    /**
     * These static fields are not final, so any code can reassign them at runtime.
     */
    public static String GAME_START_MSG = "start";
    public static String GAME_END_MSG = "end";
    public static String PLAY_AGAIN_MSG = "play_again";
    public static String INTERNAL_SDK_PARAMS = "internal_sdk_params";

    /**
     * Data is an empty string, not null. Gson leaves out null fields by default, so serializing
     * this message still writes a data key.
     */
    public GameCustomMessage(String event) {
        this.type = event;
        this.data = "";
    }

    public GameCustomMessage(String type, String data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "8efb463eff6ffbd61b3af7d3cc3804e2");
        if (result != null) {
            return (String) result.result;
        }
        return "GameCustomMessage{" +
                "type='" + type + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}

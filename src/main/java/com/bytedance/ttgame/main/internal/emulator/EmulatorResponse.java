/*
 * Gson model for the emulator check reply: a BaseResponse whose code and message EmulatorManager
 * reads, plus a data object holding the is_emulator flag.
 */
package com.bytedance.ttgame.main.internal.emulator;

import com.bytedance.ttgame.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class EmulatorResponse extends BaseResponse {

    @SerializedName("data")
    public Data data;

    public class Data {
        @SerializedName("is_emulator")
        public boolean isEmulator;

    }

}

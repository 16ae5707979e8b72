package com.bytedance.ttgame.main.internal.emulator;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.GET;

/**
 * The SDK server's emulator check of this device, judged from the common device params.
 */
public interface EmulatorApi {
    @GET("gsdk/device/is_emulator")
    Call<EmulatorResponse> whetherDeviceIsSimulator(@AddCommonParam boolean addCommonParams);
}

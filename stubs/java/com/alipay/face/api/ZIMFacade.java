// Stand-in for the face verification SDK's entry (com.alipay.face.api, not served): it answers as
// a device where that SDK cannot verify, with no meta info and a failed verification.
package com.alipay.face.api;

import android.content.Context;

import java.util.Map;

public class ZIMFacade {

    /**
     * The SDK's answer when the device cannot verify; 1000 would be a pass.
     */
    public static final int CODE_NOT_SUPPORTED = 1001;

    public static void install(Context context) {
    }

    public static String getMetaInfos(Context context) {
        return null;
    }

    public void verify(String certifyId, boolean useMsgBox, Map<String, String> extParams, ZIMCallback callback) {
        ZIMResponse response = new ZIMResponse();
        response.code = CODE_NOT_SUPPORTED;
        response.reason = "Z" + CODE_NOT_SUPPORTED;
        response.msg = "device not supported";
        callback.response(response);
    }
}

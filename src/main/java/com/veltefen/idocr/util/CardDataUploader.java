/*
 * Hands first-read data or business data to a new HttpPostThread2 each and starts it, so the call
 * returns without waiting. The body is the bean's toString(), the URL takes SdkConfig2.appKey as
 * host and SdkConfig2.frameHeight as port, and the callback goes to the thread.
 */
package com.veltefen.idocr.util;

import com.veltefen.idocr.sdk.bean.BizInfoBean;
import com.veltefen.idocr.sdk.bean.FirstDataBean;

public class CardDataUploader {

    public static void uploadFirstData(FirstDataBean firstData, ResultCallback2 callback) {
        HttpPostThread2 thread = new HttpPostThread2(
                "https://" + SdkConfig2.appKey + ":" + SdkConfig2.frameHeight + "/idocr-iams/readCard/firstData",
                firstData.toString(),
                callback
        );
        thread.start();
    }

    public static void uploadBusinessData(BizInfoBean bizInfo, ResultCallback2 callback) {
        HttpPostThread2 thread = new HttpPostThread2(
                "https://" + SdkConfig2.appKey + ":" + SdkConfig2.frameHeight + "/idocr-iams/readCard/businessData",
                bizInfo.toString(),
                callback
        );
        thread.start();
    }
}

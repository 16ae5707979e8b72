/*
 * Turns the messages HttpPostThread posts into ResponseListener calls on the thread of the looper
 * current at construction: a what of -1 or an empty or null body gives onDone, and any other body
 * gives onResult with the text.
 */
package com.veltefen.idocr.util;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

public class ResultHandler extends Handler {
    private ResponseListener callback;

    public ResultHandler(ResponseListener callback) {
         this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what == -1){
            callback.onDone();
            return;
        }
        String jsonConfig = (String)msg .obj;

        if(TextUtils .isEmpty(jsonConfig)){
            callback .onDone();
            return;
        }
        callback .onResult(jsonConfig);
    }
}

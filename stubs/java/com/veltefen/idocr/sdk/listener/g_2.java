// Stand-in for the NFC ID card reader SDK's read listener (see com.veltefen.idocr.sdk.c): a() when
// the card answers, a(result) on success, a(code, message, detail) on failure.
package com.veltefen.idocr.sdk.listener;

import com.veltefen.idocr.sdk.bean.VeltefenResult;

public abstract class g_2 {
    public void a() {
    }

    public abstract void a(int errorCode, String message, String detail);

    public abstract void a(VeltefenResult result);
}

// Stand-in for the NFC ID card reader SDK's entry (com.veltefen.idocr.sdk, an SDK whose public API
// is called by obfuscated names): c.a(config) gives the reader client. The reader needs the
// device's NFC card protocol and the vendor's native library, so the client answers as a device
// without a card reader.
package com.veltefen.idocr.sdk;

import com.veltefen.idocr.sdk.bean.g_2;

public class c {
    public static b a(g_2 config) {
        return new b(config);
    }
}

// Stand-in for the NFC ID card reader SDK's client (see c): a read fails at once with
// ERROR_NO_READER, as on a device without the reader; nothing is sent to the reader's server.
package com.veltefen.idocr.sdk;

import android.app.Activity;
import android.nfc.Tag;

import com.veltefen.idocr.sdk.bean.g_2;

public class b {

    public static final int ERROR_NO_READER = -13000;

    private final g_2 config;
    private boolean autoOpen;
    private boolean readPicture;

    b(g_2 config) {
        this.config = config;
    }

    /**
     * The two switches the caller turns on before reading (open the channel itself, read the
     * photo); kept for the read.
     */
    public void c(boolean autoOpen) {
        this.autoOpen = autoOpen;
    }

    public void d(boolean readPicture) {
        this.readPicture = readPicture;
    }

    /**
     * Reads the card on tag (type 1: second-generation ID card).
     */
    public void a(Activity activity, int type, Tag tag, com.veltefen.idocr.sdk.listener.g_2 listener) {
        listener.a(ERROR_NO_READER, "no card reader on this device", config.getHost());
    }

    public void b() {
    }
}

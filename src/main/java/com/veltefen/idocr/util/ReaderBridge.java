/*
 * Forwards reader events to the instance returned by EidReader.getInstance(), with one method per
 * start, command, result or failure notification. The instance is looked up on each call, so
 * callers need no reference to the reader.
 */
package com.veltefen.idocr.util;

import com.veltefen.idocr.sdk.bean.VeltefenResult;

public class ReaderBridge {
    public void startReading() {
        EidReader.getInstance().startRead();
    }

    public void executeCommand() {
        EidReader.getInstance().executeCommand();
    }

    public void reportResult(VeltefenResult result) {
        EidReader.getInstance().notifyReadResult(result);
    }

    public void reportSignature(String tag, String number) {
        EidReader.getInstance().notifySignSuccess(tag, number);
    }

    public void reportResultRaw(VeltefenResult data) {
        EidReader.getInstance().notifyReadResultDecrypted(data);
    }

    public void reportReadFailure(int tag) {
        EidReader.getInstance().notifyReadFailed(tag);
    }

    public void reportFailureMessage(int tag, String data) {
        EidReader.getInstance().notifyReadError(tag, data);
    }
}

/*
 * Entry point for reading an identity card from an NFC tag, reached through a lazily created
 * shared instance. readCard resets shared SdkConfig2 read state and checks status. It closes the
 * channels instead of reading if NfcChannel already holds an NfcB channel; otherwise it takes the
 * Tag from the intent when one is given, connects as NFC_B and passes control to
 * CardReader.startReadingCard. Failures are passed to reportReadFailure with a numeric code, and
 * both methods first try PatchProxy.
 */
package com.veltefen.idocr.util;

import android.content.Intent;
import android.nfc.Tag;
import android.nfc.tech.NfcB;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NfcReader extends ReaderBridge {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily by getInstance.
     */
    public static NfcReader instance;

    public static NfcReader getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "feaea873fc33723e7500cf2cc218c580");
        if (result != null) {
            return (NfcReader) result.result;
        }
        // The first check skips the lock once the instance exists; the second stops two racing
        // threads from both constructing one.
        if (instance == null) {
            synchronized (NfcReader.class) {
                if (instance == null) {
                    instance = new NfcReader();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized on the instance, so overlapping calls run one after another.
     */
    public synchronized void readCard(Intent intent, Tag tag) {
        if (PatchProxy.proxy(new Object[]{intent, tag}, this, changeQuickRedirect, false, "5056df60f778332f2b8c0687c7db5a3d") != null) {
            return;
        }
        Logger2.log("NfcReadCard-intent", Logger2.pendingLevel);
        // Resets the shared read state before the status check, so each call starts from the same
        // values.
        SdkConfig2.isPaused = false;
        SdkConfig2.resultCode = null;
        SdkConfig2.autoRetry = true;
        SdkConfig2.timeoutMs = 0;
        SdkConfig2.errorCode = 1;
        // Tells a failure before the tag type is known from one on an NfcB tag
        boolean typeSupported = false;
        try {
            if (!SdkConfig2.isStatusOk()) {
                reportReadFailure(SdkConfig2.responseCode);
            } else if (NfcChannel.nfcBChannel != null) {
                Logger2.log("重复读卡", Logger2.pendingLevel);
                NfcChannel.getInstance().closeChannels();
            } else {
                // A non-null intent overrides the tag argument, so an intent without the tag extra
                // ends in -53006 even when a tag was passed.
                if (intent != null) {
                    tag = (Tag) intent.getParcelableExtra("android.nfc.extra.TAG");
                }
                if (tag == null) {
                    reportReadFailure(-53006);
                    return;
                }
                // Scans the tag's tech list for NfcB; the connection is attempted either way, and
                // the result only chooses the error code below.
                int techIndex = 0;
                while (true) {
                    if (techIndex >= tag.getTechList().length) {
                        break;
                    } else if (tag.getTechList()[techIndex].equals(NfcB.class.getName())) {
                        typeSupported = true;
                        break;
                    } else {
                        techIndex++;
                    }
                }
                SdkConfig2.startTime = System.currentTimeMillis();
                NfcChannel.getInstance().connectTag(NfcType.NFC_B, tag);
                Logger2.log("    NfcReadCard  mreqid  " + SdkConfig2.bufferSize + "   mip " + SdkConfig2.appKey, Logger2.logLevel);
                CardReader.getInstance().startReadingCard();
            }
        } catch (SecurityException e) {
            reportReadFailure(-13002);
            Logger2.logException(e);
        } catch (Exception e2) {
            // Other failures report -53002 when the tag listed NfcB and -93002 otherwise.
            reportReadFailure(typeSupported ? -53002 : -93002);
            Logger2.logException(e2);
        }
    }
}

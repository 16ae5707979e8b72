/*
 * Adapts the NFC manager to the face-live controller interface. startFaceLive must run first to
 * create the manager; after that, start-with-callback and stop are forwarded to it, and before
 * that they do nothing. checkPermission reports whether NFC is switched on.
 */
package com.ss.android.bytedcert.adapter;

import android.app.Activity;
import android.content.Context;
import android.nfc.NfcAdapter;

import com.bytedance.common.utility.Logger;
import com.ss.android.bytedcert.adapter.nfc.NfcManager2;
import com.ss.android.bytedcert.callback.DualJsonCallback;
import com.ss.android.bytedcert.callback.PairResultCallback;
import com.ss.android.bytedcert.config.FaceLiveController;

public class NfcServiceAdapter implements FaceLiveController {
    private NfcManager2 nfcManager;

    /**
     * Each call builds a fresh manager for the given activity.
     */
    @Override
    public void startFaceLive(Activity activity) {
        nfcManager = new NfcManager2(activity);
    }

    @Override
    public void startFaceLiveWithCallback(Activity activity, String docType, DualJsonCallback callback) {
        if (nfcManager != null) {
            nfcManager.enable(activity, docType, callback);
        }
    }

    @Override
    public void stopFaceLive(Activity activity) {
        if (nfcManager != null) {
            nfcManager.release(activity);
        }
    }

    @Override
    public boolean checkPermission(Context context, PairResultCallback pairResultCallback) {
        // The adapter state goes out only through the callback, as "OPENED" or "UN_OPENED". That
        // happens only when both arguments are non-null and the device has an NFC adapter, and the
        // return value carries no state.
        if (context != null && pairResultCallback != null) {
            final NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
            if (nfcAdapter != null) {
                pairResultCallback.onPairResult(null, nfcAdapter.isEnabled() ? "OPENED" : "UN_OPENED");
                Logger.d("NFCManager", "onNFCError is open? " + nfcAdapter.isEnabled());
            }
        }
        return false;
    }
}

/*
 * Holds the NFC connection to a card and relays raw APDU byte commands over it. connectTag opens
 * either an IsoDep or an NfcB channel from a Tag and stores it in a static field. transceive sends
 * a command on the channel matching the given type. closeChannels closes whichever channel is
 * connected and clears both fields. Each of these checks SdkConfig2.isActivityDestroyed and skips
 * the hardware call when it returns true, and IOExceptions are rethrown unchecked through
 * sneakyThrow.
 */
package com.veltefen.idocr.util;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcB;

import java.io.IOException;

public class NfcChannel extends ReaderBridge {

    private static NfcChannel instance;
    /**
     * Static and shared by all callers; connectTag must have stored the channel of the same type
     * before transceive can reach the card.
     */
    public static NfcB nfcBChannel = null;
    public static IsoDep isoDepChannel = null;

    public static NfcChannel getInstance() {
        if (instance == null) {
            synchronized (NfcChannel.class) {
                if (instance == null) {
                    instance = new NfcChannel();
                }
            }
        }
        return instance;
    }


    /**
     * 关闭读取通道
     */
    public void closeChannels() {
        try {
            // A close is attempted only while the channel is connected and the activity is alive;
            // exceptions from close are swallowed by the empty catch.
            if (nfcBChannel != null && !SdkConfig2.isActivityDestroyed() && nfcBChannel.isConnected()) {
                nfcBChannel.close();
            }
            if (isoDepChannel != null && !SdkConfig2.isActivityDestroyed() && isoDepChannel.isConnected()) {
                isoDepChannel.close();
            }
        } catch (Exception e) {

        } finally {
            // Both fields are cleared in finally even if close threw, so later transceive calls
            // send nothing until connectTag runs again.
            if (nfcBChannel != null) {
                nfcBChannel = null;
            }
            if (isoDepChannel != null) {
                isoDepChannel = null;
            }
            Logger2.log("closeNFC", Logger2.pendingLevel);
        }
    }

    /**
     * to use nfc device to connect
     * @param nfcType
     * @param tag
     */
    public void connectTag(NfcType nfcType, Tag tag) {
        try {
            if (SdkConfig2.isActivityDestroyed()) {
                return;
            }
            switch (nfcType) {
                case NFC_ISO_DEP:
                    isoDepChannel = IsoDep.get(tag);
                    isoDepChannel.connect();
                    break;
                case NFC_B:
                    nfcBChannel = NfcB.get(tag);
                    nfcBChannel.connect();
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            // The IOException escapes unchanged although no throws clause is declared, so callers
            // can catch it only as Exception or Throwable; the compiler rejects a direct catch of
            // IOException here.
            throw sneakyThrow(e);
        }
    }

    /**
     * 交换数据
     * @param nfcType 卡类型
     * @param apduCommand apdu指令
     * @return 返回结果
     */
    public byte[] transceive(NfcType nfcType, byte[] apduCommand) {
        try {
            // response starts as the command itself, so when the activity is destroyed, the type
            // is unmatched or the channel is null, the caller gets its own command bytes back
            // rather than a card reply.
            byte[] response = apduCommand;
            if (SdkConfig2.isActivityDestroyed()) {
                return response;
            }
            switch (nfcType) {
                case NFC_ISO_DEP:
                    if (isoDepChannel != null) {
                        response = isoDepChannel.transceive(apduCommand);
                    }
                    break;
                case NFC_B:
                    if (nfcBChannel != null) {
                         Logger2.log("-----发出指令了----",Logger2.pendingLevel);
                        response = nfcBChannel.transceive(apduCommand);
                    }
                    break;
                default:
                    break;
            }
            return response;
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At call sites T is inferred as RuntimeException, so no throws clause is needed while the
        // original checked exception is thrown as is; the RuntimeException return type exists only
        // so callers can write throw sneakyThrow(e).
        throw (T) thrown;
    }
}

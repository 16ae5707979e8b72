/*
 * Lists the NFC chip kinds a card can use: NFC_B and NFC_ISO_DEP.
 */
package com.veltefen.idocr.util;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * NFC卡芯片类型
 */
public enum NfcType {
    NFC_B,
    NFC_ISO_DEP;

    public static ChangeQuickRedirect patchRedirect;

    private NfcType(){
    }
}

/*
 * Do-nothing ColorInfoStore used as the default in SdkComponents: updates are ignored and every
 * getColorInfo call returns an empty string.
 */
package com.alipay.alipaysecuritysdk.modules.core;

import com.alipay.alipaysecuritysdk.common.exception.APSecException;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

public final class NoopColorInfoStore implements ColorInfoStore {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.alipay.alipaysecuritysdk.modules.core.ColorInfoStore
    public final void updateColorCode(String str, String str2) {
    }

    @Override // com.alipay.alipaysecuritysdk.modules.core.ColorInfoStore
    public final String getColorInfo(int i, String str, String str2, Map<String, String> map) throws APSecException {
        return "";
    }
}

/*
 * Do-nothing ColorLabelStore used as the default in SdkComponents: updates are ignored and every
 * getColorLabel call returns an empty string.
 */
package com.alipay.alipaysecuritysdk.modules.core;

import com.alipay.alipaysecuritysdk.common.exception.APSecException;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

public final class NoopColorLabelStore implements ColorLabelStore {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.alipay.alipaysecuritysdk.modules.core.ColorLabelStore
    public final void updateColorLabel(String str, String str2) {
    }

    @Override // com.alipay.alipaysecuritysdk.modules.core.ColorLabelStore
    public final String getColorLabel(int i, String str, Map<String, String> map) throws APSecException {
        return "";
    }
}

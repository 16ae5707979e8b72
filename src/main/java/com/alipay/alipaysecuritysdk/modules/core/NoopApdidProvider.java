/*
 * Do-nothing ApdidProvider that SdkComponents installs by default: reset and updateApdid ignore
 * their input, and generateApdid always returns null.
 */
package com.alipay.alipaysecuritysdk.modules.core;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

public final class NoopApdidProvider implements ApdidProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.alipay.alipaysecuritysdk.modules.core.ApdidProvider
    public final void reset() {
    }

    @Override // com.alipay.alipaysecuritysdk.modules.core.ApdidProvider
    public final String generateApdid(Context context, String str, String str2, String str3, String str4) {
        return null;
    }

    @Override // com.alipay.alipaysecuritysdk.modules.core.ApdidProvider
    public final void updateApdid(String str, String str2) {
    }
}

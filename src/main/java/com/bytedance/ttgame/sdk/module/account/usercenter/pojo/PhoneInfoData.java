/*
 * Serializable Gson model for the has_bound flag, with a toString that first hands the call to
 * Robust's PatchProxy and otherwise builds a fixed text.
 */
package com.bytedance.ttgame.sdk.module.account.usercenter.pojo;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class PhoneInfoData implements Serializable {
    /**
     * 用户是否绑定了手机号
     */
    @SerializedName("has_bound")
    public boolean has_bound;

    @Override
    public String toString() {
        // PatchProxy.proxy receives an empty argument array and this instance; a non-null result
        // replaces the built string.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "17ac6b1a95afc0daf704b7e0b1866b6b");
        if (result != null) {
            return (String) result.result;
        }
        // With no patch result the text looks like PhoneInfoData{has_bound=false}.
        return "PhoneInfoData{" +
                "has_bound=" + has_bound +
                '}';
    }

    /**
     * Static hook passed to PatchProxy.proxy in toString; it stays null until something assigns
     * it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}

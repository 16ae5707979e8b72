/*
 * Serializable Gson model for the has_pwd flag, with a toString that first hands the call to
 * Robust's PatchProxy and otherwise builds a fixed text.
 */
package com.bytedance.ttgame.sdk.module.account.usercenter.pojo;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class PasswordInfoData implements Serializable {
    /**
     * 是否设置过密码
     */
    @SerializedName("has_pwd")
    public boolean has_pwd;

    @Override
    public String toString() {
        // PatchProxy.proxy receives an empty argument array and this instance; a non-null result
        // replaces the built string.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "422d37fd2d72d4adf0d667d05b969297");
        if (result != null) {
            return (String) result.result;
        }
        // The label here is PassWordInfoData, with a space before the equals sign, so output reads
        // PassWordInfoData{has_pwd =true}.
        return "PassWordInfoData{" +
                "has_pwd =" + has_pwd +
                '}';
    }

    /**
     * Static hook passed to PatchProxy.proxy in toString; it stays null until something assigns
     * it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}

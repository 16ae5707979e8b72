/*
 * Holds five string values in a Serializable bean with public fields and matching accessors. Its
 * toString first hands the call to the shared Robust redirect and builds its own brace-wrapped
 * text only when that proxy returns null.
 */
package com.veltefen.idocr.sdk.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class BizInfoBean implements Serializable {
    // Robust hot-fix redirect
    public static ChangeQuickRedirect redirectPatch;

    public String bizTime;
    public String token;
    public String businessData;
    public String flag;
    public String version;

    /**
     * Leaves all five fields null until the setters or direct field writes fill them.
     */
    public BizInfoBean() {

    }

    public String getBizTime() {
        return bizTime;
    }

    public void setBizTime(String bizTime) {
        this.bizTime = bizTime;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getBusinessData() {
        return businessData;
    }

    public void setBusinessData(String businessData) {
        this.businessData = businessData;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirectPatch, false, "cb7c8bed19d1f13e0e49b78b12e09be7");
        if (result != null) {
            return (String) result.result;
        }
        // Keys are snake_case rather than the field names, and a null field prints as null inside
        // quotes, so a bean with only bizTime set to "x" gives {biz_time='x', token='null',
        // business_data='null', flag='null', version='null'}.
        return "{biz_time='" + this.bizTime + "', token='" + this.token + "', business_data='" + this.businessData + "', flag='" + this.flag + "', version='" + this.version + "'}";
    }
}

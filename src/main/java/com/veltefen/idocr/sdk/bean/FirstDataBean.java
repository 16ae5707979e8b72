/*
 * Serializable pair of strings with accessors and a toString that defers to the Robust redirect
 * before building its own text.
 */
package com.veltefen.idocr.sdk.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class FirstDataBean implements Serializable {
    // Robust hot-fix redirect
    public static ChangeQuickRedirect redirectPatch;

    public String bizTime;
    public String firstData;

    public String getBizTime() {
        return bizTime;
    }

    public void setBizTime(String bizTime) {
        this.bizTime = bizTime;
    }

    public String getFirstData() {
        return firstData;
    }

    public void setFirstData(String firstData) {
        this.firstData = firstData;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirectPatch, false, "a36fb5351bbcc54905e1b0062d121f3e");
        if (result != null) {
            return (String) result.result;
        }
        // Keys switch to snake_case, so bizTime "t" and firstData "d" give {biz_time='t',
        // first_data='d'}, and an unset field prints as 'null'.
        return "{biz_time='" + this.bizTime + "', first_data='" + this.firstData + "'}";
    }
}

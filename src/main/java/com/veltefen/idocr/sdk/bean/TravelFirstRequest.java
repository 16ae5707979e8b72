/*
 * Serializable holder for three strings with accessors and a toString that defers to the Robust
 * redirect before building its own text.
 */
package com.veltefen.idocr.sdk.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class TravelFirstRequest implements Serializable {
    // Robust hot-fix redirect
    public static ChangeQuickRedirect redirectPatch;

    public String result;
    /**
     * The field keeps its underscore name, while its accessors are setResultDetail and
     * getResultDetail.
     */
    public String result_detail;
    public String token;

    public String getResult() {
        return result;
    }

    public void setResultDetail(String result_detail) {
        this.result_detail = result_detail;
    }

    public String getResultDetail() {
        return result_detail;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, redirectPatch, false, "5daa9e9b1d431826bee95fa47ee40e3c");
        if (patchResult != null) {
            return (String) patchResult.result;
        }
        // Prints all three fields with null as 'null', for example TravelFirstRequest{result='0',
        // result_detail='null', token='null'} when only result is "0".
        return "TravelFirstRequest{result='" + this.result + "', result_detail='" + this.result_detail + "', token='" + this.token + "'}";
    }
}

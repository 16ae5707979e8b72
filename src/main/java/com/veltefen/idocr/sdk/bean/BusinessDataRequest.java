/*
 * Serializable bean of six strings with public fields and accessors, plus a toString that defers
 * to the Robust redirect before building its own text. No constructor is declared, so the implicit
 * one leaves every field null.
 */
package com.veltefen.idocr.sdk.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class BusinessDataRequest implements Serializable {
    // Robust hot-fix redirect
    public static ChangeQuickRedirect redirectPatch;

    public String result;
    public String result_detail;
    public String reqid;
    public String picture1;
    public String picture2;
    public String resultInfo;

    public String getResult() {
        return result;
    }

    /**
     * The accessors are named in camel case while the public field keeps the underscore name
     * result_detail.
     */
    public void setResultDetail(String result_detail) {
        this.result_detail = result_detail;
    }

    public String getResultDetail() {
        return result_detail;
    }

    public void setReqid(String reqid) {
        this.reqid = reqid;
    }

    public String getReqid() {
        return reqid;
    }

    public void setPicture1(String picture1) {
        this.picture1 = picture1;
    }

    public String getPicture1() {
        return picture1;
    }

    public void setPicture2(String picture2) {
        this.picture2 = picture2;
    }

    public String getPicture2() {
        return picture2;
    }

    public void setResultInfo(String resultInfo) {
        this.resultInfo = resultInfo;
    }

    public String getResultInfo() {
        return resultInfo;
    }


    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // When the proxy returns a non-null result, its payload is cast to String and returned, so
        // a result of any other type fails here with a ClassCastException.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, redirectPatch, false, "72a2b8b26263c78ed3ab22fef40fe5e5");
        if (patchResult != null) {
            return (String) patchResult.result;
        }
        // All six fields are printed, the two picture fields included, with null shown as 'null'.
        return "BusinessDataRequest{result='" + this.result + "', result_detail='" + this.result_detail + "', reqid='" + this.reqid + "', picture1='" + this.picture1 + "', picture2='" + this.picture2 + "', resultInfo='" + this.resultInfo + "'}";
    }
}

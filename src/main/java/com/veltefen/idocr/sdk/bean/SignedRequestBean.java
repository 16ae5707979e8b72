/*
 * Serializable bean of nineteen strings, each with a public field and accessors: request metadata,
 * a sign with its sign type, a device address string, an idcard and a name, and seven extra slots.
 * toString first offers the call to the Robust redirect and otherwise formats through Apache
 * Commons ToStringBuilder. Values are only stored here; nothing in the class computes sign or
 * compares it with the other fields.
 */
package com.veltefen.idocr.sdk.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class SignedRequestBean implements Serializable {
    // Robust hot-fix redirect
    public static ChangeQuickRedirect redirectPatch;

    public String appid;
    public String optime;
    public String deviceId;
    public String model;
    public String barcode;
    public String nonceStr;
    public String token;
    public String signType;
    public String sign;
    /**
     * Held as a plain string rather than as a DeviceAddressBean.
     */
    public String deviceAddress;

    public String idcard;
    public String name;
    /**
     * The seven extra slots are declared out of alphabetical order and, unlike every other field,
     * are left out of toString.
     */
    public String extraC;
    public String extraB;
    public String extraA;
    public String extraG;
    public String extraD;
    public String extraF;
    public String extraE;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getOptime() {
        return optime;
    }

    public void setOptime(String optime) {
        this.optime = optime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public String getSign() {
        return sign;
    }

    /**
     * Stores the value verbatim; toString later prints it in full, along with token.
     */
    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getExtraC() {
        return extraC;
    }

    public void setExtraC(String extraC) {
        this.extraC = extraC;
    }

    public String getExtraB() {
        return extraB;
    }

    public void setExtraB(String extraB) {
        this.extraB = extraB;
    }

    public String getExtraA() {
        return extraA;
    }

    public void setExtraA(String extraA) {
        this.extraA = extraA;
    }

    public String getExtraG() {
        return extraG;
    }

    public void setExtraG(String extraG) {
        this.extraG = extraG;
    }

    public String getExtraD() {
        return extraD;
    }

    public void setExtraD(String extraD) {
        this.extraD = extraD;
    }

    public String getExtraF() {
        return extraF;
    }

    public void setExtraF(String extraF) {
        this.extraF = extraF;
    }

    public String getExtraE() {
        return extraE;
    }

    public void setExtraE(String extraE) {
        this.extraE = extraE;
    }

    @Override
    public String toString() {
        // A non-null proxy result replaces the built text, with its payload cast to String.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirectPatch, false, "8e86448f36c2fe001b8dabb711cb1550");
        if (result != null) {
            return (String) result.result;
        }
        // The default ToStringBuilder style prefixes the full class name and the identity hash,
        // wraps the pairs in square brackets and prints null as <null>, so a bean with only appid
        // set to "a" gives
        // com.veltefen.idocr.sdk.bean.SignedRequestBean@1b2c3d[appid=a,optime=<null>,...].
        // deviceId, nonceStr and signType are labelled deviceid, nonce_str and sign_type rather
        // than by their field names.
        return new ToStringBuilder(this)
                .append("appid", appid)
                .append("optime", optime)
                .append("deviceid", deviceId)
                .append("model", model)
                .append("barcode", barcode)
                .append("nonce_str", nonceStr)
                .append("token", token)
                .append("sign_type", signType)
                .append("sign", sign)
                .append("deviceAddress", deviceAddress)
                .append("idcard", idcard)
                .append("name", name)
                .toString();
    }
}

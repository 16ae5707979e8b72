/*
 * Groups four location fields plus a factory string into a mutable bean with accessors. Its
 * toString first defers to the Robust redirect. It does not implement Serializable, unlike the
 * request beans beside it.
 */
package com.veltefen.idocr.sdk.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DeviceAddressBean {
    // Robust hot-fix redirect
    public static ChangeQuickRedirect redirectPatch;

    /**
     * Every field is public and starts null, as the class declares no constructor.
     */
    public String accessFactory;
    public String deviceProvince;
    public String deviceCity;
    public String deviceDistrict;
    public String deviceAddress;


    public String getAccessFactory() {
        return accessFactory;
    }

    public void setAccessFactory(String accessFactory) {
        this.accessFactory = accessFactory;
    }

    public String getDeviceProvince() {
        return deviceProvince;
    }

    public void setDeviceProvince(String deviceProvince) {
        this.deviceProvince = deviceProvince;
    }

    public String getDeviceCity() {
        return deviceCity;
    }

    public void setDeviceCity(String deviceCity) {
        this.deviceCity = deviceCity;
    }

    public String getDeviceDistrict() {
        return deviceDistrict;
    }

    public void setDeviceDistrict(String deviceDistrict) {
        this.deviceDistrict = deviceDistrict;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    @Override
    public String toString() {
        // A non-null proxy result ends the method early, and its payload is returned as the
        // string.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirectPatch, false, "fcd084149ab0c9161cfe74f87f884bc8");
        if (result != null) {
            return (String) result.result;
        }
        // Fields print in declaration order under their camelCase names, so a bean with only
        // deviceCity set to "A" yields DeviceAddressBean{accessFactory='null',
        // deviceProvince='null', deviceCity='A', deviceDistrict='null', deviceAddress='null'}.
        return "DeviceAddressBean{accessFactory='" + this.accessFactory + "', deviceProvince='" + this.deviceProvince + "', deviceCity='" + this.deviceCity + "', deviceDistrict='" + this.deviceDistrict + "', deviceAddress='" + this.deviceAddress + "'}";
    }
}

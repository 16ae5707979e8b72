/*
 * Holds a succession id and code as strings. The no-argument constructor leaves both at "-1".
 */
package com.bytedance.ttgame.module.account.toutiao.account.api;

public class TTSuccessionCodeInfo {
    /**
     * "-1" remains until a setter or the two-argument constructor replaces it.
     */
    public String succession_id = "-1";
    public String succession_code = "-1";

    public TTSuccessionCodeInfo() {

    }

    /**
     * Stores both arguments exactly as given, so null arguments replace the "-1" defaults.
     */
    public TTSuccessionCodeInfo(String succession_id, String succession_code) {
        this.succession_id = succession_id;
        this.succession_code = succession_code;
    }

    public String getSuccession_id() {
        return succession_id;
    }

    public void setSuccession_id(String succession_id) {
        this.succession_id = succession_id;
    }

    public String getSuccession_code() {
        return succession_code;
    }

    public void setSuccession_code(String succession_code) {
        this.succession_code = succession_code;
    }

    @Override
    public String toString() {
        return "TTSuccessionCodeInfo {" +
                "succession_id =" + succession_id +
                ", succession_code =" + succession_code +
                '}';
    }
}

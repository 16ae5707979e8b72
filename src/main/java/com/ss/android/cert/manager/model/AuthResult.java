/*
 * Holds the outcome of an authentication step as plain mutable fields: a status code and message,
 * plus request id, type, flag, level, extra JSON, index, URL, token and scene. Every field is set
 * and read through its own setter and getter with no checks, so callers can fill it piece by
 * piece.
 */
package com.ss.android.cert.manager.model;

import android.util.Pair;

import org.json.JSONObject;

/**
 * Authentication Result Model Class
 */
public class AuthResult {

    private int code;

    private String message;

    private String requestId;

    private int ctype;

    private int flag;

    private int level;

    private JSONObject extra;

    private int index;

    private String url;

    private String token;

    private String scene;

    /**
     * Leaves every int field at 0 and every reference field null.
     */
    public AuthResult() {
    }

    /**
     * Copies the pair's first value into code and its second into message; unboxing the Integer
     * throws NullPointerException if first is null, and all other fields keep their defaults.
     */
    public AuthResult(Pair<Integer, String> errorResult) {
        this.code = errorResult.first;
        this.message = errorResult.second;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public int getCtype() {
        return ctype;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public JSONObject getExtra() {
        return extra;
    }

    /**
     * Stores the given object itself, so later changes to it show through getExtra.
     */
    public void setExtra(JSONObject extra) {
        this.extra = extra;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }
}

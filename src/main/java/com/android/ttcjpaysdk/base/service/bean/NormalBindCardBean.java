/*
 * Plain holder for the options a bind-card flow starts with, passed to
 * ICJPayNormalBindCardService.startBindCardProcess. bankItemInfo is a public field. Every other
 * option has a setter and a getter, and the boolean getters are named with is.
 */
package com.android.ttcjpaysdk.base.service.bean;

import com.android.ttcjpaysdk.base.service.ICJPayNormalBindCardService;

import org.json.JSONObject;

/**
 * What a bind-card flow is started with.
 */
public class NormalBindCardBean {
    /**
     * The only option without accessors; it stays null until assigned.
     */
    public JSONObject bankItemInfo;
    private boolean needAuthGuide;
    private String source;
    private String bizOrderType;
    /**
     * Until set, bindSourceType is 0, the booleans are false, and the strings and JSON objects are
     * null.
     */
    private int bindSourceType;
    private boolean cardBinAutoFocus;
    private JSONObject hostInfoJSON;
    private boolean isFront;
    /**
     * SourceType holds only MyBindCard, so this is either MyBindCard or null when unset.
     */
    private ICJPayNormalBindCardService.SourceType type;

    public void setNeedAuthGuide(boolean needAuthGuide) {
        this.needAuthGuide = needAuthGuide;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setBizOrderType(String bizOrderType) {
        this.bizOrderType = bizOrderType;
    }

    public void setBindSourceType(int bindSourceType) {
        this.bindSourceType = bindSourceType;
    }

    public void setCardBinAutoFocus(boolean cardBinAutoFocus) {
        this.cardBinAutoFocus = cardBinAutoFocus;
    }

    public void setHostInfoJSON(JSONObject hostInfoJSON) {
        this.hostInfoJSON = hostInfoJSON;
    }

    /**
     * The field itself is named isFront, so the setter is setFront and the getter keeps the name
     * isFront.
     */
    public void setFront(boolean front) {
        isFront = front;
    }

    public void setType(ICJPayNormalBindCardService.SourceType type) {
        this.type = type;
    }

    public boolean isNeedAuthGuide() {
        return needAuthGuide;
    }

    public String getSource() {
        return source;
    }

    public String getBizOrderType() {
        return bizOrderType;
    }

    public int getBindSourceType() {
        return bindSourceType;
    }

    public boolean isCardBinAutoFocus() {
        return cardBinAutoFocus;
    }

    public JSONObject getHostInfoJSON() {
        return hostInfoJSON;
    }

    public boolean isFront() {
        return isFront;
    }

    public ICJPayNormalBindCardService.SourceType getType() {
        return type;
    }
}

package com.bytedance.ttgame.module.share.api.entity;

/**
 * Weibo super group: its name, the name of its second-level page and extra parameters.
 */
public class TTWBExtra {
    private String sgName;
    private String secName;
    private String sgExtParam;

    public String getSgName() {
        return sgName;
    }

    public void setSgName(String sgName) {
        this.sgName = sgName;
    }

    public String getSecName() {
        return secName;
    }

    public void setSecName(String secName) {
        this.secName = secName;
    }

    public String getSgExtParam() {
        return sgExtParam;
    }

    public void setSgExtParam(String sgExtParam) {
        this.sgExtParam = sgExtParam;
    }
}

/*
 * A title and address pair, Serializable so that a list of them can travel in a Bundle, which is
 * how LicenseActivity reads them.
 */
package com.bytedance.ttgame.module.compliance.api.protocol.pojo;

import java.io.Serializable;

/**
 * 协议面板中的一项协议：标题与地址。
 */
public class ProtocolInfo implements Serializable {
    public String protocolTitle;
    public String protocolUrl;

    @Override
    public String toString() {
        return "ProtocolInfo{protocolTitle='" + protocolTitle + "', protocolUrl='" + protocolUrl + "'}";
    }
}

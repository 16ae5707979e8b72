package com.bytedance.ttgame.module.compliance.api.protocol.pojo;

import java.io.Serializable;

/**
 * One protocol the login page links to: its kind (1 privacy policy, 2 user agreement), title and
 * address.
 */
public class ProtocolInfo implements Serializable {
    public int type;
    public String title;
    public String url;
}

package com.bytedance.ttgame.channelapi;

import java.util.HashMap;

/**
 * A channel payment's result: the order, its amounts, and the channel's code and message
 * (0 is success).
 */
public class ChannelPayResult {
    public String currency;
    public String orderId;
    public String amount;
    public String realAmount;
    public int channelCode;
    public String channelMsg;
    public HashMap<String, String> extraInfo;

    public void setExtraInfo(HashMap<String, String> extraInfo) {
        this.extraInfo = extraInfo;
    }
}

/*
 * A serializable event payload from the protocol page, pairing its event code with a GSDKError;
 * toString prints both.
 */
package gsdk.impl.compliance.protocol;

import com.bytedance.ttgame.base.GSDKError;

import java.io.Serializable;

/**
 * 协议页面发出的事件内容：事件码（19 为用户关闭面板）与错误信息。
 */
public class ProtocolEventData implements Serializable {
    public int code;
    public GSDKError error;

    @Override
    public String toString() {
        return "ProtocolEventData{code=" + code + ", error=" + error + "}";
    }
}

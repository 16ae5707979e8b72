// Stand-in for the push SDK's app info builder (com.bytedance.push, not served), by the
// obfuscated names the game SDK calls: what the device registers with.
package com.bytedance.push;

public class a_2 {
    public int aid;
    public String region = "";
    public String channel = "";
    public byte[] secret = new byte[0];
    public long deviceId;
    public String token = "";

    public a_2 a(int aid) {
        this.aid = aid;
        return this;
    }

    public a_2 a(String region) {
        this.region = region;
        return this;
    }

    public a_2 b(String channel) {
        this.channel = channel;
        return this;
    }

    public a_2 b(byte[] secret) {
        this.secret = secret;
        return this;
    }

    public a_2 c(long deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public a_2 c(String token) {
        this.token = token;
        return this;
    }
}

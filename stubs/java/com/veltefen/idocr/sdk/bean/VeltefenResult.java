// Stand-in for the NFC ID card reader SDK's read result (see com.veltefen.idocr.sdk.c), under the
// obfuscated accessor names the caller uses: c() request id, b() card holder, d() sign packet,
// e() raw data, a() travel document.
package com.veltefen.idocr.sdk.bean;

public class VeltefenResult {

    /**
     * The card holder: l the ID number, h the name.
     */
    public static class Holder {
        public String h;
        public String l;
    }

    private String reqId;
    private Holder holder;
    private String signPacket;
    private String data;
    private TravelIdentityBean travel;

    public String c() {
        return reqId;
    }

    public Holder b() {
        return holder;
    }

    public String d() {
        return signPacket;
    }

    public String e() {
        return data;
    }

    public TravelIdentityBean a() {
        return travel;
    }
}

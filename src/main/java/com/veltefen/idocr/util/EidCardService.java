/*
 * Adapts a ReadCallback to the g_2 type. a(j) sends each command's bytes through the callback's
 * transmit method. It then trims, checks and wraps the reply in p, and passes the exchange to
 * a(...) together with a running sequence number. Every PatchProxy.proxy call is checked first,
 * and a non-null result is returned in place of the method body. The other overrides keep no state
 * and only do nothing or return a fixed value.
 */
package com.veltefen.idocr.util;

import com.veltefen.idocr.sdk.listener.ReadCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import net.sf.scuba.smartcards.a_2;
import net.sf.scuba.smartcards.g_2;
import net.sf.scuba.smartcards.h;
import net.sf.scuba.smartcards.j;
import net.sf.scuba.smartcards.p;

public class EidCardService extends g_2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ReadCallback listener;
    /**
     * Numbers the exchanges passed to a(...); it starts at 0 and is pre-incremented, so the first
     * exchange carries 1 and the second 2.
     */
    public int seqOffset;

    public EidCardService(ReadCallback readCb) {
        this.listener = readCb;
        this.seqOffset = 0;
    }

    @Override // net.sf.scuba.smartcards.g_2
    public void a() {
    }

    @Override // net.sf.scuba.smartcards.g_2
    public boolean a(Exception e) {
        return false;
    }

    @Override // net.sf.scuba.smartcards.g_2
    public boolean b() {
        return true;
    }

    @Override // net.sf.scuba.smartcards.g_2
    public byte[] c() {
        return new byte[0];
    }

    @Override // net.sf.scuba.smartcards.g_2
    public void d() {
    }

    @Override // net.sf.scuba.smartcards.g_2
    public p a(j cmd) throws h {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cmd}, this, changeQuickRedirect, false,
                "9595cd04ef27fc00342bac4ed906fd45");
        if (result != null) {
            return (p) result.result;
        }
        try {
            Logger2.log("TYDeviceApiService transmit  in :" + HexCodec.bytesToHex(cmd.h()), Logger2.logLevel);
            byte[] responseBytes = this.listener.transmit(cmd.h());
            Logger2.log("TYDeviceApiService transmit out 1 :" + HexCodec.bytesToHex(responseBytes), Logger2.logLevel);
            // Drop the last byte when the response carries an extra byte after the 9000 status
            if (HexCodec.bytesToHex(responseBytes).endsWith("900000")) {
                // The check matches those six hex digits at the end of the response text. Whenever
                // it matches, exactly one trailing byte is removed.
                byte[] tempResponseBytes = new byte[responseBytes.length - 1];
                System.arraycopy(responseBytes, 0, tempResponseBytes, 0, responseBytes.length - 1);
                responseBytes = tempResponseBytes;
            }
            Logger2.log("TYDeviceApiService transmit out 2 :" + HexCodec.bytesToHex(responseBytes), Logger2.logLevel);
            // A null reply or one shorter than two bytes is rejected here, before any p is built.
            if (responseBytes == null || responseBytes.length < 2) {
                throw new h("Failed response");
            }
            p responseAPDU = new p(responseBytes);
            // Only a reply that passed the length check advances seqOffset; a rejected reply
            // throws first and leaves the counter unchanged.
            a(new a_2(this, "veltefen", ++this.seqOffset, cmd, responseAPDU));
            Logger2.log("  TYDeviceApiService transmit  end ", Logger2.logLevel);
            return responseAPDU;
        } catch (Exception ex) {
            Logger2.logException(ex);
            throw new h(ex.getMessage());
        }
    }
}

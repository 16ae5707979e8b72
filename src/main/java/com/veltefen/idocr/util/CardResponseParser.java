/*
 * Parses a raw reader response frame into a ReaderSession. parseRawData first checks the trailing
 * XOR byte, then reads big-endian 16-bit block lengths from a 13-byte header and rejects the frame
 * unless they add up to the declared total. It then cuts a 256-byte base block into fixed-width
 * fields, decodes each with bytesToString as UTF-16LE text, and attaches a 1024-byte image block.
 * Each method first offers its arguments to PatchProxy with changeQuickRedirect and returns the
 * proxied result when one comes back.
 */
package com.veltefen.idocr.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CardResponseParser {
    /**
     * Static and shared by both methods; when PatchProxy.proxy returns a non-null result, that
     * result replaces the method's own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ReaderSession parseRawData(byte[] indata) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{indata}, this, changeQuickRedirect, false, "c2fae49ef835cfafc49e64142eec7161");
        if (result != null) {
            return (ReaderSession) result.result;
        }
        // The last byte is an XOR over all bytes before it
        byte checkCode = indata[indata.length - 1];
        // Seeds the XOR with byte 0 and folds in bytes 1 up to length minus 2; for {0x01, 0x02,
        // 0x03} that gives 0x01^0x02 = 0x03, which matches the last byte.
        int i = 1;
        byte message = indata[0];
        while (true) {
            if (i >= indata.length - 1) {
                break;
            }
            message ^= indata[i];
            i++;
        }
        // A mismatch logs to standard output and returns null, as does the length check below, so
        // callers must handle null.
        if (message != checkCode) {
            System.out.println("CheckCode Error!\r\n");
            return null;
        }
        // Bytes 0-1 give the total length, and bytes 5-6, 7-8, 9-10 and 11-12 give the four block
        // lengths, each high byte first; bytes 0x05 0x0E give 5*256+14 = 1294.
        int dataAllLen = ((indata[0] & 0xFF) << 8) + (indata[1] & 0xFF);
        int baseInfoLen = (indata[6] & 0xFF) + ((indata[5] & 0xFF) << 8);
        int iamgeInfoLen = (indata[8] & 0xFF) + ((indata[7] & 0xFF) << 8);
        int ExtraInfoLen = (indata[10] & 0xFF) + ((indata[9] & 0xFF) << 8);
        int ExternInfoLen = (indata[12] & 0xFF) + ((indata[11] & 0xFF) << 8);
        // With a 256-byte base block, a 1024-byte image and both other blocks empty, the total
        // must be 11+256+1024+0+0+1+2 = 1294, or the frame is rejected.
        if (dataAllLen != baseInfoLen + 11 + iamgeInfoLen + ExtraInfoLen + ExternInfoLen + 1 + 2) {
            return null;
        }
        byte[] baseInfoData = null;
        // The base block starts right after the 13-byte header and is kept only at exactly 256
        // bytes; any other length leaves baseInfoData null, so every text field below decodes from
        // zeros to an empty string.
        if (baseInfoLen == 256) {
            baseInfoData = new byte[baseInfoLen];
            System.arraycopy(indata, 13, baseInfoData, 0, baseInfoLen);
        }
        // The image buffer is always 1024 bytes and stays zero-filled unless the declared image
        // length is exactly 1024.
        byte[] ImageInfoData = new byte[1024];
        if (iamgeInfoLen == 1024) {
            System.arraycopy(indata, 13 + baseInfoLen, ImageInfoData, 0, iamgeInfoLen);
        }
        // This block starts after the base and image blocks, at 13 + baseInfoLen + iamgeInfoLen.
        if (ExternInfoLen != 0) {
            byte[] ExtraInfoData = new byte[ExternInfoLen];
            System.arraycopy(indata, 13 + baseInfoLen + iamgeInfoLen, ExtraInfoData, 0, ExternInfoLen);
        }
        // The field widths add up to 220 bytes, so bytes 220-255 of the base block are never read;
        // every width is even, so bytesToString gets whole UTF-16 units, for example 15 characters
        // of name.
        byte[] auName = new byte[30];
        byte[] auOrgCode = new byte[2];
        byte[] auCardCode = new byte[4];
        byte[] aucIMSI = new byte[16];
        byte[] auPersonalInfo = new byte[70];
        byte[] auIdNumber = new byte[36];
        byte[] auHomeAddr = new byte[30];
        byte[] auAuthority = new byte[16];
        byte[] auExpiryDate = new byte[16];
        if (baseInfoData != null) {
            // Offsets are cumulative: name 0, org code 30, card code 32, IMSI 36, personal info
            // 52, ID number 122, home address 158, authority 188, expiry 204.
            System.arraycopy(baseInfoData, 0, auName, 0, auName.length);
            System.arraycopy(baseInfoData, auName.length, auOrgCode, 0, 2);
            System.arraycopy(baseInfoData, auName.length + 2, auCardCode, 0, 4);
            System.arraycopy(baseInfoData, auName.length + 2 + 4, aucIMSI, 0, aucIMSI.length);
            System.arraycopy(baseInfoData, auName.length + 2 + 4 + 16, auPersonalInfo, 0, 70);
            System.arraycopy(baseInfoData, auName.length + 2 + 4 + 16 + 70, auIdNumber, 0, 36);
            System.arraycopy(baseInfoData, auName.length + 2 + 4 + 16 + 70 + 36, auHomeAddr, 0, auHomeAddr.length);
            System.arraycopy(baseInfoData, auName.length + 2 + 4 + 16 + 70 + 36 + 30, auAuthority, 0, auAuthority.length);
            System.arraycopy(baseInfoData, auName.length + 2 + 4 + 16 + 70 + 36 + 30 + 16, auExpiryDate, 0, auExpiryDate.length);
        }
        ReaderSession content = new ReaderSession();
        content.name = bytesToString(auName);
        content.orgCode = bytesToString(auOrgCode);
        content.cardCode = bytesToString(auCardCode);
        content.imsi = bytesToString(aucIMSI);
        content.personalInfo = bytesToString(auPersonalInfo);
        content.idNumber = bytesToString(auIdNumber);
        content.homeAddr = bytesToString(auHomeAddr);
        content.authority = bytesToString(auAuthority);
        content.expiryDate = bytesToString(auExpiryDate);
        // The image bytes are stored as they are, without decoding.
        content.imageData = ImageInfoData;
        return content;
    }

    /**
     * Builds one char per byte pair, low byte first, so {0x41, 0x00} becomes 'A'; an odd trailing
     * byte is dropped. trim removes the unset '\0' slots and real spaces at either end, so {0x41,
     * 0x00, 0x20, 0x00} gives "A"; slots inside the text stay '\0'.
     */
    public static String bytesToString(byte[] input) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{input}, null, changeQuickRedirect, true, "c5eebe3990526de1e71f9c605711c6ed");
        if (result != null) {
            return (String) result.result;
        }
        // UTF-16LE pairs; a space (0x20 0x00) is left as '\0'
        char[] output = new char[input.length / 2];
        for (int i = 0; i < output.length; i++) {
            byte c1 = input[(i * 2) + 0];
            byte c2 = input[(i * 2) + 1];
            if (c1 != 32 || c2 != 0) {
                output[i] = (char) (((c2 & 255) << 8) | (c1 & 255));
            }
        }
        return new String(output).trim();
    }
}

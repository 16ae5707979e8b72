/*
 * Feeds input through a 64-byte buffer, compresses each full block into a running 32-byte state
 * with SM3Core, then pads the leftover and returns the state as the digest. update fills the
 * buffer and calls processBuffer whenever a full block must make room. processBlock updates the
 * state and counts blocks, and pad needs that count for the length field. A digest object is not
 * reset after padAndFinish, so hash builds a new one for every input.
 */
package com.veltefen.idocr.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SM3Digest {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds up to 64 pending bytes; bufferLength counts how many are valid.
     */
    public byte[] buffer = new byte[64];
    public byte[] state = (byte[]) SM3Core.iv.clone();
    public int bufferLength;
    /**
     * Number of blocks already compressed; pad adds 512 bits per block to the encoded message
     * length.
     */
    public int blockCount = 0;

    public SM3Digest() {
    }

    public void update(byte[] in, int inOff, int len) {
        if (PatchProxy.proxy(new Object[]{in, Integer.valueOf(inOff), Integer.valueOf(len)}, this, changeQuickRedirect,
                false, "d3669d78f4c4f017fcad8524c59b301e") != null) {
            return;
        }
        // A full buffer is compressed only when more input arrives or at padding time. Example:
        // with 10 bytes buffered, 200 new bytes fill the remaining 54, that block is compressed,
        // two more whole blocks of 64 are compressed, and the last 18 bytes are buffered.
        int remaining = 64 - this.bufferLength;
        if (remaining < len) {
            System.arraycopy(in, inOff, this.buffer, this.bufferLength, remaining);
            len -= remaining;
            inOff += remaining;
            processBuffer();
            // The loop stops while more than 64 bytes remain, so an exact final block stays in the
            // buffer through the copy below.
            while (len > 64) {
                System.arraycopy(in, inOff, this.buffer, 0, 64);
                len -= 64;
                inOff += 64;
                processBuffer();
            }
        }
        System.arraycopy(in, inOff, this.buffer, this.bufferLength, len);
        this.bufferLength += len;
    }

    public int doFinal(byte[] out, int outOff) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{out, Integer.valueOf(outOff)}, this,
                changeQuickRedirect, false, "9b6b1b2de80cdfe615b319c8fa9ed815");
        if (result != null) {
            return (Integer) result.result;
        }
        byte[] hash = padAndFinish();
        System.arraycopy(hash, 0, out, 0, hash.length);
        return 32;
    }

    public final void processBuffer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "ea0776b2b1bdfbbfcdbd3cba81eff01f") != null) {
            return;
        }
        byte[] tmp = new byte[64];
        // The loop body runs once, for the single block at offset 0.
        for (int i = 0; i < 64; i += 64) {
            System.arraycopy(this.buffer, i, tmp, 0, 64);
            processBlock(tmp);
        }
        this.bufferLength = 0;
    }

    public final void processBlock(byte[] block) {
        if (PatchProxy.proxy(new Object[]{block}, this, changeQuickRedirect, false,
                "3c82ea7e025b0dd7e627724dee22fd3e") != null) {
            return;
        }
        byte[] compressed = SM3Core.compress(this.state, block);
        // compress returns a new array; copying it into state keeps the same array that
        // padAndFinish later returns.
        System.arraycopy(compressed, 0, this.state, 0, this.state.length);
        this.blockCount++;
    }

    public final byte[] padAndFinish() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "233936eb06d10d15059450694843f08e");
        if (result != null) {
            return (byte[]) result.result;
        }
        byte[] block = new byte[64];
        byte[] tmp = new byte[this.bufferLength];
        System.arraycopy(this.buffer, 0, tmp, 0, this.bufferLength);
        // pad takes the tail alone plus blockCount and returns 64 or 128 bytes, which are
        // compressed in 64-byte steps.
        byte[] paddedTmp = SM3Core.pad(tmp, this.blockCount);
        for (int i = 0; i < paddedTmp.length; i += 64) {
            System.arraycopy(paddedTmp, i, block, 0, 64);
            processBlock(block);
        }
        // Returns the live state array, not a copy.
        return this.state;
    }

    public static String hash(byte[] data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true,
                "29f7a7fd94f3cd919ce22222e6026ee0");
        if (result != null) {
            return (String) result.result;
        }
        // 32 bytes matches the state length that doFinal copies out.
        byte[] hexBytes = new byte[32];
        SM3Digest sm3Digest = new SM3Digest();
        sm3Digest.update(data, 0, data.length);
        sm3Digest.doFinal(hexBytes, 0);
        return HexCodec.bytesToHex(hexBytes);
    }
}

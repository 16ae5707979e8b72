/*
 * Implements a 64-round compression over 32-bit words, plus the byte and word helpers it needs.
 * compress turns a 32-byte state and a 64-byte block into words. expandMessage stretches the 16
 * block words into 68-word and 64-word schedules, and compressBlock runs the rounds and XORs the
 * result into the input state. Rotation works on byte arrays through intToBytes and bytesToInt,
 * which reverse ByteConverter's byte order and must stay paired. pad builds the padded tail that a
 * caller compresses block by block.
 */
package com.veltefen.idocr.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SM3Core {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Initial 32-byte chaining state; SM3Digest clones it, so its in-place state updates leave
     * this shared array untouched.
     */
    public static final byte[] iv = {115, -128, 22, 111, 73, 20, -78, -71, 23, 36, 66, -41, -38, -118, 6, 0, -87, 111, 48, -68, 22, 49, 56, -86, -29, -115, -18, 77, -80, -5, 14, 78};
    /**
     * One constant per round: rounds 0-15 share one value and rounds 16-63 another, and
     * compressBlock rotates each by its round number.
     */
    public static int[] roundConstants = new int[64];

    static {
        for (int i = 0; i < 16; i++) {
            roundConstants[i] = 2043430169;
        }
        for (int i2 = 16; i2 < 64; i2++) {
            roundConstants[i2] = 2055708042;
        }
    }

    public SM3Core() {
    }

    /**
     * Needs a 32-byte state and a 64-byte block; bytesToWords copies four bytes at a time, so each
     * length must be a multiple of four, and the 32 bytes returned are a new array.
     */
    public static byte[] compress(byte[] in, byte[] block) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{in, block}, null, changeQuickRedirect, true,
                "12e84f632cd1ab2559be15cb1c8cc7c9");
        if (result != null) {
            return (byte[]) result.result;
        }
        return wordsToBytes(compressBlock(bytesToWords(in), bytesToWords(block)));
    }

    public static int[] compressBlock(int[] in, int[] block) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{in, block}, null, changeQuickRedirect, true,
                "afa49af9cd746baafab5bc4877352aa6");
        if (result != null) {
            return (int[]) result.result;
        }
        int a = in[0];
        int b = in[1];
        int c = in[2];
        int d = in[3];
        int e = in[4];
        int f = in[5];
        int g = in[6];
        int h = in[7];
        // w[0] holds 68 expanded words and w[1] the 64 words w[0][i] ^ w[0][i+4]; each round mixes
        // w[1] into the ff side and w[0] into the gg side.
        int[][] w = expandMessage(block);
        int[] w_1 = w[0];
        int[] w_2 = w[1];
        for (int i = 0; i < 64; i++) {
            int a12 = rotateLeft(a, 12);
            // rotateLeft reduces its distance modulo 32, so in round 40 the constant is rotated by
            // 8.
            int ss1 = rotateLeft(a12 + e + rotateLeft(roundConstants[i], i), 7);
            int ss2 = ss1 ^ a12;
            int _tt1 = ffFunction(a, b, c, i) + d + ss2 + w_2[i];
            int _tt2 = ggFunction(e, f, g, i) + h + ss1 + w_1[i];
            int _c = rotateLeft(b, 9);
            int _g = rotateLeft(f, 19);
            int _e = permuteP1(_tt2);
            // Each register takes its neighbour's old value, so h must be assigned before g, and
            // so on back to a; reversing the order would copy values that were already updated.
            h = g;
            g = _g;
            f = e;
            e = _e;
            d = c;
            c = _c;
            b = a;
            a = _tt1;
        }
        int[] out = new int[8];
        // The result XORs the starting state with the final registers rather than replacing it.
        out[0] = in[0] ^ a;
        out[1] = in[1] ^ b;
        out[2] = in[2] ^ c;
        out[3] = in[3] ^ d;
        out[4] = in[4] ^ e;
        out[5] = in[5] ^ f;
        out[6] = in[6] ^ g;
        out[7] = in[7] ^ h;
        return out;
    }

    /**
     * Expects the 16 words of one block; they seed w_1[0..15], and each of indices 16 to 67 is
     * derived from five earlier words.
     */
    public static int[][] expandMessage(int[] block) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{block}, null, changeQuickRedirect, true,
                "0046ae4803d11d1aef6ae21661798407");
        if (result != null) {
            return (int[][]) result.result;
        }
        int[] w_1 = new int[68];
        int[] w_2 = new int[64];
        for (int i = 0; i < block.length; i++) {
            w_1[i] = block[i];
        }
        for (int i2 = 16; i2 < 68; i2++) {
            w_1[i2] = rotateLeft(w_1[i2 - 3], 15) ^ (w_1[i2 - 16] ^ w_1[i2 - 9]);
            w_1[i2] = permuteP0(w_1[i2]) ^ (rotateLeft(w_1[i2 - 13], 7) ^ w_1[i2 - 6]);
        }
        for (int i3 = 0; i3 < 64; i3++) {
            w_2[i3] = w_1[i3] ^ w_1[i3 + 4];
        }
        return new int[][]{w_1, w_2};
    }

    public static int ffFunction(int x, int y, int z, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(x), Integer.valueOf(y),
                Integer.valueOf(z), Integer.valueOf(i)}, null, changeQuickRedirect, true,
                "fa96144297ebc5c9b30901500a6bdfcc");
        if (result != null) {
            return (Integer) result.result;
        }
        // Rounds 0-15 use a plain three-way XOR; from round 16 on the function becomes majority,
        // the same point where the round constant changes.
        if (i >= 0 && i <= 15) {
            return ffXor(x, y, z);
        }
        return majority(x, y, z);
    }

    public static int ggFunction(int x, int y, int z, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(x), Integer.valueOf(y),
                Integer.valueOf(z), Integer.valueOf(i)}, null, changeQuickRedirect, true,
                "53c418ce5082b7b454f2afb50deb5821");
        if (result != null) {
            return (Integer) result.result;
        }
        // Same split as ffFunction: XOR for rounds 0-15, then choose, which takes each bit from y
        // where x has a 1 and from z where x has a 0.
        if (i >= 0 && i <= 15) {
            return ggXor(x, y, z);
        }
        return choose(x, y, z);
    }

    public static int ffXor(int x, int y, int z) {
        return (x ^ y) ^ z;
    }

    public static int ggXor(int x, int y, int z) {
        return (x ^ y) ^ z;
    }

    public static int majority(int x, int y, int z) {
        return (x & y) | (x & z) | (y & z);
    }

    public static int choose(int x, int y, int z) {
        return (x & y) | ((~x) & z);
    }

    public static int permuteP0(int x) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(x)}, null, changeQuickRedirect, true,
                "f24ea2a1e3088d9918e65bd7539c8a40");
        if (result != null) {
            return (Integer) result.result;
        }
        return x ^ (rotateLeft(x, 15) ^ rotateLeft(x, 23));
    }

    public static int permuteP1(int x) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(x)}, null, changeQuickRedirect, true,
                "dd357a2a87a09b4ac62bb6d0b18fa3db");
        if (result != null) {
            return (Integer) result.result;
        }
        return x ^ (rotateLeft(x, 9) ^ rotateLeft(x, 17));
    }

    public static int[] bytesToWords(byte[] in) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, null, changeQuickRedirect, true,
                "5cc379c05337554293cbd9eddf64ac14");
        if (result != null) {
            return (int[]) result.result;
        }
        int[] out = new int[in.length / 4];
        byte[] tmp = new byte[4];
        for (int i = 0; i < in.length; i += 4) {
            System.arraycopy(in, i, tmp, 0, 4);
            out[i / 4] = bytesToInt(tmp);
        }
        return out;
    }

    public static byte[] wordsToBytes(int[] in) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, null, changeQuickRedirect, true,
                "f10a918842edde41eb060b9d5fa1ab61");
        if (result != null) {
            return (byte[]) result.result;
        }
        byte[] out = new byte[in.length * 4];
        for (int i = 0; i < in.length; i++) {
            System.arraycopy(intToBytes(in[i]), 0, out, i * 4, 4);
        }
        return out;
    }

    /**
     * Moves the first n bytes to the end: {1,2,3,4} with n = 1 becomes {2,3,4,1}; n must lie
     * between 0 and the array length.
     */
    public static byte[] rotateBytes(byte[] in, int n) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{in, Integer.valueOf(n)}, null, changeQuickRedirect, true,
                "e82d5e182dcd0c7a174ff1a2a28af1a3");
        if (result != null) {
            return (byte[]) result.result;
        }
        byte[] out = new byte[in.length];
        System.arraycopy(in, n, out, 0, in.length - n);
        System.arraycopy(in, 0, out, in.length - n, n);
        return out;
    }

    public static int rotateLeft(int in, int distance) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(in), Integer.valueOf(distance)}, null,
                changeQuickRedirect, true, "d58106720b319a875d44b0c61ac9fc76");
        if (result != null) {
            return (Integer) result.result;
        }
        byte[] tmp;
        // Splits the distance into whole bytes and leftover bits: 12 gives a one-byte rotation and
        // then a 4-bit shift, while 32 reduces to 0, so no rotation or shift is applied.
        int in2 = distance % 32;
        byte[] tmp2 = intToBytes(in);
        int byteRotate = in2 / 8;
        int bitRotate = in2 % 8;
        if (byteRotate > 0) {
            tmp = rotateBytes(tmp2, byteRotate);
        } else {
            tmp = tmp2;
        }
        if (bitRotate > 0) {
            tmp = shiftBytesLeft(tmp, bitRotate);
        }
        return bytesToInt(tmp);
    }

    public static byte[] shiftBytesLeft(byte[] in, int bits) {
        byte[] out = new byte[in.length];
        for (int i = 0; i < in.length; i++) {
            // Each output byte takes its own bits shifted left plus the top bits of the next byte,
            // wrapping from the last byte to the first, so bits leaving the front reappear at the
            // end.
            out[i] = (byte) ((in[i] & 255) << bits);
            out[i] = (byte) (out[i] | (byte) ((in[(i + 1) % in.length] & 255) >> (8 - bits)));
        }
        return out;
    }

    public static byte[] reverseBytes(byte[] in) {
        byte[] out = new byte[in.length];
        for (int i = 0; i < in.length; i++) {
            out[i] = in[(in.length - i) - 1];
        }
        return out;
    }

    // Appends the 0x80 marker, zero padding and the 64-bit message length in bits.
    public static byte[] pad(byte[] m, int blocks) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{m, Integer.valueOf(blocks)}, null, changeQuickRedirect,
                true, "91397686775f70f9b80bd26af2e2659f");
        if (result != null) {
            return (byte[]) result.result;
        }
        // k is the number of zero bits between the marker bit and the length field that brings the
        // total to 448 modulo 512; a negative k means the tail spills into a second block, hence
        // the extra 512 (960 = 448 + 512).
        int k = 448 - ((m.length * 8) + 1) % 512;
        if (k < 0) {
            k = 960 - ((m.length * 8) + 1) % 512;
        }
        // Example: a 3-byte tail gives k = 448 - 25 = 423, 53 padding bytes and 3 + 53 + 8 = 64
        // bytes; a 60-byte tail gives k = 479, 60 padding bytes and 128 bytes, that is, two
        // blocks.
        int kLen = 1 + k;
        byte[] padding = new byte[kLen / 8];
        // Byte.MIN_VALUE is 0x80, a single 1 bit followed by seven zero bits; the rest of the
        // padding stays zero.
        padding[0] = Byte.MIN_VALUE;
        long len = m.length * 8;
        // Adds 512 bits for each block already compressed, so the length field counts the whole
        // message and not only this tail.
        long dividedLen = len + (blocks * 512);
        byte[] mPad = new byte[m.length + padding.length + 8];
        System.arraycopy(m, 0, mPad, 0, m.length);
        System.arraycopy(padding, 0, mPad, 0 + m.length, padding.length);
        // The length is written in the same reversed ByteConverter order that intToBytes uses.
        byte[] tmp = reverseBytes(ByteConverter.longToBytes(dividedLen));
        System.arraycopy(tmp, 0, mPad, 0 + m.length + padding.length, tmp.length);
        return mPad;
    }

    public static byte[] intToBytes(int value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(value)}, null, changeQuickRedirect, true,
                "b9201bc8b83bfd93fe9de7c21081f6b8");
        if (result != null) {
            return (byte[]) result.result;
        }
        // Reverses ByteConverter's byte order; bytesToInt undoes it, and rotateLeft relies on the
        // pair restoring the original value.
        return reverseBytes(ByteConverter.intToBytes(value));
    }

    public static int bytesToInt(byte[] in) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, null, changeQuickRedirect, true,
                "2bd5074fb4c6b3611eeec769f98fdae6");
        if (result != null) {
            return (Integer) result.result;
        }
        return ByteConverter.bytesToInt(reverseBytes(in));
    }
}

// Stand-in for the in-house zstd binding (com.bytedance.compression.zstd, not served): compression
// handed on to zstd-jni.
package com.bytedance.compression.zstd;

import com.github.luben.zstd.Zstd;

public class ZstdCompress {
    public static byte[] compress(byte[] input, ZstdDictCompress dict) {
        return Zstd.compress(input, dict.dict);
    }

    public static byte[] compress(byte[] input, int level) {
        return Zstd.compress(input, level);
    }
}

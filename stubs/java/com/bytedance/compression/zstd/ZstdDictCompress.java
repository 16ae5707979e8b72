// Stand-in for the in-house zstd binding (com.bytedance.compression.zstd, not served): a
// dictionary prepared for one compression level, handed on to zstd-jni.
package com.bytedance.compression.zstd;

public class ZstdDictCompress {
    final com.github.luben.zstd.ZstdDictCompress dict;

    public ZstdDictCompress(byte[] dict, int level) {
        this.dict = new com.github.luben.zstd.ZstdDictCompress(dict, level);
    }
}

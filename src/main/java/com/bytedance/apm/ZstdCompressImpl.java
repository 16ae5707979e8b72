/*
 * Zstd compressor that caches one ZstdDictCompress keyed by a dictionary source and a compression
 * level, and rebuilds it only when either changes. The raw-bytes and provider overloads share
 * dictCompressor and dictLevel, so each clears the other's key when it rebuilds. Without that,
 * switching from one overload to the other at the same level could reuse a compressor built from a
 * different dictionary. The level-only overload uses no dictionary and leaves the cache untouched.
 */
package com.bytedance.apm;

import com.bytedance.compression.zstd.ZstdCompress;
import com.bytedance.compression.zstd.ZstdDictCompress;
import com.bytedance.services.apm.api.DataCompressor;
import com.bytedance.services.apm.api.DictionaryProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Arrays;

public class ZstdCompressImpl implements DataCompressor {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ZstdDictCompress dictCompressor;
    private byte[] dictBytes;
    private int dictLevel;

    private DictionaryProvider dictProvider;

    @Override
    public byte[] compress(byte[] input, byte[] dict, int compressionLevel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{input, dict, Integer.valueOf(compressionLevel)}, this, changeQuickRedirect, false, "25b9088584d09bd15e77564fa57324db");
        if (result != null) {
            return (byte[]) result.result;
        }
        if (dict == null)
            return null;

        // Arrays.equals compares contents, so an equal copy reuses the cache: dictionary D at
        // level 3 followed by a copy of D at level 3 builds once, while D at level 5 then
        // rebuilds.
        if (dictCompressor == null || !Arrays.equals(dict, dictBytes) || compressionLevel != dictLevel) {
            dictCompressor = new ZstdDictCompress(dict, compressionLevel);
            dictBytes = dict;
            dictLevel = compressionLevel;
            // the cached compressor no longer belongs to the provider
            dictProvider = null;
        }
        return ZstdCompress.compress(input, dictCompressor);
    }

    @Override
    public byte[] compress(byte[] input, DictionaryProvider dictProvider, int compressionLevel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{input, dictProvider, Integer.valueOf(compressionLevel)}, this, changeQuickRedirect, false, "9fb5d7c512e2dee6246f9116c3e6a924");
        if (result != null) {
            return (byte[]) result.result;
        }
        if (dictProvider == null)
            return null;

        // A null cached provider, as after the raw-bytes path, fails equals under the equals
        // contract and forces a rebuild. The dictionary is fetched only on a rebuild, and a null
        // dictionary returns null and leaves the old cache in place.
        if (!dictProvider.equals(this.dictProvider) || compressionLevel != dictLevel) {
            byte[] dictBytes = dictProvider.getDictionary();
            if (dictBytes == null)
                return null;
            dictCompressor = new ZstdDictCompress(dictBytes, compressionLevel);
            this.dictProvider = dictProvider;
            dictLevel = compressionLevel;
            // the cached compressor no longer belongs to the raw dictionary
            this.dictBytes = null;
        }

        return ZstdCompress.compress(input, dictCompressor);
    }

    @Override
    public byte[] compress(byte[] input, int compressionLevel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{input, Integer.valueOf(compressionLevel)}, this, changeQuickRedirect, false, "76711971ad6aab573044bac97f3a3959");
        if (result != null) {
            return (byte[]) result.result;
        }
        return ZstdCompress.compress(input, compressionLevel);
    }
}

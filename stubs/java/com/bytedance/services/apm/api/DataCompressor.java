// Stand-in for the APM service API (com.bytedance.services.apm.api, not served): the compressor the
// APM reports are packed with, with or without a dictionary.
package com.bytedance.services.apm.api;

public interface DataCompressor {
    byte[] compress(byte[] input, byte[] dict, int compressionLevel);

    byte[] compress(byte[] input, DictionaryProvider dictProvider, int compressionLevel);

    byte[] compress(byte[] input, int compressionLevel);
}

/*
 * Gzip-compresses everything written to it into a wrapped stream but ignores the ordinary finish()
 * and close() calls, so generic stream cleanup cannot end it early; the owner completes and
 * releases it only through finishStream() and then closeStream().
 */
package com.ralnevan.insight.upload;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Request stream that supports gzip compression.
 * The standard finish() and close() do nothing; use finishStream() and closeStream() instead.
 */
public class GzipRequestStream extends GZIPOutputStream {

    public static ChangeQuickRedirect redirect;

    public GzipRequestStream(OutputStream outputStream) throws IOException {
        super(outputStream);
    }

    public void finishStream() throws IOException {
        if (PatchProxy.proxy(new Object[0], this, redirect, false,
                "51bdb417add9adf8b01e1900106d288c") != null) {
            return;
        }
        // Writes the remaining compressed data and the gzip trailer without closing the wrapped
        // stream.
        super.finish();
    }

    public void closeStream() throws IOException {
        if (PatchProxy.proxy(new Object[0], this, redirect, false,
                "8783f319ce7e39ba965e0fcc72395346") != null) {
            return;
        }
        // super.close() calls the overridden finish(), which does nothing, so finishStream() must
        // run first or the gzip trailer is never written.
        super.close();
    }

    @Override
    public void finish() {
    }

    @Override
    public void close() {
    }
}

/*
 * Presents a DataBuffer as an InputStream. Reads and skips delegate straight to the buffer, so the
 * stream and buffer share one position. mark records that position and reset seeks back to it.
 * close does nothing, leaving the buffer usable after the stream is closed.
 */
package com.bytedance.geckox.buffer.stream;

import com.bytedance.geckox.buffer.DataBuffer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;

/**
 * 封装对缓冲区的读操作
 */
public class BufferInputStream extends InputStream {
    /**
     * Passed to the PatchProxy calls below; a non-null result replaces the method's own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 缓冲区
     */
    private DataBuffer buffer;

    /**
     * mark位置
     */
    private long markPosition;

    /**
     * Reading starts from wherever the buffer's position already is, not from the start of the
     * buffer.
     */
    public BufferInputStream(DataBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public int read() throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "19b418a55fe74a23a34a7d4189d824eb");
        if (proxyResult != null) {
            return (Integer) proxyResult.result;
        }
        return buffer.read();
    }

    @Override
    public int read(byte[] b) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{b}, this, changeQuickRedirect, false, "fd445b0fc2d87ba3834a8e4934eb94fd");
        if (proxyResult != null) {
            return (Integer) proxyResult.result;
        }
        return buffer.read(b);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{b, new Integer(off), new Integer(len)}, this, changeQuickRedirect, false, "daf5f95e2faa7e97d03ab198a360e59b");
        if (proxyResult != null) {
            return (Integer) proxyResult.result;
        }
        return buffer.read(b, off, len);
    }

    @Override
    public long skip(long n) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(n)}, this, changeQuickRedirect, false, "6c671aed4d6db31c8f01d9b9e4bf3e64");
        if (proxyResult != null) {
            return (Long) proxyResult.result;
        }
        return buffer.skip(n);
    }

    @Override
    public int available() throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5da51a9e69c0ea84e89d76cd611c0b3a");
        if (proxyResult != null) {
            return (Integer) proxyResult.result;
        }
        // Bytes left from the buffer's position to its length, clamped to int; for example, a
        // length of 5000000000 at position 0 reports Integer.MAX_VALUE.
        long remaining = buffer.length() - buffer.position();
        if (remaining > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        return (int) remaining;
    }

    /**
     * readlimit is ignored, so the mark stays valid however far reading goes. A failure to read
     * the position is rethrown unchecked because mark cannot throw IOException.
     */
    @Override
    public synchronized void mark(int readlimit) {

        try {
            markPosition = buffer.position();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "64e4e74e1dbfd420e012e37224714d21") != null) {
            return;
        }
        // Before any mark, markPosition is 0, so reset rewinds to the start of the buffer.
        buffer.seek(markPosition);
    }

    @Override
    public boolean markSupported() {
        return true;
    }

    /**
     * Closing leaves the buffer open for whoever owns it.
     */
    @Override
    public void close() throws IOException {

    }
}

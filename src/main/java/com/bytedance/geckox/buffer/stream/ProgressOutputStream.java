/*
 * Writes into a DataBuffer and tells a DownloadListener how many bytes have gone in so far, along
 * with the expected total. Each write adds its length to a running count and reports it, including
 * positioned writes that seek first. Rewriting an already written position counts again. With the
 * one-argument constructor there is no listener, and the count is kept silently.
 */
package com.bytedance.geckox.buffer.stream;

import com.bytedance.geckox.buffer.DataBuffer;
import com.bytedance.geckox.listener.DownloadListener;
import com.bytedance.geckox.model.UpdatePackage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

/**
 * 支持进度回调的OutputStream
 */
public class ProgressOutputStream extends SeekableOutputStream {
    /**
     * Passed to this class's PatchProxy calls, separate from the changeQuickRedirect inherited
     * from SeekableOutputStream.
     */
    public static ChangeQuickRedirect changeQuickRedirect3;
    /**
     * 作为底层buffer
     */
    private DataBuffer buffer;

    /**
     * 下载监听器
     */
    private DownloadListener listener;

    /**
     * 下载包
     */
    private UpdatePackage updatePackage;

    /**
     * 总的字节数
     */
    private long totalSize;

    /**
     * 已写入字节数
     */
    private long bytesWritten;

    public ProgressOutputStream(DataBuffer buffer) {
        this.buffer = buffer;
    }

    public ProgressOutputStream(DataBuffer buffer, DownloadListener listener, UpdatePackage updatePackage, long totalSize) {
        this(buffer);
        this.listener = listener;
        this.updatePackage = updatePackage;
        this.totalSize = totalSize;
    }

    @Override
    public void write(int oneByte) throws IOException {
        if (PatchProxy.proxy(new Object[]{new Integer(oneByte)}, this, changeQuickRedirect3, false, "39172568e5349e654c396d2e23ec3461") != null) {
            return;
        }
        // Writes the low-order byte only, so progress advances by 1 per call.
        buffer.write(new byte[]{(byte) oneByte});
        reportProgress(1);
    }

    @Override
    public void write(byte[] b) throws IOException {
        if (PatchProxy.proxy(new Object[]{b}, this, changeQuickRedirect3, false, "3eaba4c85f599f62c973938fb541bb0e") != null) {
            return;
        }
        buffer.write(b);
        reportProgress(b.length);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        if (PatchProxy.proxy(new Object[]{b, new Integer(off), new Integer(len)}, this, changeQuickRedirect3, false, "b4e5d367d35cb3cfecbe33a2b0427828") != null) {
            return;
        }
        buffer.write(b, off, len);
        reportProgress(len);
    }

    @Override
    public void writeIntAt(long pos, int value) throws IOException {
        if (PatchProxy.proxy(new Object[]{new Long(pos), new Integer(value)}, this, changeQuickRedirect3, false, "465540a8b614070f63ff7bf7ddee558b") != null) {
            return;
        }
        // Seek and write happen under one lock, so another positioned write cannot move the buffer
        // position in between.
        synchronized (this) {
            buffer.seek(pos);
            buffer.writeInt(value);
            // The int is counted as 4 bytes of progress.
            reportProgress(4);
        }
    }

    @Override
    public void writeBytesAt(long pos, byte[] bytes) throws IOException {
        if (PatchProxy.proxy(new Object[]{new Long(pos), bytes}, this, changeQuickRedirect3, false, "5687e8fd46e3fb5730d8131ce4727e30") != null) {
            return;
        }
        synchronized (this) {
            buffer.seek(pos);
            buffer.write(bytes);
            reportProgress(bytes.length);
        }
    }

    @Override
    public void writeBytesRangeAt(long pos, byte[] bytes, int start, int len) throws IOException {
        if (PatchProxy.proxy(new Object[]{new Long(pos), bytes, new Integer(start), new Integer(len)}, this, changeQuickRedirect3, false, "55e42f80f58f9ba30ff07fca8437518c") != null) {
            return;
        }
        synchronized (this) {
            buffer.seek(pos);
            buffer.write(bytes, start, len);
            reportProgress(len);
        }
    }

    @Override
    public void flush() throws IOException {

    }

    /**
     * Only calls flush, which is empty, so the buffer stays open for its owner.
     */
    @Override
    public void close() throws IOException {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect3, false, "0d64e95f13eeac11aaeb41e0f550eac1") != null) {
            return;
        }
        flush();
    }

    /**
     * Example: with totalSize 100, writes of 40 and then 60 bytes report (updatePackage, 100, 40)
     * and then (updatePackage, 100, 100).
     */
    private void reportProgress(int len) {
        if (PatchProxy.proxy(new Object[]{new Integer(len)}, this, changeQuickRedirect3, false, "e66ff77c73ed2473650159b90d4d0f7c") != null) {
            return;
        }
        bytesWritten += len;
        if (listener == null) {
            return;
        }
        listener.onDownloadProgress(updatePackage, totalSize, bytesWritten);
    }
}

/*
 * Lets a writer put data at absolute positions as well as append. Implementations such as
 * ProgressOutputStream seek to pos, then write an int, a whole array, or len bytes of an array
 * starting at start.
 */
package com.bytedance.geckox.buffer.stream;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 可以任意设置position
 */
public abstract class SeekableOutputStream extends OutputStream {
    public static ChangeQuickRedirect changeQuickRedirect;
    abstract public void writeIntAt(long pos, int value) throws IOException;

    abstract public void writeBytesAt(long pos, byte[] bytes) throws IOException;

    abstract public void writeBytesRangeAt(long pos, byte[] bytes, int start, int len) throws IOException;

}

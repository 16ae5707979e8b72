// Stand-in for the Gecko resource SDK's download buffer (com.bytedance.geckox.buffer, not served):
// the positioned byte store its buffer streams read and write.
package com.bytedance.geckox.buffer;

import java.io.IOException;

public interface DataBuffer {
    int read() throws IOException;

    int read(byte[] b) throws IOException;

    int read(byte[] b, int off, int len) throws IOException;

    long skip(long n) throws IOException;

    long length() throws IOException;

    long position() throws IOException;

    void seek(long pos) throws IOException;

    void writeInt(int value) throws IOException;

    void write(byte[] b) throws IOException;

    void write(byte[] b, int off, int len) throws IOException;
}

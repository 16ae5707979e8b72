// Stand-in for the Hume APK channel reader (com.bytedance.hume.readapk, not served): reads the pairs of the APK Signing Block.
package com.bytedance.hume.readapk;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.LinkedHashMap;
import java.util.Map;

/** Finds the APK Signing Block in front of the zip's central directory and splits it into its id-value pairs. */
public final class a_2 {
    private static final int EOCD_MAGIC = 0x06054b50;
    private static final long MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    /** The block's pairs (without its size fields and magic) and the block's offset in the file. */
    public static e<ByteBuffer, Long> c(FileChannel channel) throws IOException, g_2 {
        long size = channel.size();
        int tail = (int) Math.min(size, 65535 + 22);
        ByteBuffer end = read(channel, size - tail, tail);
        int eocd = -1;
        for (int i = tail - 22; i >= 0; i--) {
            if (end.getInt(i) == EOCD_MAGIC) {
                eocd = i;
                break;
            }
        }
        if (eocd < 0) {
            throw new g_2("not a zip file");
        }
        long cdOffset = end.getInt(eocd + 16) & 0xffffffffL;
        if (cdOffset < 32) {
            throw new g_2("no APK Signing Block");
        }
        ByteBuffer footer = read(channel, cdOffset - 24, 24);
        if (footer.getLong(8) != MAGIC_LO || footer.getLong(16) != MAGIC_HI) {
            throw new g_2("no APK Signing Block before the central directory");
        }
        long blockSize = footer.getLong(0);
        long start = cdOffset - blockSize - 8;
        if (blockSize < 24 || start < 0) {
            throw new g_2("APK Signing Block size out of range: " + blockSize);
        }
        ByteBuffer pairs = read(channel, start + 8, (int) (blockSize - 24));
        return new e<>(pairs, start);
    }

    /** id -> value of each pair. */
    public static Map<Integer, ByteBuffer> a(ByteBuffer pairs) throws g_2 {
        Map<Integer, ByteBuffer> result = new LinkedHashMap<>();
        ByteBuffer buffer = pairs.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.remaining() >= 12) {
            long length = buffer.getLong();
            if (length < 4 || length > buffer.remaining()) {
                throw new g_2("APK Signing Block pair of bad length " + length);
            }
            int id = buffer.getInt();
            ByteBuffer value = buffer.slice();
            value.limit((int) length - 4);
            result.put(id, value);
            buffer.position(buffer.position() + (int) length - 4);
        }
        return result;
    }

    private static ByteBuffer read(FileChannel channel, long position, int length) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(length).order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.hasRemaining()) {
            if (channel.read(buffer, position + buffer.position()) < 0) {
                throw new IOException("unexpected end of file");
            }
        }
        buffer.flip();
        return buffer;
    }
}

// Stand-in for the in-house retrofit/TTNet network layer (not served); the work is handed on to OkHttp.
package com.bytedance.retrofit2.mime;

import java.io.IOException;
import java.io.OutputStream;

/** Bytes to send, with their MIME type; a multipart part also names its file. */
public interface TypedOutput {
    /** The part's file name, or null when it is no file. */
    String fileName();

    String mimeType();

    /** -1 when unknown. */
    long length();

    void writeTo(OutputStream out) throws IOException;

    /** A digest of the part for the server to check, or null; this stand-in sends none. */
    String md5Stub();
}

// Stand-in for the in-house retrofit/TTNet network layer (not served); the work is handed on to OkHttp.
package com.bytedance.retrofit2.mime;

import java.io.IOException;
import java.io.InputStream;

/** Bytes read from the network, with their MIME type. */
public interface TypedInput {
    String mimeType();

    /** -1 when unknown. */
    long length();

    InputStream in() throws IOException;
}

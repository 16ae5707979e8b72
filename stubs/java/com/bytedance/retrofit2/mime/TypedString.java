// Stand-in for the in-house retrofit/TTNet network layer (not served); the work is handed on to OkHttp.
package com.bytedance.retrofit2.mime;

import java.nio.charset.StandardCharsets;

/** A text body or part, sent as UTF-8 plain text. */
public class TypedString extends TypedByteArray {
    public TypedString(String string) {
        super("text/plain; charset=UTF-8", string.getBytes(StandardCharsets.UTF_8), null);
    }
}

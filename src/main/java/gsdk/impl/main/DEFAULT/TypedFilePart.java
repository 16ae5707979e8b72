/*
 * Wraps a TypedFile as a multipart body part. Content, MIME type, length and md5Stub are all
 * delegated to the file, but fileName returns a disposition string built from the file name plus
 * extra attributes. buildContentDisposition relies on escapeQuotes and checkAttributeName. These
 * throw IllegalArgumentException for null values, CR/LF, or malformed attribute names, so a bad
 * header map fails when fileName is called.
 */
package gsdk.impl.main.DEFAULT;

import com.bytedance.retrofit2.mime.TypedFile;
import com.bytedance.retrofit2.mime.TypedOutput;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

public class TypedFilePart implements TypedOutput {
    private static final char CR_CHAR = '\r';
    private static final char LF_CHAR = '\n';

    private final TypedFile file;
    private final Map<String, String> headers;

    TypedFilePart(TypedFile file, Map<String, String> headers) {
        super();
        this.file = file;
        this.headers = headers;
    }

    @Override
    public String fileName() {
        return buildContentDisposition(file.fileName(), headers);
    }

    @Override
    public String mimeType() {
        return file.mimeType();
    }

    @Override
    public long length() {
        return file.length();
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        file.writeTo(out);
    }

    @Override
    public String md5Stub() {
        return file.md5Stub();
    }

    /**
     * Emits the escaped name and a closing quote, then `; key="value"` for each entry, and finally
     * drops one trailing quote. With no headers, a.log becomes a.log" and then a.log. With
     * {name=f} it becomes a.log"; name="f after the last quote is removed. Attribute order follows
     * the map's iteration order.
     */
    static String buildContentDisposition(String fileName, Map<String, String> headers) {
        StringBuilder tmp = new StringBuilder(escapeQuotes(fileName));
        tmp.append('"');
        for (Map.Entry<String,String> entry : headers.entrySet()) {
            tmp.append("; ");
            tmp.append(checkAttributeName(entry.getKey()));
            tmp.append("=\"");
            tmp.append(escapeQuotes(entry.getValue()));
            tmp.append('"');
        }

        if (tmp.length() > 0 && tmp.charAt(tmp.length() - 1) == '"') {
            tmp.deleteCharAt(tmp.length() - 1);
        }
        return tmp.toString();
    }

    static String escapeQuotes(String value) {
        if (value == null) {
            throw new IllegalArgumentException("multipart disposition value is null");
        }
        // A CR or LF could end the header line, so these characters are refused rather than
        // escaped.
        if (value.indexOf(CR_CHAR) >= 0 || value.indexOf(LF_CHAR) >= 0) {
            throw new IllegalArgumentException("multipart disposition value contains CR/LF");
        }
        // Backslashes are doubled before quotes are escaped. In the reverse order, the backslash
        // added for each quote would be doubled too. For example, a"b becomes a\"b, and a\b
        // becomes a\\b.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    static String checkAttributeName(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("multipart disposition attribute name is empty");
        }
        // Attribute names are written without quotes, so any character that would end or split a
        // parameter is rejected.
        if (value.indexOf(CR_CHAR) >= 0
                || value.indexOf(LF_CHAR) >= 0
                || value.indexOf('=') >= 0
                || value.indexOf('"') >= 0
                || value.indexOf(';') >= 0) {
            throw new IllegalArgumentException("multipart disposition attribute name is invalid");
        }
        return value;
    }
}

// Stand-in for part of the crash SDK (com.bytedance.crash, not served): file helpers.
package com.bytedance.crash.util;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FileUtils {

    public static String readLines(String path, String separator) throws IOException {
        return String.join(separator, Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8));
    }
}

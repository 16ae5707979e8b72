// Stand-in for part of the crash SDK (com.bytedance.crash, not served): reads a file the ANR scanner found.
package com.bytedance.crash;

public interface IFileContentGetter {

    String getContent(String dir, String name);
}

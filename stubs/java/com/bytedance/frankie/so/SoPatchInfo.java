// Stand-in for part of the hot-fix SDK (com.bytedance.frankie, not served): one so file a patch carries.
package com.bytedance.frankie.so;

public class SoPatchInfo {
    public String name;
    public String md5;
    public String path;
}

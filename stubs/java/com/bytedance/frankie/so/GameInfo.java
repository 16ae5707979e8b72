// Stand-in for part of the hot-fix SDK (com.bytedance.frankie, not served): one engine file an il2cpp patch replaces.
package com.bytedance.frankie.so;

public class GameInfo {
    public String name;
    public boolean noChange;
    public boolean isDiff;
    public String oldMd5;
    public String newMd5;
}

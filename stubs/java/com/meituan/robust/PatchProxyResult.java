// Stand-in for the hot-patch hook com.meituan.robust (not served): what a loaded patch would return.
package com.meituan.robust;

public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}

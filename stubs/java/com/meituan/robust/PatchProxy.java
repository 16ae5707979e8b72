// Stand-in for the hot-patch hook com.meituan.robust (not served). It answers as a build with no
// patch loaded: every guarded method runs its own body.
package com.meituan.robust;

public class PatchProxy {

    public static PatchProxyResult proxy(Object[] args, Object current, ChangeQuickRedirect redirect,
                                         boolean isStatic, String methodId) {
        return null;
    }
}

// Stand-in for the hot-patch hook com.meituan.robust (not served): the type of the per-class
// redirect field. A build with no patch loaded leaves every such field null.
package com.meituan.robust;

public interface ChangeQuickRedirect {
}

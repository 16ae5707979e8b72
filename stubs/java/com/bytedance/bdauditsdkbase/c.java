// Stand-in for the audit SDK's thread-pool provider (com.bytedance.bdauditsdkbase, not served;
// obfuscated names as the callers use them).
package com.bytedance.bdauditsdkbase;

import java.util.concurrent.ThreadPoolExecutor;

public interface c {

    ThreadPoolExecutor a();

    ThreadPoolExecutor b();
}

package com.bytedance.common.utility;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NetClientChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * check the net work client is set or not, by check default value is dummy or not
     *
     * @return true if the network client is set
     */
    public static boolean isNetworkClientSet() {
        // A non-null patch result replaces this method's own answer entirely.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                "8d9646e1a2f04f4c23b446e51f744251");
        if (result != null) {
            return (Boolean) result.result;
        }
        // Any client other than the dummy counts as set.
        return !(NetworkClient.getDefault() instanceof DummyNetworkClient);
    }
}

package com.bytedance.common.utility;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NetworkClientUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * checking the network client default instance is set, if the value is instance of {@link DummyNetworkClient}, it's not set
     * @return  the network client default instance has not set
     */
    public static boolean hasNotSetNetworkClient() {
        // A non-null patch result replaces this method's own answer entirely.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                "54f08913c2fe69eb09af4e1f2ef24283");
        if (result != null) {
            return (Boolean) result.result;
        }
        // When neither is patched, this is the exact inverse of
        // NetClientChecker.isNetworkClientSet.
        return NetworkClient.getDefault() instanceof DummyNetworkClient;
    }
}

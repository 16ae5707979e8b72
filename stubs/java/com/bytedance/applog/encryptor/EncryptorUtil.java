// Stand-in for the AppLog analytics SDK (com.bytedance.applog, not served): registers the device and sends events through the network client its InitConfig names.
package com.bytedance.applog.encryptor;

import java.util.Arrays;

/** The default encryptor. There is no cipher here: the body goes out as it is. */
public class EncryptorUtil {
    public static byte[] encrypt(byte[] data, int size) {
        return Arrays.copyOf(data, size);
    }
}

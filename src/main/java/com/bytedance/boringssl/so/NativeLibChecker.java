/*
 * Contract for reporting whether a native library has been loaded.
 */
package com.bytedance.boringssl.so;

public interface NativeLibChecker {
    boolean isLoaded();
}

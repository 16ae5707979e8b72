// Stand-in for part of the hot-fix SDK (com.bytedance.frankie, not served): tells emulators apart.
package com.bytedance.frankie.emulator;

public interface EmulatorChecker {

    boolean isEmulator();
}

// Stand-in for the device-register library's ad-id settings (named j in its build), which no
// registry serves: how long to wait for the advertising id (ms) and whether to wait at all.
package com.ss.android.deviceregister;

public interface j {
    long a();

    boolean b();
}

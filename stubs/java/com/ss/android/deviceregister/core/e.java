// Stand-in for the device-register library's state (named e in its build), which no registry
// serves: whether this install is a new user, i.e. registered no device before this run.
package com.ss.android.deviceregister.core;

public class e {
    public static volatile boolean newUser = true;

    public static boolean p() {
        return newUser;
    }
}

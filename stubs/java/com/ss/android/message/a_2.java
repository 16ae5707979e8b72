// Stand-in for the push message library's start (com.ss.android.message, not served): keeps the
// application it is started with.
package com.ss.android.message;

import android.app.Application;

public class a_2 {
    public static Application application;

    public static void a(Application app) {
        application = app;
    }
}

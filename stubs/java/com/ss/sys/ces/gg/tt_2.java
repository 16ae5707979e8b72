// Stand-in for the request-signing library (native, not served): without it nothing is set up.
package com.ss.sys.ces.gg;

public class tt_2 {
    public static void init_gorgon() {
    }
}

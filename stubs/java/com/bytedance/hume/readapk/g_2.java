// Stand-in for the Hume APK channel reader (com.bytedance.hume.readapk, not served): reads the pairs of the APK Signing Block.
package com.bytedance.hume.readapk;

/** The APK has no readable signing block. */
public class g_2 extends Exception {
    public g_2(String message) {
        super(message);
    }
}

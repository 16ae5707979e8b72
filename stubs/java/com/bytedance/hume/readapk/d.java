// Stand-in for the Hume APK channel reader (com.bytedance.hume.readapk, not served): reads the pairs of the APK Signing Block.
package com.bytedance.hume.readapk;

import android.content.Context;

/** Tells the reader where the APK lies. */
public interface d {
    String a(Context context);
}

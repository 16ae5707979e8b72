/*
 * Shared constants that pair integer photo types with string labels for front, back and hold
 * images, plus one static, mutable map from a string key to PhotoData.
 */
package com.ss.android.bytedcert.constants;

import com.ss.android.bytedcert.model.PhotoData;

import java.util.HashMap;
import java.util.Map;

public class CertConstants {
    public static final int TYPE_FRONT = 1;
    public static final int TYPE_BACK = 2;
    public static final String FRONT_LABEL = "front";
    public static final String BACK_LABEL = "back";

    public static final String HOLD_LABEL = "hold";
    public static final int TYPE_HOLD = 3;

    public static Map<String,PhotoData> imageCache = new HashMap<>();
}

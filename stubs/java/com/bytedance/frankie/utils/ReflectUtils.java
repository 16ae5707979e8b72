// Stand-in for part of the hot-fix SDK (com.bytedance.frankie, not served): reflection helpers.
package com.bytedance.frankie.utils;

import java.lang.reflect.Field;

public class ReflectUtils {

    public static void setStaticField(Field field, Object value) throws IllegalAccessException {
        field.setAccessible(true);
        field.set(null, value);
    }
}

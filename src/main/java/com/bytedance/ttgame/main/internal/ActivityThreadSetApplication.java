/*
 * Writes the given Application into the private mInitialApplication field of
 * android.app.ActivityThread through reflection, on the object returned by b.a(). Any failure is
 * swallowed and only logged under the gsdk_init tag.
 */
package com.bytedance.ttgame.main.internal;

import android.app.Application;
import android.util.Log;

import com.bytedance.platform.godzilla.common.b;

import java.lang.reflect.Field;

public class ActivityThreadSetApplication {

   public static void fixActivityThreadApplicationNotInitialize(Application application) {
        // Sets ActivityThread.mInitialApplication of the current ActivityThread via reflection
        try {
            Class<?> activityThreadClazz = Class.forName("android.app.ActivityThread");
            Field mInitialApplicationField = activityThreadClazz.getDeclaredField("mInitialApplication");
            // Lifts Java access checks so set() can write a field that ActivityThread does not
            // make public.
            mInitialApplicationField.setAccessible(true);
            Object currentActivityThreadValue =  b.a();
            mInitialApplicationField.set(currentActivityThreadValue, application);
        } catch (Exception e) {
            // Class or field lookup errors, access errors and a null target all land here, and the
            // field is left unchanged.
            Log.e("gsdk_init","fixActivityThreadApplicationNotInitialize fail.");
        }
    }

}

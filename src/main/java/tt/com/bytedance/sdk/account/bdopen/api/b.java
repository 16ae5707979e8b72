/*
 * Declares eight overloads of a and two of b that take strings, an Activity, an Intent and model
 * objects. All but one return boolean, and no behaviour is defined here.
 */
package tt.com.bytedance.sdk.account.bdopen.api;

import android.app.Activity;
import android.content.Intent;

import tt.com.bytedance.sdk.account.common.model.c;

public interface b {
    int a(String first, String second);

    boolean a(Activity activity, String first, String second, String third, tt.com.bytedance.sdk.account.common.model.a_2 data);

    /**
     * The callback type is the api-package a_2, not the model a_2 in the Activity overload.
     */
    boolean a(Intent intent, tt.com.bytedance.sdk.account.common.api.a_2 callback);

    <T extends Activity> boolean a(Class<T> activityClass, c.a_2 entry);

    boolean a(String value);

    boolean a(String first, String second, int number);

    boolean a(String value, c.a_2 entry, tt.com.bytedance.sdk.account.common.model.b extra);

    boolean a(c.a_2 entry, String first, String second, String third);

    boolean b(String value);

    boolean b(String first, String second);
}

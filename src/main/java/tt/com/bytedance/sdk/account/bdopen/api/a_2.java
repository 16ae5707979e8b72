/*
 * Holds a single public, mutable static string a, initialised to "1".
 */
package tt.com.bytedance.sdk.account.bdopen.api;

public class a_2 {
    public static String a = "1";
}

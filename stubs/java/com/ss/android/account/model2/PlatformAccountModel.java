// Stand-in for the passport account SDK (not served; sign-in service): only the members the
// project calls, in the obfuscated names it uses. Requests go to the account host (see impl.o).
package com.ss.android.account.model2;

/** A platform account bound to the passport user. */
public class PlatformAccountModel {
    public final String platformName;
    public final String value;
    public String platformUid;

    public PlatformAccountModel(String platformName) {
        this.platformName = platformName;
        this.value = platformName;
    }

    public static PlatformAccountModel of(String platformName) {
        return new PlatformAccountModel(platformName);
    }
}

package gsdk.impl.account.toutiao;

import com.google.gson.annotations.SerializedName;

/**
 * The real name and identity number the account was verified with.
 */
public class RealNameInfo {
    @SerializedName("real_name")
    public String realName;
    @SerializedName("identity_number")
    public String identityNumber;

    public RealNameInfo(String realName, String identityNumber) {
        this.realName = realName;
        this.identityNumber = identityNumber;
    }
}

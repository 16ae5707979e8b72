/*
 * A response whose has_password flag says whether the phone's account has a password; the getter
 * boxes it, so never null.
 */
package gsdk.impl.account.toutiao;

import com.bytedance.ttgame.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Whether the phone's account has a password.
 */
public class PasswordCheckResponse extends BaseResponse<Object> {
    @SerializedName("has_password")
    public boolean hasPassword;

    public Boolean hasPassword() {
        return hasPassword;
    }
}

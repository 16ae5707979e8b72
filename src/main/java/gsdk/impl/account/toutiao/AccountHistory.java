package gsdk.impl.account.toutiao;

import com.bytedance.ttgame.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * The account server's answer about the account's real-name record.
 */
public class AccountHistory extends BaseResponse<Object> {
    @SerializedName("data")
    public RealNameInfo realNameInfo;
}

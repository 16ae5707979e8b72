package gsdk.impl.account.toutiao;

import com.bytedance.ttgame.module.account.toutiao.account.pojo.UserInfoResponse;

/**
 * Waits for the account server's answer to a passport login.
 */
public interface LoginRequest {
    void onSuccess(UserInfoResponse response);

    void onFailure(UserInfoResponse response);
}

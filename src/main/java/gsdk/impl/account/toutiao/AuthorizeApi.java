package gsdk.impl.account.toutiao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.account.toutiao.account.pojo.UserInfoResponse;
import com.bytedance.ttgame.sdk.module.account.platform.api.Platform;

/**
 * 第三方平台授权: a platform's sign-in (Douyin, Toutiao, TapTap, the carriers' one-key) through its
 * IThirdAuthorizeService, then the passport and account server login. The platform app's answer
 * comes back as an activity result, which onActivityResult hands to the waiting authorization.
 */
public interface AuthorizeApi {

    /**
     * Waits for a visitor upgrade through a platform: onFail's second argument is true when the
     * authorization itself failed, false when the user info request after it did.
     */
    interface AuthRequest {
        void onSuccess(UserInfoResponse response);

        void onFail(GSDKError error, boolean isAuthorizeError);
    }

    void init(Context context);

    void authorize(Activity activity, Platform platform, LoginRequest loginRequest, String loginWay, boolean loadingVisible);

    void authorizeWithCallback(Activity activity, Platform platform, AuthRequest authRequest);

    boolean isAvailable(Activity activity, Platform platform);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}

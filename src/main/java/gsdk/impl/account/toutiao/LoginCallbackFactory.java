package gsdk.impl.account.toutiao;

import android.content.Context;

import com.bytedance.sdk.account.platform.base.DouyinAuthCallback;
import com.bytedance.ttgame.sdk.module.account.platform.api.Platform;

/**
 * Makes the passport callback that finishes a platform login with the account server.
 */
public interface LoginCallbackFactory {
    DouyinAuthCallback createLoginCallback(Context context, Platform platform, LoginRequest loginRequest,
                                           String source, boolean isCheckVisitor);
}

package gsdk.impl.account.toutiao;

import android.content.Context;

import com.bytedance.sdk.account.platform.base.a_2;
import com.bytedance.ttgame.sdk.module.account.platform.api.Platform;

/**
 * Makes the passport callback that finishes a platform login with the account server.
 */
public interface LoginCallbackFactory {
    a_2 createLoginCallback(Context context, Platform platform, LoginRequest loginRequest,
                            String source, boolean isCheckVisitor);
}

package com.bytedance.ttgame.module.compliance.api.realname;

import android.app.Activity;

import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.module.compliance.api.realname.pojo.IRealVerifyListener;
import com.bytedance.ttgame.module.compliance.api.realname.pojo.RealNameResult;

/**
 * Real-name verification (the compliance part's service).
 */
public interface IRealNameService extends IModuleApi {
    /** Whether the current account passed verification. */
    void hasVerified(Activity activity, IRealVerifyListener listener);

    /** The name and identity number the account was verified with. */
    void checkResult(Activity activity, ICallback<RealNameResult> callback);

    /** Starts the verification the compliance rules ask for. */
    void requestComplianceRealNameAuth(Activity activity, com.bytedance.ttgame.module.compliance.api.realname.callback.IRealNameCallback callback);
}

/*
 * Declares the real-name operations a game can call: verification through a page, a second check
 * with a name and ID number, status and result queries, the compliance flow, and face
 * verification. Each operation answers asynchronously through its own callback type rather than a
 * return value. Only setInfo returns the service, which allows chained calls.
 */
package com.bytedance.ttgame.module.compliance.api.realname;

import android.app.Activity;

import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.module.compliance.api.realname.callback.IFaceLiveCallback;
import com.bytedance.ttgame.module.compliance.api.realname.pojo.IRealVerifyListener;
import com.bytedance.ttgame.module.compliance.api.realname.pojo.RealNameResult;
import com.bytedance.ttgame.module.compliance.api.realname.pojo.RealNameUserInfoResult;

/**
 * 实名认证：带界面的认证、二次认证、实名状态与结果查询、人脸核验。
 */
public interface IRealNameService extends IModuleApi {
    void init();

    void verifyWithUI(Activity activity, int type, IRealNameCallback<RealNameUserInfoResult> callback);

    void secondVerify(Activity activity, String realName, String identityNumber, IRealNameCallback<RealNameUserInfoResult> callback);

    void hasVerified(Activity activity, IRealVerifyListener callback);

    void checkResult(Activity activity, ICallback<RealNameResult> callback);

    /**
     * The fully qualified name is needed because the same-package IRealNameCallback is a
     * different, generic interface.
     */
    void requestComplianceRealNameAuth(Activity activity, com.bytedance.ttgame.module.compliance.api.realname.callback.IRealNameCallback callback);

    IRealNameService setInfo(String ticket, String youthScene);

    void doFaceLive(Activity activity, String identityCode, String identityName, IFaceLiveCallback callback);
}

package com.bytedance.ttgame.sdk.module.account;

import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.account.api.call.b;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.account.toutiao.account.api.ITTAccountErrorHandleService;
import com.bytedance.ttgame.module.account.toutiao.account.pojo.UserInfoResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The codes the account screens and the game see for each kind of failure. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AccountErrorRulesTest {
    private ITTAccountErrorHandleService errors;

    @Before
    public void setUp() {
        ModuleManager.setAppContext(RuntimeEnvironment.getApplication());
        errors = ModuleManager.getService(ITTAccountErrorHandleService.class);
    }

    /** A passport refusal keeps its code and text; a passport call with no answer is a network error. */
    @Test
    public void passportFailures() {
        b refused = new b();
        refused.g = 1202;
        refused.i = "wrong verification code";
        refused.j = "wrong verification code";
        GSDKError error = errors.convertPassportError(refused);
        assertEquals(-100999, error.getCode());
        assertEquals(1202, error.getExtraErrorCode());
        assertEquals("wrong verification code", error.getMessage());

        b noAnswer = new b();
        noAnswer.g = -1005;
        assertEquals(-103001, errors.convertPassportError(noAnswer).getCode());
    }

    /** A server code is mapped and kept as the extra code; a closed panel is -102801. */
    @Test
    public void serverAndCloseFailures() {
        UserInfoResponse server = new UserInfoResponse();
        server.code = 1101;
        server.message = "invalid token";
        GSDKError error = errors.convertError(server);
        assertEquals(-101101, error.getCode());
        assertEquals(1101, error.getExtraErrorCode());

        assertEquals(-102801, errors.convertError(errors.getCloseError().createUserInfoResponse()).getCode());
    }
}

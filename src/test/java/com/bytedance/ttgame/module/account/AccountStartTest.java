/*
 * Runs account flows against the full SDK started by GameStartTest.init, with the SDK's hosts sent
 * through HostOverride to the StubServer's base URL before every test. Each test builds
 * SDKActivity with Robolectric and logs in through the account service that ModuleManager returns.
 * Each asynchronous answer goes into an AtomicReference, which AccountLoginTest.await polls until
 * it is set. One test reads the cloud-game login info of a phone account; the other fills in the
 * upgrade-bind dialog and checks the result that reaches the user center's callback.
 */
package com.bytedance.ttgame.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.rocketapi.account.IAccountService;
import com.bytedance.ttgame.module.account.impl.R;
import com.bytedance.ttgame.rocketapi.account.LatestUserInfoForCloudGame;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;
import com.bytedance.ttgame.rocketapi.usercenter.IUserCenterService;
import com.bytedance.ttgame.sdk.module.account.usercenter.ui.dialog.NBAccountUpgradeDialog;
import com.bytedance.ttgame.unity.plugin.GameStartTest;
import com.bytedance.ttnet.HostOverride;
import com.elderex.mk.SDKActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/**
 * Account jobs that need the whole program (the device registered by the SDK init), in the sandbox
 * of GameStartTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.bytedance.ttgame.unity.plugin")
public class AccountStartTest {

    /** The SDK's hosts point at this sandbox's server stand-in (another test may have named its own). */
    @Before
    public void useThisServer() {
        System.setProperty(HostOverride.PROPERTY, StubServer.get().baseUrl());
    }

    /** A phone account gives a cloud-game device a ticket to log in with (getLoginResultForCloudGame). */
    @Test
    public void cloudGameLoginResultOfAPhoneAccount() throws Exception {
        // Called at the top of each test rather than in a shared setup, so the service lookups
        // below find a started SDK.
        GameStartTest.init();
        Activity activity = Robolectric.buildActivity(SDKActivity.class).setup().get();
        // The cloud-game query below is made for whichever account is logged in, so this SMS login
        // has to succeed first.
        assertTrue(AccountLoginTest.smsLogin(activity, "13900001111", "1111").isSuccess());
        AtomicReference<LatestUserInfoForCloudGame> result = new AtomicReference<>();
        // The caller passes the device id "dev1"; the answer arrives only through the callback, so
        // await blocks on the reference.
        ModuleManager.INSTANCE.getService(IAccountService.class).getLatestUserInfoForCloudGame("dev1", AccountLoginTest.callback(result));
        LatestUserInfoForCloudGame answer = AccountLoginTest.await(result);
        // Error code 0 means the query succeeded; userType 2 and the vt token prefix are what this
        // phone login is expected to yield.
        assertEquals(0, answer.gsdkError.getCode());
        assertEquals(2, answer.userType);
        assertTrue(answer.token.startsWith("vt"));
    }

    /** A phone bound in the user center (a guest's account upgrade) is reported to the user center's caller. */
    @Test
    public void userCenterBindReportsToItsCaller() throws Exception {
        GameStartTest.init();
        Activity activity = Robolectric.buildActivity(SDKActivity.class).setup().get();
        AtomicReference<UserInfoResult> login = new AtomicReference<>();
        // A visitor login comes first, so the bind further down upgrades a guest account rather
        // than a phone account.
        ModuleManager.INSTANCE.getService(IAccountService.class).loginVistor(activity, AccountLoginTest.callback(login));
        assertEquals(0, AccountLoginTest.await(login).gsdkError.getCode());
        AtomicReference<UserInfoResult> reported = new AtomicReference<>();
        // The callback passed here is the caller's; nothing else in this test holds reported, so a
        // value in it shows that the bind result was routed to the user center's caller.
        ModuleManager.INSTANCE.getService(IUserCenterService.class).showUserCenter(activity, true, AccountLoginTest.callback(reported));
        new NBAccountUpgradeDialog().show(activity, new Bundle());
        // Robolectric's ShadowDialog returns the most recently shown dialog, which is the upgrade
        // dialog just opened, so its fields can be filled in.
        Dialog bind = ShadowDialog.getLatestDialog();
        ((EditText) bind.findViewById(R.id.et_mobile)).setText("13600004321");
        // sendCode requests a code for the number already entered, so it must come after the
        // mobile field is set and before the code is typed.
        AccountLoginTest.sendCode(bind);
        ((EditText) bind.findViewById(R.id.et_code)).setText("4321");
        bind.findViewById(R.id.btn_ok).performClick();
        UserInfoResult r = AccountLoginTest.await(reported);
        // Both values are read from what the user center callback received, not from the dialog
        // itself.
        assertEquals(0, r.operationType);
        assertEquals(0, r.gsdkError.getCode());
    }
}

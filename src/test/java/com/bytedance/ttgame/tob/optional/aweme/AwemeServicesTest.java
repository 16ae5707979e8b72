/*
 * Checks two services fetched through GBCommonSDK after CommonCoreData init. Sign-in answers with
 * an error while the host SDK has not run its init. A role report takes its token from a delegate
 * the game sets and sends the role to the stub server. The second test points the network layer at
 * StubServer through the gsdk.host property and HostOverride before init. It then waits on the
 * main looper for the asynchronous result and reads the server's stored state.
 */
package com.bytedance.ttgame.tob.optional.aweme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.bytedance.ttgame.tob.common.host.api.GBCommonSDK;
import com.bytedance.ttgame.tob.common.host.base.impl.core.CommonCoreData;
import com.bytedance.ttgame.tob.optional.aweme.api.GameAccountRole;
import com.bytedance.ttgame.tob.optional.aweme.api.IAwemeService;
import com.bytedance.ttgame.tob.optional.aweme.api.IGameRoleService;
import com.bytedance.ttgame.tob.optional.aweme.api.callback.DouYinAuthInfo;
import com.bytedance.ttgame.tob.optional.aweme.api.callback.IDouYinAuthInfoDelegate;
import com.bytedance.ttgame.tob.optional.aweme.api.callback.IGameRoleReportResult;
import com.bytedance.ttgame.tob.optional.aweme.api.callback.IGetDouYinAuthCallback;
import com.bytedance.ttgame.tob.optional.aweme.api.responce.AuthResponse;
import com.bytedance.ttnet.HostOverride;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AwemeServicesTest {

    /** Douyin sign-in waits for the host's init: before it, the answer says so. */
    @Test
    public void authorizeBeforeInitIsRefused() {
        // Only core data is set up; the host init that sign-in waits for is never run.
        CommonCoreData.getInstance().init(RuntimeEnvironment.getApplication());
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        List<AuthResponse> answers = new ArrayList<>();
        GBCommonSDK.getService(IAwemeService.class).authorize(game, "user_info", answers::add, "awk318318");
        // The answer is read right after the call, so the refusal must be delivered before
        // authorize returns.
        assertEquals(-200001, answers.get(0).errorCode);
    }

    /** A role is reported with the Douyin token the game's delegate gives, and the server keeps it. */
    @Test
    public void roleReportGoesOutWithTheGamesToken() throws Exception {
        // The host property and the override are set before init, so requests from the services go
        // to the stub server.
        System.setProperty("gsdk.host", StubServer.get().baseUrl());
        HostOverride.install();
        CommonCoreData.getInstance().init(RuntimeEnvironment.getApplication());
        // Both delegate methods answer at once with the same open id, getDouYinAuthInfo with
        // token-1 and updateDouYinAuthInfo with token-2, so a token comes back whichever path the
        // report takes.
        GBCommonSDK.getService(IAwemeService.class).setDouYinAuthInfoDelegate(new IDouYinAuthInfoDelegate() {
            @Override
            public void getDouYinAuthInfo(IGetDouYinAuthCallback callback) {
                callback.onSuccess(new DouYinAuthInfo("token-1", "open-1"));
            }

            @Override
            public void updateDouYinAuthInfo(IGetDouYinAuthCallback callback) {
                callback.onSuccess(new DouYinAuthInfo("token-2", "open-1"));
            }
        });
        List<String> results = new ArrayList<>();
        // The last role field is passed as null.
        GameAccountRole role = new GameAccountRole("r1", "Knight", "3", "s1", "Server 1", null);
        GBCommonSDK.getService(IGameRoleService.class).reportGameRole("u1", role, new IGameRoleReportResult() {
            @Override
            public void onSuccess() {
                results.add("ok");
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                results.add(errorCode + " " + errorMsg);
            }
        });
        // Polls up to 100 times at 50 ms (about 5 s), idling the main looper each round so
        // callbacks posted there run.
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("ok", results.get(0));
        // The stub keeps state under "roles:" plus the user id, and the stored value is checked as
        // text for the role id r1.
        assertTrue(String.valueOf(StubServer.get().state.get("roles:u1")).contains("\"role_id\":\"r1\""));
    }
}

/*
 * Wires two bridge modules onto the Unity tunnel and checks the JSON answers they send back
 * through UnityPlayer's listener. Each GBridgeManager.call carries a callback id, and the module's
 * answer, possibly sent later, carries that same id. answer() finds that answer by scanning the
 * collected messages while polling the main looper. SdkCoreData is initialised first with the app
 * id and channel that fetchGameInfo echoes back.
 */
package com.bytedance.ttgame.module.main.bridge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.unity.UnityEngineCall;
import com.bytedance.ttnet.HostOverride;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InfoModulesTest {

    /** The game's info and its announcements reach the engine as the answers of the bridge calls. */
    @Test
    public void gameInfoAndNoticesAnswerTheEngine() throws Exception {
        System.setProperty(HostOverride.PROPERTY, StubServer.get().baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        SdkConfig config = new SdkConfig();
        config.appId = "1781";
        config.channelOp = "bsdk";
        SdkCoreData.getInstance().init(app, config, null);
        List<String> answers = new CopyOnWriteArrayList<>();
        // Every message the tunnel sends to the engine lands here. The list is copy-on-write so
        // the polling loop can read it while another thread adds.
        UnityPlayer.listener = (object, method, message) -> answers.add(message);
        // The tunnel named tunnel_unity is set up before any module that names it is registered.
        GBridgeManager.initTunnel("tunnel_unity", new UnityEngineCall());
        GBridgeManager.registerModule(new GameInfoModule("tunnel_unity"));
        // NoticeModule is given only the application; it has no current activity to use.
        GBridgeManager.registerModule(new NoticeModule("tunnel_unity", new IApplicationProvider() {
            @Override
            public Activity getCurrentActivity() {
                return null;
            }

            @Override
            public Application getApplication() {
                return app;
            }
        }));

        // All three calls are made before any answer is read, so the answers can arrive in any
        // order. answer() therefore matches by callback id, not by position.
        GBridgeManager.call("tunnel_unity", "fetchGameInfo", "{}", "cb1");
        GBridgeManager.call("tunnel_unity", "fetchNotices", "{\"region\":\"cn\",\"language\":\"zh\"}", "cb2");
        // without a region or language none is asked for, so none comes back
        GBridgeManager.call("tunnel_unity", "fetchNotices", "{}", "cb3");
        // answer() already returns the message's data object; the game info sits under a second
        // data key inside it.
        JSONObject info = answer(answers, "cb1").getJSONObject("data");
        assertEquals("1781", info.getString("app_id"));
        assertEquals("bsdk", info.getString("channel_id"));
        // The first notice echoes back the region and language the call asked with.
        JSONObject notice = answer(answers, "cb2").getJSONArray("notices").getJSONObject(0);
        assertEquals("cn", notice.getString("region"));
        assertEquals("zh", notice.getString("language"));
        assertEquals(0, answer(answers, "cb3").getJSONArray("notices").length());
    }

    /** The answer to the call with that callback id, once it has come (other messages may come between). */
    private static JSONObject answer(List<String> answers, String callbackId) throws Exception {
        // Up to 200 rounds of 25 ms, about 5 seconds. The whole list is rescanned each round,
        // because messages for other ids can arrive in between.
        for (int i = 0; i < 200; i++) {
            for (String message : answers) {
                // Matches the id as raw text in the message, so it must appear exactly as
                // "callbackId":"cb1", with no spaces around the colon.
                if (message.contains("\"callbackId\":\"" + callbackId + "\"")) {
                    return new JSONObject(message).getJSONObject("data");
                }
            }
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        // Listing what did arrive shows, in the failure, which answers were missing.
        throw new AssertionError("no answer to " + callbackId + " in " + answers);
    }
}

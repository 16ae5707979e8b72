/*
 * Tests the OSDK host integration in two ways. First, the OSDK boot task and its sub tasks run
 * against StubServer. Second, the OSDK bridge module runs on the Unity tunnel: its sync calls
 * return strings and its async results reach Unity as JSON events. registerBridge sets up the
 * tunnel, a started game activity and the module, and returns the list the Unity listener fills.
 * The consent test drives the alert activity directly and reads the agreement StubServer recorded.
 * The init test shows that an EventBus event posted before Unity asks is delivered when it does
 * ask.
 */
package com.bytedance.ttgame.module.osdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.module.osdk.api.callback.IOAuthCallback;
import com.bytedance.ttgame.module.osdk.impl.doulink.OAuthResultListener;
import com.bytedance.ttgame.tob.doulink.DoulinkSDK;
import com.bytedance.ttgame.tob.doulink.R;
import com.bytedance.ttgame.tob.doulink.impl.ui.DoulinkAlertActivity;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.core.lifecycle.LifecycleService;
import com.bytedance.ttgame.library.boot_manager.BootTask;
import com.bytedance.ttgame.library.boot_manager.SubModuleContext;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService;
import com.bytedance.ttnet.HostOverride;
import com.bytedance.ttgame.tob.common.host.base.impl.core.CommonCoreData;
import com.bytedance.ttgame.tob.common.host.main.StateManager;

import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.module.osdk.api.OsdkInitEvent;
import com.bytedance.ttgame.unity.BridgeModuleUtils;
import com.bytedance.ttgame.unity.UnityEngineCall;
import com.unity3d.player.UnityPlayer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import java.util.HashMap;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OsdkHostTest {

    /**
     * The OSDK boot task brings the host in only for the osdk login channel: its first sub task
     * prepares the host (init switch, settings) and its second starts the host init with the
     * game's main activity, which then waits for the channel plugin (none is installed).
     */
    @Test
    public void osdkChannelPreparesAndInitsTheHost() throws Exception {
        // The host property and its install both come before any request the sub tasks make.
        System.setProperty("gsdk.host", StubServer.get().baseUrl());
        HostOverride.install();
        Application app = RuntimeEnvironment.getApplication();
        SdkConfig config = new SdkConfig();
        config.appId = "1781";
        config.loginChannelOp = "bsdk";
        // The main activity is the plain Activity class, the same class as the activity reported
        // as created before the second sub task runs.
        config.mainActivityName = Activity.class.getName();
        SdkCoreData.getInstance().init(app, config, new HashMap<>());
        SubModuleContext context = new SubModuleContext(app, config);
        // The same context and config object are reused after the channel switch below, so the
        // task reads the login channel each time subTasks() is called.
        assertTrue(new Task(context).subTasks().isEmpty());

        config.loginChannelOp = "osdk";
        List<BootTask> subTasks = new Task(context).subTasks();
        // The first sub task prepares asynchronously. The loop waits up to 100 rounds of 50 ms,
        // about 5 seconds, for both the PREPARED state and the settings request in StubServer's
        // log, idling the main looper each round.
        subTasks.get(0).init();
        for (int i = 0; i < 100 && !(StateManager.INSTANCE.isPrepared()
                && StubServer.get().log.contains("GET /service/settings/v3/ -> 200")); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Preparing also makes the init-params request, and the init switch data it fills is read
        // straight after.
        assertEquals(StateManager.State.PREPARED, StateManager.INSTANCE.getState());
        assertTrue(StubServer.get().log.contains("POST /osdk/gamecp/account/v1/get_sdk_init_params/ -> 200"));
        assertEquals(1, CommonCoreData.getInstance().getInitSwitchData().getDataLinkStatus());

        // The cast reaches LifecycleService's init and activity callbacks. Reporting a created
        // activity of the configured class gives the second sub task its main activity.
        LifecycleService lifecycle = (LifecycleService) ModuleManager.INSTANCE.getService(ILifecycleService.class);
        lifecycle.init(app, config, false);
        lifecycle.onActivityCreated(Robolectric.buildActivity(Activity.class).setup().get(), null);
        // A single looper idle runs the init start; the host then remains in INITIALIZING_PRE_INIT
        // because no channel plugin answers.
        subTasks.get(1).init();
        ShadowLooper.idleMainLooper();
        assertEquals(StateManager.State.INITIALIZING_PRE_INIT, StateManager.INSTANCE.getState());
    }

    /** The bridge module as GameApplication registers it on the Unity tunnel; Unity's messages are kept. */
    private static List<String> registerBridge() {
        // Copy-on-write, so the tests can read the last message while the listener may still be
        // adding.
        List<String> messages = new CopyOnWriteArrayList<>();
        UnityPlayer.listener = (gameObject, method, message) -> messages.add(message);
        // ModuleManager gets the app context before the module is made through BridgeModuleUtils.
        ModuleManager.setAppContext(RuntimeEnvironment.getApplication());
        GBridgeManager.initTunnel("tunnel_unity", new UnityEngineCall());
        // A fully set-up activity is what the module sees as its current activity.
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        GBridgeManager.registerModule(BridgeModuleUtils.getBridgeInstance(BridgeModuleUtils.OSDK_MODULE, new IApplicationProvider() {
            @Override
            public Activity getCurrentActivity() {
                return game;
            }

            @Override
            public Application getApplication() {
                return RuntimeEnvironment.getApplication();
            }
        }));
        return messages;
    }

    /** The sync calls answer at once: no cloud runtime, and no role report outside the Douyin channel. */
    @Test
    public void syncCallsAnswer() {
        registerBridge();
        // Sync calls pass a null callback id and get their answer as the call's string result.
        assertEquals("false", GBridgeManager.call("tunnel_unity", "isOSDKCloudRuntime", "{}", null));
        assertEquals("false", GBridgeManager.call("tunnel_unity", "onRoleRegister", "{\"roleId\":\"r1\"}", null));
        assertEquals("false", GBridgeManager.call("tunnel_unity", "onRoleLogin", "{\"roleId\":\"r1\",\"loginTime\":5}", null));
        // A doulink link is the game's own scheme (dygame + the host's app id) naming author_to_dy.
        assertEquals("true", GBridgeManager.call("tunnel_unity", "doulinkMatchSchemeURL", "{\"url\":\"dygame318318://author_to_dy\"}", null));
        // Both parts must agree: the right scheme with another path gives false, and another app
        // id with the right path also gives false.
        assertEquals("false", GBridgeManager.call("tunnel_unity", "doulinkMatchSchemeURL", "{\"url\":\"dygame318318://home\"}", null));
        assertEquals("false", GBridgeManager.call("tunnel_unity", "doulinkMatchSchemeURL", "{\"url\":\"dygame1://author_to_dy\"}", null));
    }

    /** The doulink consent needs a signed-in player: without one Unity hears the refusal at once. */
    @Test
    public void showOAuthNeedsALogin() throws Exception {
        List<String> messages = registerBridge();
        // The call passes the same consent url that consentReachesTheServer accepts through
        // DoulinkSDK.
        GBridgeManager.call("tunnel_unity", "showOAuth", "{\"url\":\"" + CONSENT_URL + "\"}", null);
        // The refusal is sent within call(), so the last message can be read without polling.
        JSONObject message = new JSONObject(messages.get(messages.size() - 1));
        assertEquals("douLinkOAuthResult", message.getString("event"));
        assertEquals(-109800, message.getJSONObject("data").getInt("code"));
        assertFalse(message.getJSONObject("data").getBoolean("isAgree"));
    }

    /**
     * The extra_json query value holds the return url and the scope list. Uri.encode keeps the
     * JSON intact as one query value.
     */
    private static final String CONSENT_URL = "dygame318318://author_to_dy?extra_json="
            + Uri.encode("{\"return_url\":\"snssdk1128://back\",\"scope_list\":[\"user_info\"]}");

    /**
     * The consent screen lists the asked scopes; the player's agreement goes to the server, the
     * caller hears it, and the screen closes back to Douyin's return url.
     */
    @Test
    public void consentReachesTheServer() throws Exception {
        System.setProperty("gsdk.host", StubServer.get().baseUrl());
        HostOverride.install();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> answers = new CopyOnWriteArrayList<>();
        IOAuthCallback callback = new IOAuthCallback() {
            @Override
            public void onSuccess(boolean isAgree) {
                answers.add(isAgree);
            }

            @Override
            public void onFailed(boolean isAgree, GSDKError error) {
                answers.add(error.getCode());
            }
        };
        // The call must return true and leave an intent for the alert screen, which Robolectric
        // records as the game's next started activity.
        assertTrue(DoulinkSDK.showOAuthAlert(game, CONSENT_URL, new OAuthResultListener(game, callback)));
        Intent alert = shadowOf(game).getNextStartedActivity();
        // The alert screen is built from that intent, so it gets the consent url the call passed.
        DoulinkAlertActivity screen = Robolectric.buildActivity(DoulinkAlertActivity.class, alert).setup().get();
        TextView scope = screen.findViewById(R.id.tv_scope_info);
        // Any non-empty scope text passes; the exact wording is not checked.
        assertTrue(scope.getText().length() > 0);
        // Agreeing sends the answer to StubServer. The loop below waits up to 100 rounds of 50 ms
        // for the callback, idling the main looper.
        screen.findViewById(R.id.bt_alert_agree).performClick();
        for (int i = 0; i < 100 && answers.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(true, answers.get(0));
        // StubServer keeps the agreement under a key made of doulink and the app id taken from the
        // scheme.
        assertEquals("agree", StubServer.get().state.get("doulink:318318"));
        assertTrue(screen.isFinishing());
        // Closing the screen starts the return_url from extra_json, which shows up as the game
        // activity's next started activity.
        assertEquals("snssdk1128://back", shadowOf(game).getNextStartedActivity().getDataString());
    }

    /** An init result posted before Unity asked is handed over as soon as it asks. */
    @Test
    public void initResultReachesUnity() throws Exception {
        List<String> messages = registerBridge();
        // The event is posted while no Unity request is pending. The bridge call below then sends
        // it before returning, so it is the last message.
        EventBus.getDefault().post(new OsdkInitEvent(-2, "onCreate(...) must be called first"));
        GBridgeManager.call("tunnel_unity", "osdkInitializeCallback", "{}", null);
        JSONObject message = new JSONObject(messages.get(messages.size() - 1));
        assertEquals("osdkInitResult", message.getString("event"));
        assertEquals(-2, message.getJSONObject("data").getInt("code"));
    }
}

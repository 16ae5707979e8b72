/*
 * Drives the game's start and its SDK facade through the application Robolectric builds from the
 * manifest: init, device ids, charger and headset receivers, the headset permission page,
 * brightness, debug switches, log upload, role analytics, exit, routing and config. Async answers
 * are caught in atomic references or concurrent lists, and waitFor pumps the main looper until
 * they land. The static init helper stores the privacy agreement before calling initSdk and fails
 * the test unless an InitResult comes back. Before each test the host property is reset, because
 * other test classes in the process set it to their own value.
 */
package com.bytedance.ttgame.unity.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.channel.activity.PermissionHandleActivity;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.framework.module.util.SpUtil;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.HeadsetPluggedResult;
import com.bytedance.ttgame.main.internal.init.StartLifecycleCallback;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.module.main.bridge.common.IInitialAbilityProvider;
import com.bytedance.ttgame.rocketapi.RocketCn;
import com.bytedance.ttgame.rocketapi.account.IExitCallback;
import com.bytedance.ttgame.rocketapi.callback.GSDKDeviceInfoUpdateCallback;
import com.bytedance.ttgame.rocketapi.callback.InitCallback;
import com.bytedance.ttgame.rocketapi.callback.InitResult;
import com.elderex.mk.GameActivity;
import com.elderex.mk.SDKActivity;
import com.ss.android.common.lib.AppLogNewUtils;
import com.unity3d.player.UnityPlayer;

import com.bytedance.ttnet.HostOverride;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The start's jobs, through the GameApplication that Robolectric creates from the manifest. The
 * SDK init fills process-wide state (services, boot tasks, patch manager), so these tests run in a
 * sandbox of their own (a distinct instrumentation config), apart from the tests that expect it
 * fresh.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.bytedance.ttgame.unity.plugin")
public class GameStartTest {

    /**
     * The cast holds because this class's Config names no application, so Robolectric instantiates
     * the one from the manifest; the other test classes set a plain Application instead.
     */
    private final GameApplication app = (GameApplication) RuntimeEnvironment.getApplication();
    /**
     * One process-wide instance, so state one test leaves in it is seen by the next.
     */
    private final RocketCn rocket = RocketCn.getInstance();

    /** The SDK's hosts point at this sandbox's server stand-in (another test may have named its own). */
    @Before
    public void useThisServer() {
        // CertFlowsTest sets the same property to the stub server's base URL, so it is written
        // again before every test here.
        System.setProperty(HostOverride.PROPERTY, "local");
    }

    /**
     * Polls for up to 40 seconds. Each round advances the main looper's clock by 20 ms and also
     * sleeps 20 ms of real time, so work on background threads can post back. On timeout it
     * returns quietly, so each caller asserts the outcome itself afterwards.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 40_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** The game's SDK init through the GameApplication Robolectric created, the privacy guide agreed before; it must succeed. */
    public static InitResult init() throws InterruptedException {
        // Holds either the InitResult or the GSDKError; null means no answer has arrived yet,
        // which is the condition waitFor polls.
        AtomicReference<Object> result = new AtomicReference<>();
        // The agreement has to be stored before initSdk;
        // onceThePrivacyGuideIsAgreedTheStartInitsTheSdk shows the start checks this flag.
        SpUtil.setSharedPreferences("policy_agree", true, RuntimeEnvironment.getApplication());
        ((GameApplication) RuntimeEnvironment.getApplication()).initSdk(new InitCallback() {
            @Override
            public void onSuccess(InitResult initResult) {
                result.set(initResult);
            }

            @Override
            public void onFailed(GSDKError error) {
                result.set(error);
            }
        });
        waitFor(() -> result.get() != null);
        // The message is the answer's string form, so a GSDKError answer shows its details when
        // this fails.
        assertTrue(String.valueOf(result.get()), result.get() instanceof InitResult);
        return (InitResult) result.get();
    }

    @Test
    public void initEndsWithTheDeviceIdTheServerIssued() throws Exception {
        InitResult result = init();
        assertEquals(0, result.code);
        // The device id must be one the stub server handed out and recorded in its state map, and
        // the facade must report that same id afterwards.
        assertTrue(StubServer.get().state.containsValue(result.did));
        assertEquals(result.did, rocket.getDeviceID(app));
    }

    @Test
    public void bridgeCallsAnswerOnTheTunnel() throws Exception {
        List<String> messages = new CopyOnWriteArrayList<>();
        // Captures every message the bridge sends to the engine side; only the message argument is
        // kept.
        UnityPlayer.listener = (object, method, message) -> messages.add(message);
        // Before any init, getInitResult on the tunnel answers a JSON body whose code is -1.
        assertEquals(-1, new JSONObject(GBridgeManager.call("tunnel_unity", "getInitResult", "{}", null)).getInt("code"));
        SpUtil.setSharedPreferences("policy_agree", true, app);
        // The callback id "cb7" has to come back unchanged in the answer's callbackId.
        GBridgeManager.call("tunnel_unity", "initSdk", "{}", "cb7");
        waitFor(() -> !messages.isEmpty());
        JSONObject answer = new JSONObject(messages.get(0));
        assertEquals("cb7", answer.getString("callbackId"));
        assertEquals(rocket.getDeviceID(app), answer.getJSONObject("data").getString("did"));
    }

    @Test
    public void deviceIdsOfThisInstall() throws Exception {
        String did = init().did;
        assertFalse(rocket.getInstallID(app).isEmpty());
        // The same app id that sdkConfigComesFromTheShippedConfig reads from the shipped config.
        assertEquals("1781", rocket.getBasicData(app).get("aid"));
        String clientDid = rocket.getClientDID(app);
        assertFalse(clientDid.isEmpty());
        // A second read must return the first value, so the client device id stays stable within
        // the install.
        assertEquals(clientDid, rocket.getClientDID(app));
        rocket.setPlayerDeviceId("player-1");
        assertEquals("player-1", rocket.getPlayerDeviceId());
        AtomicReference<String> fetched = new AtomicReference<>();
        // On failure the reference gets "failed <code>", so the closing equality shows the error
        // code instead of timing out on null.
        rocket.fetchDeviceInfo(5000, new GSDKDeviceInfoUpdateCallback() {
            @Override
            public void onSuccess(String deviceId, String installId) {
                fetched.set(deviceId);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                fetched.set("failed " + errorCode);
            }
        });
        waitFor(() -> fetched.get() != null);
        // The fetched device id must equal the one init returned.
        assertEquals(did, fetched.get());
    }

    @Test
    public void chargerAndHeadsetChangesReachTheGame() throws Exception {
        List<String> seen = new CopyOnWriteArrayList<>();
        rocket.batteryRegisterReceiver(app, state -> seen.add("charging " + state));
        rocket.headsetRegisterReceiver(app, state -> seen.add("headset " + state));
        // Broadcasts go to every registered receiver; a headset state extra of 1 is expected to
        // arrive as true.
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        waitFor(() -> seen.contains("charging true") && seen.contains("headset true"));
        assertTrue(seen.contains("charging true"));
        assertTrue(seen.contains("headset true"));
    }

    @Test
    public void bluetoothHeadsetAsksForThePermissionFirst() {
        // The activity that asks for the permission; its shadow records the
        // PermissionHandleActivity it starts.
        Activity activity = Robolectric.buildActivity(SDKActivity.class).setup().get();
        List<HeadsetPluggedResult> answers = new ArrayList<>();
        ICallback<HeadsetPluggedResult> callback = new ICallback<HeadsetPluggedResult>() {
            @Override
            public void onSuccess(HeadsetPluggedResult result) {
                answers.add(result);
            }

            @Override
            public void onFailed(HeadsetPluggedResult result) {
                answers.add(result);
            }
        };
        rocket.isHeadsetPlugged(activity, callback);
        // The permission page is built from the intent the game activity started, so it carries
        // the request the facade made.
        ActivityController<PermissionHandleActivity> refused = Robolectric.buildActivity(PermissionHandleActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        // a turned screen: the recreated page asks and answers, the one it replaces does not
        refused.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing is answered until the permission prompt has been answered.
        assertTrue(answers.isEmpty());
        // The request is read from the recreated page, the one that actually asked.
        ShadowActivity.PermissionsRequest asked = shadowOf(refused.get()).getLastRequestedPermission();
        // A denial answered on that page; the callback only fires once the page is destroyed and
        // the looper has run, ending in code -901006.
        refused.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        refused.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-901006, answers.get(0).gsdkError.getCode());

        // Once the permission is granted, no page is needed: the answer is code 0 and not plugged.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        rocket.isHeadsetPlugged(activity, callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, answers.get(1).gsdkError.getCode());
        assertFalse(answers.get(1).isPlugged);

        // With Bluetooth reported as unsupported the answer is still code 0 and not plugged, and
        // it is read here without idling the looper.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        rocket.isHeadsetPlugged(activity, callback);
        assertEquals(0, answers.get(2).gsdkError.getCode());
        assertFalse(answers.get(2).isPlugged);
    }

    /** The pages counted at launch are those started and not stopped, whatever was created. */
    @Test
    public void launchCountsTheStartedPages() {
        // Registered on the application, so it sees every activity's lifecycle from this point on.
        StartLifecycleCallback pages = new StartLifecycleCallback();
        app.registerActivityLifecycleCallbacks(pages);
        // Created, then paused and stopped: the count has to stay 0 because only started, not
        // stopped, pages count.
        ActivityController<SDKActivity> game = Robolectric.buildActivity(SDKActivity.class).setup().pause().stop();
        assertEquals(0, pages.getResumePageCount());
        // Started again and resumed, the same page now counts once.
        game.start().resume();
        assertEquals(1, pages.getResumePageCount());
    }

    @Test
    public void screenAndWindowBrightness() {
        Activity activity = Robolectric.buildActivity(SDKActivity.class).setup().get();
        rocket.setScreenBrightness(activity, 0.5f);
        // The tolerance of 0.01 allows for float rounding in the round trip.
        assertEquals(0.5f, rocket.getScreenBrightness(activity), 0.01f);
        rocket.setCurrentWindowBrightness(activity, 0.3f);
        assertEquals(0.3f, rocket.getCurrentWindowBrightness(activity), 0.01f);
    }

    @Test
    public void debugSwitchesAreKeptForTheNextStart() {
        // The lane argument has to end up in the "shared_prefs_doraemon" preferences under
        // "boe_header", which is what the last assertion reads.
        rocket.setBOEEnable(app, true, "lane_a");
        rocket.setSandboxEnable(app, true);
        assertTrue(rocket.isBOEEnable(app));
        assertTrue(rocket.isSandboxEnable(app));
        // Only the switches set above turn on; the RN debug switch stays off.
        assertFalse(rocket.isRNDebugEnable(app));
        assertEquals("lane_a", app.getSharedPreferences("shared_prefs_doraemon", Context.MODE_PRIVATE).getString("boe_header", null));
    }

    @Test
    public void uploadLogSendsTheLogFiles() throws Exception {
        init();
        // The file sits in the directory the log service reports; the upload is expected to remove
        // it once sent, which is the only sign the test waits for.
        File hot = new File(ModuleManager.INSTANCE.getService(IGLogService.class).getLogDirPath(), "today.hot");
        hot.getParentFile().mkdirs();
        assertTrue(hot.createNewFile());
        rocket.uploadLog(0, 10, "", null);
        waitFor(() -> !hot.exists());
        assertFalse(hot.exists());
    }

    @Test
    public void roleCallsOfTheGameReachTheAnalytics() throws Exception {
        init();
        // Setting up SDKActivity makes it the engine's current activity (SDKActivityTest checks
        // this), which the GameActivity calls below rely on.
        Robolectric.buildActivity(SDKActivity.class).setup();
        GameActivity game = new GameActivity();
        game.CreateNewRole("r1", "s1", "Hero", "1");
        game.RoleLevelUp("r1", "s1", "Hero", "2");
        game.EnterGame("r1", "s1");
        game.RoleExit("r1", "s1");
        StringBuilder seen = new StringBuilder();
        // Keeps only events for role r1; optString gives "" for the missing level of enter and
        // exit, hence the empty slots in the expected string.
        for (JSONObject event : AppLogNewUtils.events) {
            JSONObject params = event.getJSONObject("params");
            if ("r1".equals(params.optString("role_id"))) {
                seen.append(event.getString("event")).append(' ').append(params.optString("level")).append(';');
            }
        }
        assertEquals("create_gamerole 1;update_level 2;enter_game ;role_exit ;", seen.toString());
    }

    @Test
    public void exitAsksTheAccountSide() {
        AtomicReference<String> answer = new AtomicReference<>();
        // The answer is set before exit returns, so it is read without waiting.
        rocket.exit(app, new IExitCallback() {
            @Override
            public void onExit() {
                answer.set("exit");
            }

            @Override
            public void noExitDialog() {
                answer.set("no dialog");
            }
        });
        assertEquals("no dialog", answer.get());
    }

    @Test
    public void newIntentOfTheMainActivityFollowsItsRoute() throws Exception {
        // Routing needs the SDK initialised first.
        init();
        com.bytedance.router.j.a(app, Collections.singletonMap("//game/page", SDKActivity.class.getName()));
        Robolectric.buildActivity(SDKActivity.class).setup()
                .newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("sslocal://game/page?from=push")));
        // The route is followed by starting a new activity from the application, carrying the
        // pushed URI unchanged as its data.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("sslocal://game/page?from=push", started.getDataString());
    }

    @Test
    public void sdkConfigComesFromTheShippedConfig() {
        assertEquals("1781", rocket.getSDKConfig().appId);
        assertEquals(SDKActivity.class.getName(), rocket.getSDKConfig().mainActivityName);
        // A value set at runtime overrides the shipped download source.
        rocket.setSDKConfig(Collections.singletonMap("download_source", "store_a"));
        assertEquals("store_a", rocket.getDownloadSource());
    }

    @Test
    public void onceThePrivacyGuideIsAgreedTheStartInitsTheSdk() throws Exception {
        // Robolectric gives each test fresh preferences, so the agreement starts out absent and
        // the init status starts out STATUS_UNINIT.
        assertFalse(rocket.isAgreedPrivacyProtection());
        assertSame(IInitialAbilityProvider.STATUS_UNINIT, app.getInitResult());
        SpUtil.setSharedPreferences("policy_agree", true, app);
        assertTrue(rocket.isAgreedPrivacyProtection());
        // The test runs in the main process, not the trim sub-process, so onCreate is expected to
        // start the init.
        assertFalse(rocket.isUnderTrimSubProcess());
        // Called by hand; the first onCreate ran before the agreement was stored and therefore did
        // not init.
        app.onCreate();
        // Waits until the status leaves STATUS_INITING, then requires success rather than failure.
        waitFor(() -> app.getInitResult() != IInitialAbilityProvider.STATUS_INITING);
        assertSame(IInitialAbilityProvider.STATUS_INIT_SUCCESS, app.getInitResult());
    }
}

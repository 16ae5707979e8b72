package com.bytedance.ttgame.module.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.bridge.f;
import com.bytedance.sdk.bridge.model.b;
import com.bytedance.sdk.bridge.model.d;
import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.framework.module.util.SpUtil;
import com.bytedance.ttgame.module.share.bridge.TransparentActivity;
import com.bytedance.ttnet.HostOverride;
import com.elderex.mk.SDKActivity;
import com.elderex.mk.douyinapi.DouYinEntryActivity;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/**
 * The Unity side's share calls on the tunnel, as the game makes them once the SDK init has run.
 * The whole SDK starts here, so the test runs in a sandbox of its own (another instrumentation
 * list): the services it starts stay out of the other tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.tencent.mm.opensdk", "com.bytedance.ug.sdk.share.api.entity"})
public class ShareBridgeTest {
    private final List<JSONObject> unity = new CopyOnWriteArrayList<>();
    private Activity game;

    @Before
    public void setUp() throws Exception {
        System.setProperty("gsdk.host", StubServer.get().baseUrl());
        HostOverride.install();
        UnityPlayer.listener = (object, method, message) -> {
            try {
                unity.add(new JSONObject(message));
            } catch (Exception ignored) {
            }
        };
        game = Robolectric.buildActivity(SDKActivity.class).setup().get();
        SpUtil.setSharedPreferences("policy_agree", true, game);
        call("initSdk", "{}");
        assertEquals(0, answer("initSdk").getInt("code"));
    }

    private String call(String name, String params) {
        return GBridgeManager.call("tunnel_unity", name, params, "cb_" + name);
    }

    private void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** The next tunnel message for that call (event or callback), removed once read. */
    private JSONObject answer(String name) throws Exception {
        for (int i = 0; i < 1000; i++) {
            for (JSONObject message : unity) {
                if (name.equals(message.optString("event", message.optString("callName")))) {
                    unity.remove(message);
                    return message.getJSONObject("data");
                }
            }
            idle();
        }
        throw new AssertionError("no answer to " + name + " in " + unity);
    }

    private JSONObject share(String data) throws Exception {
        call("requestShareContent", "{\"data\":" + data + "}");
        return answer("requestShareContentResult");
    }

    /**
     * The share calls one after another, as a game makes them in one run (the SDK's share set-up
     * runs once a process).
     */
    @Test
    public void shareCallsAnswerOnTheTunnel() throws Exception {
        shareContentAnswersWithTheChannelsOutcome();
        panelSharesOnThePickedChannel();
        douyinShareIdAndVideoInfo();
        backgroundShareAndScreenshotShare();
        webPageShare();
    }

    /** Each content type goes to its channel's SDK, and the channel's outcome comes back mapped. */
    private void shareContentAnswersWithTheChannelsOutcome() throws Exception {
        assertEquals("true", call("requestShareBehindEnable", "{}"));
        JSONObject system = share("{\"contentType\":0,\"shareSource\":15,\"title\":\"t\",\"desc\":\"hello\"}");
        assertEquals(0, system.getInt("code"));
        assertEquals("SYSTEM", system.getString("channel"));
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, sent.getAction());
        assertEquals("hello", sent.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        // errors: no channel, a type no channel takes, the app missing (Douyin, TapTap, WeChat unregistered), no text
        assertEquals(-1, share("{\"contentType\":0,\"title\":\"t\"}").getInt("code"));
        assertEquals(1003, share("{\"contentType\":9,\"shareSource\":3}").getInt("code"));
        JSONObject douyin = share("{\"contentType\":4,\"shareSource\":6,\"videoPath\":\"/sdcard/v.mp4\",\"aweHashtag\":\"a,b\"}");
        assertEquals(-410002, douyin.getInt("code"));
        assertEquals("DOUYIN", douyin.getString("channel"));
        assertEquals("TAPTAP", share("{\"contentType\":100,\"shareSource\":20,\"title\":\"t\",\"taptapHashtagIds\":[\"1\"]}").getString("channel"));
        assertEquals(10016, share("{\"contentType\":3,\"shareSource\":3,\"webPageUrl\":\"http://a.example\"}").getInt("extraErrorCode"));
        assertEquals(10041, share("{\"contentType\":0,\"shareSource\":15}").getInt("extraErrorCode"));
    }

    /** With the panel asked for, the user picks the channel; backing out is the user's cancel. */
    private void panelSharesOnThePickedChannel() throws Exception {
        call("requestNeedUsePanel", "{\"need\":true}");
        call("requestShareContent", "{\"data\":{\"contentType\":0,\"title\":\"t\",\"desc\":\"hi\"}}");
        idle();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        click(panel.getWindow().getDecorView(), "sys_share");
        JSONObject picked = answer("requestShareContentResult");
        assertEquals("SYSTEM", picked.getString("channel"));
        assertEquals(0, picked.getInt("code"));

        call("requestShareContent", "{\"data\":{\"contentType\":0,\"title\":\"t\",\"desc\":\"hi\"}}");
        idle();
        ShadowDialog.getLatestDialog().onBackPressed();
        assertEquals(-410001, answer("requestShareContentResult").getInt("code"));
    }

    private static void click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                click(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** A share id from the server; that id has no video published yet, and the server knows no other id. */
    private void douyinShareIdAndVideoInfo() throws Exception {
        call("requestAweShareId", "{\"hashTag\":\"game\"}");
        JSONObject id = answer("requestAweShareIdResult");
        assertEquals(0, id.getInt("code"));
        String shareId = id.getString("shareId");
        call("requestAweShareVideoInfo", "{\"shareId\":\"" + shareId + "\"}");
        assertEquals(1000010, answer("requestAweShareVideoInfoResult").getInt("extraErrorCode"));
        call("pollRequestAweShareVideoInfo", "{\"shareId\":\"nope\",\"timeout\":1,\"timeInterval\":1}");
        assertEquals(28001007, answer("requestAweShareVideoInfoResult").getInt("extraErrorCode"));
    }

    /**
     * The background Douyin share asks the Douyin app for an authorization; without the app the
     * answer (through the app's Douyin entry) fails the share. Screenshot sharing needs the
     * read permission.
     */
    private void backgroundShareAndScreenshotShare() throws Exception {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the earlier shares' intents
        }
        call("requestShareContentBehindWithStatus", "{\"data\":{\"contentType\":4,\"videoUrl\":\"http://a.example/v.mp4\"}}");
        Intent auth = null;
        for (int i = 0; i < 500 && auth == null; i++) {
            idle();
            auth = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(DYShareCallbackActivity.class.getName(), auth.getComponent().getClassName());
        Robolectric.buildActivity(DouYinEntryActivity.class, auth.setClass(game, DouYinEntryActivity.class)).setup();
        JSONObject behind = answer("requestShareContentBehindResult");
        assertEquals(11000, behind.getInt("extraErrorCode"));
        assertEquals("Douyin is not installed", behind.getString("extraErrorMessage"));

        call("requestScreenshotShare", "{\"enabled\":true,\"usePanel\":false}");
        assertEquals(-412001, answer("requestScreenshotShareResult").getInt("code"));
    }

    /**
     * A page's "share" call: in the game's process the share runs at once and the page hears the
     * channel's outcome; in the web process it runs in TransparentActivity, whose result carries it.
     */
    private void webPageShare() throws Exception {
        AtomicReference<b> page = new AtomicReference<>();
        d context = new d() {
            @Override
            public Activity d() {
                return game;
            }

            @Override
            public void a(b result) {
                page.set(result);
            }
        };
        f.b.call("share", new JSONObject("{\"platform\":\"nope\"}"), context);
        assertEquals("not support platform", page.getAndSet(null).message);
        f.b.call("share", new JSONObject("{\"platform\":\"system\",\"share_type\":1,\"desc\":\"hi\"}"), context);
        for (int i = 0; i < 500 && page.get() == null; i++) {
            idle();
        }
        assertEquals(1, page.get().code);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

        assertEquals("-412001", transparentShare("nope").getString("code"));
        assertEquals("0", transparentShare("system").getString("code"));
    }

    private Bundle transparentShare(String platform) throws Exception {
        Bundle params = new Bundle();
        params.putString("platform", platform);
        params.putString("share_type", "1");
        params.putString("desc", "hi");
        TransparentActivity activity = Robolectric.buildActivity(TransparentActivity.class,
                new Intent(game, TransparentActivity.class).putExtra("params", params)).setup().get();
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            idle();
        }
        return shadowOf(activity).getResultIntent().getBundleExtra("result");
    }
}

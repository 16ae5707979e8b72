package com.bytedance.ttgame.module.osdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bytedance.ttgame.library.boot_manager.SubModuleContext;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import gsdk.impl.osdk.common.OsdkInitTask2;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OsdkHostTest {

    /** The host's prepare asks the server for the init switch and the settings, and ends in PREPARED. */
    @Test
    public void prepareAsksTheInitSwitch() throws Exception {
        System.setProperty("gsdk.host", StubServer.get().baseUrl());
        HostOverride.install();
        Application app = RuntimeEnvironment.getApplication();
        new OsdkInitTask2(new SubModuleContext(app, null)).init();
        for (int i = 0; i < 100 && !(StateManager.INSTANCE.isPrepared()
                && StubServer.get().log.contains("GET /service/settings/v3/ -> 200")); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(StateManager.State.PREPARED, StateManager.INSTANCE.getState());
        assertTrue(StubServer.get().log.contains("POST /osdk/gamecp/account/v1/get_sdk_init_params/ -> 200"));
        assertEquals(1, CommonCoreData.getInstance().getInitSwitchData().getDataLinkStatus());
        assertTrue(StubServer.get().log.contains("GET /service/settings/v3/ -> 200"));
    }

    /** The bridge module as GameApplication registers it on the Unity tunnel; Unity's messages are kept. */
    private static List<String> registerBridge() {
        List<String> messages = new CopyOnWriteArrayList<>();
        UnityPlayer.listener = (gameObject, method, message) -> messages.add(message);
        GBridgeManager.initTunnel("tunnel_unity", new UnityEngineCall());
        GBridgeManager.registerModule(BridgeModuleUtils.getBridgeInstance(BridgeModuleUtils.OSDK_MODULE, null));
        return messages;
    }

    /** The sync calls answer at once: no cloud runtime, and no role report outside the Douyin channel. */
    @Test
    public void syncCallsAnswer() {
        registerBridge();
        assertEquals("false", GBridgeManager.call("tunnel_unity", "isOSDKCloudRuntime", "{}", null));
        assertEquals("false", GBridgeManager.call("tunnel_unity", "onRoleRegister", "{\"roleId\":\"r1\"}", null));
        assertEquals("false", GBridgeManager.call("tunnel_unity", "onRoleLogin", "{\"roleId\":\"r1\",\"loginTime\":5}", null));
    }

    /** An init result posted before Unity asked is handed over as soon as it asks. */
    @Test
    public void initResultReachesUnity() throws Exception {
        List<String> messages = registerBridge();
        EventBus.getDefault().post(new OsdkInitEvent(-2, "onCreate(...) must be called first"));
        GBridgeManager.call("tunnel_unity", "osdkInitializeCallback", "{}", null);
        JSONObject message = new JSONObject(messages.get(messages.size() - 1));
        assertEquals("osdkInitResult", message.getString("event"));
        assertEquals(-2, message.getJSONObject("data").getInt("code"));
    }
}

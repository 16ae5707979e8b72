/*
 * Wires the Unity tunnel, the deeplink callback and the requestDPOpenResult event, then captures
 * every message sent to UnityPlayer. The deeplink service is then fed one launch Intent with no
 * data and one VIEW Intent carrying a link. Only the link Intent may produce a message; its JSON
 * must name the event and carry the scheme, path and query parameters parsed from the URI.
 */
package com.bytedance.ttgame.module.deeplink;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.deeplink.api.IDeeplinkService;
import com.bytedance.ttgame.module.deeplink.bridge.DeeplinkModule;
import com.bytedance.ttgame.unity.UnityEngineCall;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeeplinkTest {

    /** The link that opened the game reaches the engine as requestDPOpenResult, as GameApplication wires it. */
    @Test
    public void launchLinkReachesTheEngine() throws Exception {
        List<String> messages = new ArrayList<>();
        // The listener receives each message the engine call sends, so the list holds exactly what
        // reached the engine.
        UnityPlayer.listener = (gameObject, method, message) -> messages.add(message);
        GBridgeManager.initTunnel("tunnel_unity", new UnityEngineCall());
        DeeplinkModule.initDeeplinkCallback();
        // Uses the same tunnel name given to initTunnel, so the event is delivered through the
        // UnityEngineCall.
        GBridgeManager.registerEvent("tunnel_unity", "requestDPOpenResult");

        IDeeplinkService service = ModuleManager.INSTANCE.getService(IDeeplinkService.class);
        // This ACTION_MAIN Intent has no data URI; the single message asserted below shows that it
        // sends nothing.
        service.parseNewIntent(new Intent(Intent.ACTION_MAIN));
        service.parseNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("mkgame://open/room?id=42&from=share")));

        assertEquals(1, messages.size());
        JSONObject message = new JSONObject(messages.get(0));
        assertEquals("requestDPOpenResult", message.getString("event"));
        JSONObject data = message.getJSONObject("data");
        assertEquals("mkgame", data.getString("scheme"));
        assertEquals("/room", data.getString("path"));
        assertEquals("42", data.getJSONObject("params").getString("id"));
    }
}

/*
 * Drives the web view service through Robolectric: core data is set up first, the service comes
 * from the module manager, and a show call with a real address starts an activity that the test
 * builds from the sent intent. The page's first content child is taken as its WebView to read the
 * loaded address. The bridge is set up only once the page exists, and the user info is set after
 * that, so the page's bridge call must see a value given after the page opened.
 */
package com.bytedance.ttgame.module.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.webview.api.IWebViewService;
import com.bytedance.ttgame.rocketapi.account.BsdkUserInfoContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WebViewServiceTest {

    /** The customer service page opens in the landscape web activity, which loads it and answers the page's bridge calls. */
    @Test
    public void customerServicePageShowsInTheWebActivity() throws Exception {
        // Core data is set up before any service call, as a game does after its own init.
        SdkCoreData.getInstance().init(RuntimeEnvironment.getApplication(), new SdkConfig(), null);
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        IWebViewService service = ModuleManager.INSTANCE.getService(IWebViewService.class);
        List<GSDKError> errors = new ArrayList<>();
        // The empty address is the failing case: the overload with an error callback collects the
        // errors, and exactly one is expected, not zero or several.
        service.showWebView(game, "客服", "", errors::add);
        assertEquals(1, errors.size());

        String url = "https://gsdk.gamesdk.example/gsdk/web/customer_service";
        service.showWebView(game, "客服", url);
        // getNextStartedActivity takes the intent the service sent from the game activity;
        // building the web activity from it runs the page with the extras the service put in.
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(LMainByteWebActivity.class.getName(), started.getComponent().getClassName());
        LMainByteWebActivity page = Robolectric.buildActivity(LMainByteWebActivity.class, started).setup().get();
        // This takes the first child of the content frame, so it relies on the activity putting
        // its WebView there as the root view.
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals("客服", page.getTitle());

        ((WebViewService) service).initBridge();
        service.setUserInfoContext(new BsdkUserInfoContext("42", 1));
        // The page's call returns JSON text, and user_id must hold the id set just before, after
        // the page had already opened.
        assertEquals("42", new JSONObject(page.call("getUserInfoContext", "{}")).getString("user_id"));
    }
}

/*
 * Runs three Robolectric checks against the payment SDK with its host url pointed at a local stub
 * server: a settings fetch and its readback through the bridge, the forgot-password flow opening a
 * web page, and the common dialog's layout and confirm button. setUp stores the application
 * context and the stub's base url in CJPayHostInfo before each test. tearDown clears the url again
 * so that later tests use the default host.
 */
package com.android.ttcjpaysdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.ttcjpaysdk.base.h5.CJPayH5Activity;
import com.android.ttcjpaysdk.base.h5.CJPayWebViewUtils;
import com.android.ttcjpaysdk.base.h5.xbridge.base.IXPayBaseMethod;
import com.android.ttcjpaysdk.base.settings.CJPaySettingsManager;
import com.android.ttcjpaysdk.base.settings.utils.CJPayForgetPasswordUtils;
import com.android.ttcjpaysdk.base.ui.R;
import com.android.ttcjpaysdk.base.ui.dialog.CommonDialog;
import com.bytedance.ies.xbridge.XBridge;
import com.bytedance.ies.xbridge.XBridgePlatformType;
import com.bytedance.ies.xbridge.XReadableMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The settings fetch, the forgot-password page and the common dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CashierPagesTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CJPayHostInfo.applicationContext = app;
        CJPayHostInfo.customHostUrl = StubServer.get().baseUrl();
    }

    @After
    public void tearDown() {
        CJPayHostInfo.customHostUrl = null;
    }

    @Test
    public void settingsFetchStoresTheServersSettingsForGetSettings() throws Exception {
        // getSettings is answered through XBridge, which knows the ttcjpay methods only once they
        // are registered.
        IXPayBaseMethod.registerAllMethods();
        List<Map<String, Object>> answers = new ArrayList<>();
        CJPayHostInfo.aid = "4455";
        CJPaySettingsManager.getInstance().fetchNewSettings("cashier_test");
        // fetchNewSettings returns before the reply is stored, so this polls up to 100 times at 50
        // ms, about five seconds, until the domain setting is no longer empty.
        for (int i = 0; i < 100 && CJPaySettingsManager.getInstance().getSettingsInfo("cjpay_sec_domain").isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals("[\"127.0.0.1\"]", CJPaySettingsManager.getInstance().getSettingsInfo("cjpay_sec_domain"));
        assertTrue(StubServer.get().log.contains("GET /service/settings/v3/ -> 200"));
        // Called with empty params. The answer lands in answers, and its data map holds the stored
        // settings under data and the plugin flags under plugins, where ocr is 0.
        XBridge.handle("ttcjpay.getSettings", XReadableMap.from(new JSONObject()), XBridgePlatformType.WEB, answers::add, app);
        Map<?, ?> ret = (Map<?, ?>) answers.get(0).get("data");
        assertTrue(((JSONObject) ret.get("data")).has("cjpay_sec_domain"));
        assertEquals(0, ((JSONObject) ret.get("plugins")).get("ocr"));
    }

    @Test
    public void forgotPasswordOpensTheSetPasswordPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CJPayForgetPasswordUtils.INSTANCE.openForgotPasswordByScheme("app1", "m1", activity, "", "");
        // The utility only starts an intent; building CJPayH5Activity from that intent shows which
        // url the page loads.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        CJPayH5Activity page = Robolectric.buildActivity(CJPayH5Activity.class, intent).setup().get();
        WebView webView = findWebView(page.getWindow().getDecorView());
        assertEquals(StubServer.get().baseUrl() + "/usercenter/setpass/guide?merchant_id=m1&app_id=app1",
                shadowOf(webView).getLastLoadedUrl());
        String userAgent = webView.getSettings().getUserAgentString();
        // setUserAgent keeps the existing agent and appends the given token after one space, as
        // the next assertion checks.
        CJPayWebViewUtils.getInstance().setUserAgent(webView.getSettings(), "CJPay/6.0");
        assertEquals(userAgent + " CJPay/6.0", webView.getSettings().getUserAgentString());
    }

    @Test
    public void commonDialogShowsItsTextsAndButtons() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] confirmed = {false};
        CommonDialog dialog = new CommonDialog.Builder(activity).setTitle("Pay failed").setContent("Try again")
                .setCancelText("Cancel").setConfirmText("Retry").setConfirmListener(v -> confirmed[0] = true).build();
        dialog.show();
        assertEquals("Pay failed", ((TextView) dialog.findViewById(R.id.cj_pay_common_dialog_title_view)).getText().toString());
        // With no subtitle set and both a cancel and a confirm text, the subtitle and
        // single-button views stay hidden and the divider between the two buttons shows.
        assertEquals(View.GONE, dialog.findViewById(R.id.cj_pay_common_dialog_sub_title_view).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.cj_pay_common_dialog_single_btn_view).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.cj_pay_common_dialog_vertical_divider).getVisibility());
        dialog.findViewById(R.id.cj_pay_common_dialog_confirm_btn_view).performClick();
        assertTrue(confirmed[0]);
        // Clicking confirm runs the listener but leaves the dialog open.
        assertTrue(dialog.isShowing());
    }

    /**
     * A depth-first search of the view tree that returns the first WebView it meets, or null when
     * there is none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

/*
 * Drives the payment SDK's ttcjpay bridge methods through XBridge.handle with the JSON params a
 * web page would send, and checks each answer and side effect. setUp registers all methods and
 * builds an Activity. The call helper passes params and a context, and every answer a method sends
 * is appended to answers. Tests read those answers back by index, through ret for the data and
 * code for the code. Some answers come on the main looper or later, so tests idle the looper or
 * poll before reading. Event-driven methods are checked by posting events on CJPayEventBus.
 */
package com.android.ttcjpaysdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.android.ttcjpaysdk.base.eventbus.CJPayEvent;
import com.android.ttcjpaysdk.base.eventbus.CJPayEventBus;
import com.android.ttcjpaysdk.base.eventbus.CJPayEventListener;
import com.android.ttcjpaysdk.base.framework.event.BulletSourceEvent;
import com.android.ttcjpaysdk.base.framework.event.CJPayAddBankCardSucceedEvent;
import com.android.ttcjpaysdk.base.h5.CJPayH5Activity;
import com.android.ttcjpaysdk.base.h5.event.CJPayHostAppCallBackEvent;
import com.android.ttcjpaysdk.base.h5.xbridge.base.IXPayBaseMethod;
import com.android.ttcjpaysdk.base.settings.abtest.CJPayABExperimentUtils;
import com.bytedance.ies.xbridge.XBridge;
import com.bytedance.ies.xbridge.XBridgePlatformType;
import com.bytedance.ies.xbridge.XReadableMap;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import stubserver.StubServer;

/** Each ttcjpay.* method, called through the bridge registry as a page calls it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XPayBridgeTest {
    /**
     * JUnit builds a new test object for each test, so answer indices start at 0 in every test.
     */
    private final List<Map<String, Object>> answers = new ArrayList<>();
    private Application app;
    private Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        IXPayBaseMethod.registerAllMethods();
    }

    private boolean call(String name, String params, Object context) throws Exception {
        // Returns XBridge.handle's result; the answer itself reaches answers through the callback,
        // not through this return value.
        return XBridge.handle(name, XReadableMap.from(new JSONObject(params)), XBridgePlatformType.WEB, answers::add, context);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> ret(int i) {
        return (Map<String, Object>) answers.get(i).get("data");
    }

    private Object code(int i) {
        return answers.get(i).get("code");
    }

    @Test
    public void encryptThenDecryptGivesBackTheInput() throws Exception {
        call("ttcjpay.encrypt", "{\"data\":\"6222 0210 0000 1234\",\"public_key\":\"pk\"}", app);
        // Idling the main looper runs whatever the method posted there, so the answer is in place
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The cipher sits two levels down, in data.data.value, and must differ from the plain
        // number. Decrypting it must give the number back with code 0.
        String cipher = (String) ((Map<?, ?>) ret(0).get("data")).get("value");
        assertNotEquals("6222 0210 0000 1234", cipher);
        call("ttcjpay.decrypt", new JSONObject().put("data", cipher).toString(), app);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("6222 0210 0000 1234", ((Map<?, ?>) ret(1).get("data")).get("value"));
        assertEquals(0, ret(1).get("code"));
    }

    @Test
    public void abTestAnswersTheValueAndCountsExposureUnlessAskedNot() throws Exception {
        // isExposure set to "0" asks for the value without counting an exposure, so only k_seen
        // ends up among the exposed keys; a key with no setting answers an empty value.
        call("ttcjpay.abTest", "{\"ab_setting_key\":\"k_quiet\",\"isExposure\":\"0\"}", app);
        call("ttcjpay.abTest", "{\"ab_setting_key\":\"k_seen\"}", app);
        assertEquals("", ((JSONObject) ret(1).get("data")).get("ab_setting_value"));
        assertFalse(CJPayABExperimentUtils.getExposedKeys().contains("k_quiet"));
        assertTrue(CJPayABExperimentUtils.getExposedKeys().contains("k_seen"));
    }

    @Test
    public void alogWritesAtTheLevelAsked() throws Exception {
        call("ttcjpay.alog", "{\"level\":\"WARN\",\"tag\":\"page\",\"log\":\"slow load\"}", app);
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("page").get(0);
        assertEquals(Log.WARN, item.type);
        assertEquals("slow load", item.msg);
    }

    @Test
    public void isAppInstalledLooksUpThePackageOfTheScheme() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Only the package for the first scheme is installed. The first lookup therefore answers
        // installed 1 and the second 0, and a call with no open_url answers code 0 with errorCode
        // "-1".
        shadowOf(app.getPackageManager()).installPackage(wechat);
        call("ttcjpay.isAppInstalled", "{\"open_url\":\"weixin://\"}", app);
        call("ttcjpay.isAppInstalled", "{\"open_url\":\"alipays://\"}", app);
        call("ttcjpay.isAppInstalled", "{}", app);
        assertEquals(1, ret(0).get("installed"));
        assertEquals(0, ret(1).get("installed"));
        assertEquals(0, code(2));
        assertEquals("-1", ret(2).get("errorCode"));
    }

    @Test
    public void openAppBySchemeAndGoSettingsStartTheirActivities() throws Exception {
        // Both methods get the Activity as context, and each start is read back from that
        // Activity's shadow.
        call("ttcjpay.openAppByScheme", "{\"app_scheme\":\"weixin://dl/business\"}", activity);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("weixin://dl/business", view.getDataString());
        call("ttcjpay.goSettings", "{}", activity);
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void closeCallbackHandsThePageResultToTheHost() throws Exception {
        List<CJPayEvent> events = new ArrayList<>();
        CJPayEventListener listener = listener(CJPayHostAppCallBackEvent.class, events);
        CJPayEventBus.register(listener);
        // The event must arrive during the call itself, since the listener is unregistered before
        // the events are read and no looper is idled.
        call("ttcjpay.closeCallback", "{\"service\":\"pay\",\"code\":\"0\",\"amount\":\"600\"}", activity);
        CJPayEventBus.unregister(listener);
        Map<String, String> result = ((CJPayHostAppCallBackEvent) events.get(0)).getMap();
        assertEquals("pay", result.get("service"));
        assertEquals("600", result.get("amount"));
    }

    @Test
    public void subscribeEventAnswersOnceTheCardIsAdded() throws Exception {
        // Subscribing sends no answer. The first card-added event answers once with code 1, and
        // the second adds nothing, so there is exactly one answer.
        call("ttcjpay.subscribeEvent", "{\"event_name_list\":[\"CJPayAddBankCardSucceedEvent\",\"Other\"]}", app);
        assertTrue(answers.isEmpty());
        CJPayEventBus.notifyEvent(new CJPayAddBankCardSucceedEvent());
        CJPayEventBus.notifyEvent(new CJPayAddBankCardSucceedEvent());
        assertEquals(1, answers.size());
        assertEquals(1, code(0));
    }

    @Test
    public void faceppOpensTheFacePageAndAnswersWhenItEnds() throws Exception {
        call("ttcjpay.facepp", "{\"url\":\"https://m.wallethost.example/face\",\"returnUrl\":\"r\"}", activity);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(CJPayH5Activity.class.getName(), page.getComponent().getClassName());
        // Posting this event makes the first facepp call answer with code 0; a second call without
        // a url answers with the error message instead.
        CJPayEventBus.notifyEvent(new BulletSourceEvent(1003, true));
        assertEquals(0, ret(0).get("code"));
        call("ttcjpay.facepp", "{}", activity);
        assertEquals("loadUrl is null", ret(1).get("errorMsg"));
    }

    @Test
    public void methodsWithoutTheirHostServiceOrPageAnswerFail() throws Exception {
        call("ttcjpay.ttpay", "{\"sdk_info\":\"{}\",\"service\":1}", activity);
        call("ttcjpay.getPhoneInfo", "{}", activity);
        call("ttcjpay.authAlipay", "{\"infoStr\":\"x\"}", activity);
        call("ttcjpay.bioPaymentShowState", "{}", activity);
        call("ttcjpay.switchBioPaymentState", "{\"open\":\"1\"}", activity);
        call("ttcjpay.chooseMedia", "{\"source_type\":\"album\"}", app);
        call("ttcjpay.ocr", "{\"type\":\"card\"}", activity);
        // The seven calls above answer in order, so indices 0 to 6 each hold code 0, and
        // getPhoneInfo's answer at index 1 carries result "0".
        for (int i = 0; i < 7; i++) {
            assertEquals(0, code(i));
        }
        assertEquals("0", ((JSONObject) ret(1).get("data")).get("result"));
        // faceVerification answers as the eighth entry, index 7, only after the main looper runs,
        // and its data object is empty.
        call("ttcjpay.faceVerification", "{\"scene\":\"pay\"}", activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((JSONObject) ret(7).get("data")).length());
        assertTrue(call("ttcjpay.sendDeviceInfo", "{\"scene\":\"pay\"}", app));
    }

    @Test
    public void uploadMediaPostsTheFileAndAnswersWithTheServerReply() throws Exception {
        StubServer server = StubServer.get();
        // The stub route replies with the request body's length and the x-token header it
        // received, so the answer shows what was sent.
        server.route("/test/cashier/upload", request -> StubServer.Response.json(
                new JSONObject().put("size", request.body.length).put("token", request.headers.get("x-token"))));
        File file = new File(app.getCacheDir(), "card.jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        // header and params are JSON passed as strings; the header's x-token must reach the server
        // as a request header.
        call("ttcjpay.uploadMedia", new JSONObject().put("file_path", file.getPath()).put("header", "{\"x-token\":\"t1\"}")
                .put("params", "{\"biz\":\"ocr\"}").put("url", server.baseUrl() + "/test/cashier/upload").toString(), activity);
        // The answer comes later, so this sleeps and idles the main looper up to 100 times before
        // reading.
        for (int i = 0; i < 100 && answers.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        JSONObject reply = (JSONObject) ret(0).get("data");
        assertEquals("t1", reply.get("token"));
        // The body carries more than the file's three raw bytes, so the reported size exceeds 3.
        assertTrue(reply.getInt("size") > 3);

        // a file of the app's that lies outside the cache folder is not sent
        File kept = new File(app.getFilesDir(), "notes.txt");
        Files.write(kept.toPath(), new byte[]{4});
        call("ttcjpay.uploadMedia", new JSONObject().put("file_path", kept.getPath())
                .put("url", server.baseUrl() + "/test/cashier/upload").toString(), activity);
        for (int i = 0; i < 100 && answers.size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The second answer, the one for that file, has code 0.
        assertEquals(0, code(1));
    }

    /**
     * Builds a bus listener that subscribes to one event type and appends each delivered event to
     * the given list.
     */
    private static CJPayEventListener listener(Class<? extends CJPayEvent> type, List<CJPayEvent> into) {
        return new CJPayEventListener() {
            @Override
            public Class<? extends CJPayEvent>[] getSubscribedEvents() {
                return new Class[]{type};
            }

            @Override
            public void onEvent(CJPayEvent event) {
                into.add(event);
            }
        };
    }
}

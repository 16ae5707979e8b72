/*
 * Robolectric tests that open the SDK's web activity on the stub server's H5 index and drive the
 * JavaScript interface it registers under "bytedcert" as the page's script would. Each test's
 * setup starts a flow through CertFlowsTest, stores whatever AuthResult the cert callback
 * delivers, and builds the activity with a web_url intent. call() invokes one bridge method, runs
 * the main looper, and returns the last JavaScript the web view evaluated, which is the answer
 * sent back to the page. The tests cover the returned result, NFC, album photos, manual OCR,
 * proxied requests and an unknown method.
 */
package com.ss.android.bytedcert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.ss.android.bytedcert.activities.OCRManualActivity;
import com.ss.android.bytedcert.activities.SDKWebActivity;
import com.ss.android.bytedcert.js.JsBridgeModule;
import com.ss.android.bytedcert.manager.BytedCertManager;
import com.ss.android.cert.manager.CertConfig;
import com.ss.android.cert.manager.CertManager;
import com.ss.android.cert.manager.model.AuthResult;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;

import stubserver.StubServer;

/** The H5 cert page and the bridge calls it makes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CertH5Test {
    Application app;
    /**
     * Holds the latest AuthResult passed to the cert callback; it stays null until the page
     * returns a result.
     */
    AtomicReference<AuthResult> result = new AtomicReference<>();
    SDKWebActivity page;
    WebView webView;
    JsBridgeModule bridge;

    /**
     * The page as the flow opens it once the auth decision gives an entry page; on this host the
     * decision itself is refused (see CertFlowsTest), so the page is opened with that intent.
     */
    @Before
    public void openThePage() {
        app = RuntimeEnvironment.getApplication();
        // The ticket in the H5 URL below ("ticket_h5") is the same one the flow is started with.
        CertFlowsTest.startFlow("scene", "realname", "ticket", "ticket_h5");
        // result::set replaces the stored value on each call, so a test sees only the last result
        // delivered.
        BytedCertManager.getInstance().setCertCallback(result::set);
        Intent intent = new Intent(app, SDKWebActivity.class)
                .putExtra("web_url", StubServer.get().baseUrl() + "/bytedcert/h5/index?ticket=ticket_h5&flow=face");
        // setup() runs create, start and resume, so the web view has loaded the URL and added its
        // interface before any test runs.
        page = Robolectric.buildActivity(SDKWebActivity.class, intent).setup().get();
        webView = page.findViewById(R.id.webview);
        // The cast expects a JsBridgeModule under the name "bytedcert"; the getter gives null if
        // nothing was added under that name.
        bridge = (JsBridgeModule) shadowOf(webView).getJavascriptInterface("bytedcert");
    }

    /**
     * The method name also goes in as the third argument, the callback id; the request test waits
     * for "\"bytedcert.request\"" in the evaluated script. Running the main looper lets the posted
     * evaluation happen, and the return is null if nothing was evaluated.
     */
    String call(String method, String params) {
        bridge.call(method, params, method);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    /**
     * Writes a 320x200 RGB PNG named card.png into dir, replacing any earlier one; a fresh
     * BufferedImage is all black. The file URI becomes the data of a picked-image result.
     */
    static Uri pngFile(File dir) throws Exception {
        File file = new File(dir, "card.png");
        ImageIO.write(new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB), "png", file);
        return Uri.fromFile(file);
    }

    @Test
    public void thePagesResultReachesTheModelCallback() {
        // Confirms that the intent's web_url is what the web view loaded.
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith(StubServer.get().baseUrl() + "/bytedcert/h5/index"));
        // An error_code of 0 with a message must reach the model callback unchanged and finish the
        // page.
        call("bytedcert.returnAuthResult", "{\"error_code\":0,\"error_msg\":\"certificate_success\"}");
        assertEquals("certificate_success", result.get().getMessage());
        assertTrue(page.isFinishing());
    }

    @Test
    public void anIdCardOnTheNfcReaderEndsInTheNoReaderResult() {
        // A token is configured and NFC hardware and the system feature are made present before
        // asking; caniuseNFC still answers the string "false".
        CertManager.setConfig(new CertConfig().setToken(new CertConfig.TokenInfo("nfc_token")));
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        assertTrue(call("bytedcert.caniuseNFC", "{}").contains("\"result\":\"false\""));
        // startNFC answers at once with empty data; the reading itself is reported later as a
        // bytedcert.nfcResult event.
        assertTrue(call("bytedcert.startNFC", "{\"type\":\"id_card\"}").contains("\"data\":{}"));
        ShadowNfcAdapter nfc = shadowOf(NfcAdapter.getDefaultAdapter(page));
        // A mock tag reaches the adapter in reader mode; the looper run then lets the resulting
        // event be evaluated in the web view.
        nfc.dispatchTagDiscovered(ShadowNfcAdapter.createMockTag());
        shadowOf(Looper.getMainLooper()).idle();
        String event = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(event.contains("bytedcert.nfcResult"));
        assertTrue(event.contains("\"status_code\":" + com.veltefen.idocr.sdk.b.ERROR_NO_READER));
        call("bytedcert.stopNFC", "{}");
        // stopNFC must take the adapter out of reader mode.
        assertFalse(nfc.isInReaderMode());
    }

    @Test
    public void anIdPhotoPickedFromTheAlbumIsAnsweredAsBase64() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // takePhoto shows a dialog; its pick button must start an ACTION_PICK for result, and the
        // PNG handed back is answered with status 0 and an image_b64 field.
        call("bytedcert.takePhoto", "{\"type\":\"front\"}");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pick_picture).performClick();
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(pngFile(app.getCacheDir())));
        String answer = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(answer.contains("\"status_code\":0"));
        assertTrue(answer.contains("\"image_b64\":\""));
    }

    @Test
    public void manualOcrSendsThePickedCardAndAnswersTheImage() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        call("bytedcert.manualOCR", "{\"type\":\"front\"}");
        // manualOCR starts OCRManualActivity for result; the test builds that activity from the
        // very same intent so it can later hand its result back under that request.
        Intent open = shadowOf(page).getNextStartedActivityForResult().intent;
        OCRManualActivity ocr = Robolectric.buildActivity(OCRManualActivity.class, open).setup().get();
        TextView album = ocr.findViewById(R.id.ocr_from_ablum_txt);
        ((Spanned) album.getText()).getSpans(0, album.length(), ClickableSpan.class)[0].onClick(album);
        Intent pick = shadowOf(ocr).getNextStartedActivityForResult().intent;
        shadowOf(ocr).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(pngFile(app.getCacheDir())));
        CertFlowsTest.await(ocr::isFinishing);
        // The card upload must appear in the server log with status 200 before the OCR screen's
        // result is passed to the page.
        assertTrue(StubServer.get().log.contains("POST /user_info/common/v2/ocr -> 200"));
        assertEquals(Activity.RESULT_OK, shadowOf(ocr).getResultCode());
        // The OCR screen's own result intent is delivered to the page, which answers status 0 with
        // an image field.
        shadowOf(page).receiveResult(open, Activity.RESULT_OK, shadowOf(ocr).getResultIntent());
        String answer = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(answer.contains("\"status_code\":0"));
        assertTrue(answer.contains("\"image\":\""));
    }

    @Test
    public void aPageRequestReachesTheCertHostAndAnUnknownMethodIsRefused() {
        // The answer to request arrives after the server replies, so the test polls for it with
        // await instead of relying on one looper run.
        call("bytedcert.request", "{\"method\":\"GET\",\"path\":\"/ucenter_auth/get_grayscale_strategy\",\"params\":{\"enter_from\":\"h5\"}}");
        CertFlowsTest.await(() -> String.valueOf(shadowOf(webView).getLastEvaluatedJavascript()).contains("\"bytedcert.request\""));
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("\"strategy\":1"));
        // An unknown method is answered with code -2, and since no bridge call here returned an
        // auth result, isResultSent stays false.
        assertTrue(call("bytedcert.nothing", "{}").contains("\"code\":-2"));
        assertFalse(bridge.isResultSent());
    }
}

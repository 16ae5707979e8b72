/*
 * Runs the face verification flows of BytedCertManager and CertManager against the stub server:
 * real-name's face check, the H5 flow, SDK init through the permission screen, busy refusal, the
 * server decision, message dialogs and the video upload page. setUp sends the cert hosts to the
 * stub server, sets fresh flow params and builds a plain Activity to start flows from. await pumps
 * the main looper until a condition holds; tests click dialog confirm buttons and feed permission
 * results by hand.
 */
package com.ss.android.bytedcert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.compliance.api.realname.IRealNameService;
import com.bytedance.ttgame.module.compliance.api.realname.callback.IFaceLiveCallback;
import com.bytedance.ttnet.HostOverride;
import com.ss.android.bytedcert.activities.FaceLiveSDKActivity;
import com.ss.android.bytedcert.activities.VideoUploadActivity;
import com.ss.android.bytedcert.dialog.CommonDialog;
import com.ss.android.bytedcert.dialog.MessageDialog;
import com.ss.android.bytedcert.manager.BytedCertManager;
import com.ss.android.bytedcert.net.ApiResponse;
import com.ss.android.cert.manager.CertManager;
import com.ss.android.cert.manager.constants.CertConstants2.CertErrorCode;
import com.ss.android.cert.manager.model.AuthResult;
import com.ss.android.cert.manager.permission.PermissionActivity;
import com.ss.android.cert.manager.permission.PermissionHelper;
import com.ss.android.cert.manager.permission.PermissionItem;
import com.ss.android.cert.manager.permission.PermissionRequest;
import com.ss.android.cert.manager.utils.net.NetResult;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The face flows from BytedCertManager and CertManager, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CertFlowsTest {
    /**
     * Set up again before each test.
     */
    Application app;
    Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Read as key and value pairs: scene=realname, mode=0, use_new_api=true, cert_app_id=1234.
        startFlow("scene", "realname", "mode", "0", "use_new_api", "true", "cert_app_id", "1234");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The cert hosts at the server stand-in (the setting the start command makes), the provider registered and a new flow's params set,
     * as real-name does before it starts a flow.
     */
    static void startFlow(String... keyValues) {
        // Overrides any value another test class set, such as the "local" that GameStartTest uses.
        System.setProperty(HostOverride.PROPERTY, StubServer.get().baseUrl());
        new BytedCertApiImpl();
        Map<String, String> flow = new HashMap<>();
        // Eight arguments give four entries; an odd count throws on the last key, because
        // keyValues[i + 1] is out of range.
        for (int i = 0; i < keyValues.length; i += 2) {
            flow.put(keyValues[i], keyValues[i + 1]);
        }
        // Resetting first clears the busy flag and the state left by an earlier flow, so the
        // params set next start a clean flow.
        BytedCertManager.getInstance().resetFlowState();
        BytedCertManager.getInstance().setFlowParams(flow);
    }

    /**
     * At most 200 rounds of an idle plus a 25 ms sleep, about 5 seconds; the last idle runs
     * whatever the final round posted. A timeout is not reported here: the following assertion
     * fails instead.
     */
    static void await(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Real-name's face check, as the game asks it: the error dialog, then onFailed with the cert SDK's code and message. */
    @Test
    public void realNameFaceVerifyEndsWithSdkLoadFailedWithoutTheFaceLibrary() throws Exception {
        SdkConfig config = new SdkConfig();
        config.appId = "1781";
        // The core data needs an app id before the real-name service can start a face check.
        SdkCoreData.getInstance().init(app, config, null);
        AtomicReference<GSDKError> result = new AtomicReference<>();
        ModuleManager.INSTANCE.getService(IRealNameService.class).setInfo("ticket", "youth")
                .doFaceLive(activity, "110101199001011234", "张三", new IFaceLiveCallback() {
                    @Override
                    public void onSuccess() {
                        throw new AssertionError("verified without the face library");
                    }

                    @Override
                    public void onFailed(GSDKError error) {
                        result.set(error);
                    }
                });
        await(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        // Confirming the error dialog is what ends the flow and sends onFailed.
        dialog.findViewById(com.ss.android.bytedcert.R.id.tv_confirm).performClick();
        await(() -> result.get() != null);
        // The extra code and message are the two halves of the SDK_LOAD_FAILED pair.
        assertEquals(CertErrorCode.SDK_LOAD_FAILED.first.intValue(), result.get().getExtraErrorCode());
        assertEquals(CertErrorCode.SDK_LOAD_FAILED.second, result.get().getExtraErrorMessage());
        // A finished flow must not stay busy, or the next one would be refused.
        assertTrue(!BytedCertManager.getInstance().busy);
    }

    @Test
    public void h5FlowIsRefusedWithoutTheFaceLibraryAndTheModelCallbackHearsWhy() {
        AtomicReference<AuthResult> result = new AtomicReference<>();
        CertManager.getInstance().verifyIdentity(activity, new HashMap<>(), result::set);
        await(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        ShadowDialog.getLatestDialog().findViewById(com.ss.android.bytedcert.R.id.tv_confirm).performClick();
        await(() -> result.get() != null);
        assertEquals(CertErrorCode.SDK_LOAD_FAILED.first.intValue(), result.get().getCode());
        // The refused flow opens no page.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void faceCheckGoesThroughSdkInitAndThePermissionScreenToTheLivenessScreen() throws Exception {
        AtomicReference<ApiResponse> result = new AtomicReference<>();
        BytedCertManager.getInstance().startFaceCheck(activity, "110101199001011234", "张三", result::set);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The flow first calls the SDK init endpoint; the stub server's log shows the call and its
        // 200 status.
        assertTrue(StubServer.get().log.contains("POST /ucenter_auth/sdk_init -> 200"));
        Intent permission = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), permission.getComponent().getClassName());

        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class, permission).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The permission answer is fed in by hand with request code 123, after the permission is
        // actually granted.
        screen.onRequestPermissionsResult(123, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();

        Intent live = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FaceLiveSDKActivity.class.getName(), live.getComponent().getClassName());
        Robolectric.buildActivity(FaceLiveSDKActivity.class, live).setup();
        // The liveness screen, once set up, ends the flow with the NO_CAMERA code.
        assertEquals(CertErrorCode.NO_CAMERA.first.intValue(), result.get().errorCode);
    }

    @Test
    public void thePermissionAnswerIsReportedWhenTheScreenIsRecreatedDuringThePrompt() {
        AtomicReference<Boolean> granted = new AtomicReference<>();
        PermissionHelper.checkRequestPermissions(activity, new PermissionRequest()
                .addPermission(PermissionItem.createCamera(app)).setCallback((check, all, items) -> granted.set(all)));
        ActivityController<PermissionActivity> screen =
                Robolectric.buildActivity(PermissionActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        // Recreated while the prompt is open; the answer given to the new screen must still reach
        // the callback as all-granted.
        screen.recreate();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        screen.get().onRequestPermissionsResult(123, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, granted.get());
    }

    @Test
    public void aFlowIsRefusedWhileAnotherRuns() throws Exception {
        BytedCertManager.getInstance().busy = true;
        AtomicReference<ApiResponse> result = new AtomicReference<>();
        // A busy manager answers CERT_IS_START before startAuthFlow returns, so no waiting is
        // needed.
        BytedCertManager.getInstance().startAuthFlow(app, null, result::set);
        assertEquals(CertErrorCode.CERT_IS_START.first.intValue(), result.get().errorCode);
        // The manager is a shared singleton, so the busy flag is cleared for the tests that
        // follow.
        BytedCertManager.getInstance().resetFlowState();
    }

    @Test
    public void decisionOfCertManagerIsTheServersDecisionResult() throws Exception {
        AtomicReference<NetResult> result = new AtomicReference<>();
        Map<String, String> params = new HashMap<>();
        params.put("scene", "realname");
        params.put("device_support_nfc", "true");
        CertManager.getInstance().fetchDecision(params, result::set);
        await(() -> result.get() != null);
        assertTrue(result.get().success);
        // With NFC support reported, the stub server's decision picks the NFC verify type and
        // includes a ticket.
        assertEquals("nfc", result.get().data.getString("verify_type"));
        assertNotNull(result.get().data.getString("ticket"));
    }

    @Test
    public void aMessageDialogShowsTheTitleItWasGiven() {
        new MessageDialog.MessageDialogBuilder(activity).setTitle("语音提示").setMessage("即将进入人脸认证").show();
        // The dialog is an activity started from the given one, so it is built from that started
        // intent.
        MessageDialog dialog = Robolectric.buildActivity(MessageDialog.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        TextView title = dialog.findViewById(com.ss.android.bytedcert.R.id.tv_title);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("语音提示", title.getText().toString());
    }

    /**
     * The video upload job on a device without the face library: the record page opens and answers camera init failed;
     * hidden and shown again, it releases its camera and starts it again (mode 1).
     */
    @Test
    public void videoUploadsRecordPageAnswersCameraInitFailedAndStartsItsCameraAgainWhenShown() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        AtomicReference<ApiResponse> result = new AtomicReference<>();
        BytedCertManager.getInstance().startVideoUpload(activity, result::set, null);
        // Camera and audio permissions and the camera feature are granted above, so the flow goes
        // straight to the record page.
        Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
        FragmentManager fragments = Robolectric.buildActivity(VideoUploadActivity.class, open).setup().get().getSupportFragmentManager();
        // Setting up the page is enough to report the camera init failure.
        assertEquals(CertErrorCode.ERROR_CAMERA_INIT_FAILED.first.intValue(), result.get().errorCode);
        Fragment record = fragments.findFragmentById(com.ss.android.bytedcert.R.id.fragment_video);
        // Hiding the record fragment releases the camera, leaving mode 0; showing it again
        // restarts the camera, giving mode 1.
        fragments.beginTransaction().hide(record).commitNow();
        assertEquals(0, BytedCertManager.getInstance().getMode());
        fragments.beginTransaction().show(record).commitNow();
        assertEquals(1, BytedCertManager.getInstance().getMode());
    }
}

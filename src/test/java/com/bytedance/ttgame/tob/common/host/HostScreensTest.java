/*
 * Runs host-side screens and the downloader under Robolectric. A permission request goes from
 * PermissionController to a PermissionActivity tips screen and back to the caller's listener. The
 * debug mode manager catches an exception that its activity then shows, and SimpleDownloader
 * reports a cancelled download. Tests that look up resources call DynamicR.init first, because ids
 * are resolved by name at run time. The download test uses a loopback socket, so the connection is
 * real but stays under the test's control.
 */
package com.bytedance.ttgame.tob.common.host;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.bytedance.ttgame.tob.common.host.base.impl.core.CommonCoreData;
import com.bytedance.ttgame.tob.common.host.framework.download.DownloadException;
import com.bytedance.ttgame.tob.common.host.framework.download.DownloaderInfo;
import com.bytedance.ttgame.tob.common.host.framework.download.DownloaderInitConfig;
import com.bytedance.ttgame.tob.common.host.framework.download.DownloaderListener;
import com.bytedance.ttgame.tob.common.host.framework.download.SimpleDownloader;
import com.bytedance.ttgame.tob.common.host.framework.permission.PermissionActivity;
import com.bytedance.ttgame.tob.common.host.framework.permission.PermissionController;
import com.bytedance.ttgame.tob.common.host.main.debug.DebugModeActivity;
import com.bytedance.ttgame.tob.common.host.main.debug.DebugModeManager;
import com.bytedance.ttgame.tob.framework.dynamic_r.DynamicR;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HostScreensTest {

    /**
     * A permission the app lacks goes through the tips screen: its button asks the system, and the
     * system's answer reaches the listener.
     */
    @Test
    public void permissionGoesThroughTheTipsScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // DynamicR is initialised before any screen or id lookup, so the getResId calls below
        // resolve against this app.
        DynamicR.init(app);
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> answers = new ArrayList<>();
        // The Robolectric app has not been granted the camera, so the controller starts the tips
        // screen instead of answering at once; the listener's three values are stored in order at
        // indices 0, 1 and 2.
        PermissionController.checkPermission(game, new String[]{Manifest.permission.CAMERA},
                (allGranted, permissions, grantResults) -> {
                    answers.add(allGranted);
                    answers.add(permissions);
                    answers.add(grantResults);
                });

        // The started intent carries what the controller set for this request, and the tips screen
        // is built from it.
        Intent tips = shadowOf(game).getNextStartedActivity();
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class, tips).setup().get();
        TextView content = screen.findViewById(DynamicR.getResId("tv_permission_tips_content", "id"));
        // The shown text is compared with the camera tips string, both looked up by name.
        assertEquals(app.getString(DynamicR.getResId("permission_tips_camera", "string")), content.getText().toString());
        screen.findViewById(DynamicR.getResId("btn_permission_confirm", "id")).performClick();
        // The confirm click makes the screen ask the system; Robolectric records that request, and
        // its code and names are replayed below.
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);

        // A grant result of 0 is PackageManager.PERMISSION_GRANTED, so the listener gets true at
        // index 0 and the same array at index 2, and the screen then finishes.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
        assertEquals(true, answers.get(0));
        assertArrayEquals(new int[]{0}, (int[]) answers.get(2));
        assertTrue(screen.isFinishing());
    }

    /** A request the system interrupts (empty arrays) is answered as not granted. */
    @Test
    public void interruptedPermissionRequestIsAnswered() {
        DynamicR.init(RuntimeEnvironment.getApplication());
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        List<Boolean> answers = new ArrayList<>();
        PermissionController.checkPermission(game, new String[]{Manifest.permission.CAMERA},
                (allGranted, permissions, grantResults) -> answers.add(allGranted));
        // The request code comes from the intent's KEY_REQUEST_CODE extra; 0 is only the fallback
        // when the extra is absent.
        int code = shadowOf(game).getNextStartedActivity().getIntExtra(PermissionController.KEY_REQUEST_CODE, 0);

        // The controller is called directly with empty arrays, as when the system ends a request
        // early; with no results nothing is granted, so the single answer is false.
        PermissionController.dispatchPermissionResult(game, code, new String[0], new int[0]);
        assertEquals(List.of(false), answers);
    }

    /** A crash the debug mode caught is shown, stack and all, on its crash screen. */
    @Test
    public void debugModeShowsTheLastCrash() {
        Application app = RuntimeEnvironment.getApplication();
        DynamicR.init(app);
        // Core data is set up before the debug manager is attached, and the handler is then called
        // directly with an exception, as a crashing thread would call it.
        CommonCoreData.getInstance().init(app);
        DebugModeManager.INSTANCE.attach(app);
        DebugModeManager.INSTANCE.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));

        DebugModeActivity screen = Robolectric.buildActivity(DebugModeActivity.class).setup().get();
        // The trace is read from the view with id no_record_hint, and only a substring is checked,
        // so the rest of the trace may vary.
        TextView stack = screen.findViewById(DynamicR.getResId("no_record_hint", "id"));
        assertTrue(stack.getText().toString().contains("IllegalStateException: boom"));
    }

    /** A download the caller cancels fails as cancelled, whatever ended its connection. */
    @Test
    public void cancelledDownloadIsReportedAsCancelled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<DownloadException> failure = new AtomicReference<>();
        // Port 0 lets the system pick a free loopback port; the server accepts the connection but
        // never writes a response.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // start returns the id that cancel uses below; the empty third argument is passed as
            // given.
            String id = SimpleDownloader.INSTANCE.start(new DownloaderInitConfig.DownloaderInitConfigBuilder(app,
                    "http://127.0.0.1:" + server.getLocalPort() + "/plugin.apk", "", "plugin.apk")
                    .setDownloaderListener(new DownloaderListener() {
                        public void onStart(DownloaderInfo info) {
                        }

                        public void onProgress(DownloaderInfo info) {
                        }

                        public void onFailed(DownloaderInfo info, DownloadException e) {
                            failure.set(e);
                        }

                        public void onSuccess(DownloaderInfo info) {
                        }
                    }).build());
            // accept blocks until the downloader connects, so the cancel happens while its request
            // is in flight.
            Socket connection = server.accept();
            // The cancel comes before the close: closing the connection also ends the read, yet
            // the reported code must still be the cancel code.
            SimpleDownloader.INSTANCE.cancel(id);
            connection.close();
        }
        // The failure comes on another thread, so this polls up to 400 times at 25 ms (about 10
        // s); the AtomicReference makes the value visible across threads.
        for (int i = 0; i < 400 && failure.get() == null; i++) {
            Thread.sleep(25);
        }
        assertEquals(DownloadException.CODE_CANCELLED, failure.get().getErrorCode());
    }
}

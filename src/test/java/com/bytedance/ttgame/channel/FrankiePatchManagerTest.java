/*
 * Drives the Frankie patch check against StubServer. The applog holder is initialised and the
 * preset patch prepared, and the config URL is pointed at the server's /frankie/v1/patch/config
 * route. A listener is registered before any fetch starts. Its onPatchInfoResponse puts the raw
 * response body into a one-slot queue, which the test thread polls for up to ten seconds, so the
 * answer may arrive on another thread. The test then checks three things: the response's data
 * array is empty, Frankie holds no patch infos, and the server logged a 200 for the GET.
 */
package com.bytedance.ttgame.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.frankie.Frankie;
import com.bytedance.frankie.FrankieListener;
import com.bytedance.frankie.patch.model.PatchFetchInfo;
import com.bytedance.frankie.so.SoPatchInfo;
import com.bytedance.ttgame.core.applog.BaseAppLogContextHolder;
import com.bytedance.ttgame.main.internal.init.ApplogHelper;
import com.meituan.robust.Patch;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FrankiePatchManagerTest {

    @Test
    public void remoteCheckWithNoPublishedPatchAppliesNone() throws Exception {
        // the SDK init has set the analytics library the device id is read from
        BaseAppLogContextHolder.getInstance().init(new ApplogHelper());
        FrankiePatchManager.preparePresetPatch(RuntimeEnvironment.getApplication());
        // the test points the patch host at the server stand-in
        Frankie.getInstance().setConfigUrl(StubServer.get().baseUrl() + "/frankie/v1/patch/config");
        // Capacity one, because a single patch-info answer is expected; add() throws
        // IllegalStateException if a second answer arrives while the first is still unread.
        BlockingQueue<String> answers = new ArrayBlockingQueue<>(1);
        Frankie.getInstance().addFrankieListener(new FrankieListener() {
            public void exceptionLog(String exception) { }
            public void onPatchResult(boolean isSuccess, Patch patch, String message) { }
            // Only this callback does anything; the others are empty because the assertions need
            // nothing but the patch-info body.
            public void onPatchInfoResponse(String patchInfo) { answers.add(patchInfo); }
            public void onPatchDownloadResult(int result, Patch patch) { }
            public void onPatchSoInstall(boolean success, Patch patch, SoPatchInfo info, String reason) { }
            public void onPatchSoLoad(String soName) { }
            public void onPatchInvalidate(PatchFetchInfo fetchInfo) { }
            public void onPatchSoAutoLoadAfterInstall(boolean success, String name, List<String> sos, String reason) { }
        });

        // rescueIfNeed is expected to return false here, before the remote fetch is started.
        assertEquals(false, FrankiePatchManager.rescueIfNeed());
        FrankiePatchManager.fetchRemotePatch();

        // poll gives null after ten seconds with no answer; the JSON parse below then fails, so a
        // silent server fails the test instead of hanging it.
        String answer = answers.poll(10, TimeUnit.SECONDS);
        assertEquals(0, new JSONObject(answer).getJSONArray("data").length());
        assertEquals(0, Frankie.getInstance().getPatchInfos().length());
        // Log entries have the form method, path, arrow, status, so this proves the config route
        // was actually hit and answered 200.
        assertTrue(StubServer.get().log.contains("GET /frankie/v1/patch/config -> 200"));
    }
}

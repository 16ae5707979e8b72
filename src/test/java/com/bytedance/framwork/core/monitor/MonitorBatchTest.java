/*
 * Checks the monitor SDK's event batching against the stub server's collector, and the event
 * dispatcher's ordering. The first test logs one event before SDKMonitor.init and one after it,
 * waits for the event worker, forces a flush and counts both events in what the stub received. The
 * second test starts fresh dispatchers and checks that a task posted before the worker's handler
 * existed still runs ahead of one posted just after.
 */
package com.bytedance.framwork.core.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.framwork.core.apm.SDKMonitor;
import com.bytedance.framwork.core.report.policy.DefaultReportConfig;
import com.bytedance.framwork.core.report.policy.ReportConfigManager;
import com.bytedance.framwork.core.task.event.AsyncEventManager;
import com.bytedance.framwork.core.task.event.MessageDispatcher;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MonitorBatchTest {

    @Test
    public void eventsBeforeAndAfterStartAreBatchedToTheCollector() throws Exception {
        MonitorReporter.monitorCommonLog("game_debug_monitor", new JSONObject().put("step", "before_start"));
        // The collector url for test_aid points at the stub, and it is registered before init so
        // the monitor uses it.
        ReportConfigManager.registerConfig("test_aid", new DefaultReportConfig() {
            @Override
            public List<String> reportUrl(String logType) {
                return Collections.singletonList(StubServer.get().baseUrl() + "/monitor/collect/");
            }
        });
        SDKMonitor monitor = SDKMonitor.init(RuntimeEnvironment.getApplication(), "test_aid");
        // Added before monitorService, so the direct event is expected to carry gm_patch_version
        // 7.
        MonitorCommonParams.get().add("gm_patch_version", "7");
        MonitorReporter.monitorService("init_result_status", new JSONObject().put("status", 0), new JSONObject(), new JSONObject());

        // the queued log reaches the monitor on the event worker, the later one directly: once a
        // marker posted after init has run there, one forced flush sends both in a batch
        CountDownLatch worker = new CountDownLatch(1);
        AsyncEventManager.getInstance().post(worker::countDown);
        assertTrue(worker.await(30, TimeUnit.SECONDS));
        assertTrue(monitor.getBatcher().flush(System.currentTimeMillis(), true));
        @SuppressWarnings("unchecked")
        List<Object> events = (List<Object>) StubServer.get().state.get("monitor_events");
        // other tests' SDK init may have queued events too: look for this test's two
        int queued = 0;
        int direct = 0;
        for (Object event : events) {
            // Each event's text is searched, and each of the two events must appear exactly once.
            queued += event.toString().contains("before_start") ? 1 : 0;
            direct += event.toString().contains("init_result_status")
                    && event.toString().contains("\"gm_patch_version\":\"7\"") ? 1 : 0;
        }
        assertEquals(1, queued);
        assertEquals(1, direct);
    }

    @Test
    public void whatWaitedForTheWorkerRunsBeforeWhatIsPostedAsItStarts() throws Exception {
        // The private handler field is read by reflection, since it stays null until the worker
        // has set it up.
        Field handler = MessageDispatcher.class.getDeclaredField("handler");
        handler.setAccessible(true);
        // Fifty fresh dispatchers give the race between starting and posting many chances to show.
        for (int i = 0; i < 50; i++) {
            MessageDispatcher dispatcher = new MessageDispatcher("dispatcher-" + i);
            List<String> order = new CopyOnWriteArrayList<>();
            CountDownLatch done = new CountDownLatch(2);
            dispatcher.start();
            dispatcher.post(() -> { order.add("waited"); done.countDown(); });
            // post the next one the moment the worker's handler is there
            while (handler.get(dispatcher) == null) {
                Thread.yield();
            }
            dispatcher.post(() -> { order.add("later"); done.countDown(); });
            // Both tasks must run within five seconds and in the order they were posted.
            assertTrue(done.await(5, TimeUnit.SECONDS));
            assertEquals(Arrays.asList("waited", "later"), order);
        }
    }
}

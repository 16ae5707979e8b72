package com.bytedance.framwork.core.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.framwork.core.apm.SDKMonitor;
import com.bytedance.framwork.core.report.policy.DefaultReportConfig;
import com.bytedance.framwork.core.report.policy.ReportConfigManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MonitorBatchTest {

    @Test
    public void eventsBeforeAndAfterStartAreBatchedToTheCollector() throws Exception {
        d.a("game_debug_monitor", new JSONObject().put("step", "before_start"));
        ReportConfigManager.registerConfig("test_aid", new DefaultReportConfig() {
            @Override
            public List<String> reportUrl(String logType) {
                return Collections.singletonList(StubServer.get().baseUrl() + "/monitor/collect/");
            }
        });
        SDKMonitor monitor = SDKMonitor.init(RuntimeEnvironment.getApplication(), "test_aid");
        b.a().a("gm_patch_version", "7");
        d.b("init_result_status", new JSONObject().put("status", 0), new JSONObject(), new JSONObject());

        // the queued log reaches the monitor on its worker thread, the later one directly
        List<Object> events = null;
        long deadline = System.currentTimeMillis() + 5000;
        while ((events == null || events.size() < 2) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            monitor.getBatcher().flush(System.currentTimeMillis(), true);
            @SuppressWarnings("unchecked")
            List<Object> sent = (List<Object>) StubServer.get().state.get("monitor_events");
            events = sent;
        }
        assertEquals(2, events.size());
        String all = events.toString();
        assertTrue(all.contains("before_start"));
        assertTrue(all.contains("\"gm_patch_version\":\"7\""));
    }
}

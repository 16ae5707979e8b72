/*
 * Robolectric tests of the notify-order store reached through
 * ChannelDataMigrationManager.INSTANCE, covering both values of the no-DB setting. Before each
 * test, setUp hands ModuleManager the application context. Each test body runs inside
 * offMainThread, which submits it to a single-thread executor and blocks on get(). An assertion
 * error thrown in the worker therefore comes back wrapped in an ExecutionException and fails the
 * test. The helper order builds a notice with only its open id and order id set, and failed counts
 * the stored failed notices of one open id, reading a null list as zero.
 */
package com.bytedance.ttgame.channel.dao;

import static org.junit.Assert.assertEquals;

import com.bytedance.ttgame.library.module_manager.ModuleManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The store of order notices the server has not yet taken, replayed at the next login. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NotifyOrderStoreTest {

    @Before
    public void setUp() {
        // Runs before each test, so every store call made afterwards finds the application context
        // already set.
        ModuleManager.setAppContext(RuntimeEnvironment.getApplication());
    }

    /** The store is used from the pay's worker threads (Room refuses the main thread). */
    private static void offMainThread(Callable<Void> body) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            // get() blocks until the body finishes and rethrows anything it threw, wrapped in
            // ExecutionException, on the test thread.
            executor.submit(body).get();
        } finally {
            // shutdown sits in finally so the worker thread is let go even when the body failed.
            executor.shutdown();
        }
    }

    private static NotifyOrderInfoData order(String sdkOpenId, String orderId) {
        NotifyOrderInfoData data = new NotifyOrderInfoData();
        data.sdkOpenId = sdkOpenId;
        data.orderId = orderId;
        return data;
    }

    private static int failed(String sdkOpenId) {
        List<NotifyOrderInfoData> list = ChannelDataMigrationManager.INSTANCE.getAllFailedNotifyData(sdkOpenId);
        // A null list counts as zero notices, so a store that returns null for an unknown player
        // reads the same as an empty one.
        return list == null ? 0 : list.size();
    }

    /** Each player's unsent notices are kept apart; a notice the server took is deleted. */
    @Test
    public void noticesPerPlayerUntilDeleted() throws Exception {
        offMainThread(() -> {
        // Both modes run in one test against the shared singleton; the noDb suffix keeps each
        // pass's ids apart, for example afalse and o1false in the first pass and atrue and o1true
        // in the second.
        for (boolean noDb : new boolean[]{false, true}) {
            ChannelDataMigrationManager.INSTANCE.initDataStorageSettings(
                    new JSONObject().put(ChannelDataManager.GSDK_CHANNEL_SDK_NO_DB_SETTINGS, noDb));
            String a = "a" + noDb;
            ChannelDataMigrationManager.INSTANCE.insertNotifyOrder(order(a, "o1" + noDb));
            ChannelDataMigrationManager.INSTANCE.insertNotifyOrder(order(a, "o2" + noDb));
            ChannelDataMigrationManager.INSTANCE.insertNotifyOrder(order("b" + noDb, "o3" + noDb));
            // The notice of player b is stored under another open id, so a counts two, not three.
            assertEquals(2, failed(a));
            // Deleting by order id alone removes o1 and leaves o2, so a's count drops from 2 to 1.
            ChannelDataMigrationManager.INSTANCE.deleteOrderInfo("o1" + noDb);
            assertEquals(1, failed(a));
        }
        return null;
        });
    }

    /** Turning the database off moves the notices kept in it into the luffy store, once. */
    @Test
    public void switchingOffTheDatabaseMigratesTheNotices() throws Exception {
        offMainThread(() -> {
        ChannelDataMigrationManager.INSTANCE.initDataStorageSettings(
                new JSONObject().put(ChannelDataManager.GSDK_CHANNEL_SDK_NO_DB_SETTINGS, false));
        ChannelDataMigrationManager.INSTANCE.insertNotifyOrder(order("m", "m1"));
        ChannelDataMigrationManager.INSTANCE.initDataStorageSettings(
                new JSONObject().put(ChannelDataManager.GSDK_CHANNEL_SDK_NO_DB_SETTINGS, true));
        // Right after the switch, m1 was written only while the database was on, so the no-DB
        // store reports nothing for m.
        assertEquals(0, failed("m"));
        ChannelDataMigrationManager.INSTANCE.startChannelMigrateData();
        // After startChannelMigrateData the one notice is found again under m.
        assertEquals(1, failed("m"));
        return null;
        });
    }
}

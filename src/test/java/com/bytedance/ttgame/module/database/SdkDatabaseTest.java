/*
 * Builds a version-1 tt_sdk.db by hand with one user row, then opens it through the user-info DAO
 * so the SDK's migrations bring it up to date, and checks the migrated account and its new
 * defaults. It then adds a second account and closes the database. Clearing SdkDbManager's static
 * instance through reflection mimics a process restart, and a fresh DAO reads the history again.
 * Every DAO call runs on one worker thread.
 */
package com.bytedance.ttgame.module.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.database.api.IDatabaseService;
import com.bytedance.ttgame.module.database.api.IUserInfoService;
import com.bytedance.ttgame.module.database.api.UserInfoDao;
import com.bytedance.ttgame.module.database.api.UserInfoData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A plain Application replaces the manifest's application class, so only core data and the
 * database service are started.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SdkDatabaseTest {

    /**
     * A tt_sdk.db left by version 1 of the SDK is moved up through the 26 migrations; its accounts
     * and the ones added since are there again after the app restarts.
     */
    @Test
    public void oldSchemaMigratesAndAccountsSurviveARestart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clears any manager left from another test before the old file is written, so the next
        // DAO opens this file and runs the migrations on it.
        restart();
        SdkCoreData.getInstance().init(app, new SdkConfig(), null);
        // The databases directory may not exist yet in a fresh Robolectric app, and
        // openOrCreateDatabase needs it.
        app.getDatabasePath("tt_sdk.db").getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("tt_sdk.db"), null);
        old.execSQL("CREATE TABLE request_cloud (id INTEGER NOT NULL PRIMARY KEY, logo_url TEXT, protocol_url TEXT,"
                + " policy_url TEXT, protocol_check INTEGER NOT NULL, identity_type INTEGER NOT NULL)");
        old.execSQL("CREATE TABLE user_info (user_id INTEGER NOT NULL PRIMARY KEY, tt_user_id INTEGER NOT NULL,"
                + " avatar_url TEXT, is_bound INTEGER NOT NULL, login_time INTEGER NOT NULL, nickname TEXT,"
                + " is_pay INTEGER NOT NULL, sdk_open_id TEXT, token TEXT, user_type INTEGER NOT NULL,"
                + " is_verified INTEGER NOT NULL, mobile TEXT, has_pwd INTEGER NOT NULL)");
        // The test later expects loginWay 1 and awemeIsNew true for this row; this schema has
        // neither column, so those values must come from the migrations.
        old.execSQL("INSERT INTO user_info VALUES (7, 0, NULL, 0, 100, 'old', 0, 'open7', 't7', 1, 0, NULL, 0)");
        // Version 1 is what makes the SDK's open path treat the file as old and run every upgrade
        // step.
        old.setVersion(1);
        old.close();

        // The program reads and writes the database off the main thread.
        ExecutorService worker = Executors.newSingleThreadExecutor();
        UserInfoDao dao = ModuleManager.INSTANCE.getService(IUserInfoService.class).getDBDaoImpl();
        // Future.get blocks until the migrations and the query have finished on the worker.
        List<UserInfoData> accounts = worker.submit(dao::getHistoryAccountByThread).get();
        assertEquals(1, accounts.size());
        assertEquals("old", accounts.get(0).nickname);
        assertEquals(1, accounts.get(0).loginWay);
        assertTrue(accounts.get(0).awemeIsNew);
        // Only userId and loginTime are set; loginTime 200 is later than the old row's 100.
        UserInfoData added = new UserInfoData();
        added.userId = 8;
        added.loginTime = 200;
        worker.submit(() -> dao.insertUserInfo(added)).get();

        // Closed before the restart so the reopened manager gets the file without another handle
        // open on it.
        ModuleManager.INSTANCE.getService(IDatabaseService.class).getSdkDatabase().close();
        restart();

        UserInfoDao restarted = ModuleManager.INSTANCE.getService(IUserInfoService.class).getDBDaoImpl();
        accounts = worker.submit(restarted::getHistoryAccountByThread).get();
        // The assertions expect the account with the later loginTime (id 8, at 200) before the
        // older one (id 7, at 100).
        assertEquals(2, accounts.size());
        assertEquals(8, accounts.get(0).userId);
        assertEquals(7, accounts.get(1).userId);
    }

    /** The app process starts again: the database is opened anew. */
    private static void restart() throws Exception {
        // Reflection sets the private static sdkDbManager field to null, so the next lookup builds
        // a new manager and opens the database again.
        Field instance = SdkDbManager.class.getDeclaredField("sdkDbManager");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}

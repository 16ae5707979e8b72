/*
 * Checks the crash reporter's Java crash path under Robolectric. One test covers which callbacks
 * run and what gets written when the handler is fed an exception; the other covers which flags are
 * set when Java crash monitoring starts on its own. Both tests replace the default
 * uncaught-exception handler with one that does nothing, and both work against static reporter
 * state that persists across tests. For that reason the first compares crash files against a
 * snapshot, and the second resets the started flags through reflection.
 */
package com.bytedance.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bytedance.crash.java.JavaCrashHandler;
import com.bytedance.crash.java.JavaCrashListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NpthCrashTest {

    @Test
    public void crashInfoCallbackGivesTheFilesOfARecordedJavaCrash() throws Exception {
        // If the crash handler passes the exception on to the default handler, this one does
        // nothing with it and the test thread carries on.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { });
        Application app = RuntimeEnvironment.getApplication();
        NpthCore.init(app, false, true, false, false, 0);
        File log = new File(app.getFilesDir(), "game.alog");
        List<CrashType> asked = new ArrayList<>();
        // The reporter asks this callback once, for JAVA, and the log file it names must then
        // appear first in the record's attach_files.
        NpthCore.addCrashInfoCallback(new CrashInfoCallback() {
            @Override
            public File[] a(CrashType type) {
                asked.add(type);
                return new File[]{log};
            }
        }, CrashType.JAVA);
        List<JSONObject> told = new ArrayList<>();
        CrashCallbackEx kept = (type, record) -> told.add(record);
        // Registered and then removed at once, this callback must never run; if it did, told would
        // hold a null and its size would be 2.
        CrashCallbackEx removed = (type, record) -> told.add(null);
        NpthCore.addCrashCallbackEx(kept, CrashType.JAVA);
        NpthCore.addCrashCallbackEx(removed, CrashType.JAVA);
        NpthCore.removeCrashCallbackEx(removed, CrashType.JAVA);

        // the reporter keeps the context it was first started with, where earlier tests' crashes may lie
        File dir = new File(NpthBus.getContext().getFilesDir(), "npth/CrashLogJava");
        List<String> before = dir.isDirectory() ? Arrays.asList(dir.list()) : Collections.emptyList();
        // The handler is called directly with a new, never-started thread, so the crash is
        // recorded without anything being thrown.
        JavaCrashHandler.getInstance().uncaughtException(new Thread("worker"), new IllegalStateException("boom"));

        assertEquals(1, asked.size());
        assertEquals(CrashType.JAVA, asked.get(0));
        // Only java_ files absent from the snapshot count, so exactly one record must come from
        // this crash.
        File[] records = dir.listFiles((d, name) -> name.startsWith("java_") && !before.contains(name));
        assertEquals(1, records.length);
        JSONObject record = new JSONObject(new String(Files.readAllBytes(records[0].toPath()), StandardCharsets.UTF_8));
        assertEquals(log.getAbsolutePath(), record.getJSONArray("attach_files").getString(0));
        assertTrue(record.getString("data").contains("boom"));
        assertTrue(JavaCrashHandler.isAllEnabled());
        assertEquals(1, told.size());
        assertTrue(told.get(0).getString("data").contains("boom"));
        // kept is removed so that crashes in later tests do not reach this test's list.
        NpthCore.removeCrashCallbackEx(kept, CrashType.JAVA);
    }

    /** Java crash monitoring asked for without the all-threads option, or started later, puts a listener in place. */
    @Test
    public void javaCrashMonitoringAloneRegistersAListener() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { });
        Application app = RuntimeEnvironment.getApplication();
        // the reporter starts once a process: undo an earlier test's start
        Field started = NpthCore.class.getDeclaredField("started");
        Field javaCrashStarted = NpthCore.class.getDeclaredField("javaCrashStarted");
        started.setAccessible(true);
        javaCrashStarted.setAccessible(true);
        started.setBoolean(null, false);
        javaCrashStarted.setBoolean(null, false);
        JavaCrashHandler handler = JavaCrashHandler.getInstance();
        // Listeners built with either flag value are unregistered so that the init below starts
        // from none.
        handler.unregister(new JavaCrashListener(app, true));
        handler.unregister(new JavaCrashListener(app, false));

        // init with only its first flag set must enable the handler and mark Java crash monitoring
        // as started.
        NpthCore.init(app, true, false, false, false, 0);
        assertTrue(JavaCrashHandler.isEnabled());
        assertTrue(NpthCore.isJavaCrashStarted());

        // started after init, it listens on every thread and says it has started
        javaCrashStarted.setBoolean(null, false);
        NpthCore.startJavaCrash();
        assertTrue(JavaCrashHandler.isAllEnabled());
        assertTrue(NpthCore.isJavaCrashStarted());
    }
}

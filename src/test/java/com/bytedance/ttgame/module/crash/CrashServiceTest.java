/*
 * Boots the crash module through its Task with a plain Application and SdkConfig, then has the
 * Java crash handler record one crash and reads the record file it writes. The record's custom
 * section must carry the SDK version from IGameSdkConfigService and the JVM's os.arch as abi.
 * Files that exist before the crash are listed first so that only the new record is checked, and
 * that record is deleted after it is read.
 */
package com.bytedance.ttgame.module.crash;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.bytedance.crash.NpthBus;
import com.bytedance.crash.java.JavaCrashHandler;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.library.boot_manager.SubModuleContext;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CrashServiceTest {

    /** The crash boot task starts the reporter; a Java crash is recorded with the SDK's build data. */
    @Test
    public void bootTaskStartsTheReporterWithTheSdkData() throws Exception {
        // Installed before the reporter starts, so any default handler the reporter finds does
        // nothing with the crash raised below.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { });
        Application app = RuntimeEnvironment.getApplication();
        SdkConfig config = new SdkConfig();
        SdkCoreData.getInstance().init(app, config, null);
        new Task(new SubModuleContext(app, config)).init();

        // The reporter keeps the context it was first started with.
        File dir = new File(NpthBus.getContext().getFilesDir(), "npth/CrashLogJava");
        // Names present before the crash are excluded below, so records left from earlier runs do
        // not count.
        List<String> before = dir.isDirectory() ? Arrays.asList(dir.list()) : Collections.emptyList();
        JavaCrashHandler.getInstance().uncaughtException(new Thread("game"), new IllegalStateException("boom"));

        // Only new files with the java_ prefix count, and exactly one must appear for the single
        // crash.
        File[] records = dir.listFiles((d, name) -> name.startsWith("java_") && !before.contains(name));
        assertEquals(1, records.length);
        JSONObject custom = new JSONObject(new String(Files.readAllBytes(records[0].toPath()), StandardCharsets.UTF_8))
                .getJSONObject("custom");
        // Deleted after reading so a later run does not count it again.
        records[0].delete();
        assertEquals(ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getSdkVersion(), custom.getString("sdkVersion"));
        assertEquals(System.getProperty("os.arch"), custom.getString("abi"));
    }
}

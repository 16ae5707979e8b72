/*
 * Calls GameActivity's methods one by one, the way the engine calls them, with an SDKActivity
 * already set up from a link intent. Everything the engine is told is captured in canvas as
 * "object.method arg" strings. The install helper registers packages (optionally with an activity
 * and intent filter) in the shadow package manager, and image writes small PNG files, so the share
 * paths can be tested both without and with their target apps. Each test then checks results
 * against Robolectric's shadows of system services, toasts and started activities.
 */
package com.elderex.mk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import androidx.core.content.FileProvider;

import com.unity3d.player.UnityPlayer;

import jp.co.melvizo.sekai.device.BatteryOverseer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/** Each job as Unity calls it: GameActivity on the game's main activity, answers to "Canvas". */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameActivityTest {
    /**
     * Entries look like "Canvas.InitWBSDKSuccess " — object, dot, method, a space, then the
     * argument, which may be empty.
     */
    private final List<String> canvas = new ArrayList<>();
    private Application app;
    private SDKActivity activity;
    private GameActivity game;

    @Before
    public void startGame() {
        app = RuntimeEnvironment.getApplication();
        // The link set here is what GetDouLinkUrl must return later.
        activity = Robolectric.buildActivity(SDKActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("snssdk://doulink?code=9"))).setup().get();
        UnityPlayer.listener = (object, method, arg) -> canvas.add(object + "." + method + " " + arg);
        // Built directly rather than through Robolectric; its calls act on the SDKActivity set up
        // above.
        game = new GameActivity();
        // FileProvider keeps each authority's roots for the process; each test has its own data dir
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /**
     * With a null action only the package is installed, which is enough for checks by package
     * name. With an action, an activity named "<package>.Entry" gets a filter with the DEFAULT
     * category and the optional MIME type and scheme, so intent queries resolve to it.
     */
    private void install(String packageName, String action, String type, String scheme) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        if (action != null) {
            ComponentName component = new ComponentName(packageName, packageName + ".Entry");
            IntentFilter filter = new IntentFilter(action);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            if (type != null) {
                filter.addDataType(type);
            }
            if (scheme != null) {
                filter.addDataScheme(scheme);
            }
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
        }
    }

    /**
     * Writes a 4 by 4 ARGB PNG at quality 100 into the files directory and returns it; calling it
     * again with the same name overwrites the file.
     */
    private File image(String name) throws Exception {
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void deviceStateIsReadFromTheDevice() throws Exception {
        // Sent sticky so a read made after the send still sees these extras.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 57)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_TEMPERATURE, 315)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL));
        // A level of 57 on a scale of 100 gives 0.57; the temperature extra is in tenths of a
        // degree, so 315 gives 31.5; and the FULL status counts as charging.
        assertEquals(0.57f, game.GetBatteryPct(), 1e-6);
        assertEquals(31.5f, game.GetBatteryTemp(), 1e-6);
        assertTrue(game.IsBatteryCharging());
        assertEquals(57, BatteryOverseer.BatteryLevel());
        assertEquals(100, BatteryOverseer.BatteryScale());
        assertEquals(BatteryManager.BATTERY_STATUS_FULL, BatteryOverseer.BatteryStatus());

        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperatorName("China Mobile");
        assertEquals("China Mobile", game.getProvidersName());
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 2147483648L;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // The available memory comes back in kilobytes: 2147483648 bytes / 1024 = 2097152.
        assertEquals(2097152L, game.getAvailMemory());
        assertTrue(game.getTotalMemory() > 0);

        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        // WifiInfo has no public setter for the address, so the hidden one is called reflectively.
        ReflectionHelpers.callInstanceMethod(info, "setInetAddress",
                ReflectionHelpers.ClassParameter.from(InetAddress.class, InetAddress.getByName("192.168.1.23")));
        shadowOf(wifi).setConnectionInfo(info);
        assertEquals("192.168.1.23", game.getWIFILocalIpAddress(activity));
        // Only the shape of a dotted IPv4 address is checked.
        assertTrue(game.getGPRSLocalIpAddress().matches("\\d+\\.\\d+\\.\\d+\\.\\d+"));

        // A plain device fingerprint, brand and device name, so only the missing dialer and light
        // sensor make the first check report an emulator.
        ShadowBuild.setFingerprint("brand/phone/phone:15/AP/1:user/release-keys");
        ShadowBuild.setBrand("brand");
        ShadowBuild.setDevice("phone");
        assertTrue("no dialer, no light sensor", game.IsEmulator());
        // A dialer answering ACTION_DIAL for tel, together with a light sensor, makes the check
        // report a real device.
        install("com.android.dialer", Intent.ACTION_DIAL, null, "tel");
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
        assertFalse(game.IsEmulator());

        // With no display cutout the notch height is -1.
        assertEquals(-1, game.GetNotchHeight());
        game.SetFullScreenForAndroidP();
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER, activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
    }

    @Test
    public void utilityCallsActOnTheDevice() throws Exception {
        game.showToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        game.copy("invite-42");
        assertEquals("invite-42", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        game.vibrator(150);
        assertEquals(150, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals("snssdk://doulink?code=9", game.GetDouLinkUrl());

        ShadowActivity shadow = shadowOf(activity);
        game.OpenAppPermissionSetting();
        Intent settings = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets this app's own package.
        assertEquals("package:com.elderex.mk", settings.getDataString());
        game.OpenPics();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picker is started for a result with request code 120.
        assertEquals(120, pick.requestCode);

        assertFalse(game.GetIsStoreAllow());
        game.RequestPermission();
        // Without the storage permission the call requests WRITE_EXTERNAL_STORAGE; GetIsStoreAllow
        // only turns true once it is granted.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadow.getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(game.GetIsStoreAllow());

        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString(), game.getAndroidDcimPath());
        game.saveImgToGallery("/sdcard/DCIM/shot.png", "shot.png");
        // Saving to the gallery ends with a media-scan broadcast, which is the last broadcast
        // sent.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1).getAction());

        // An existing file maps to a content URI under the app's file provider authority; a
        // missing file gives null.
        assertEquals(Uri.parse("content://com.elderex.mk.mfp.fileProvider/files/shot.png"), game.GetUriFromFile(image("shot.png").getPath()));
        assertNull(game.GetUriFromFile(new File(app.getFilesDir(), "none.png").getPath()));
    }

    @Test
    public void weiboAnswersCanvasFromTheInstalledApps() throws Exception {
        // An empty key is refused with a fail message and a non-empty one succeeds, in that order
        // in canvas.
        game.InitWBSDK("", "https://example.com/cb", "all");
        game.InitWBSDK("wb-key", "https://example.com/cb", "all");
        assertEquals("Canvas.InitWBSDKFail app key is empty", canvas.get(0));
        assertEquals("Canvas.InitWBSDKSuccess ", canvas.get(1));
        assertFalse(game.IsWeiBoInstalled());
        game.StartWBAuth();
        // Authorizing without the app installed reports a failure whose text starts with "onError:
        // " followed by a newline and -2.
        assertTrue(canvas.get(2).startsWith("Canvas.WeiboAuthFail onError: \n-2"));

        install("com.sina.weibo", null, null, null);
        assertTrue(game.IsWeiBoInstalled());
        game.StartWBAuth();
        // Once the app is installed, authorization is started for a result aimed at its package
        // and carries the key given at init.
        ShadowActivity.IntentForResult auth = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.sina.weibo", auth.intent.getPackage());
        assertEquals("wb-key", auth.intent.getStringExtra("appKey"));
        game.WBShareImage("my title", image("wb.png").getPath());
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals("my title", share.getStringExtra(Intent.EXTRA_TEXT));
        // The share passes the title as EXTRA_TEXT and the image as a non-empty byte array.
        assertTrue(share.getByteArrayExtra("imageData").length > 0);
    }

    @Test
    public void xiaohongshuRegistersAndSharesThroughTheApp() throws Exception {
        File notADir = image("file.png");
        // The parent of this path is a regular file, so the cache directory cannot be created and
        // init fails; the second call uses a valid cache path.
        game.InitXHSSDK("xhs-key", new File(notADir, "cache").getPath());
        game.InitXHSSDK("xhs-key", new File(app.getCacheDir(), "xhs").getPath());
        assertTrue(canvas.get(0).startsWith("Canvas.InitXHSSDKFail cannot create"));
        assertEquals("Canvas.InitXHSSDKSuccess ", canvas.get(1));
        assertFalse(game.XHSIsInstalled());
        // The share limit is -1 while the app is missing and 0 once it is installed with a
        // SEND_MULTIPLE filter for images.
        assertEquals(-1, game.XHSSharedLimit());

        install("com.xingin.xhs", Intent.ACTION_SEND_MULTIPLE, "image/*", null);
        assertTrue(game.XHSIsInstalled());
        assertEquals(0, game.XHSSharedLimit());
        game.XHSShare(image("note.png").getPath(), "title", "content");
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals("content", share.getStringExtra(Intent.EXTRA_TEXT));
        // The shared image is handed over as a file provider content URI in EXTRA_STREAM.
        assertEquals(Uri.parse("content://com.elderex.mk.mfp.fileProvider/files/note.png"),
                share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0));
        game.XHSOpen("xhsdiscover://item/1");
        // Opening passes the given URI through as the started activity's data.
        assertEquals("xhsdiscover://item/1", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void tapTapAndBilibiliShareOnlyWithTheirApps() throws Exception {
        assertFalse(game.TapIsInstalled());
        // The installed check itself shows a toast when the app is missing.
        assertEquals("请安装应用", ShadowToast.getTextOfLatestToast());
        // Sharing without the app returns -2; once the app is installed it returns 0.
        assertEquals(-2, game.TapShare("t", "c", "1", "app", "g", image("tap.png").getPath()));
        assertFalse(game.BiliIsInstalled());
        game.BiliShare("bili text", new String[]{image("bili.png").getPath()}, "5.2.1", "token", "role1");
        // Without its app the share starts no activity at all.
        assertNull(shadowOf(activity).getNextStartedActivity());

        install("com.taptap", Intent.ACTION_SEND_MULTIPLE, "image/*", null);
        install("tv.danmaku.bili", null, null, null);
        assertTrue(game.TapIsInstalled());
        assertEquals(0, game.TapShare("t", "c", "1", "app", "g", image("tap.png").getPath()));
        assertEquals("正在打开TapTap", ShadowToast.getTextOfLatestToast());
        // The share is aimed at the installed app's package and shows its own toast first.
        assertEquals("com.taptap", shadowOf(activity).getNextStartedActivity().getPackage());
        assertTrue(game.BiliIsInstalled());
        game.BiliShare("bili text", new String[]{image("bili.png").getPath()}, "5.2.1", "token", "role1");
        Intent bili = shadowOf(activity).getNextStartedActivity();
        assertEquals("bili text", bili.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("role1", bili.getStringExtra("roleId"));
    }
}

/*
 * Tests local push scheduling through the push bridge module on the Unity tunnel, with
 * Robolectric's shadow alarm and notification managers standing in for the system. setUp registers
 * the module and collects every Unity message as JSON. call() makes one bridge call and returns
 * the data of the latest message. fire() sends the earliest scheduled alarm and drains the main
 * looper so its notification gets shown. The last two tests drive the push boot tasks through
 * BootManager with inline executors, so each trigger runs its tasks before returning.
 */
package com.bytedance.ttgame.module.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.core.applog.BaseAppLogContextHolder;
import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.library.boot_manager.BootConfig;
import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.bytedance.ttgame.library.boot_manager.BootTask;
import com.bytedance.ttgame.library.boot_manager.SubModuleContext;
import com.bytedance.ttgame.main.internal.init.ApplogHelper;
import com.bytedance.ttgame.unity.BridgeModuleUtils;
import com.bytedance.ttgame.unity.UnityEngineCall;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import gsdk.impl.push.DEFAULT.PushManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushModuleTest {

    /**
     * The messages Unity received, in order. call() reads only the last one, so each call it makes
     * must answer before returning.
     */
    private final List<JSONObject> unity = new ArrayList<>();
    private Application app;
    private SdkConfig config;
    private ShadowAlarmManager alarms;
    private NotificationManager notifications;

    /** PushModule on the Unity tunnel, as GameApplication registers it; Unity's messages are kept. */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        config = new SdkConfig();
        // A notification tap opens this main activity, which the first test checks at its end.
        config.mainActivityName = "com.elderex.mk.SDKActivity";
        SdkCoreData.getInstance().init(app, config, null);
        // A message that is not JSON fails the test at once.
        UnityPlayer.listener = (object, method, message) -> {
            try {
                unity.add(new JSONObject(message));
            } catch (Exception e) {
                throw new AssertionError(message, e);
            }
        };
        GBridgeManager.initTunnel("tunnel_unity", new UnityEngineCall());
        // No application provider is passed to the push module.
        GBridgeManager.registerModule(BridgeModuleUtils.getBridgeInstance(BridgeModuleUtils.PUSH_MODULE, null));
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The answer Unity gets on the tunnel for the call. */
    private JSONObject call(String name, String params) throws Exception {
        GBridgeManager.call("tunnel_unity", name, params, "cb");
        // Takes the latest message as the answer. An answer sent later would not be seen; an older
        // message would be read instead.
        return unity.get(unity.size() - 1).getJSONObject("data");
    }

    /** The next alarm goes off, as the system sends it at its time. */
    private ShadowAlarmManager.ScheduledAlarm fire() {
        // Takes the earliest alarm and fires it; idling the looper then runs what its receiver
        // posted.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        alarms.fireAlarm(alarm);
        ShadowLooper.idleMainLooper();
        return alarm;
    }

    /** A countdown notification is due after its seconds, shown when due, and opening it tells Unity and opens the game. */
    @Test
    public void countdownOnceIsShownAndItsTapReachesTheGame() throws Exception {
        // The module's boot Task runs before the first schedule call in this test.
        new Task(new SubModuleContext(app, config)).init();
        // The time is taken just before the call, so the trigger is expected 5000 ms later, within
        // 50 ms.
        long now = System.currentTimeMillis();
        JSONObject answer = call("localPushCountdownOnce",
                "{\"title\":\"Energy\",\"body\":\"full\",\"timeInterval\":5,\"identifier\":\"energy\",\"userInfo\":{\"k\":1}}");
        assertEquals("energy", answer.getString("identifier"));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(now + 5000, alarm.triggerAtTime, 50);

        fire();
        // The shown notification is looked up by its identifier as tag, with id 0.
        Notification shown = shadowOf(notifications).getNotification("energy", 0);
        assertEquals("Energy", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("full", shown.extras.getString(Notification.EXTRA_TEXT));
        // A one-time countdown leaves no alarm behind once it has fired.
        assertNull(alarms.peekNextScheduledAlarm());

        // Unity is marked ready before the tap, and the tap's event is checked straight after it.
        PushManager.InstanceAccessor.getShared().markUnityReady();
        // The notification's pending intent holds the intent that starts IntransitActivity.
        // Building that activity sends the event to Unity and opens the main activity.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        Robolectric.buildActivity(IntransitActivity.class, tap).setup();
        JSONObject event = unity.get(unity.size() - 1);
        assertEquals("GMPushDidReceiveLocalNotification", event.getString("event"));
        // The call's userInfo comes back to Unity under biz_extra.
        assertEquals(1, event.getJSONObject("data").getJSONObject("biz_extra").getInt("k"));
        assertEquals("com.elderex.mk.SDKActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The other schedules answer with their identifier and set their alarm; a repeating one is set again when shown. */
    @Test
    public void timedAndRepeatingNotificationsAreScheduled() throws Exception {
        // A date three days ahead keeps the one-time schedule in the future, whatever the current
        // time.
        Calendar next = Calendar.getInstance();
        next.add(Calendar.DATE, 3);
        String fields = "\"title\":\"t\",\"body\":\"b\",\"hour\":9,\"minute\":30,\"second\":0";
        // Calendar months start at 0 while the call's month starts at 1, hence the added 1.
        assertEquals("once", call("localPushTimingOnce", "{" + fields + ",\"identifier\":\"once\",\"year\":"
                + next.get(Calendar.YEAR) + ",\"month\":" + (next.get(Calendar.MONTH) + 1) + ",\"day\":" + next.get(Calendar.DATE) + "}")
                .getString("identifier"));
        assertEquals("day", call("localPushTimingRepeatDay", "{" + fields + ",\"identifier\":\"day\"}").getString("identifier"));
        assertEquals("week", call("localPushTimingRepeatWeek", "{" + fields + ",\"identifier\":\"week\",\"weekday\":2}").getString("identifier"));
        assertEquals("month", call("localPushTimingRepeatMonth", "{" + fields + ",\"identifier\":\"month\",\"day\":15}").getString("identifier"));
        assertEquals("every", call("localPushCountdownRepeat", "{\"title\":\"t\",\"body\":\"b\",\"timeInterval\":60,\"identifier\":\"every\"}")
                .getString("identifier"));
        // Five schedule calls leave five alarms, one each.
        assertEquals(5, alarms.getScheduledAlarms().size());

        // The earliest alarm is expected to be the 60-second countdown. After it shows, the count
        // stays at five because that alarm is scheduled again.
        ShadowAlarmManager.ScheduledAlarm every = fire();
        assertEquals(1, shadowOf(notifications).size());
        assertEquals(5, alarms.getScheduledAlarms().size());
        // The next trigger is exactly 60,000 ms after the fired one, not after the current time.
        assertEquals(every.triggerAtTime + 60_000, alarms.peekNextScheduledAlarm().triggerAtTime);
    }

    /** Times: a repeat set for a passed time starts at its next; a monthly one on a week keeps its weekday; bad or passed times fail. */
    @Test
    public void scheduleTimeRules() throws Exception {
        // One hour ago with second 0, so today's time for this daily repeat has already passed.
        Calendar passed = Calendar.getInstance();
        passed.add(Calendar.HOUR_OF_DAY, -1);
        call("localPushTimingRepeatDay", "{\"identifier\":\"d\",\"hour\":" + passed.get(Calendar.HOUR_OF_DAY)
                + ",\"minute\":" + passed.get(Calendar.MINUTE) + ",\"second\":0}");
        Calendar due = Calendar.getInstance();
        due.setTimeInMillis(alarms.peekNextScheduledAlarm().triggerAtTime);
        // The daily repeat moves to its next occurrence, which is in the future at the same hour.
        assertTrue(due.getTimeInMillis() > System.currentTimeMillis());
        assertEquals(passed.get(Calendar.HOUR_OF_DAY), due.get(Calendar.HOUR_OF_DAY));

        // Removing everything leaves the monthly alarm as the only one the peeks below can see.
        GBridgeManager.call("tunnel_unity", "localPushRemoveAllIdentifier", "{}", "cb");
        // week 2 and weekday 4 ask for a day in the second week, checked as Calendar.WEDNESDAY,
        // whose value is 4, across three firings.
        call("localPushTimingRepeatMonth", "{\"identifier\":\"m\",\"week\":2,\"weekday\":4,\"hour\":1,\"minute\":0,\"second\":0}");
        for (int i = 0; i < 3; i++) {
            due.setTimeInMillis(alarms.peekNextScheduledAlarm().triggerAtTime);
            assertEquals(Calendar.WEDNESDAY, due.get(Calendar.DAY_OF_WEEK));
            assertEquals(2, due.get(Calendar.WEEK_OF_MONTH));
            // Firing the monthly repeat sets its next alarm, which the next round then checks.
            fire();
        }

        // February 31, a date in 2001 and a zero interval each answer code -1 and schedule
        // nothing, so only the monthly alarm remains.
        assertEquals(-1, call("localPushTimingRepeatMonth", "{\"identifier\":\"bad\",\"month\":2,\"day\":31}").getInt("code"));
        assertEquals(-1, call("localPushTimingOnce", "{\"identifier\":\"old\",\"year\":2001,\"month\":1,\"day\":1}").getInt("code"));
        assertEquals(-1, call("localPushCountdownRepeat", "{\"identifier\":\"zero\",\"timeInterval\":0}").getInt("code"));
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    /** Removing by identifier drops that alarm and that shown notification only; removing all drops the rest. */
    @Test
    public void removeByIdentifierAndAll() throws Exception {
        for (String id : Arrays.asList("a", "b", "c")) {
            // The intervals are 1, 2 and 3 seconds for a, b and c, taken from each letter's offset
            // from 'a', so fire() shows a first.
            call("localPushCountdownOnce", "{\"title\":\"" + id + "\",\"timeInterval\":" + (id.charAt(0) - 'a' + 1) + ",\"identifier\":\"" + id + "\"}");
        }
        fire();
        assertEquals(1, shadowOf(notifications).size());

        // Removing a drops its shown notification, and removing b cancels its pending alarm, so
        // only c's alarm is left.
        GBridgeManager.call("tunnel_unity", "localPushRemoveIdentifier", "{\"identifier\":\"a\"}", "cb");
        GBridgeManager.call("tunnel_unity", "localPushRemoveIdentifier", "{\"identifier\":\"b\"}", "cb");
        assertEquals(0, shadowOf(notifications).size());
        assertEquals(1, alarms.getScheduledAlarms().size());
        // Called directly because no answer is read; afterwards no alarm is left.
        GBridgeManager.call("tunnel_unity", "localPushRemoveAllIdentifier", "{}", "cb");
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    /** The permission calls: the state sync and async; enabling opens the app's notification settings. */
    @Test
    public void notificationPermission() throws Exception {
        shadowOf(notifications).setNotificationsEnabled(false);
        // The sync form returns the permission state as the call's string result.
        assertEquals("false", GBridgeManager.call("tunnel_unity", "areNotificationEnabled", "{}", "cb"));
        // With notifications off and showDialog false, enabling opens the notification settings
        // for this package.
        GBridgeManager.call("tunnel_unity", "enableNotification", "{\"showDialog\":false}", "cb");
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        shadowOf(notifications).setNotificationsEnabled(true);
        // The async form answers on the tunnel with an enabled flag.
        assertTrue(call("areNotificationEnabledAsync", "{}").getBoolean("enabled"));
        GBridgeManager.call("tunnel_unity", "enableNotification", "{\"showDialog\":false}", "cb");
        // With notifications already on, enabling starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The boot tasks: init on SDK init (push enabled in the config), start once the ids come. */
    @Test
    public void bootTasksInitAndStartPush() throws Exception {
        // the SDK init has set the analytics library the device id is read from
        BaseAppLogContextHolder.getInstance().init(new ApplogHelper());
        // Push is switched on through the raw config's push section.
        config.rawConfig = new JSONObject("{\"push\":{\"enable\":true,\"push_channel_id\":\"game\"}}");
        SubModuleContext context = new SubModuleContext(app, config);
        // The two push tasks and the module Task share one context.
        List<BootTask> tasks = Arrays.asList(new PushBootTaskStart(context), new PushBootTaskInitPush(context), new Task(context));
        // Inline executors run every task on the calling thread, so each onTrigger returns only
        // after its tasks have run.
        BootManager.getInstance().init(new BootConfig.Builder().mainExecutor(Runnable::run).serialExecutor(Runnable::run)
                .idleExecutor(Runnable::run).context(app).sdkConfig(config).build(), tasks);
        // After trigger 1 push is not yet started; it starts only after trigger 16.
        BootManager.getInstance().onTrigger(1);
        assertFalse(PushManager.InstanceAccessor.getShared().isPushStarted());
        BootManager.getInstance().onTrigger(16);
        assertTrue(PushManager.InstanceAccessor.getShared().isPushStarted());
    }

    /** In the trimmed push sub-process the push tasks that list it run. */
    @Test
    public void trimmedPushProcessRunsTheTasksThatListIt() {
        SubModuleContext context = new SubModuleContext(app, config);
        List<String> ran = new ArrayList<>();
        // Limits booting to the push sub-process. The limit is cleared in finally so later tests
        // boot normally.
        BootManager.getInstance().setLimitSubProcessName("push");
        try {
            BootManager.getInstance().init(new BootConfig.Builder().mainExecutor(Runnable::run).serialExecutor(Runnable::run)
                    .idleExecutor(Runnable::run).context(app).sdkConfig(config)
                    .setTaskMonitorImpl((name, cost, runType, trigger) -> ran.add(name)).build(),
                    Arrays.asList(new PushBootTaskInitPush(context), new Task(context)));
            BootManager.getInstance().onTrigger(1);
        } finally {
            BootManager.getInstance().setLimitSubProcessName(null);
        }
        // Both tasks run: the module Task reports as gsdk_push_service and the init task by its
        // class name.
        assertEquals(Arrays.asList("gsdk_push_service", PushBootTaskInitPush.class.getName()), ran);
    }
}

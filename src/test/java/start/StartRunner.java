// The start command: the Unity stand-in doing Unity's part. Robolectric creates the manifest's
// application (GameApplication) and the game's main activity; then the Unity side's calls are read
// one a line from the file named by -Dstart.script (see README, "Start"), and made from a thread of
// their own, as Unity's player thread makes them (a line beginning with `ui ` on Android's main thread,
// as the game's runOnUiThread makes it). Everything sent back to Unity, every request the server
// stand-in answered, the screens shown and the intents for other apps are printed.
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.module.main.bridge.common.IInitialAbilityProvider;
import com.bytedance.ttgame.rocketapi.RocketCn;
import com.elderex.mk.SDKActivity;
import com.google.gson.Gson;
import com.unity3d.player.UnityPlayer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.stream.Stream;

import stubserver.StubServer;

/**
 * Runs in native graphics mode so shot draws real pixels. The screens stack mirrors the activity
 * back stack, with its top as the shown screen; open pushes onto it and showNewScreens pops
 * finished screens. Script commands, the Unity player thread and the main looper all share the
 * fields below, and each is touched only from the main thread or while the main thread waits on
 * the player thread.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    /** The system's permission dialog (PackageManager's hidden request action and extra). */
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    /**
     * The same extra carries the asked names in the request intent and in the answer
     * answerPermissions sends back.
     */
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";

    /**
     * Head is the shown activity; the bottom one, the launched SDKActivity, is never popped
     * because showNewScreens pops only while more than one remains.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private final Gson gson = new Gson();
    /**
     * Created by reflection with its no-argument constructor on the first GameActivity. command
     * and then reused for every later one.
     */
    private Object gameActivity;
    /**
     * Counter for bridge callback ids: the first bridge call uses "cb1", the next "cb2", and so
     * on.
     */
    private int callbackIds;
    /**
     * The number of toasts already reported; only a rise in the count prints, and then only the
     * latest toast's text.
     */
    private int toastsShown;
    /**
     * Requests already answered, so the same last request of an activity is not answered twice.
     */
    private final List<ShadowActivity.PermissionsRequest> answered = new ArrayList<>();
    /**
     * The pending system permission request seen by showNewScreens; answerPermissions clears it
     * once it has delivered the answer.
     */
    private Intent permissionDialog;
    /**
     * Handler of the "UnityMain" thread, created on the first command that is not a built-in or ui
     * command.
     */
    private Handler unity;

    /**
     * Flushing after each line makes output from the main and player threads appear in the order
     * it was printed.
     */
    static void out(String line) {
        System.out.println(line);
        System.out.flush();
    }

    @Test
    public void run() throws Exception {
        // Requests the server answered before the test began, such as those made while the
        // application was created, are printed first; the listener then prints each new one.
        StubServer server = StubServer.get();
        for (String line : server.log) {
            out("[server] " + line);
        }
        server.listener = line -> out("[server] " + line);
        UnityPlayer.listener = (object, method, message) -> out("[unity] " + object + "." + method + " " + message);

        // The manifest's application must implement IInitialAbilityProvider, or this cast fails
        // before anything is shown.
        IInitialAbilityProvider app = (IInitialAbilityProvider) RuntimeEnvironment.getApplication();
        // The battery state a device always holds as a sticky broadcast.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 310).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        open(Robolectric.buildActivity(SDKActivity.class, new Intent(Intent.ACTION_MAIN)));
        // Waits at most 45 seconds of wall time while init is still running, letting the main
        // looper run in between.
        long deadline = System.currentTimeMillis() + 45_000;
        while (app.getInitResult() == IInitialAbilityProvider.STATUS_INITING && System.currentTimeMillis() < deadline) {
            idle(100);
        }
        // The statuses are compared by reference, so only the very constant pairs count as success
        // or not-started; any other pair is printed with its code and message.
        Pair<Integer, String> result = app.getInitResult();
        if (result == IInitialAbilityProvider.STATUS_INIT_SUCCESS) {
            out("[init] onSuccess did=" + RocketCn.getInstance().getDeviceID(RuntimeEnvironment.getApplication()));
        } else if (result == IInitialAbilityProvider.STATUS_UNINIT) {
            out("[init] not started: the privacy policy is not agreed yet (the game starts it: initSdk)");
        } else {
            out("[init] " + (result == IInitialAbilityProvider.STATUS_INITING ? "no result" : "onFailed") + " code="
                    + result.first + " message=" + result.second);
        }
        // Without -Dstart.script only the init outcome is printed.
        String script = System.getProperty("start.script");
        if (script != null) {
            runScript(script);
        }
        // Cleared so requests and messages after the run are no longer printed.
        server.listener = null;
        UnityPlayer.listener = null;
    }

    /**
     * Blank lines and lines starting with # are skipped; every other line is echoed, run, given
     * 300 ms, and followed by any screens it started. An error is printed and the script goes on
     * with the next line.
     */
    private void runScript(String script) throws Exception {
        try (BufferedReader reader = new BufferedReader(new FileReader(script))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                out("> " + line);
                try {
                    command(line);
                    idle(300);
                    showNewScreens();
                } catch (Throwable t) {
                    Throwable cause = t;
                    // Reflection and the player thread's FutureTask wrap what the call threw;
                    // unwrapping prints the real exception.
                    while (cause instanceof java.lang.reflect.InvocationTargetException || cause instanceof ExecutionException) {
                        cause = cause.getCause();
                    }
                    out("[error] " + cause);
                }
            }
        }
    }

    private void command(String line) throws Exception {
        List<String> words = split(line);
        // runScript never passes an empty line, so there is always a head; after removing it,
        // words holds only the arguments.
        String head = words.remove(0);
        switch (head) {
            case "wait":
                idle(Long.parseLong(words.get(0)));
                return;
            case "screen":
                printScreen();
                return;
            case "click":
                // A link whose text is the whole argument is pressed first; otherwise the first
                // view whose id name or full text matches is clicked.
                if (pressLink(root(), String.join(" ", words))) {
                    return;
                }
                View clicked = find(root(), String.join(" ", words));
                out(clicked == null ? "[screen] no view " + words : "[screen] click " + describe(clicked) + " -> " + clicked.performClick());
                return;
            case "grant":
            case "deny":
                answerPermissions(head.equals("grant"));
                return;
            case "type":
                View field = find(root(), words.get(0));
                if (field instanceof EditText) {
                    ((EditText) field).setText(words.size() > 1 ? words.get(1) : "");
                    out("[screen] typed into " + describe(field));
                } else {
                    out("[screen] no field " + words.get(0));
                }
                return;
            case "notifications":
                for (StatusBarNotification shown : notifications().getActiveNotifications()) {
                    out("[notification] " + shown.getTag() + ": " + shown.getNotification().extras.get(Notification.EXTRA_TITLE)
                            + " / " + shown.getNotification().extras.get(Notification.EXTRA_TEXT));
                }
                return;
            case "tap":
                for (StatusBarNotification shown : notifications().getActiveNotifications()) {
                    // Every active notification with that tag has its content intent sent.
                    if (shown.getTag().equals(words.get(0))) {
                        shown.getNotification().contentIntent.send();
                        out("[notification] tapped " + shown.getTag());
                    }
                }
                return;
            case "back":
                back();
                return;
            case "shot":
                shot(words.get(0));
                return;
            case "ui":
                // the rest of the line on Android's main thread, which runs this script
                unityCall(words.remove(0), words);
                return;
            // Any other head is a Unity call, made on the player thread below.
            default:
                break;
        }
        // Unity calls from its player thread, not Android's main thread, which keeps running meanwhile.
        if (unity == null) {
            // The thread is started once and kept for every later Unity call, as Unity's one
            // player thread is.
            HandlerThread player = new HandlerThread("UnityMain");
            player.start();
            unity = new Handler(player.getLooper());
        }
        FutureTask<Void> call = new FutureTask<>(() -> {
            unityCall(head, words);
            return null;
        });
        unity.post(call);
        // The main looper keeps running while the call is pending, so a call that posts to the
        // main thread and waits for it can still finish.
        while (!call.isDone()) {
            idle(20);
        }
        // get() rethrows what the call threw, wrapped in ExecutionException, which runScript
        // unwraps.
        call.get();
    }

    /**
     * Dispatches on the head: "GameActivity.x" and "RocketCn.x" call instance methods, "Type.x" a
     * static method of an app class, and a head without a dot goes through the bridge. For example
     * "RocketCn.getDeviceID" invokes getDeviceID on the RocketCn singleton, filling its Context
     * parameter.
     */
    private void unityCall(String head, List<String> words) throws Exception {
        if (head.startsWith("GameActivity.")) {
            if (gameActivity == null) {
                gameActivity = Class.forName("com.elderex.mk.GameActivity").getDeclaredConstructor().newInstance();
            }
            invoke("GameActivity", gameActivity.getClass(), gameActivity, head.substring("GameActivity.".length()), words);
        } else if (head.startsWith("RocketCn.")) {
            invoke("RocketCn", RocketCn.class, RocketCn.getInstance(), head.substring("RocketCn.".length()), words);
        } else if (head.indexOf('.') > 0) {
            // a static method of an app class, named by its simple or its full name
            Class<?> type = appClass(head.substring(0, head.lastIndexOf('.')));
            if (type == null) {
                out("[start] no class " + head.substring(0, head.lastIndexOf('.')));
                return;
            }
            invoke(type.getSimpleName(), type, null, head.substring(head.lastIndexOf('.') + 1), words);
        } else {
            String callbackId = "cb" + (++callbackIds);
            // The arguments are joined with spaces into the bridge's parameter string, or "{}"
            // when there are none; since split keeps JSON as one word, a call usually carries one
            // JSON word.
            String answer = GBridgeManager.call("tunnel_unity", head, words.isEmpty() ? "{}" : String.join(" ", words), callbackId);
            out("[bridge] " + head + " -> " + answer);
        }
    }

    /** The class of that full name, or the app's class of that simple name (found among its compiled classes). */
    private static Class<?> appClass(String name) throws Exception {
        // A dotted name is loaded as given and throws if no such class exists; a simple name is
        // searched for and gives null when absent.
        if (name.contains(".")) {
            return Class.forName(name);
        }
        // From .../classes/com/elderex/mk/GameActivity.class, four getParent steps reach the
        // classes root (mk, elderex, com, classes). A file such as com/x/Foo.class then becomes
        // the class name com.x.Foo; when several files share the simple name, the first one the
        // walk meets is used.
        Path classes = Paths.get(StartRunner.class.getClassLoader().getResource("com/elderex/mk/GameActivity.class").toURI())
                .getParent().getParent().getParent().getParent();
        try (Stream<Path> files = Files.walk(classes)) {
            Path file = files.filter(f -> f.getFileName().toString().equals(name + ".class")).findFirst().orElse(null);
            return file == null ? null : Class.forName(classes.relativize(file).toString().replace(".class", "").replace(File.separatorChar, '.'));
        }
    }

    /** Calls the public method of that name whose plain parameters match the words (a static one without a target); contexts and callbacks are filled in. */
    private void invoke(String name, Class<?> owner, Object target, String methodName, List<String> words) throws Exception {
        // Takes the first public method, inherited ones included, whose name and plain-parameter
        // count match and that is static when there is no target. getMethods gives no set order,
        // so among overloads with the same count either may be chosen.
        for (Method method : owner.getMethods()) {
            if (!method.getName().equals(methodName) || plainParameters(method) != words.size()
                    || (target == null && !Modifier.isStatic(method.getModifiers()))) {
                continue;
            }
            Type[] types = method.getGenericParameterTypes();
            Object[] args = new Object[types.length];
            int word = 0;
            for (int i = 0; i < types.length; i++) {
                Class<?> type = method.getParameterTypes()[i];
                // An Activity parameter gets Unity's current activity, which may be null; any
                // other Context gets that activity if set, or else the application.
                if (Context.class.isAssignableFrom(type)) {
                    args[i] = Activity.class.isAssignableFrom(type) || UnityPlayer.currentActivity != null
                            ? UnityPlayer.currentActivity : RuntimeEnvironment.getApplication();
                } else if (type.isInterface() && !type.getName().startsWith("java.")) {
                    args[i] = callback(name + "." + methodName, type);
                } else {
                    // Only plain parameters consume words, in order.
                    args[i] = convert(words.get(word++), types[i], type);
                }
            }
            Object result = method.invoke(target, args);
            // A void method prints "done"; otherwise the result is printed through show.
            out("[" + name + "] " + methodName + " -> " + (method.getReturnType() == void.class ? "done" : show(result)));
            return;
        }
        out("[" + name + "] no method " + methodName + " taking " + words.size() + " arguments");
    }

    /**
     * Counts the parameters filled from script words, excluding contexts and non-java interfaces;
     * invoke needs this count to equal the number of words.
     */
    private static int plainParameters(Method method) {
        int count = 0;
        for (Class<?> type : method.getParameterTypes()) {
            if (!Context.class.isAssignableFrom(type) && !(type.isInterface() && !type.getName().startsWith("java."))) {
                count++;
            }
        }
        return count;
    }

    /**
     * Proxy for a callback interface: equals and hashCode go by identity and every other Object
     * method answers the interface's simple name. Any other call is printed with its shown
     * arguments; boolean methods return false, other non-void primitive ones the Integer 0, and
     * the rest null.
     */
    private Object callback(String call, Class<?> type) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode")
                        ? System.identityHashCode(proxy) : type.getSimpleName();
            }
            List<String> shown = new ArrayList<>();
            for (int i = 0; args != null && i < args.length; i++) {
                shown.add(show(args[i]));
            }
            out("[callback] " + call + " " + method.getName() + "(" + String.join(", ", shown) + ")");
            Class<?> r = method.getReturnType();
            return r == boolean.class ? Boolean.FALSE : r.isPrimitive() && r != void.class ? 0 : null;
        });
    }

    /**
     * Plain types are parsed from the word, so "12" becomes 12 for an int parameter; a parse
     * failure throws and is printed by runScript. A String[] from "a,b" becomes {"a", "b"}, while
     * one written as a JSON array, like any other type, is read by Gson using the generic type, so
     * a List<String> can be given as ["a","b"].
     */
    private Object convert(String word, Type generic, Class<?> type) throws Exception {
        if (type == String.class) {
            return word;
        } else if (type == int.class || type == Integer.class) {
            return Integer.parseInt(word);
        } else if (type == long.class || type == Long.class) {
            return Long.parseLong(word);
        } else if (type == boolean.class || type == Boolean.class) {
            return Boolean.parseBoolean(word);
        } else if (type == float.class || type == Float.class) {
            return Float.parseFloat(word);
        } else if (type == double.class || type == Double.class) {
            return Double.parseDouble(word);
        } else if (type == JSONObject.class) {
            return new JSONObject(word);
        } else if (type == JSONArray.class) {
            return new JSONArray(word);
        } else if (type == String[].class && !word.startsWith("[")) {
            return word.split(",");
        }
        return gson.fromJson(word, generic);
    }

    /**
     * Simple values and JSON print as text and a Pair recursively, so a Pair of 0 and "ok" prints
     * as (0, ok); other objects print as their simple class name followed by Gson's JSON, or as
     * toString if Gson fails.
     */
    private String show(Object value) {
        if (value == null || value instanceof CharSequence || value instanceof Number || value instanceof Boolean
                || value instanceof JSONObject || value instanceof JSONArray) {
            return String.valueOf(value);
        }
        if (value instanceof Pair) {
            return "(" + show(((Pair<?, ?>) value).first) + ", " + show(((Pair<?, ?>) value).second) + ")";
        }
        try {
            return value.getClass().getSimpleName() + gson.toJson(value);
        } catch (Throwable t) {
            return String.valueOf(value);
        }
    }

    /** Words split at spaces; "quoted text" and {json} or [json] stay one word. */
    static List<String> split(String line) {
        List<String> words = new ArrayList<>();
        int i = 0;
        while (i < line.length()) {
            char c = line.charAt(i);
            if (c == ' ') {
                i++;
                continue;
            }
            int end = i;
            if (c == '"') {
                end = line.indexOf('"', i + 1);
                end = end < 0 ? line.length() : end;
                words.add(line.substring(i + 1, end));
                i = end + 1;
                continue;
            }
            if (c == '{' || c == '[') {
                int depth = 0;
                boolean quoted = false;
                for (; end < line.length(); end++) {
                    char d = line.charAt(end);
                    // The first character here is always the opening bracket, so charAt(end - 1)
                    // is only read after the start; a backslash before a quote keeps it from
                    // toggling the string state.
                    if (d == '"' && line.charAt(end - 1) != '\\') {
                        quoted = !quoted;
                    } else if (!quoted && (d == '{' || d == '[')) {
                        depth++;
                    } else if (!quoted && (d == '}' || d == ']') && --depth == 0) {
                        break;
                    }
                }
                end = Math.min(end + 1, line.length());
            } else {
                while (end < line.length() && line.charAt(end) != ' ') {
                    end++;
                }
            }
            words.add(line.substring(i, end));
            i = end;
        }
        return words;
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Lets time pass: the main looper runs what is due, in step with the other threads. */
    static void idle(long ms) throws InterruptedException {
        long until = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // an alarm that is due goes off, as the system sends it (local notifications)
            ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
            for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
                // RTC_WAKEUP and RTC are the two lowest types, the wall-clock ones, so only those
                // are compared with the current time; elapsed-time alarms are not fired here.
                if (alarm.type <= AlarmManager.RTC && alarm.triggerAtTime <= System.currentTimeMillis()) {
                    alarms.fireAlarm(alarm);
                }
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < until);
    }

    /**
     * The shown screen is paused before the new one runs create, start and resume, as happens when
     * the system starts an activity on top.
     */
    private void open(ActivityController<? extends Activity> controller) {
        ActivityController<? extends Activity> top = screens.peek();
        if (top != null) {
            top.pause();
        }
        controller.setup();
        screens.push(controller);
        out("[screen] showing " + controller.get().getClass().getName());
    }

    /** Starts the activities the last command asked for, as the system would. */
    private void showNewScreens() {
        // Finished screens are torn down from the top, and the one beneath is resumed and
        // reported; the bottom screen stays even when finishing.
        while (screens.size() > 1 && screens.peek().get().isFinishing()) {
            screens.pop().pause().stop().destroy();
            screens.peek().resume();
            out("[screen] showing " + screens.peek().get().getClass().getName());
        }
        Application app = RuntimeEnvironment.getApplication();
        if (ShadowToast.shownToastCount() > toastsShown) {
            toastsShown = ShadowToast.shownToastCount();
            out("[toast] " + ShadowToast.getTextOfLatestToast());
        }
        // At most five started intents are handled per command, taken from the application first
        // and then from the top screen, which after an open is the screen just opened.
        for (int guard = 0; guard < 5; guard++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null && screens.peek() != null) {
                next = shadowOf(screens.peek().get()).getNextStartedActivity();
            }
            if (next == null) {
                return;
            }
            ComponentName target = next.getComponent();
            // An explicit component is used as given; an implicit intent is resolved so one of the
            // app's own activities can be opened.
            ResolveInfo own = target == null ? app.getPackageManager().resolveActivity(next, PackageManager.MATCH_DEFAULT_ONLY) : null;
            if (own != null) {
                target = new ComponentName(own.activityInfo.packageName, own.activityInfo.name);
            }
            // A permission request is not opened but kept and announced; a later request replaces
            // an unanswered earlier one.
            if (REQUEST_PERMISSIONS.equals(next.getAction())) {
                permissionDialog = next;
                out("[screen] the system asks: allow " + String.join(", ", next.getStringArrayExtra(PERMISSION_NAMES)) + "? (grant / deny)");
                continue;
            }
            // An intent with no target, or one outside the app's package, is only printed.
            if (target == null || !target.getPackageName().equals(app.getPackageName())) {
                // no activity of the app answers it: it goes to another app
                out("[intent] " + describe(next));
                continue;
            }
            // Failing to load or start the activity is printed so the script can go on.
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(target.getClassName());
                open(Robolectric.buildActivity(cls, next));
            } catch (Throwable t) {
                out("[screen] cannot show " + target.getClassName() + ": " + t);
            }
        }
    }

    /** An intent's action, data, type and target package; a chooser's with the intent it offers. */
    private static String describe(Intent intent) {
        String target = intent.getPackage() != null ? intent.getPackage()
                : intent.getComponent() != null ? intent.getComponent().flattenToShortString() : null;
        Intent offered = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        return intent.getAction() + (intent.getData() == null ? "" : " data=" + intent.getData())
                + (intent.getType() == null ? "" : " type=" + intent.getType()) + (target == null ? "" : " package=" + target)
                + (offered == null ? "" : " of (" + describe(offered) + ")");
    }

    /**
     * Answers the system's permission dialog as a person does: allow or deny all it asks. The answer
     * goes back to the activity that asked, the way the system's dialog returns it.
     */
    private void answerPermissions(boolean grant) {
        // With no pending dialog the names are empty, so only a request for no permissions could
        // match and "no permission request" is normally printed.
        String[] names = permissionDialog == null ? new String[0] : permissionDialog.getStringArrayExtra(PERMISSION_NAMES);
        // Screens are checked from the top down, and the first whose last request equals the
        // dialog's names and has not been answered gets the answer.
        for (ActivityController<? extends Activity> screen : screens) {
            ShadowActivity.PermissionsRequest asked = shadowOf(screen.get()).getLastRequestedPermission();
            if (asked == null || answered.contains(asked) || !Arrays.equals(asked.requestedPermissions, names)) {
                continue;
            }
            answered.add(asked);
            if (grant) {
                // Permissions are granted before the result arrives, so a check made in the result
                // handler already sees them.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
            }
            int[] results = new int[names.length];
            // Every name gets the same answer, granted or denied, as a person pressing one button
            // does.
            Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            out("[screen] " + (grant ? "granted " : "denied ") + String.join(", ", names));
            shadowOf(screen.get()).receiveResult(permissionDialog, Activity.RESULT_OK,
                    new Intent().putExtra(PERMISSION_NAMES, names).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
            permissionDialog = null;
            return;
        }
        out("[screen] no permission request");
    }

    /**
     * The dialog on top: the last shown that is still showing (a closed spinner uncovers the dialog
     * below), unless an activity started since covers it.
     */
    private Dialog topDialog() {
        // Dialogs are checked newest first; a closed one is skipped so the one below it can be on
        // top.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context owner = shown.get(i).getContext();
            // A dialog's context may wrap its activity, for example in a theme wrapper, so
            // wrappers are unwrapped until an activity or a plain context remains.
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (shown.get(i).isShowing() && (!(owner instanceof Activity) || screens.isEmpty() || owner == screens.peek().get())) {
                return shown.get(i);
            }
        }
        return null;
    }

    /**
     * An open dialog takes the back press first; a screen that finishes because of it is popped by
     * showNewScreens after the command.
     */
    private void back() {
        Dialog dialog = topDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.onBackPressed();
            out("[screen] back on dialog");
            return;
        }
        ActivityController<? extends Activity> top = screens.peek();
        if (top == null) {
            return;
        }
        top.get().onBackPressed();
        out("[screen] back on " + top.get().getClass().getName());
    }

    /**
     * The top dialog's decor view if one is showing, else the top screen's, else null when no
     * screen exists.
     */
    private View root() {
        Dialog dialog = topDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            return dialog.getWindow().getDecorView();
        }
        ActivityController<? extends Activity> top = screens.peek();
        return top == null ? null : top.get().getWindow().getDecorView();
    }

    private void printScreen() {
        Dialog dialog = topDialog();
        boolean onDialog = dialog != null && dialog.isShowing();
        out("[screen] " + (onDialog ? "dialog " + dialog.getClass().getName() + " over " : "")
                + (screens.isEmpty() ? "" : screens.peek().get().getClass().getName()));
        print(root(), "  ");
    }

    /**
     * Hidden views and everything under them are skipped; a view that describes as empty is not
     * printed and adds no indent, so its children stay at the same depth.
     */
    private void print(View view, String indent) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = describe(view);
        if (!line.isEmpty()) {
            out("[screen]" + indent + line);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), line.isEmpty() ? indent : indent + "  ");
            }
        }
    }

    /**
     * Returns "" for a view with neither an id name nor text, which print and find both rely on.
     * For example a clickable button with id btn_ok and text OK gives Button #btn_ok "OK"
     * (clickable).
     */
    private static String describe(View view) {
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = "#" + view.getResources().getResourceEntryName(view.getId());
            } catch (Exception ignored) {
                // an id without a name
            }
        }
        // Text is shown in quotes, so find's quoted match needs the word to equal the whole text
        // or a whole link text.
        String text = view instanceof TextView && ((TextView) view).getText().length() > 0 ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (id.isEmpty() && text.isEmpty()) {
            return "";
        }
        List<String> links = new ArrayList<>();
        for (ClickableSpan link : links(view)) {
            links.add("\"" + linkText(view, link) + "\"");
        }
        return view.getClass().getSimpleName() + " " + id + text + (view.isClickable() ? " (clickable)" : "")
                + (links.isEmpty() ? "" : " links " + String.join(", ", links));
    }

    /** The links (ClickableSpans) inside a text view's text. */
    private static ClickableSpan[] links(View view) {
        if (!(view instanceof TextView) || !(((TextView) view).getText() instanceof Spanned)) {
            return new ClickableSpan[0];
        }
        Spanned text = (Spanned) ((TextView) view).getText();
        return text.getSpans(0, text.length(), ClickableSpan.class);
    }

    /**
     * The part of the text the span covers, from its start to its end.
     */
    private static String linkText(View view, ClickableSpan link) {
        Spanned text = (Spanned) ((TextView) view).getText();
        return text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
    }

    /** Presses the link inside a text whose text is the word, as a finger on it does. */
    private static boolean pressLink(View view, String word) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        for (ClickableSpan link : links(view)) {
            if (linkText(view, link).equals(word)) {
                out("[screen] click link \"" + word + "\" in " + describe(view));
                link.onClick(view);
                return true;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (pressLink(((ViewGroup) view).getChildAt(i), word)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The view whose id name or text is the word. */
    private static View find(View view, String word) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        String described = describe(view);
        // The id matches when followed by a space or at the end, so #ok does not match #ok_button;
        // a parent is checked before its children and wins.
        if (described.contains("#" + word + " ") || described.endsWith("#" + word) || described.contains("\"" + word + "\"")) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void shot(String path) throws Exception {
        View root = root();
        if (root == null) {
            out("[screen] nothing to shoot");
            return;
        }
        // A view that is not laid out still gives a 1x1 image; the bitmap is the root's laid-out
        // size.
        int width = Math.max(1, root.getWidth());
        int height = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path is resolved against the working directory; an existing file is
        // overwritten.
        File file = new File(path).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        out("[screen] saved " + file + " (" + width + "x" + height + ")");
    }
}

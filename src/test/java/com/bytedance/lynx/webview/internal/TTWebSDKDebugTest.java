/*
 * Robolectric tests of the TTWebSDKDebug activity, each started from the explicit intent that
 * intent() builds. A "token" extra of "0" is expected to finish the activity while it is created.
 * A "forDebug" extra of true keeps the page open so its views can be driven. The switch is clicked
 * and the value stored in WebEngineContext's shared preferences is checked. Then the pull and
 * apply buttons are clicked, and the main looper is drained before the log text or the latest
 * toast is read.
 */
package com.bytedance.lynx.webview.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.bytedance.lynx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TTWebSDKDebugTest {

    /**
     * Explicit intent aimed at TTWebSDKDebug inside the Robolectric application; each test adds
     * only its own extras to it.
     */
    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), TTWebSDKDebug.class);
    }

    @Test
    public void wrongTokenClosesThePage() {
        // Only create() runs, not setup(), so a finishing page here means the finish was asked for
        // while the activity was being created.
        TTWebSDKDebug page = Robolectric.buildActivity(TTWebSDKDebug.class, intent().putExtra("token", "0"))
                .create().get();
        assertTrue(page.isFinishing());
    }

    /** The debug page shows the system WebView in use; a core pull finds no settings and says so. */
    @Test
    public void debugPageShowsTheSystemWebViewAndAFailedPull() {
        ActivityController<TTWebSDKDebug> controller =
                Robolectric.buildActivity(TTWebSDKDebug.class, intent().putExtra("forDebug", true)).setup();
        TTWebSDKDebug page = controller.get();
        assertFalse(page.isFinishing());
        assertTrue(((TextView) page.findViewById(R.id.version_info)).getText().toString().startsWith("System_WebView"));

        Switch useTTWebView = page.findViewById(R.id.use_ttwebview);
        // The switch state is read first so the check holds whichever way the preference started:
        // one click must store the opposite of this value.
        boolean before = useTTWebView.isChecked();
        useTTWebView.performClick();
        assertEquals(!before, WebEngineContext.getInstance().getSdkSharedPrefs().isUseTTWebView());

        page.findViewById(R.id.pull_ttwebview).performClick();
        // Idling the main looper runs any work the click posted, so the log text is read only
        // after that work is done.
        shadowOf(Looper.getMainLooper()).idle();
        // endsWith rather than equals, so earlier lines already in the log view do not break the
        // check; only the last message must be the failure text.
        assertTrue(((TextView) page.findViewById(R.id.log_info)).getText().toString()
                .endsWith(page.getString(R.string.setting_pull_failed)));
    }

    /** Config text that is not JSON is not applied, and the page says why. */
    @Test
    public void configTextThatIsNotJsonIsRefusedWithAMessage() {
        TTWebSDKDebug page = Robolectric.buildActivity(TTWebSDKDebug.class, intent().putExtra("forDebug", true))
                .setup().get();
        ((EditText) page.findViewById(R.id.config_content)).setText("not json");
        page.findViewById(R.id.apply_config).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // String.valueOf turns a missing toast into the text "null", so the assertion fails
        // instead of throwing a NullPointerException.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast())
                .startsWith(page.getString(R.string.read_conf_error_hits)));
    }
}

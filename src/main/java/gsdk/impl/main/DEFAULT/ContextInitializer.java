package gsdk.impl.main.DEFAULT;

import android.content.Context;

import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.library.module_manager.ModuleManager;

/**
 * Gives the SDK's modules the application context (never an activity) before they start.
 */
public class ContextInitializer {

    public static void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ModuleManager.setAppContext(app);
        SdkCoreData.appContext = app;
    }
}

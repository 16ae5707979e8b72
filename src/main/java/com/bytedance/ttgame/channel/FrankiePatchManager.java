package com.bytedance.ttgame.channel;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.bytedance.frankie.Frankie;
import com.bytedance.frankie.IFrankieConfig;
import com.bytedance.frankie.SoFileProvider;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils;

/**
 * The SDK's hot-fix steps on the init path, handed on to Frankie. Frankie is set up on the first
 * step with the app's config; the patch list comes from the patch server.
 */
public class FrankiePatchManager {

    private static final String TAG = "FrankiePatchManager";
    /** The patch server's config path. */
    public static final String PATCH_CONFIG_URL = "https://gsdk-hotfix.gamesdk.example/frankie/v1/patch/config";

    private FrankiePatchManager() {
    }

    private static boolean ensureInit(Context context) {
        Frankie frankie = Frankie.getInstance();
        if (frankie.isInited()) {
            return true;
        }
        if (context == null) {
            Log.w(TAG, "no context, patch step skipped");
            return false;
        }
        final Application application = (Application) context.getApplicationContext();
        final boolean mainProcess = ProcessUtils.isInMainProcess(application);
        boolean inited = frankie.init(new IFrankieConfig() {
            @Override
            public Application getApplication() {
                return application;
            }

            @Override
            public boolean isMainProcess() {
                return mainProcess;
            }

            @Override
            public String getPatchDirName() {
                return "frankie_patch";
            }

            @Override
            public String getAppId() {
                SdkConfig config = sdkConfig();
                return config == null ? "" : config.appId;
            }

            @Override
            public String getDeviceId() {
                IMainInternalService service = ModuleManager.INSTANCE.getService(IMainInternalService.class);
                return service == null ? "" : service.getDeviceId();
            }

            @Override
            public String getUpdateVersionCode() {
                SdkConfig config = sdkConfig();
                return config == null ? "" : String.valueOf(config.updateVersionCode);
            }

            @Override
            public String getChannel() {
                SdkConfig config = sdkConfig();
                return config == null ? "" : config.channel;
            }
        }, null);
        if (inited) {
            frankie.setConfigUrl(PATCH_CONFIG_URL);
        }
        Log.d(TAG, "frankie init: " + inited);
        return inited;
    }

    private static SdkConfig sdkConfig() {
        IMainInternalService service = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        return service == null ? null : service.getSdkConfig();
    }

    private static Context appContext() {
        return Frankie.getInstance().isInited() ? Frankie.getInstance().getApplication() : ModuleManager.getAppContext();
    }

    /** Copies the patches shipped in the APK into the patch folder. */
    public static void preparePresetPatch(Context context) {
        if (ensureInit(context)) {
            Frankie.getInstance().preparePresetPatch();
        }
    }

    /** Loads the force patches saved by an earlier check, before anything else runs. */
    public static void loadForcePatch(Context context) {
        if (ensureInit(context)) {
            Frankie.getInstance().loadForcePatch();
        }
    }

    /** Asks the patch server for force patches. */
    public static void checkForcePatch(Context context) {
        if (ensureInit(context)) {
            Frankie.getInstance().checkForcePatch();
        }
    }

    /** Asks the patch server for the patches of this app and device, once the device id is known. */
    public static void fetchRemotePatch() {
        if (ensureInit(appContext())) {
            Frankie.getInstance().loadRemotePatchImmediately();
        }
    }

    public static void setSoFileProvider(SoFileProvider provider) {
        Frankie.getInstance().setSoFileProvider(provider);
    }

    /** Clears the patches when the app keeps crashing early; true when it did. */
    public static boolean rescueIfNeed() {
        return ensureInit(appContext()) && Frankie.getInstance().rescueIfNeed();
    }

    /** Applies the patches saved by an earlier fetch. */
    public static void loadLocalPatch() {
        if (ensureInit(appContext())) {
            Frankie.getInstance().loadLocalPatch();
        }
    }
}

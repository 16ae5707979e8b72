/*
 * Initializes the TTNet network stack for the downloader, but only when nothing else has done so.
 * It returns at once if TTNetInit already has a depend. If the Rocket class for the server region
 * loads, it only logs an error and leaves setup to that SDK. Otherwise it registers a
 * DownloaderCronetAdapter and a TTNetDependImpl, picks Cronet by API level and starts TTNet. These
 * steps must run before any TTNet request.
 */
package hades.downloader;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.bytedance.hades.downloader.api.DownloaderDepend;
import com.bytedance.keva.KevaBuilder;
import com.bytedance.ttnet.TTNetInit;
import com.bytedance.ttnet.config.AppConfig;
import com.bytedance.ttnet.debug.DebugSetting;

import org.chromium.CronetAppProviderManager;
import org.chromium.CronetDependManager;

public class TTNetBootstrap {
    public static void init(Context context, DownloaderDepend depend) {
        // A throw from getTTNetDepend is treated the same as no depend, meaning not yet
        // initialized.
        boolean inited = false;
        try {
            if (TTNetInit.getTTNetDepend() != null) {
                inited = true;
            }
        } catch (Throwable e) {
        }
        if (inited) {
            return;
        }
        //判断是否引入GSDK
        boolean hasRocket = false;
        try {
            // Region 0 probes RocketCn and any other region probes Rocket; if the class cannot be
            // loaded, hasRocket stays false.
            if (depend.getServerRegion() == 0) {
                Class.forName("com.bytedance.ttgame.rocketapi.RocketCn");
            } else {
                Class.forName("com.bytedance.ttgame.rocketapi.Rocket");
            }
            hasRocket = true;
        } catch (Throwable e) {
        }
        if (!hasRocket) {
            Log.i("Hades-J", "init ttnet by Hades，this can only run in test mode，online mode please init GSDK first");
            KevaBuilder.getInstance().setContext(context);
            try {
                //判断是否support x86
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The first SUPPORTED_ABIS entry is the device's preferred ABI, so x86 debug
                    // support turns on only when x86 leads; older APIs check the single CPU_ABI
                    // instead.
                    if (Build.SUPPORTED_ABIS.length > 0 && Build.SUPPORTED_ABIS[0].contains("x86")) {
                        TTNetInit.setEnv(TTNetInit.ENV.DEBUG);
                        DebugSetting.x86Support(context, true);
                    }
                } else {
                    if (android.os.Build.CPU_ABI.contains("x86")) {
                        TTNetInit.setEnv(TTNetInit.ENV.DEBUG);
                        DebugSetting.x86Support(context, true);
                    }
                }
                DownloaderCronetAdapter old = DownloaderCronetAdapter.instance;
                // A failure while registering the adapter is only printed, so TTNet setup still
                // goes on without it.
                try {
                    DownloaderCronetAdapter.instance = new DownloaderCronetAdapter(depend);
                    CronetDependManager.inst().setAdapter(DownloaderCronetAdapter.instance);
                    CronetAppProviderManager.inst().setAdapter(DownloaderCronetAdapter.instance);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                TTNetInit.setTTNetDepend(new TTNetDependImpl(context, depend));
                // Cronet is turned off below Lollipop and forced on from Lollipop upward.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    AppConfig.getInstance(context).setForceNotUseCronet(true);
                } else {
                    AppConfig.getInstance(context).setForceUseCronet(true);
                }

                //初始化网络全局参数
                TTNetInit.tryInitTTNet(context, (Application) context, null, null, null, true);
                //尝试强制初始化cronet，如果需要的话
                TTNetInit.forceInitCronetKernel();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            Log.e("Hades-J", "has GSDK, but ttnet not init!");
        }
    }
}

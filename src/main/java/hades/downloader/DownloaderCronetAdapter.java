/*
 * Supplies the Cronet layer with app identity by forwarding app id, channel and device id to the
 * wrapped DownloaderDepend and reading the app label from the package manager. It also keeps debug
 * logging on and returns empty strings for the domain and bypass JSON settings. TTNetBootstrap
 * creates one, stores it in the static instance field and registers it with both Cronet adapter
 * managers.
 */
package hades.downloader;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.bytedance.hades.downloader.api.DownloaderDepend;
import com.bytedance.ttnet.cronet.AbsCronetDependAdapter;

public class DownloaderCronetAdapter extends AbsCronetDependAdapter {
    public Context context;
    public DownloaderDepend depend;

    public static DownloaderCronetAdapter instance;

    public DownloaderCronetAdapter(DownloaderDepend depend) {
        // Only the application context is kept, so an Activity context passed through the depend
        // is not held for the adapter's lifetime.
        this.context = depend.getContext().getApplicationContext();
        this.depend = depend;
    }

    @Override
    public boolean loggerDebug() {
        return true;//固定打开log
    }

    @Override
    public String getAppName() {
        // Stays empty when the lookup fails: for example, a labelRes of 0 makes getString throw,
        // and the catch returns the empty value.
        String lableName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            lableName = context.getResources().getString(labelRes);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return lableName;
    }

    @Override
    public String getAppId() {
        return depend.getAppId();
    }

    @Override
    public String getChannel() {
        return depend.getAppChannel();
    }

    @Override
    public String getDeviceId() {
        return depend.getDeviceId();
    }

    @Override
    public String getGetDomainDefaultJSON() {
        return "";
    }

    @Override
    public String getBypassBOEJSON() {
        return "";
    }
}

/*
 * Reads this app's own package data: version name and code, label, first install and last update
 * times. It also keeps a timestamp in a file in the app's files directory. The package lookups
 * share getPackageInfo and turn NameNotFoundException into a fallback of "", 0 or "0".
 * getLaunchTimestamp takes its directory from getFilesDirPath and creates launch_ts.txt on its
 * first call, reading it back on later calls. Every method first asks PatchProxy, and a non-null
 * result is returned instead.
 */
package app.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class PackageInfoUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getVersionName(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, "1872b598a7424d57d26d47ae26dc271b");
        if (proxy != null) {
            return (String) proxy.result;
        }
        try {
            return getPackageInfo(context).versionName;
        } catch (PackageManager.NameNotFoundException unused) {
            return "";
        }
    }

    public static String getFilesDirPath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, "da00134c1659333cb47746bbdb7ab3dd");
        if (proxy != null) {
            return (String) proxy.result;
        }
        // Tries three places in order: the normal files directory, then the private directory from
        // getDir, which Android names app_gpfiles, then a path built by hand under /data/data.
        if (context.getFilesDir() != null) {
            return context.getFilesDir().getAbsolutePath();
        }
        File dir = context.getDir("gpfiles", 0);
        if (dir != null) {
            return dir.getAbsolutePath();
        }
        String path = "/data/data/" + context.getApplicationInfo().packageName + "/gpfiles";
        // The result of mkdirs is ignored, so the path is returned even if the directory could not
        // be made.
        new File(path).mkdirs();
        return path;
    }

    public static int getVersionCode(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, "f7fcbea06fe86fe0a7ffcf0e1feb3c71");
        if (proxy != null) {
            return ((Integer) proxy.result).intValue();
        }
        try {
            return getPackageInfo(context).versionCode;
        } catch (PackageManager.NameNotFoundException unused) {
            return 0;
        }
    }

    public static String getAppName(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, "5c7cf5ecd376045d08bc092315a2418a");
        if (proxy != null) {
            return (String) proxy.result;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            // Any exception yields an empty string; the label comes from this app's own
            // ApplicationInfo.
            return String.valueOf(packageManager.getApplicationLabel(context.getApplicationInfo()));
        } catch (Exception unused) {
            return "";
        }
    }

    public static String getFirstInstallTime(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, "dbece85b0f9c1c46195f0e4f62762545");
        if (proxy != null) {
            return (String) proxy.result;
        }
        try {
            // The time comes from PackageInfo in milliseconds and is returned as decimal text; a
            // failed lookup gives "0".
            return String.valueOf(getPackageInfo(context).firstInstallTime);
        } catch (PackageManager.NameNotFoundException unused) {
            return "0";
        }
    }

    public static String getLastUpdateTime(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, "42a5e8744051cab04778b99b6c5f76d4");
        if (proxy != null) {
            return (String) proxy.result;
        }
        try {
            return String.valueOf(getPackageInfo(context).lastUpdateTime);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "0";
        }
    }

    /** Returns the time stored at the first call, writing the current time if none was stored yet. */
    public static String getLaunchTimestamp(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, "bff1d786f5a8b229c4904c898c7d1977");
        if (proxy != null) {
            return (String) proxy.result;
        }
        try {
            File file = new File(getFilesDirPath(context), "launch_ts.txt");
            // On the first call the current time in milliseconds is written as decimal text and
            // returned. Later calls return the same stored text until the file is deleted.
            if (!file.exists()) {
                String timestamp = String.valueOf(System.currentTimeMillis());
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                boolean written = false;
                try {
                    fileOutputStream.write(timestamp.getBytes());
                    written = true;
                } finally {
                    // If the write throws, the file the stream already created is deleted, so a
                    // later call does not read an empty or partial value. The exception then
                    // reaches the outer catch, which returns "0".
                    if (!written) {
                        file.delete();
                    }
                    fileOutputStream.close();
                }
                return timestamp;
            }
            // The buffer is sized to the file length, and the bytes are turned back into text with
            // the platform default charset.
            byte[] bytes = new byte[(int) file.length()];
            FileInputStream fileInputStream = new FileInputStream(file);
            try {
                fileInputStream.read(bytes);
            } finally {
                fileInputStream.close();
            }
            return new String(bytes);
        } catch (IOException e) {
            e.printStackTrace();
            return "0";
        }
    }

    private static PackageInfo getPackageInfo(Context context) throws PackageManager.NameNotFoundException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, "90c370d022b6a8e24fc48b83fde96c0b");
        // Looks up this app's own package with flags 0; callers handle NameNotFoundException
        // themselves.
        return proxy != null ? (PackageInfo) proxy.result : context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }
}

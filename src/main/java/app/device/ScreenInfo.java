/*
 * Reads the screen's density and pixel size into shared static fields and joins them into one
 * "density-width*height" string. getDisplayInfo runs readScreenSize and then readDensity, and each
 * overwrites the fields and swallows any failure. A failed read therefore leaves the value from an
 * earlier call, or 0 if no read has succeeded. Each method first defers to PatchProxy.proxy and
 * skips its own body when the proxy returns non-null.
 */
package app.device;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 获取屏幕密度、尺寸等信息
 */
public class ScreenInfo {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Public and static, so they hold the last values read, across all callers.
     */
    public static int screenWidth, screenHeight, screenDensity;

    /**
     * 获取屏幕像素密度信息
     */
    private static void readDensity(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, "b62e90449b400d1764f210d14933654a") != null) {
            return;
        }
        if (null == context) {
            return;
        }
        try {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            screenDensity = metrics.densityDpi;
        } catch (Throwable e) {
        }
    }

    /**
     * 获取屏幕大小，分辨率
     */
    private static void readScreenSize(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, "6aced8d92fda3c90f039b1edd73d4ebd") != null) {
            return;
        }
        // There is no null check here: a null context throws inside the try and is swallowed,
        // which leaves width and height unchanged.
        try {
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();

            // From API 17, getRealSize counts the full display including system bars; the older
            // branches report only the area available to the app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point realSize = new Point();
                display.getRealSize(realSize);
                screenWidth = realSize.x;
                screenHeight = realSize.y;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                Point size = new Point();
                display.getSize(size);
                screenWidth = size.x;
                screenHeight = size.y;
            } else {
                screenWidth = display.getWidth();
                screenHeight = display.getHeight();
            }
        } catch (Throwable e) {
        }
    }

    public static String getDisplayInfo(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, "880eec4a6df7dc180620bcb2b8846595");
        if (result != null) {
            return (String) result.result;
        }

        try {
            readScreenSize(context);
            readDensity(context);
        } catch (Throwable e) {
        }
        // For example, density 440, width 1080 and height 2400 give "440-1080*2400".
        return screenDensity + "-" + screenWidth + "*" + screenHeight;
    }

}

/*
 * Turns screenshot sharing on and off. setScreenshotShare first removes any earlier media-store
 * observer. Then, when enabling and after initOnApplication has supplied the Application, it
 * checks the read permission and registers a new observer on the main looper. Each change queries
 * the newest image and keeps it only if it was added within RECENT_SECONDS and its path contains
 * "screenshot". An image whose path equals the last one reported is skipped. A kept path goes to
 * the listener directly, or through the share panel on the top activity.
 */
package com.bytedance.ttgame.module.share;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService;
import com.bytedance.ttgame.module.share.api.IShareService;
import com.bytedance.ttgame.module.share.api.callback.OnScreenshotShareListener;
import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.entity.TTShareResult;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContentBuilder;

import java.lang.ref.WeakReference;

/**
 * Watches the media store for new screenshots while enabled. Each one is passed through to the
 * game, or offered on the share panel when the panel is asked for. Reading the media store needs
 * the read permission; without it enabling fails at once.
 */
public class ScreenshotShareService implements IScreenshotShareService {
    /** A new image counts as a screenshot taken now when it was added this many seconds ago at most. */
    private static final long RECENT_SECONDS = 10;

    /**
     * Null until initOnApplication runs; setScreenshotShare does nothing while it is null.
     */
    private Application application;
    private ContentObserver observer;
    /**
     * Never reset on re-enabling, so a screenshot already reported is not offered again.
     */
    private String lastPath;

    @Override
    public void initOnApplication(Application application) {
        this.application = application;
    }

    @Override
    public void setScreenshotShare(boolean enable, boolean usePanel, OnScreenshotShareListener listener) {
        // Unregisters first, so at most one observer is registered whatever the arguments.
        if (observer != null) {
            application.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
        if (!enable || application == null) {
            return;
        }
        // API 33 and later use READ_MEDIA_IMAGES; older versions use READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (application.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            // Fails with code -412001 and names the missing permission in the error.
            listener.onGetScreenshotFailedEvent(new GSDKError(-412001, "no permission to read screenshots", 0, permission + " not granted"));
            return;
        }
        // The main-looper Handler makes onChange, and so the listener and panel calls, run on the
        // main thread.
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                String path = latestScreenshot();
                // Repeated changes for the same newest image are dropped by comparing against
                // lastPath.
                if (path == null || path.equals(lastPath)) {
                    return;
                }
                lastPath = path;
                if (usePanel) {
                    showPanel(path, listener);
                } else {
                    listener.onPassThroughImageEvent(path);
                }
            }
        };
        application.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    /**
     * The newest image of the media store when it was just added and its path names it a
     * screenshot; else null.
     */
    private String latestScreenshot() {
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
        // Sorting by DATE_ADDED descending makes the first row the newest image, and
        // try-with-resources closes the cursor.
        try (Cursor cursor = application.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            String path = cursor.getString(0);
            // DATE_ADDED is in seconds, so the clock is divided by 1000; an image added at 1000 s,
            // read at 1008 s, gives 8 ≤ 10 and is kept.
            boolean recent = System.currentTimeMillis() / 1000 - cursor.getLong(1) <= RECENT_SECONDS;
            // The path is lowercased first, so "Screenshot_1.png" matches as well.
            return recent && path != null && path.toLowerCase().contains("screenshot") ? path : null;
        }
    }

    private void showPanel(String path, OnScreenshotShareListener listener) {
        // Without a top activity, the image is passed through instead of being lost.
        WeakReference<Activity> top = ModuleManager.INSTANCE.getService(ILifecycleService.class).getTopActivity();
        Activity activity = top == null ? null : top.get();
        if (activity == null) {
            listener.onPassThroughImageEvent(path);
            return;
        }
        // Only the image is shared, and the panel's share result is forwarded to the listener.
        TTShareModel model = new TTShareModel.Builder()
                .setImageUrl(path)
                .setIsOnlyShareImage(true)
                .setEventCallBack(new TTShareEventCallback.EmptyShareEventCallBack() {
                    @Override
                    public void onShareResultEvent(TTShareResult result) {
                        listener.onPanelShareResultEvent(result);
                    }
                })
                .build();
        ModuleManager.INSTANCE.getService(IShareService.class).showPanel(activity, new TTPanelContentBuilder(activity).withShareContent(model).build());
    }
}

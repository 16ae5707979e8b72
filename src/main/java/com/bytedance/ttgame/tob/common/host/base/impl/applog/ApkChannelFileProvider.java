/*
 * Captures the installed APK's path when the provider is created and exposes it through the static
 * getSourceDir(). The provider serves no data: query, getType and insert return null, and delete
 * and update report zero rows.
 */
package com.bytedance.ttgame.tob.common.host.base.impl.applog;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ApkChannelFileProvider extends ContentProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static so callers without a provider reference can read it; it stays null until onCreate
     * runs with a non-null context.
     */
    private static String sSourceDir;
    private static final String TAG = "ApkChannelFileProvider";

    public ApkChannelFileProvider() {
    }

    @Override
    public boolean onCreate() {
        PatchProxyResult ret = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "cd0ad1b092c654c3be9bc4b5d90c402d");
        if (ret != null) {
            return (boolean) ret.result;
        }

        if (getContext() != null) {
            sSourceDir = getContext().getApplicationInfo().sourceDir;
        }
        return true;
    }

    /**
     * Returns whatever onCreate stored, or null if the provider has not been created in this
     * process yet.
     */
    public static String getSourceDir() {
        return sSourceDir;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

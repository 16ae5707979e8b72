package com.ss.android.bytedcert.adapter.download;

import android.content.Context;

import com.ss.android.bytedcert.config.ModelManager;

import java.io.File;
import java.util.HashMap;

/**
 * The cert SDK's ModelManager, loaded by BytedCertManager by class name. Models live in
 * files/bytedcert_models/<key> (e.g. "offline", "reflection"). This app ships no model source,
 * so an update finds nothing to fetch and says so; models put in place by other means are used.
 */
public class DownloadAdapter implements ModelManager {

    private File root;

    @Override
    public void init(Context context, HashMap<String, String> params) {
        root = new File(context.getApplicationContext().getFilesDir(), "bytedcert_models");
    }

    @Override
    public void update(Context context, UpdateListener listener) {
        if (root == null) {
            init(context, null);
        }
        listener.onError(false, null);
        listener.onFinished(true);
    }

    @Override
    public void clearCache() {
        File[] dirs = root == null ? null : root.listFiles();
        if (dirs != null) {
            for (File dir : dirs) {
                File[] files = dir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        file.delete();
                    }
                }
            }
        }
    }

    @Override
    public String getModelPath(String key) {
        return root == null ? null : new File(root, key).getAbsolutePath();
    }
}

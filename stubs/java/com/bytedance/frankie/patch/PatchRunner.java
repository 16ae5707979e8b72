// Stand-in for part of the hot-fix SDK (com.bytedance.frankie, not served): downloads the listed patches (OkHttp) under the patch root, checks their md5 and hands them to the patch executor.
package com.bytedance.frankie.patch;

import android.content.Context;

import com.bytedance.frankie.patch.model.PatchFetchInfo;
import com.bytedance.frankie.patch.util.Md5Utils;
import com.meituan.robust.Patch;
import com.meituan.robust.PatchManipulate;
import com.meituan.robust.RobustCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;

public class PatchRunner extends FrankiePatchExecutor {

    private static final Executor ASYNC = Executors.newSingleThreadExecutor();

    private final Builder builder;
    private boolean disableCheck;
    private boolean fetchOnly;
    private boolean specific;
    private boolean specificFetchOnly;

    private PatchRunner(Builder builder, Manipulate manipulate) {
        super(builder.context, manipulate, manipulate, builder.classLoader);
        this.builder = builder;
        manipulate.runner = this;
    }

    public void setDisableCheck(boolean disableCheck) {
        this.disableCheck = disableCheck;
    }

    public void setFetchOnly(boolean fetchOnly) {
        this.fetchOnly = fetchOnly;
    }

    public void setSpecific(boolean specific) {
        this.specific = specific;
    }

    public void setSpecificFetchOnly(boolean specificFetchOnly) {
        this.specificFetchOnly = specificFetchOnly;
    }

    /** Runs on the shared patch worker instead of a thread of its own. */
    public void startAsync() {
        ASYNC.execute(this);
    }

    public static class Builder {
        private final Context context;
        private PatchFetchProvider fetchProvider;
        private PatchHttpClientProvider httpClientProvider;
        private PatchCallBack patchCallBack;
        private String patchRootDir;
        private ClassLoader classLoader;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setFetchProvider(PatchFetchProvider fetchProvider) {
            this.fetchProvider = fetchProvider;
            return this;
        }

        public Builder setHttpClientProvider(PatchHttpClientProvider httpClientProvider) {
            this.httpClientProvider = httpClientProvider;
            return this;
        }

        public Builder setPatchCallBack(PatchCallBack patchCallBack) {
            this.patchCallBack = patchCallBack;
            return this;
        }

        public Builder setPatchRootDir(String patchRootDir) {
            this.patchRootDir = patchRootDir;
            return this;
        }

        public Builder setClassLoader(ClassLoader classLoader) {
            this.classLoader = classLoader;
            return this;
        }

        public PatchRunner build() {
            return new PatchRunner(this, new Manipulate());
        }
    }

    private static class Manipulate extends PatchManipulate implements RobustCallBack {
        PatchRunner runner;

        @Override
        protected List<Patch> fetchPatchList(Context context) {
            List<Patch> patches = new ArrayList<>();
            try {
                List<PatchFetchInfo> infos = runner.builder.fetchProvider.getFetchInfos();
                for (PatchFetchInfo info : infos == null ? new ArrayList<PatchFetchInfo>() : infos) {
                    Patch patch = new Patch();
                    patch.setName(info.getName());
                    patch.setMd5(info.getMd5());
                    patch.setUrl(info.getUrl());
                    patch.setPluginVersion(String.valueOf(info.getVersionCode()));
                    patch.setLocalPath(new File(new File(runner.builder.patchRootDir, info.getName()),
                            info.getMd5() + ".jar").getPath());
                    patches.add(patch);
                }
            } catch (Exception e) {
                exceptionNotify(e, "fetchPatchList");
            }
            if (runner.fetchOnly || (runner.specific && runner.specificFetchOnly)) {
                for (Patch patch : patches) {
                    ensurePatchExist(patch);
                }
                patches.clear();
            }
            return patches;
        }

        @Override
        protected boolean verifyPatch(Context context, Patch patch) {
            return runner.disableCheck || patch.getMd5() == null
                    || patch.getMd5().equalsIgnoreCase(Md5Utils.getFileMd5(patch.getLocalPath()));
        }

        @Override
        protected boolean ensurePatchExist(Patch patch) {
            File file = new File(patch.getLocalPath());
            if (file.isFile()) {
                return true;
            }
            int status;
            try (Response response = runner.builder.httpClientProvider.getClient()
                    .newCall(new Request.Builder().url(patch.getUrl()).build()).execute()) {
                status = response.code();
                if (response.isSuccessful() && response.body() != null
                        && (file.getParentFile().isDirectory() || file.getParentFile().mkdirs())) {
                    try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    }
                }
            } catch (Exception e) {
                status = -1;
                exceptionNotify(e, "download " + patch.getName());
            }
            runner.builder.patchCallBack.onPatchDownloadResult(status, patch);
            return file.isFile();
        }

        @Override
        public void onPatchListFetched(boolean result, boolean isNet, List<Patch> patches) {
        }

        @Override
        public void onPatchApplied(boolean result, Patch patch) {
            runner.builder.patchCallBack.onPatchResult(result, patch, result ? null : "patch not applied");
        }

        @Override
        public void logNotify(String log, String where) {
            runner.builder.patchCallBack.log(where + ": " + log);
        }

        @Override
        public void exceptionNotify(Throwable throwable, String where) {
            runner.builder.patchCallBack.log(where + ": " + throwable);
        }
    }
}

// Stand-in for the hot-patch runtime com.meituan.robust (not served): one patch file and what applying it did.
package com.meituan.robust;

import java.util.List;

/**
 * Plain holder for one patch's name, checksum, source and local paths, and version; PatchExecutor
 * sets the applied flag and the list of replaced classes after each attempt.
 */
public class Patch {
    private String name;
    private String md5;
    private String url;
    private String localPath;
    private String pluginVersion;
    private boolean appliedSuccess;
    private List<PatchedClassInfo> patchedClasses;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getPluginVersion() {
        return pluginVersion;
    }

    public void setPluginVersion(String pluginVersion) {
        this.pluginVersion = pluginVersion;
    }

    public boolean isAppliedSuccess() {
        return appliedSuccess;
    }

    public void setAppliedSuccess(boolean appliedSuccess) {
        this.appliedSuccess = appliedSuccess;
    }

    public List<PatchedClassInfo> getPatchedClasses() {
        return patchedClasses;
    }

    public void setPatchedClasses(List<PatchedClassInfo> patchedClasses) {
        this.patchedClasses = patchedClasses;
    }
}

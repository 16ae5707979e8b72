/*
 * Describes one patch to fetch and apply: checksum, download location, signature, name, version
 * code and loading flags. An instance is built with no arguments and setters, with the positional
 * constructor, or by parsing the comma-separated key=value text that toString writes. That makes
 * the text a way to store an instance and read it back. Equality keys on md5, sign, name, version
 * code and the sub-process flag. copy gives a new instance holding the same values.
 */
package com.bytedance.frankie.patch.model;

import android.text.TextUtils;

import com.bytedance.frankie.utils.PatchNameUtils;
import com.meituan.robust.PatchedClassInfo;

import java.util.List;

public class PatchFetchInfo {
    /**
     * These start empty rather than null, so equals and hashCode can dereference them on instances
     * built with no arguments or from text.
     */
    private String md5 = "";
    private String url = "";
    private String sign = "";
    private int versionCode;
    private String patchName = "";
    private String gameServerIds = "";
    private boolean isSupportSubProcess;
    /**
     * Defaults to true, so parsed text that lacks an isAsyncLoad key still loads asynchronously.
     */
    private boolean isAsyncLoad = true;
    private boolean isAppliedSuccess = false;
    private List<PatchedClassInfo> patchedClasses;
    private boolean preset;
    private boolean force;
    private boolean restartIfForce;
    private String extra;

    public PatchFetchInfo() {
    }

    public PatchFetchInfo(String sign, String url, String md5, String patchName, boolean isSupportSubProcess, boolean isAsyncLoad, int versionCode) {
        this.patchName = patchName;
        this.md5 = md5;
        this.url = url;
        this.sign = sign;
        this.isSupportSubProcess = isSupportSubProcess;
        this.isAsyncLoad = isAsyncLoad;
        this.versionCode = versionCode;
    }

    /**
     * A null or empty string leaves every field at its default.
     */
    public PatchFetchInfo(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }

        // For example, "patchName=p1,versionCode=3,force=1" gives patchName "p1", versionCode 3
        // and force true, and leaves the other fields at their defaults.
        String[] array = data.split(",");
        if (array != null) {
            for (String str : array) {
                if (TextUtils.isEmpty(str)) {
                    continue;
                }
                String[] kv = str.split("=");
                // Entries that do not split into exactly two parts are skipped, such as "md5="
                // with no value or a value that itself contains '='. Unknown keys are ignored.
                if (kv != null && kv.length == 2) {
                    if (TextUtils.equals(kv[0], "patchName")) {
                        patchName = kv[1];
                    } else if (TextUtils.equals(kv[0], "sign")) {
                        sign = kv[1];
                    } else if (TextUtils.equals(kv[0], "versionCode")) {
                        // A non-numeric value throws NumberFormatException out of the constructor.
                        versionCode = Integer.valueOf(kv[1]);
                    } else if (TextUtils.equals(kv[0], "url")) {
                        url = kv[1];
                    } else if (TextUtils.equals(kv[0], "md5")) {
                        md5 = kv[1];
                    } else if (TextUtils.equals(kv[0], "isSupportSubProcess")) {
                        // Only the exact text "1" means true, so "true" parses as false.
                        isSupportSubProcess = kv[1].equals("1");
                    } else if (TextUtils.equals(kv[0], "isAsyncLoad")) {
                        isAsyncLoad = kv[1].equals("1");
                    } else if (TextUtils.equals(kv[0], "preset")) {
                        preset =  TextUtils.equals(kv[1], "1");
                    }  else if (TextUtils.equals(kv[0], "force")) {
                        force =  TextUtils.equals(kv[1], "1");
                    }  else if (TextUtils.equals(kv[0], "gameServerIds")) {
                        gameServerIds = kv[1];
                    }
                }
            }
        }
    }

    public String getMd5() {
        // Returns the digest lower-cased, for example "AB12" becomes "ab12". equals still compares
        // the stored field as it is, so case matters there.
        return null == md5 ? null : md5.toLowerCase();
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

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PatchFetchInfo classInfo = (PatchFetchInfo) obj;
        // url, the async, preset and force flags, the server ids and the applied state take no
        // part in equality.
        if (!md5.equals(classInfo.md5)) {
            return false;
        }
        if (!sign.equals(classInfo.sign)) {
            return false;
        }
        if (!patchName.equals(classInfo.patchName)) {
            return false;
        }
        if (versionCode != classInfo.versionCode) {
            return false;
        }
        if (isSupportSubProcess != classInfo.isSupportSubProcess) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses only md5 and sign, which equal objects always share, so the hash stays consistent
        // with equals.
        return md5.hashCode() * 31 + sign.hashCode();
    }

    public boolean isAppliedSuccess() {
        return isAppliedSuccess;
    }

    public void setAppliedSuccess(boolean appliedSuccess) {
        isAppliedSuccess = appliedSuccess;
    }

    public List<PatchedClassInfo> getPatchedClasses() {
        return patchedClasses;
    }

    public void setPatchedClasses(List<PatchedClassInfo> patchedClasses) {
        this.patchedClasses = patchedClasses;
    }

    public boolean isSupportSubProcess() {
        return isSupportSubProcess;
    }

    public boolean isPreset() {
        return preset;
    }

    public void setPreset(boolean preset) {
        this.preset = preset;
    }

    public boolean isAsyncLoad() {
        return isAsyncLoad;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public boolean isRestartIfForce() {
        return restartIfForce;
    }

    public void setRestartIfForce(boolean restart_if_force) {
        this.restartIfForce = restart_if_force;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getGameServerIds() {
        return gameServerIds;
    }

    public void setGameServerIds(String gameServerIds) {
        this.gameServerIds = gameServerIds;
    }

    @Override
    public String toString() {
        // Writes the same keys the String constructor reads, with booleans as "1" or "0". extra,
        // restartIfForce, the applied state and the patched classes are not written, so they are
        // lost when an instance is stored as text and read back.
        return "patchName=" + patchName + "," + "md5=" + md5 + "," + "url=" + url + "," + "sign=" + sign + "," + "isSupportSubProcess=" + (isSupportSubProcess ? "1" : "0") + "," + "isAsyncLoad=" + (isAsyncLoad ? "1" : "0") + "," + "versionCode=" + versionCode + "," + "preset=" + (preset ? "1" : "0") +"," + "force=" + (force ? "1" : "0") + ","+ "gameServerIds=" + gameServerIds;
    }

    public String getName() {
        // The name is derived from md5 only when patchName is null, and the result is cached in
        // the field. An empty name is returned as it is.
        if (patchName == null) {
            patchName = PatchNameUtils.nameFromMd5(md5);
        }
        return patchName;
    }

    public PatchFetchInfo copy() {
        PatchFetchInfo fetchInfo = new PatchFetchInfo();
        fetchInfo.md5 = this.md5;
        fetchInfo.url = this.url;
        fetchInfo.sign = this.sign;
        fetchInfo.patchName = this.patchName;
        fetchInfo.versionCode = this.versionCode;
        fetchInfo.isSupportSubProcess = this.isSupportSubProcess;
        fetchInfo.isAsyncLoad = this.isAsyncLoad;
        fetchInfo.isAppliedSuccess = this.isAppliedSuccess;
        // The list reference is shared, so the copy and the original point to the same list.
        fetchInfo.patchedClasses = this.patchedClasses;
        fetchInfo.preset = this.preset;
        fetchInfo.force = this.force;
        // extra and restartIfForce are not carried over and stay at their defaults in the copy.
        fetchInfo.gameServerIds=this.gameServerIds;
        return fetchInfo;
    }
}

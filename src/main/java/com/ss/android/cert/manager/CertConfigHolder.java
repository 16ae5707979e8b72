/*
 * Process-wide holder for the single CertConfig set through CertManager.setConfig. getInstance
 * creates the holder lazily with double-checked locking. Each getter forwards to the stored config
 * and returns null, or false for isEnabled, until a config is set. setConfig swaps the whole
 * config at once, so readers see the new values on their next call.
 */
package com.ss.android.cert.manager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.cert.manager.ablity.DialogProvider;

public class CertConfigHolder {
    public static ChangeQuickRedirect patchRedirect;
    private static CertConfigHolder instance;
    private CertConfig config;

    public static CertConfigHolder getInstance() {
        // A static method, so the proxy receives null as the target and true as the static flag.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, "3c6f24b9fffffa3d72ad5a0efb875603");
        if (result != null) {
            return (CertConfigHolder) result.result;
        }
        // The outer check skips the lock after the first call; the inner check stops two threads
        // that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (CertConfigHolder.class) {
                if (instance == null) {
                    instance = new CertConfigHolder();
                }
            }
        }
        return instance;
    }

    /**
     * Null is accepted and clears the config, so the getters fall back to their defaults.
     */
    public void setConfig(CertConfig config) {
        this.config = config;
    }

    public CertConfig.VerifyResult getResult() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "911f2cf27ffda38ebea59e1043672c3f");
        if (result != null) {
            return (CertConfig.VerifyResult) result.result;
        }
        if (config == null) {
            return null;
        }
        return config.getResult();
    }

    public CertConfig.TokenInfo getToken() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "ffae8121718ff82e3fb637c24206dfcb");
        if (result != null) {
            return (CertConfig.TokenInfo) result.result;
        }
        if (config == null) {
            return null;
        }
        return config.getToken();
    }

    public CertConfig.CertFlow getFlow() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "c2c245e0741e2a5c241f53bfa1d373e4");
        if (result != null) {
            return (CertConfig.CertFlow) result.result;
        }
        if (config == null) {
            return null;
        }
        return config.getFlow();
    }

    public DialogProvider getAbility() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "f02d5ecae216df44f420a7ec6e119b9c");
        if (result != null) {
            return (DialogProvider) result.result;
        }
        if (config == null) {
            return null;
        }
        return config.getAbility();
    }

    public boolean isEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "800aee9696d3f6a40c12716b9653e22d");
        if (result != null) {
            return (Boolean) result.result;
        }
        if (config == null) {
            return false;
        }
        return config.isEnabled();
    }
}

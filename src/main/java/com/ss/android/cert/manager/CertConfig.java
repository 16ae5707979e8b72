/*
 * Holds the settings that CertConfigHolder hands out: a verification result, a token, a flow, a
 * dialog provider and an enabled flag. Most setters return the config so calls can be chained;
 * setEnabled returns nothing. The nested types define the flow contract and its result callback, a
 * fixed token value, and a result with optional extras.
 */
package com.ss.android.cert.manager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.cert.manager.ablity.DialogProvider;

import java.util.Map;

public class CertConfig {
    public static ChangeQuickRedirect patchRedirect;
    private VerifyResult result;
    private TokenInfo token;
    private CertFlow flow;
    private DialogProvider ability;
    /**
     * Defaults to false, so a config that never calls setEnabled reads as disabled.
     */
    private boolean enabled;

    public VerifyResult getResult() {
        return result;
    }

    public CertConfig setResult(VerifyResult result) {
        this.result = result;
        return this;
    }

    public TokenInfo getToken() {
        return token;
    }

    public CertConfig setToken(TokenInfo token) {
        this.token = token;
        return this;
    }

    public CertFlow getFlow() {
        return flow;
    }

    public CertConfig setFlow(CertFlow flow) {
        this.flow = flow;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public CertConfig setAbility(DialogProvider ability) {
        this.ability = ability;
        return this;
    }

    public DialogProvider getAbility() {
        return ability;
    }

    /**
     * Subclasses report state through isReady and isStopped and report the outcome of start and
     * stop through CertFlowCallback; this class does not enforce an order between them.
     */
    public static abstract class CertFlow {
        public static ChangeQuickRedirect patchRedirect;

        public abstract boolean isReady();

        public abstract void start(CertFlowCallback callback);

        public abstract boolean isStopped();

        public abstract void stop(CertFlowCallback callback);

        public interface CertFlowCallback {
            void onResult(boolean success, boolean isStopped);
        }
    }

    public static class TokenInfo {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Set once in the constructor and never changed; it may be null.
         */
        private final String token;

        public TokenInfo(String token) {
            this.token = token;
        }

        public String getToken() {
            return token;
        }
    }

    public static class VerifyResult {
        public static ChangeQuickRedirect patchRedirect;
        private boolean success;
        private Map<String, String> extras;

        /**
         * Stores the given map reference, so later changes to that map show up in getExtras and
         * hasExtras.
         */
        public VerifyResult(boolean success, Map<String, String> extras) {
            this.success = success;
            this.extras = extras;
        }

        public boolean isSuccess() {
            return success;
        }

        public Map<String, String> getExtras() {
            return extras;
        }

        public boolean hasExtras() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "8c1f9e38969da6363e0f04920a3624f9");
            if (result != null) {
                return (Boolean) result.result;
            }
            // Extras count only on success: a failed result with a non-empty map gives false, as
            // does a successful one with null or empty extras.
            return success && extras != null && !extras.isEmpty();
        }
    }
}

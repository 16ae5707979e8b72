/*
 * Builds the channel layer's GSDKError values. Main messages come from string resources, and the
 * extra code and extra message carry the detail. Network and client factories are single fields
 * that are handed out again on each get call.
 */
package com.bytedance.ttgame.module.account.channel.toutiao;

import com.bytedance.ttgame.account.R;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.account.api.IAccountErrorHandleService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;

/**
 * Errors of the channel login layer: -103001 for a request that got no answer, -105999 for a
 * failure inside the client; the detail stays in the extra code and message.
 */
public class AccountErrorHandleService implements IAccountErrorHandleService {
    static final int NETWORK_ERROR = -103001;
    static final int CLIENT_ERROR = -105999;

    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    private final NetworkError networkError = new NetworkError() {
        @Override
        public GSDKError createGSDKError() {
            // With no throwable, the extra message is "" and the extra code is still -103001.
            return createGSDKError(null);
        }

        @Override
        public GSDKError createGSDKError(Throwable throwable) {
            // A throwable whose getMessage is null gives the text "null" as its extra message.
            return new GSDKError(NETWORK_ERROR, text(R.string.gsdk_account_network_error),
                    getNetworkErrorCode(throwable), throwable == null ? "" : String.valueOf(throwable.getMessage()));
        }

        @Override
        public int getNetworkErrorCode(Throwable throwable) {
            // Every throwable maps to -103001, so a network error's code and extra code are always
            // equal.
            return NETWORK_ERROR;
        }
    };

    /**
     * The code and the extra code are both -105999, and the caller's detail becomes the extra
     * message.
     */
    private final ClientError clientError = detail ->
            new GSDKError(CLIENT_ERROR, text(R.string.gsdk_account_client_error), CLIENT_ERROR, detail);

    @Override
    public NetworkError getNetworkError() {
        return networkError;
    }

    @Override
    public ClientError getClientError() {
        return clientError;
    }

    @Override
    public Success getSuccess() {
        // Builds a new object on each call; its errors have code 0 and the message "success".
        return () -> new GSDKError(0, "success");
    }

    @Override
    public GSDKError convertError(int code, String message) {
        // Copies the code and message into both the main and the extra fields; for example, (-1,
        // "bad") gives code -1 and extra code -1.
        return new GSDKError(code, message, code, message);
    }

    private static String text(int resId) {
        // Before the app context exists, the message is "".
        return ModuleManager.getAppContext() == null ? "" : ModuleManager.getAppContext().getString(resId);
    }
}

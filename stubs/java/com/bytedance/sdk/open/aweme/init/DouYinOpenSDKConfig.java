// Stand-in for the Douyin open SDK (not served, a sign-in service): without the Douyin app, an authorization answers "not installed" through the caller's entry activity.
package com.bytedance.sdk.open.aweme.init;

import android.content.Context;

import com.bytedance.sdk.open.aweme.core.OpenEventService;
import com.bytedance.sdk.open.aweme.core.OpenHostInfoService;
import com.bytedance.sdk.open.aweme.core.OpenHostTicketService;
import com.bytedance.sdk.open.aweme.core.OpenImageService;
import com.bytedance.sdk.open.aweme.core.OpenLogService;
import com.bytedance.sdk.open.aweme.core.OpenNetworkService;
import com.bytedance.sdk.open.aweme.core.OpenOptionService;

/** The SDK's settings and the host services it uses. */
public class DouYinOpenSDKConfig {
    public Context context;
    public String clientKey;
    public OpenEventService eventService;
    public OpenHostInfoService hostInfoService;
    public OpenNetworkService networkService;
    public OpenImageService imageService;
    public OpenLogService logService;
    public OpenOptionService optionService;
    public OpenHostTicketService hostTicketService;
    public boolean defaultTicketGuard;
    public boolean clientTicket;

    public static class Builder {
        private final DouYinOpenSDKConfig config = new DouYinOpenSDKConfig();

        public Builder context(Context context) {
            config.context = context;
            return this;
        }

        public Builder clientKey(String clientKey) {
            config.clientKey = clientKey;
            return this;
        }

        public Builder eventService(OpenEventService service) {
            config.eventService = service;
            return this;
        }

        public Builder hostInfoService(OpenHostInfoService service) {
            config.hostInfoService = service;
            return this;
        }

        public Builder networkService(OpenNetworkService service) {
            config.networkService = service;
            return this;
        }

        public Builder imageService(OpenImageService service) {
            config.imageService = service;
            return this;
        }

        public Builder logService(OpenLogService service) {
            config.logService = service;
            return this;
        }

        public Builder openOptionService(OpenOptionService service) {
            config.optionService = service;
            return this;
        }

        public Builder enableDefaultTicketGuard(boolean enable) {
            config.defaultTicketGuard = enable;
            return this;
        }

        public Builder useClientTicket(boolean use) {
            config.clientTicket = use;
            return this;
        }

        public Builder hostTicketService(OpenHostTicketService service) {
            config.hostTicketService = service;
            return this;
        }

        public DouYinOpenSDKConfig build() {
            return config;
        }
    }
}

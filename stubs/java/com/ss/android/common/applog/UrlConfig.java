// Stand-in for the analytics library's server addresses (UrlConfig), which no registry serves:
// where events, real-time events, device registration, the alert check and the log settings go.
package com.ss.android.common.applog;

public class UrlConfig {
    final String[] sendUrls;
    final String[] realTimeUrls;
    final String[] deviceRegisterUrls;
    final String appAlertCheckUrl;
    final String logSettingsUrl;
    final String[] fallbackUrls;
    final String logSettingsFallbackUrl;
    final String profileUrl;

    public UrlConfig(String[] sendUrls, String[] realTimeUrls, String[] deviceRegisterUrls, String appAlertCheckUrl,
                     String logSettingsUrl, String[] fallbackUrls, String logSettingsFallbackUrl, String profileUrl) {
        this.sendUrls = sendUrls;
        this.realTimeUrls = realTimeUrls;
        this.deviceRegisterUrls = deviceRegisterUrls;
        this.appAlertCheckUrl = appAlertCheckUrl;
        this.logSettingsUrl = logSettingsUrl;
        this.fallbackUrls = fallbackUrls;
        this.logSettingsFallbackUrl = logSettingsFallbackUrl;
        this.profileUrl = profileUrl;
    }
}

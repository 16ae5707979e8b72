// Stand-in for the AppLog analytics SDK (com.bytedance.applog, not served): registers the device and sends events through the network client its InitConfig names.
package com.bytedance.applog;

/** Where AppLog sends what. */
public class UriConfig {
    private String registerUri;
    private String activeUri;
    private String[] sendUris;
    private String profileUri;
    private String settingUri;
    private String abUri;
    private String aLinkAttributionUri;
    private String aLinkQueryUri;

    public String getRegisterUri() {
        return registerUri;
    }

    public String[] getSendUris() {
        return sendUris;
    }

    public static class Builder {
        private final UriConfig config = new UriConfig();

        public Builder setRegisterUri(String uri) {
            config.registerUri = uri;
            return this;
        }

        public Builder setActiveUri(String uri) {
            config.activeUri = uri;
            return this;
        }

        public Builder setSendUris(String[] uris) {
            config.sendUris = uris;
            return this;
        }

        public Builder setProfileUri(String uri) {
            config.profileUri = uri;
            return this;
        }

        public Builder setSettingUri(String uri) {
            config.settingUri = uri;
            return this;
        }

        public Builder setAbUri(String uri) {
            config.abUri = uri;
            return this;
        }

        public Builder setALinkAttributionUri(String uri) {
            config.aLinkAttributionUri = uri;
            return this;
        }

        public Builder setALinkQueryUri(String uri) {
            config.aLinkQueryUri = uri;
            return this;
        }

        public UriConfig build() {
            return config;
        }
    }
}

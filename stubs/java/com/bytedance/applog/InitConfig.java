// Stand-in for the AppLog analytics SDK (com.bytedance.applog, not served): registers the device and sends events through the network client its InitConfig names.
package com.bytedance.applog;

import com.bytedance.applog.encryptor.IEncryptor;
import com.bytedance.applog.network.INetworkClient;

/** An AppLog instance's settings. */
public class InitConfig {
    private final String aid;
    private final String channel;
    private INetworkClient networkClient;
    private UriConfig uriConfig;
    private IEncryptor encryptor;
    private boolean autoStart;
    private boolean enablePlay;
    private boolean abEnable;
    private boolean gaidEnabled = true;
    private boolean macEnable = true;
    private boolean operatorInfoEnabled = true;
    private boolean imeiEnable = true;

    @Deprecated
    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public String getAid() {
        return aid;
    }

    public String getChannel() {
        return channel;
    }

    public INetworkClient getNetworkClient() {
        return networkClient;
    }

    public void setNetworkClient(INetworkClient networkClient) {
        this.networkClient = networkClient;
    }

    public UriConfig getUriConfig() {
        return uriConfig;
    }

    public void setUriConfig(UriConfig uriConfig) {
        this.uriConfig = uriConfig;
    }

    public IEncryptor getEncryptor() {
        return encryptor;
    }

    public boolean isAutoStart() {
        return autoStart;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setEnablePlay(boolean enablePlay) {
        this.enablePlay = enablePlay;
    }

    public void setAbEnable(boolean abEnable) {
        this.abEnable = abEnable;
    }

    public void setGaidEnabled(boolean gaidEnabled) {
        this.gaidEnabled = gaidEnabled;
    }

    public void setMacEnable(boolean macEnable) {
        this.macEnable = macEnable;
    }

    public void setOperatorInfoEnabled(boolean operatorInfoEnabled) {
        this.operatorInfoEnabled = operatorInfoEnabled;
    }

    public void setImeiEnable(boolean imeiEnable) {
        this.imeiEnable = imeiEnable;
    }
}

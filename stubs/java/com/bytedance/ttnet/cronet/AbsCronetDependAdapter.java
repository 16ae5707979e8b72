// Stand-in for the in-house retrofit/TTNet network layer (not served); the work is handed on to OkHttp.
package com.bytedance.ttnet.cronet;

/** What the app tells Cronet about itself; OkHttp reads none of it here. */
public abstract class AbsCronetDependAdapter {
    public abstract boolean loggerDebug();

    public abstract String getAppName();

    public abstract String getAppId();

    public abstract String getChannel();

    public abstract String getDeviceId();

    public abstract String getGetDomainDefaultJSON();

    public abstract String getBypassBOEJSON();
}

// Stand-in for the Zeus plugin framework (not served): no plugin is installed, so nothing loads.
package com.volcengine.zeus.download;

/** The plugin server's answer for one package. */
public class PluginDownloadBean {
    public int mErrorCode;
    public String mPackageName;
    public int mVersionCode;
    public String extraInfo;
    public String mCustomMsg;
}

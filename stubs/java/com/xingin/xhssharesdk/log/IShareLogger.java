// Stand-in for the Xiaohongshu share SDK (not served; a share service of the Xiaohongshu app):
// where the SDK writes its log lines.
package com.xingin.xhssharesdk.log;

public interface IShareLogger {
    void i(String tag, String msg);
}

// Stand-in for the Zeus plugin framework (not served): no plugin is installed, so nothing loads.
package com.volcengine.zeus;

import com.volcengine.zeus.download.IDownloader;
import com.volcengine.zeus.log.IZeusLogger;

import java.util.HashMap;
import java.util.Map;

/** The framework's settings, kept as given. */
public class GlobalParam {
    private static final GlobalParam INSTANCE = new GlobalParam();

    public interface DownloaderProvider {
        IDownloader provide();
    }

    private boolean debug;
    private IZeusLogger logger;
    private DownloaderProvider downloaderProvider;
    private final Map<String, Boolean> autoInstallInternal = new HashMap<>();
    private final Map<String, String> signatures = new HashMap<>();
    private final Map<String, Map<String, String>> customTags = new HashMap<>();

    public static GlobalParam getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setLogger(IZeusLogger logger) {
        this.logger = logger;
    }

    public void setDownloaderProvider(DownloaderProvider provider) {
        this.downloaderProvider = provider;
    }

    public void setAutoInstallInternal(String pkg, boolean auto) {
        autoInstallInternal.put(pkg, auto);
    }

    public void setSignature(String pkg, String signature) {
        signatures.put(pkg, signature);
    }

    public void setCustomTag(String pkg, Map<String, String> tags) {
        customTags.put(pkg, tags);
    }
}

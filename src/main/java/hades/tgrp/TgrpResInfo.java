/*
 * Describes one resource held by a TGRP downloader. Its length and absolute path are fixed at
 * construction, while the md5 and resource path are looked up on each call. The lookup goes
 * through the downloader registered under key in the service, with index picking the entry.
 */
package hades.tgrp;

import com.bytedance.hades.tgrp.api.ResInfo;
import com.bytedance.hades.tgrp.impl.TGRPDownloaderImpl;
import com.bytedance.hades.tgrp.impl.TGRPServiceImpl;

public class TgrpResInfo implements ResInfo {

    public final String key;
    public final long length;
    public final String absPath;

    /**
     * Position of this resource within its downloader, passed to getMd5 and getResPath.
     */
    public final int index;


    public TgrpResInfo(String key, long length, String absPath, int index) {
        this.key = key;
        this.length = length;
        this.absPath = absPath;
        this.index = index;
    }

    @Override
    public long getDataLength() {
        return length;
    }

    @Override
    public String getAbsPath() {
        return absPath;
    }

    @Override
    public String getMd5() {
        TGRPServiceImpl service = TGRPServiceImpl.getInstance();
        // When no downloader is registered under key, an empty string is returned instead of
        // throwing; the same holds in getResPath.
        TGRPDownloaderImpl downloader = (TGRPDownloaderImpl) service.downloaders.get(key);
        return downloader != null ? downloader.getMd5(index) : "";
    }

    @Override
    public String getResPath() {
        TGRPServiceImpl service = TGRPServiceImpl.getInstance();
        TGRPDownloaderImpl downloader = (TGRPDownloaderImpl) service.downloaders.get(key);
        return downloader != null ? downloader.getResPath(index) : "";
    }
}

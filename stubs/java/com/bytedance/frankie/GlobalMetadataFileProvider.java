// Stand-in for part of the hot-fix SDK (com.bytedance.frankie, not served): where the engine keeps its global-metadata.dat.
package com.bytedance.frankie;

import java.io.File;

public interface GlobalMetadataFileProvider {

    File provide();
}

// Stand-in for part of the hot-fix SDK (com.bytedance.frankie, not served): finds an so file the host already unpacked, by name and sha1.
package com.bytedance.frankie;

import java.io.File;

public interface SoFileProvider {

    File provide(String so, String sha1);
}

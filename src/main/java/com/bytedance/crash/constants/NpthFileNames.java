/*
 * Derives the npth tool and library names from one base name; each component gets a plain name and
 * a matching shared-library file name.
 */
package com.bytedance.crash.constants;

public class NpthFileNames {
    public static final String npthName = "npth";

    public static final String npthToolsName = npthName + "_tools";
    /**
     * Library names follow the lib<name>.so pattern, so npth_dumper becomes libnpth_dumper.so.
     */
    public static final String npthLibName = "lib" + npthName + ".so";

    // dumper
    public static final String npthDumperName = npthName + "_dumper";
    public static final String npthDumperLibName = "lib" + npthDumperName + ".so";

    // wrapper
    public static final String npthWrapperName = npthName + "_wrapper";
    public static final String npthWrapperLibName = "lib" + npthWrapperName + ".so";

    // logcat
    public static final String npthLogcatName = npthName + "_logcat";
    public static final String npthLogcatLibName = "lib" + npthLogcatName + ".so";
}

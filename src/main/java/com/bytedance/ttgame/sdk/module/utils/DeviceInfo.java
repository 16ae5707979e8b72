package com.bytedance.ttgame.sdk.module.utils;

import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Facts of this device and process that crash reports carry.
 */
public class DeviceInfo {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su"};

    /** Memory, file and thread counts of this process, as /proc reports them (kB for memory). */
    public static class ThreadOOMInfo {
        public long vmPeak;
        public long vmSize;
        public int fdCount;
        public long maxFdCount;
        public int threadCount;
    }

    /** A test-keys build or an su binary on the usual paths counts as rooted. */
    public static boolean isRooted() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /** Null when /proc/self/status cannot be read. */
    public static ThreadOOMInfo getThreadOOMInfo() {
        ThreadOOMInfo info = new ThreadOOMInfo();
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/status"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("VmPeak:")) {
                    info.vmPeak = number(line);
                } else if (line.startsWith("VmSize:")) {
                    info.vmSize = number(line);
                } else if (line.startsWith("Threads:")) {
                    info.threadCount = (int) number(line);
                }
            }
        } catch (IOException e) {
            return null;
        }
        String[] fds = new File("/proc/self/fd").list();
        info.fdCount = fds == null ? 0 : fds.length;
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/limits"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("Max open files")) {
                    info.maxFdCount = number(line.substring("Max open files".length()));
                }
            }
        } catch (IOException ignored) {
            // the limit stays 0
        }
        return info;
    }

    /** The first number in the line. */
    private static long number(String line) {
        String digits = line.replaceAll("^\\D*(\\d+).*$", "$1");
        return digits.isEmpty() || !Character.isDigit(digits.charAt(0)) ? 0 : Long.parseLong(digits);
    }
}

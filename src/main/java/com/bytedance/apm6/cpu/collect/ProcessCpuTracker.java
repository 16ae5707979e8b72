/*
 * Samples CPU time and page-fault counts for the calling process from its /proc/<pid>/stat file,
 * and turns the change between two samples into a usage percentage. init() records the core count
 * and takes a baseline sample. Each later update() rereads the file through
 * AccountServiceHolder.readProcFile, converts clock ticks to milliseconds and keeps both running
 * totals and deltas in one ProcessState. getCpuUsagePercent and getAverageCpuUsage divide those
 * deltas by the wall time between changes, and getSummary formats the same deltas as one text
 * line. No sample is taken while AccountServiceHolder reports it disabled.
 */
package com.bytedance.apm6.cpu.collect;

import android.os.Build;
import android.os.SystemClock;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.util.Log;

import com.bytedance.monitor.collector.AccountServiceHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

/**
 * One tracker follows one process over time and reuses its buffers and state between calls; no
 * method here is synchronized.
 */
public class ProcessCpuTracker {
    /**
     * Passed to every PatchProxy.proxy call below; when a call returns non-null, the method
     * returns at once, or returns that result, without running its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Each format entry keeps its terminator character in the low byte that this mask selects.
     */
    public static final int TERM_MASK = 0xff;
    public static final int TERM_NONE = 0;
    public static final int TERM_SPACE = ' ';
    public static final int TERM_TAB = '\t';
    public static final int TERM_LINE = '\n';
    /**
     * Flag and output bits start at bit 8, above any terminator character, so an entry such as
     * TERM_SPACE | OUT_FLOAT_B still holds ' ' in its low byte.
     */
    public static final int FLAG_COMBINE = 1<<8;
    public static final int FLAG_PARENS = 1<<9;
    public static final int OUT_STRING = 1<<10;
    public static final int OUT_LONG = 1<<11;
    public static final int OUT_FLOAT_A = 1<<12;
    public static final int OUT_FLOAT_B = 1<<13;
    public static final int OUT_INT = 1<<14;
    static final int STAT_NONE = 0;
    static final int STAT_MINOR = 1;
    static final int STAT_MAJOR = 2;
    static final int STAT_UTIME = 3;
    static final int STAT_STIME = 1;
    static final int STAT_START = 2;
    static final int SOURCE_PROC = 3;
    static final int SOURCE_ALT = 4;
    static final int SOURCE_LAST = 5;
    private static final String TAG = "ProcessCpuTracker";
    private static final boolean ENABLE_LOG = true;
    private static final boolean ENABLE_TRACE = true;
    // /proc/<pid>/stat 解析格式：minflt、majflt、utime、stime
    private static final int[] PROCESS_FORMAT = new int[]{
            TERM_SPACE,
            TERM_SPACE | FLAG_PARENS,
            TERM_SPACE,
            TERM_SPACE,
            TERM_SPACE,
            TERM_SPACE,
            TERM_SPACE,
            TERM_SPACE,
            TERM_SPACE,
            TERM_SPACE | OUT_FLOAT_B,
            TERM_SPACE,
            TERM_SPACE | OUT_FLOAT_B,
            TERM_SPACE,
            TERM_SPACE | OUT_FLOAT_B,
            TERM_SPACE | OUT_FLOAT_B
    };
    // /proc/<pid>/stat 解析格式：进程名、minflt、majflt、utime、stime、starttime
    private static final int[] PROCESS_FULL_FORMAT = new int[]{
            TERM_SPACE,
            TERM_SPACE | FLAG_PARENS | OUT_FLOAT_A,
            TERM_SPACE,
            TERM_SPACE,
            TERM_SPACE,
            TERM_SPACE,
            TERM_SPACE,
            TERM_SPACE,
            TERM_SPACE,
            TERM_SPACE | OUT_FLOAT_B,
            TERM_SPACE,
            TERM_SPACE | OUT_FLOAT_B,
            TERM_SPACE,
            TERM_SPACE | OUT_FLOAT_B,
            TERM_SPACE | OUT_FLOAT_B,
            TERM_SPACE,
            TERM_SPACE,
            TERM_SPACE,
            TERM_SPACE,
            TERM_SPACE,
            TERM_SPACE,
            TERM_SPACE | OUT_FLOAT_B,
            TERM_SPACE};
    /**
     * Milliseconds per kernel clock tick; utime and stime in the stat file are counted in ticks
     * and are multiplied by this.
     */
    private final long jiffyMillis;
    /**
     * Receives the short-format results in order: minor faults, major faults, user ticks and
     * system ticks, read back as statsOut[0] to statsOut[3].
     */
    private final long[] statsBuffer = new long[4];
    private final long[] spareStats = new long[4];
    /**
     * Output buffers for the full-format read, reused on each read of a new pid; refreshProcess
     * takes the name from slot 0 and the numbers from longBuffer[1] to longBuffer[5].
     */
    private final String[] nameBuffer = new String[6];
    private final long[] longBuffer = new long[6];
    /**
     * While true, a newly created state is not marked updated, so the baseline sample reports no
     * change.
     */
    private boolean firstUpdate = true;
    /**
     * Set only by init(); stays 0 before that, and getAverageCpuUsage returns 0 while it is 0.
     */
    private int numCpus;

    /**
     * Null until the first sample; it is replaced only when nothing is stored, or when the stored
     * pid differs from the current one and is greater.
     */
    private ProcessState currentProcess;

    public ProcessCpuTracker() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Integer division of 1000 by the tick rate: a rate of 100 gives 10, so 37 ticks
            // become 370 ms. Before Lollipop the value is 0, so every converted time and delta is
            // 0.
            jiffyMillis = 1000 / Os.sysconf(OsConstants._SC_CLK_TCK);
        } else {
            jiffyMillis = 0;
        }
    }

    /**
     * Call this before reading results: it resets firstUpdate so the update() below only sets a
     * baseline, and it fills numCpus for the average.
     */
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "92bedd41100153971d04bbdc16e200ab") != null) {
            return;
        }
        if(ENABLE_LOG) {
            Log.v(TAG, "Init: " + this);
        }
        firstUpdate = true;
        numCpus = Runtime.getRuntime().availableProcessors();
        update();
    }

    /**
     * Takes one sample; any exception from reading or parsing is printed and swallowed, so the
     * caller's schedule keeps running.
     */
    public void update() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "08ad464bd42897c8d89fe46aa684ed1a") != null) {
            return;
        }
        if(ENABLE_LOG) {
            Log.v(TAG, "Update: " + this);
        }
        // Returning here leaves firstUpdate unchanged, so the first enabled call still acts as the
        // baseline.
        if(!AccountServiceHolder.isEnabled()) {
            return;
        }
        try {
            refreshProcess(firstUpdate);
        }catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared even when refreshProcess threw, so a failed first read does not keep later calls
        // in baseline mode.
        firstUpdate = false;
    }

    /**
     * Has three outcomes: a fresh ProcessState with absolute totals and zero deltas, the stored
     * state flagged removed, or deltas against the previous totals for the same pid.
     */
    private void refreshProcess(boolean _firstUpdate) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(_firstUpdate ? (byte) 1 : 0)}, this, patchRedirect, false, "d16178082a4470596046fc7f2582ff8d") != null) {
            return;
        }
        final int processId = android.os.Process.myPid();
        if ((ProcessCpuTracker.this.currentProcess == null) || (ProcessCpuTracker.this.currentProcess.pid != processId)) {
            // A stored state whose pid is no greater than the current pid is not replaced. It is
            // flagged removed and updated with zero deltas, and nothing is read.
            if ((ProcessCpuTracker.this.currentProcess != null) && (ProcessCpuTracker.this.currentProcess.pid <= processId)) {
                ProcessCpuTracker.this.currentProcess.minorFaultDelta = 0;
                ProcessCpuTracker.this.currentProcess.majorFaultDelta = 0;
                ProcessCpuTracker.this.currentProcess.userDelta = 0;
                ProcessCpuTracker.this.currentProcess.systemDelta = 0;
                ProcessCpuTracker.this.currentProcess.removed = true;
                ProcessCpuTracker.this.currentProcess.updated = true;
                if(ENABLE_LOG) {
                    Log.v(TAG, "Removed  pid " + processId + ": " + ProcessCpuTracker.this.currentProcess);
                }
                ProcessCpuTracker.this.currentProcess.userDelta = 0;
                ProcessCpuTracker.this.currentProcess.systemDelta = 0;
                ProcessCpuTracker.this.currentProcess.minorFaultDelta = 0;
                ProcessCpuTracker.this.currentProcess.majorFaultDelta = 0;
                ProcessCpuTracker.this.currentProcess.removed = true;
                ProcessCpuTracker.this.currentProcess.updated = true;
                return;
            }
            ProcessCpuTracker.this.currentProcess = new ProcessState(processId);
            if(ENABLE_LOG) {
                Log.v(TAG, "New  pid " + processId + ": " + ProcessCpuTracker.this.currentProcess);
            }
            final String[] nameOut = nameBuffer;
            final long[] longOut = longBuffer;
            // lastUpdateTime starts at creation, so the first computed wallTimeDelta is measured
            // from this read.
            currentProcess.lastUpdateTime = SystemClock.uptimeMillis();
            // The full format reads the name in parentheses plus minflt, majflt, utime, stime and
            // starttime (stat fields 2, 10, 12, 14, 15 and 22); they arrive as nameOut[0] and
            // longOut[1] to longOut[5].
            if (AccountServiceHolder.getInstance().readProcFile(ProcessCpuTracker.this.currentProcess.statPath.toString(), ProcessCpuTracker.PROCESS_FULL_FORMAT, nameOut, longOut, null)) {
                ProcessCpuTracker.this.currentProcess.startTime = longOut[5];
                // statsValid is set only when this first read succeeds; the existing-pid path
                // depends on it.
                ProcessCpuTracker.this.currentProcess.statsValid = true;
                ProcessCpuTracker.this.currentProcess.processName = nameOut[0];
                ProcessCpuTracker.this.currentProcess.minorFaults = longOut[1];
                ProcessCpuTracker.this.currentProcess.majorFaults = longOut[2];
                ProcessCpuTracker.this.currentProcess.userTime = (jiffyMillis * longOut[3]);
                ProcessCpuTracker.this.currentProcess.systemTime = (jiffyMillis * longOut[4]);
            } else {
                // statsValid stays false here, so each later call for this pid stops at the
                // statsValid check and never produces deltas.
                Log.w(TAG, "Skipping unknown process pid " + processId);
                ProcessCpuTracker.this.currentProcess.processName = "<unknown>";
                ProcessCpuTracker.this.currentProcess.systemTime = 0L;
                ProcessCpuTracker.this.currentProcess.userTime = 0L;
                ProcessCpuTracker.this.currentProcess.majorFaults = 0L;
                ProcessCpuTracker.this.currentProcess.minorFaults = 0L;
            }

            Log.v("Load", "Stats added " + ProcessCpuTracker.this.currentProcess.tag + " pid=" + ProcessCpuTracker.this.currentProcess.pid + " utime=" + ProcessCpuTracker.this.currentProcess.userTime + " stime=" + ProcessCpuTracker.this.currentProcess.systemTime + " minfaults=" + ProcessCpuTracker.this.currentProcess.minorFaults + " majfaults=" + ProcessCpuTracker.this.currentProcess.majorFaults);
            ProcessCpuTracker.this.currentProcess.userDelta = 0;
            ProcessCpuTracker.this.currentProcess.systemDelta = 0;
            ProcessCpuTracker.this.currentProcess.minorFaultDelta = 0;
            ProcessCpuTracker.this.currentProcess.majorFaultDelta = 0;
            // Marks the creation pass; the next call for the same pid clears it.
            ProcessCpuTracker.this.currentProcess.added = true;
            // On the baseline call updated stays false. On a later call that creates a state, it
            // is set only if the read succeeded.
            if ((!_firstUpdate) && (ProcessCpuTracker.this.currentProcess.statsValid)) {
                ProcessCpuTracker.this.currentProcess.updated = true;
            }
            return;
        }
        // added and updated describe only the current call, so both are cleared before reading.
        ProcessCpuTracker.this.currentProcess.added = false;
        ProcessCpuTracker.this.currentProcess.updated = false;
        if(ENABLE_LOG) {
            Log.v(TAG, "Existing  pid " + processId + ": " + ProcessCpuTracker.this.currentProcess);
        }
        if (!ProcessCpuTracker.this.currentProcess.statsValid) {
            return;
        }
        final long now = SystemClock.uptimeMillis();
        final long[] statsOut = ProcessCpuTracker.this.statsBuffer;
        // The short format reads fields 10, 12, 14 and 15 into statsOut[0] to statsOut[3]; a
        // failed read leaves totals and earlier deltas untouched, with updated false.
        if (!AccountServiceHolder.getInstance().readProcFile(ProcessCpuTracker.this.currentProcess.statPath.toString(), ProcessCpuTracker.PROCESS_FORMAT, null, statsOut, null)) {
            return;
        }
        long minorFaults = statsOut[0];
        long majorFaults = statsOut[1];
        long userTime = jiffyMillis * statsOut[2];
        long systemTime = jiffyMillis * statsOut[3];
        // Only CPU times are compared. When they are unchanged, deltas are zeroed but
        // lastUpdateTime and the fault totals are kept, so the next change is measured over the
        // whole quiet span. For example, reads at 0, 2000 (same totals) and 4000 ms (40 ms more
        // CPU) give wallTimeDelta 4000 and 1.0%.
        if ((userTime == ProcessCpuTracker.this.currentProcess.userTime) && (systemTime == ProcessCpuTracker.this.currentProcess.systemTime)) {
            ProcessCpuTracker.this.currentProcess.userDelta = 0;
            ProcessCpuTracker.this.currentProcess.systemDelta = 0;
            ProcessCpuTracker.this.currentProcess.minorFaultDelta = 0;
            ProcessCpuTracker.this.currentProcess.majorFaultDelta = 0;
            // changed is cleared by the first unchanged read after a change and set again by the
            // next change.
            if (ProcessCpuTracker.this.currentProcess.changed) {
                ProcessCpuTracker.this.currentProcess.changed = false;
                return;
            }
        } else {
            if (!ProcessCpuTracker.this.currentProcess.changed) {
                ProcessCpuTracker.this.currentProcess.changed = true;
            }
            Log.v("Load", "Stats changed " + ProcessCpuTracker.this.currentProcess.tag + " pid=" + ProcessCpuTracker.this.currentProcess.pid + " utime=" + userTime + "-" + ProcessCpuTracker.this.currentProcess.userTime + " stime=" + systemTime + "-" + ProcessCpuTracker.this.currentProcess.systemTime + " minfaults=" + minorFaults + "-" + ProcessCpuTracker.this.currentProcess.minorFaults + " majfaults=" + majorFaults + "-" + ProcessCpuTracker.this.currentProcess.majorFaults);
            // Wall time is taken before lastUpdateTime moves to now.
            ProcessCpuTracker.this.currentProcess.wallTimeDelta = (now - ProcessCpuTracker.this.currentProcess.lastUpdateTime);
            ProcessCpuTracker.this.currentProcess.lastUpdateTime = now;
            // Each delta is taken against the old total before that total is overwritten, so these
            // assignments must stay in this order. Deltas are narrowed to int, while totals stay
            // long.
            ProcessCpuTracker.this.currentProcess.userDelta = ((int) (userTime - ProcessCpuTracker.this.currentProcess.userTime));
            ProcessCpuTracker.this.currentProcess.systemDelta = ((int) (systemTime - ProcessCpuTracker.this.currentProcess.systemTime));
            ProcessCpuTracker.this.currentProcess.userTime = userTime;
            ProcessCpuTracker.this.currentProcess.systemTime = systemTime;
            ProcessCpuTracker.this.currentProcess.minorFaultDelta = ((int) (minorFaults - ProcessCpuTracker.this.currentProcess.minorFaults));
            ProcessCpuTracker.this.currentProcess.majorFaultDelta = ((int) (majorFaults - ProcessCpuTracker.this.currentProcess.majorFaults));
            ProcessCpuTracker.this.currentProcess.minorFaults = minorFaults;
            ProcessCpuTracker.this.currentProcess.majorFaults = majorFaults;
            ProcessCpuTracker.this.currentProcess.updated = true;
        }
    }

    /**
     * The prefix is " +" for a state created on this call, " -" for one flagged removed, and two
     * spaces otherwise. iowait, irq and softirq are passed as 0, so those parts never print. For
     * example, pid 1234 named app with 1000 ms wall, 30 ms user and 20 ms system gives "  5%
     * 1234/app: 3% user + 2% kernel". currentProcess is read without a null check, so a sample
     * must exist first.
     */
    public String getSummary() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "cb575cb9e5819fe9e90d3c1180bc1a8e");
        if (result != null) {
            return (String) result.result;
        }
        final StringBuffer buffer = new StringBuffer();
        final String str;
        if (currentProcess.added) {
            str = " +";
        } else if (currentProcess.removed) {
            str = " -";
        } else {
            str = "  ";
        }
        appendProcessLine(buffer, str, currentProcess.pid, currentProcess.processName, (int) currentProcess.wallTimeDelta, currentProcess.userDelta, currentProcess.systemDelta, 0, 0, 0, currentProcess.minorFaultDelta, currentProcess.majorFaultDelta);
        return buffer.toString();
    }

    /**
     * Computes permille with long division, prints whole percent, and adds one decimal only below
     * 10%. For example, 57 over 1000 gives permille 57, percent 5 and remainder 7, so "5.7"; 250
     * over 1000 prints "25"; 50 over 1000 prints "5", because a zero tenth is dropped. The divisor
     * must be non-zero, which appendProcessLine ensures.
     */
    private void appendPercent(final StringBuffer out, final long numerator, final long divisor) {
        if (PatchProxy.proxy(new Object[]{out, Long.valueOf(numerator), Long.valueOf(divisor)}, this, patchRedirect, false, "a010fe83292b0b7743af2f397ae149c1") != null) {
            return;
        }
        long permille = 1000L * numerator / divisor;
        long percent = permille / 10L;
        out.append(percent);
        if (percent < 10L) {
            permille -= percent * 10L;
            if (permille != 0L) {
                out.append('.');
                out.append(permille);
            }
        }
    }

    /**
     * @param out 输出缓冲
     * @param prefix 前缀字符 如有时候为空,有时候为+ 或 -
     * @param pid 进程id，小于0时不输出
     * @param name 进程名
     * @param divisor  时间增量
     * @param userDelta  utime 差值
     * @param systemDelta stime 差值
     * @param iowaitDelta    iowaitTime 差值
     * @param irqDelta    irqTime 差值
     * @param softIrqDelta    softirqTime 差值
     * @param minorFaultDelta  minor fault 差值
     * @param majorFaultDelta  major fault 差值
     */
    private void appendProcessLine(final StringBuffer out, final String prefix, int pid,
                                   final String name, final int divisor, int userDelta,
                                   int systemDelta, int iowaitDelta, int irqDelta,
                                   int softIrqDelta, int minorFaultDelta, int majorFaultDelta) {
        if (PatchProxy.proxy(new Object[]{out, prefix, Integer.valueOf(pid), name, Integer.valueOf(divisor), Integer.valueOf(userDelta), Integer.valueOf(systemDelta), Integer.valueOf(iowaitDelta), Integer.valueOf(irqDelta), Integer.valueOf(softIrqDelta), Integer.valueOf(minorFaultDelta), Integer.valueOf(majorFaultDelta)}, this, patchRedirect, false, "8888b843076f6998632e049fdb60fd4c") != null) {
            return;
        }
        out.append(prefix);
        // A zero wall time becomes 1, so each printed percent is then the raw millisecond delta
        // times 100 instead of a division by zero.
        long l = divisor != 0 ? divisor : 1L;
        //打印 负载
        //cpu时间 累加
        appendPercent(out, userDelta + systemDelta + iowaitDelta + irqDelta + softIrqDelta, l);
        out.append("% ");

        //打印 xxx进程id/xxx进程名
        if (pid >= 0) {
            out.append(pid);
            out.append("/");
        }
        out.append(name);
        out.append(": ");
        //打印 utime 占比=用户态某时间增量s/用时某时间增量 %
        appendPercent(out, userDelta, l);
        out.append("% user");
        out.append(" + ");
        //打印 stime 占比=内核态某时间增量s/用时某时间增量 %
        appendPercent(out, systemDelta, l);
        out.append("% kernel");
        // Optional parts print only for positive deltas.
        if (iowaitDelta > 0) {
            out.append(" + ");
            appendPercent(out, iowaitDelta, l);
            out.append("% iowait");
        }
        if (irqDelta > 0) {
            out.append(" + ");
            appendPercent(out, irqDelta, l);
            out.append("% irq");
        }
        if (softIrqDelta > 0) {
            out.append(" + ");
            appendPercent(out, softIrqDelta, l);
            out.append("% softirq");
        }
        // The fault section appears only when at least one fault delta is positive, and each count
        // is printed only if positive.
        if ((minorFaultDelta > 0) || (majorFaultDelta > 0)) {
            out.append(" / faults:");
            if (minorFaultDelta > 0) {
                out.append(" ");
                out.append(minorFaultDelta);
                out.append(" minor");
            }
            if (majorFaultDelta > 0) {
                out.append(" ");
                out.append(majorFaultDelta);
                out.append(" major");
            }
        }
    }

    /**
     * Returns CPU time over wall time for the last change, in percent, without dividing by cores,
     * so it can pass 100 on multi-core devices. The long division runs before the division by
     * 10.0, which leaves one decimal: 50 ms over 1000 ms gives 50 * 1000 / 1000 = 50, then 5.0; 7
     * ms over 3000 ms gives 2, then 0.2.
     */
    public float getCpuUsagePercent() {
        if (currentProcess == null) {
            return 0.0f;
        }
        final long sumCpuTimeDelta = currentProcess.userDelta + currentProcess.systemDelta;
        final int wallTimeDelta = (int)currentProcess.wallTimeDelta;
        // wallTimeDelta is 0 until CPU time first changes, so early calls return 0.
        if (wallTimeDelta <= 0) {
            return 0.0f;
        }
        return (float)(sumCpuTimeDelta * 1000 / wallTimeDelta / 10.0);
    }

    //cpu平均使用率，总负载(所有cpu核数负载总和)除核数，=总负载/核数
    public float getAverageCpuUsage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "7c4566264de5392aa53a9380a9e03f52");
        if (result != null) {
            return ((Float) result.result).floatValue();
        }
        if (numCpus <= 0) {
            return 0.0f;
        }
        // Spreads the process percent over all cores: 5.0% with 8 cores gives 0.625.
        return getCpuUsagePercent() / numCpus;
    }

    /**
     * Totals are absolute since process start, with times in milliseconds. Deltas are the change
     * at the latest refresh, and the flags report what that refresh did.
     */
    public static class ProcessState {
        public static ChangeQuickRedirect patchRedirect;

        public final int pid;

        /**
         * -1 when stat fails or before Lollipop.
         */
        public final int uid;

        /**
         * Path of /proc/<pid>/stat, read on every refresh.
         */
        final String statPath;

        public boolean statsValid;

        public String tag;

        public String processName;

        public long startTime;
        // 上次更新时间
        public long lastUpdateTime;

        /**
         * Uptime in milliseconds between the last two reads that changed CPU time; it is the
         * divisor for every percentage.
         */
        public long wallTimeDelta;

        public long userTime;

        public long systemTime;

        public int userDelta;

        public int systemDelta;

        //最近一次
        public long minorFaults;
        //最近一次
        public long majorFaults;

        public int minorFaultDelta;

        public int majorFaultDelta;

        public boolean changed;

        /**
         * True when the latest refresh produced new deltas or flagged removal.
         */
        public boolean updated;

        public boolean added;

        public boolean removed;

        /**
         * Returns the owner uid of the given path through stat; for /proc/<pid> this is the
         * process owner. Returns -1 on ErrnoException or before Lollipop.
         */
        private static int readUid(String file) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, null, patchRedirect, true, "4037c15c1c294e07fbd5aab7a58c355d");
            if (result != null) {
                return ((Integer) result.result).intValue();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    return (int)Os.stat(file).st_uid;
                } catch (ErrnoException e) {
                    Log.w(TAG, "Failed to stat(" + file + "): " + e);
                    return -1;
                }
            } else {
                return -1;
            }
        }

        /**
         * Builds the /proc paths and reads the uid only; stats are filled in by refreshProcess.
         */
        ProcessState(final int pid) {
            this.pid = pid;
            File procDir = new File("/proc", Integer.toString(pid));
            uid = readUid(procDir.toString());
            statPath = new File(procDir, "stat").toString();
        }
    }

}

package com.bytedance.ttgame.library.boot_manager;

import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Runs the boot tasks. Each task runs once, on the first {@link TriggerType} bit in its
 * triggerOn that {@link #onTrigger} fires, in dependOns order, on the executor its runOn names.
 */
public class BootManager {

    private static final String TAG = "BootManager";
    private static final BootManager INSTANCE = new BootManager();

    private BootConfig config;
    private final Map<Class<?>, BootTask> pending = new LinkedHashMap<>();
    private final List<BootTask> started = new ArrayList<>();
    private int fired;
    private String limitSubProcessName;

    public static BootManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(BootConfig bootConfig, Collection<BootTask> tasks) {
        config = bootConfig;
        for (BootTask task : tasks) {
            pending.put(task.getClass(), task);
        }
        int already = fired;
        fired = 0;
        if (already != 0) {
            onTrigger(already);
        }
    }

    /** In a trimmed sub-process only the tasks that run on all processes, or list that sub-process, run. */
    public synchronized void setLimitSubProcessName(String name) {
        limitSubProcessName = name;
    }

    public void onTrigger(int triggerType) {
        List<BootTask> due;
        synchronized (this) {
            fired |= triggerType;
            if (config == null) {
                return;
            }
            Map<Class<?>, BootTask> ready = new LinkedHashMap<>();
            for (Map.Entry<Class<?>, BootTask> entry : pending.entrySet()) {
                BootTask task = entry.getValue();
                List<String> subProcesses = task.subProcessOns();
                if ((task.triggerOn() & triggerType) != 0 && (limitSubProcessName == null || task.runOnAllProcess()
                        || (subProcesses != null && subProcesses.contains(limitSubProcessName)))) {
                    ready.put(entry.getKey(), task);
                }
            }
            if (ready.isEmpty()) {
                return;
            }
            // Tasks that ran on an earlier trigger stand in the graph too, so the tasks that depend
            // on them are not left out; they do not run again.
            Map<Class<?>, BootTask> graphTasks = new LinkedHashMap<>(ready);
            for (BootTask task : started) {
                graphTasks.putIfAbsent(task.getClass(), task);
            }
            DirectedGraph graph = new DirectedGraph();
            graph.buildGraph(graphTasks);
            due = graph.topologicalSort();
            due.retainAll(ready.values());
            for (BootTask task : due) {
                pending.remove(task.getClass());
                started.add(task);
            }
        }
        for (BootTask task : due) {
            executorOf(task).execute(() -> run(task, triggerType));
        }
    }

    public void onRelease() {
        List<BootTask> tasks;
        synchronized (this) {
            tasks = new ArrayList<>(started);
        }
        for (BootTask task : tasks) {
            try {
                task.release();
            } catch (Throwable t) {
                Log.e(TAG, "release " + task.getName() + " failed", t);
            }
        }
    }

    private Executor executorOf(BootTask task) {
        if (config.isDowngrade()) {
            return config.getMainExecutor();
        }
        switch (task.runOn()) {
            case RunType.ASYNC:
                return config.getSerialExecutor();
            case RunType.IDLE:
                return config.getIdleExecutor();
            default:
                return config.getMainExecutor();
        }
    }

    private void run(BootTask task, int triggerType) {
        long start = SystemClock.uptimeMillis();
        try {
            task.init();
            // A task's sub tasks wait for their own triggers, as the tasks given to init do.
            List<BootTask> subTasks = task.subTasks();
            if (subTasks != null && !subTasks.isEmpty()) {
                int already;
                synchronized (this) {
                    for (BootTask subTask : subTasks) {
                        pending.put(subTask.getClass(), subTask);
                    }
                    already = fired;
                }
                onTrigger(already);
            }
        } catch (Throwable t) {
            Log.e(TAG, "task " + task.getName() + " failed", t);
        }
        IBootTaskMonitor monitor = config.getTaskMonitor();
        if (monitor != null) {
            monitor.finishInit(task.getName(), SystemClock.uptimeMillis() - start, task.runOn(), triggerType);
        }
    }
}

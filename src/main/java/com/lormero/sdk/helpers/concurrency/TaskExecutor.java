/*
 * Runs tasks on three executors owned by a lazily created singleton: a fixed pool for parallel
 * work, a single thread for ordered work, and a single-thread scheduler for delayed work.
 * Immediate tasks go through wrapTask, then submitSafely. Delayed scenarios are stored by key in
 * pendingTasks. When the delay elapses, runPending takes the scenario out and sends it to the
 * serial executor, so delayed scenarios run one at a time after earlier serial tasks.
 */
package com.lormero.sdk.helpers.concurrency;

import com.lormero.sdk.core.ConcurrentTaskMap;

import org.jetbrains.annotations.NotNull;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Исполнитель задач: параллельные и последовательные пулы, отложенные сценарии.
 */
public final class TaskExecutor {
    /**
     * Pool size used only when the processor query throws.
     */
    private static final int DEFAULT_POOL_SIZE = 3;

    private final @NotNull ExecutorService workerPool;
    private final @NotNull ExecutorService serialPool;
    private final @NotNull ScheduledExecutorService scheduler;

    /**
     * Delayed scenarios by key, filled by schedule and emptied by runPending.
     */
    private final @NotNull ConcurrentHashMap<String, Runnable> pendingTasks;

    public static TaskExecutor getInstance() {
        return InstanceHolder.instance;
    }

    private TaskExecutor() {
        // For example, 8 processors give 8 / 2 + 1 = 5 threads, and 1 processor gives 0 + 1 = 1.
        workerPool = Executors.newFixedThreadPool(computePoolSize());
        serialPool = Executors.newSingleThreadExecutor();
        scheduler = Executors.newSingleThreadScheduledExecutor();

        // Declared as ConcurrentHashMap because the scheduler thread removes entries while callers
        // add them.
        pendingTasks = new ConcurrentTaskMap<>();
    }

    private int computePoolSize() {
        try {
            int cores = Runtime.getRuntime().availableProcessors() / 2;
            return cores + 1;
        } catch (Exception ignored) {
            return DEFAULT_POOL_SIZE;
        }
    }

    /**
     * Submission failures such as rejection after shutdown are silently dropped. The returned
     * Future is discarded, so an exception thrown by the task is kept in it and never rethrown
     * here.
     */
    private void submitSafely(@NotNull ExecutorService pool, @NotNull Runnable task) {
        try {
            pool.submit(task);
        } catch (Exception ignored) {
        }
    }

    /**
     * A task that is already a TaskWrapper is passed on as is, so it is not wrapped twice.
     */
    private TaskWrapper wrapTask(Runnable task) {
        if (task instanceof TaskWrapper) {
            return (TaskWrapper) task;
        } else {
            return new TaskWrapper(task);
        }
    }

    public void executeParallel(Runnable task) {
        TaskWrapper unboxed = wrapTask(task);
        submitSafely(workerPool, unboxed);
    }

    public void executeSerial(Runnable task) {
        TaskWrapper unboxed = wrapTask(task);
        submitSafely(serialPool, unboxed);
    }

    /**
     * The scenario is stored before the timer is armed. With a zero delay, runPending could
     * otherwise run first, find no entry and do nothing. A zero or negative delay fires as soon as
     * the scheduler thread is free.
     */
    public void schedule(@NotNull String key, long delayMs, @NotNull Runnable scenario) {
        pendingTasks.put(key, scenario);
        scheduler.schedule(() -> runPending(key), delayMs, TimeUnit.MILLISECONDS);
    }

    private void runPending(@NotNull String key) {
        // Taking the entry out means each stored scenario is handed off once; a null result means
        // nothing is stored under the key, and nothing runs.
        Runnable scenario = pendingTasks.remove(key);
        if (scenario != null) {
            executeSerial(scenario);
        }
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialization
     * makes that creation thread-safe.
     */
    private static class InstanceHolder {
        public static final TaskExecutor instance = new TaskExecutor();
    }
}

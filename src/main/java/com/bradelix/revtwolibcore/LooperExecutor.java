/*
 * Wraps one single-thread scheduled executor that requestStart creates lazily. It keeps the future
 * of every fixed-rate task, so cancelScheduledTasks can stop them all together. requestStart must
 * run before scheduleAtFixedRate, because the executor field stays null until then. All three
 * methods synchronize on the instance, which guards both fields.
 */
package com.bradelix.revtwolibcore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Runs scheduled tasks one at a time on a thread of its own. Cancelling stops the tasks but keeps
 * the thread, so new tasks can be scheduled later.
 */
public class LooperExecutor {
    private ScheduledExecutorService executor;
    /**
     * Futures of the tasks scheduled since the last cancel.
     */
    private final List<ScheduledFuture<?>> scheduledTasks = new ArrayList<>();

    /**
     * Starts the thread on the first call; later calls keep it.
     */
    public synchronized void requestStart() {
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    // A daemon thread does not keep the process alive on its own.
                    Thread thread = new Thread(runnable, "LooperExecutor");
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
    }

    /**
     * The first run comes one period after this call. A run that throws ends its task.
     */
    public synchronized void scheduleAtFixedRate(Runnable runnable, long periodMs) {
        // With a single thread, runs never overlap: a run that takes longer than the period only
        // delays the next one.
        scheduledTasks.add(executor.scheduleAtFixedRate(runnable, periodMs, periodMs, TimeUnit.MILLISECONDS));
    }

    public synchronized void cancelScheduledTasks() {
        for (ScheduledFuture<?> task : scheduledTasks) {
            // false lets a run already in progress finish; only later runs are stopped.
            task.cancel(false);
        }
        scheduledTasks.clear();
    }
}

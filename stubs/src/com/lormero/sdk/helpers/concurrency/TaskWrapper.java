// Stand-in for the vendor fraud SDK's TaskWrapper (not in the project): runs a task on the SDK's pools so
// that an exception in it is logged instead of ending the worker thread.
package com.lormero.sdk.helpers.concurrency;

import com.lormero.sdk.core.DebugLog;

public class TaskWrapper implements Runnable {
    private final Runnable task;

    public TaskWrapper(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.run();
        } catch (RuntimeException e) {
            DebugLog.error("TaskExecutor", String.valueOf(e));
        }
    }
}

/*
 * One shared single-thread executor runs the submitted tasks in the order they arrive, never two
 * at once.
 */
package app.beauty.common.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the SDK's background tasks, one after another.
 */
public final class TaskRunner {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private TaskRunner() {
    }

    /**
     * @param type the kind of task (2: config fetch)
     */
    public static void execute(int type, Runnable task) {
        // The task runs later on the executor thread, so execute returns before it starts.
        EXECUTOR.execute(task);
    }
}

package app.engine;

import java.util.concurrent.Executor;

/**
 * Runs a task on its loaded input; work runs on executor.
 */
public final class TaskRunner {
    public final TaskSource source;
    public final Executor executor;

    public TaskRunner(TaskSource source, Executor executor) {
        this.source = source;
        this.executor = executor;
    }
}

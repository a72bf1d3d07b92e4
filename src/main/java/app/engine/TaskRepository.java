/*
 * Pairs a TaskStore with the Executor its work runs on; both are fixed at construction.
 */
package app.engine;

import java.util.concurrent.Executor;

/**
 * Stored tasks; work runs on executor.
 */
public final class TaskRepository {
    public final TaskStore store;
    public final Executor executor;

    public TaskRepository(TaskStore store, Executor executor) {
        this.store = store;
        this.executor = executor;
    }
}

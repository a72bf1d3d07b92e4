package app.engine;

/**
 * A task's stored state as loaded at one time.
 */
public final class TaskSnapshot {
    public final TaskRecord record;

    public TaskSnapshot(TaskRecord record) {
        this.record = record;
    }
}

/*
 * Builder that starts from the default TaskRecord and offers no setters.
 */
package app.engine;

/**
 * Builder of TaskRecord.
 */
public final class TaskRecordBuilder extends MessageBuilder {
    public TaskRecordBuilder() {
        super(TaskRecord.getDefaultInstance());
    }
}

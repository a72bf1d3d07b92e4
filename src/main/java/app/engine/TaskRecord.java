/*
 * Task record message with no fields of its own. Its default instance is registered when the class
 * loads, and dynamicMethod returns a new TaskRecordBuilder for method code 5.
 */
package app.engine;

/**
 * Stored record of a task.
 */
public final class TaskRecord extends GeneratedMessageLite {
    private static final TaskRecord DEFAULT_INSTANCE = new TaskRecord();

    static {
        registerDefaultInstance(TaskRecord.class, DEFAULT_INSTANCE);
    }

    @Override
    public Object dynamicMethod(int method, Object arg) {
        return method == 5 ? new TaskRecordBuilder() : super.dynamicMethod(method, arg);
    }

    public static TaskRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}

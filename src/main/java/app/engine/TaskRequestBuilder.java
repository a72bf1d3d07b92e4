/*
 * Starts from the default TaskRequest. Each setter calls ensureWritable, then writes into the
 * builder's instance through TaskRequest's static setter, and returns this so calls chain.
 */
package app.engine;

/**
 * Builder of TaskRequest.
 */
public final class TaskRequestBuilder extends MessageBuilder {
    public TaskRequestBuilder() {
        super(TaskRequest.getDefaultInstance());
    }

    public TaskRequestBuilder setName(String value) {
        ensureWritable();
        TaskRequest.setName((TaskRequest) this.instance, value);
        return this;
    }

    public TaskRequestBuilder setNamespace(String value) {
        ensureWritable();
        TaskRequest.setNamespace((TaskRequest) this.instance, value);
        return this;
    }
}

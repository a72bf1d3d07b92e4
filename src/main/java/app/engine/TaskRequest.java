/*
 * Request message holding a name and a namespace, both of which start as empty strings. A default
 * instance is registered when the class loads. newBuilder gets a TaskRequestBuilder from that
 * default, and the builder writes the fields through the static setters.
 */
package app.engine;

/**
 * A request named by its namespace and name.
 */
public final class TaskRequest extends GeneratedMessageLite {
    private static final TaskRequest DEFAULT_INSTANCE = new TaskRequest();
    private String name = "";
    private String namespace = "";

    static {
        registerDefaultInstance(TaskRequest.class, DEFAULT_INSTANCE);
    }

    @Override
    public Object dynamicMethod(int method, Object arg) {
        return method == 5 ? new TaskRequestBuilder() : super.dynamicMethod(method, arg);
    }

    public static TaskRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TaskRequestBuilder newBuilder() {
        // The result of createBuilder is cast to TaskRequestBuilder, so a builder of any other
        // type would throw ClassCastException here.
        return (TaskRequestBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Stores the value exactly as given, because no check is made here.
     */
    public static void setName(TaskRequest message, String value) {
        message.name = value;
    }

    public static void setNamespace(TaskRequest message, String value) {
        message.namespace = value;
    }
}

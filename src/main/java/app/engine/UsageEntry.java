/*
 * Usage message for one request, holding the request itself, an index, and created and updated
 * times. A default instance is registered when the class loads. For method code 5, dynamicMethod
 * returns a new UsageEntryBuilder, and newBuilder goes through createBuilder on that default.
 * Fields change only through the static setters.
 */
package app.engine;

/**
 * Usage of one request: the request, its index, and when it was first and last used.
 */
public final class UsageEntry extends GeneratedMessageLite {
    private static final UsageEntry DEFAULT_INSTANCE = new UsageEntry();
    /**
     * request stays null until setRequest stores one; index and both times start at zero.
     */
    private TaskRequest request;
    private int index;
    private long updatedAt;
    private long createdAt;

    static {
        registerDefaultInstance(UsageEntry.class, DEFAULT_INSTANCE);
    }

    @Override
    public Object dynamicMethod(int method, Object arg) {
        return method == 5 ? new UsageEntryBuilder() : super.dynamicMethod(method, arg);
    }

    public static UsageEntry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static UsageEntryBuilder newBuilder() {
        // The cast to UsageEntryBuilder throws ClassCastException if createBuilder returns any
        // other builder type.
        return (UsageEntryBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setRequest(UsageEntry message, TaskRequest request) {
        message.request = request;
    }

    public static void setIndex(UsageEntry message, int index) {
        message.index = index;
    }

    public static void setUpdatedAt(UsageEntry message, long value) {
        message.updatedAt = value;
    }

    public static void setCreatedAt(UsageEntry message, long value) {
        message.createdAt = value;
    }
}

package app.engine;

/**
 * An event message; NullSafeEventFunction puts the default instance in place of null.
 */
public final class EventProto extends GeneratedMessageLite {
    private static final EventProto DEFAULT_INSTANCE = new EventProto();

    static {
        registerDefaultInstance(EventProto.class, DEFAULT_INSTANCE);
    }

    public static EventProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}

/*
 * Keeps one default event settings instance and registers it at class load for the base class to
 * find.
 */
package app.engine;

/**
 * Event settings held by ProtoMessageC.
 */
public final class EventConfig extends GeneratedMessageLite {
    private static final EventConfig DEFAULT_INSTANCE = new EventConfig();

    static {
        registerDefaultInstance(EventConfig.class, DEFAULT_INSTANCE);
    }

    public static EventConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
